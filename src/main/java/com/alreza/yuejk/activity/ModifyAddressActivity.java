/*
 * Lets the user add a new delivery address or edit an existing one and submit it to AddressApi.
 * onCreate reads the mode and, for edits, the address from the intent before initViews fills the
 * form. cityCode and areaCode start from that address and are replaced whenever RegionListActivity
 * returns a selection. The right title button reads all fields and sends an add request in mode 0,
 * or an update request carrying the address id in mode 1.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.AddressApi;
import com.alreza.yuejk.biz.dataobject.Address;
import com.alreza.yuejk.biz.dataobject.Region;
import com.alreza.yuejk.biz.request.AddAddrRequest;
import com.alreza.yuejk.biz.request.UpdateAddrRequest;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;

public class ModifyAddressActivity extends BaseActivity {

    /**
     * 0 adds a new address and 1 updates the one passed in; any other value sets no title and
     * sends nothing on save.
     */
    private int mode;
    /**
     * Required when mode is 1; if it is missing, onCreate finishes the activity without building
     * the form.
     */
    private Address address;
    private EditText nameEdit;
    private EditText mobileEdit;
    private TextView regionView;
    private EditText addressEdit;
    private EditText postcodeEdit;


    /**
     * Region codes sent with the request; in add mode they stay null until a region is picked.
     */
    private String cityCode;
    private String areaCode;


    @Override
    protected final void initViews() {

        super.initViews();

        // 设置状况栏颜色
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));


        // 0: 新增地址，1: 修改地址
        if (mode == 0) {
            setTitleText(R.string.yjk_modify_address_title_label_add);
        }
        if (mode == 1) {
            setTitleText(R.string.yjk_modify_address_title_label_update);
        }
        // The right button is the save action, handled in onRightButtonClick.
        rightButton.setText(R.string.yjk_modify_address_right_title_btn_text);

        nameEdit = (EditText) findViewById(R.id.name);
        mobileEdit = (EditText) findViewById(R.id.mobile);
        regionView = (TextView) findViewById(R.id.region);
        regionView.setOnClickListener(this);
        addressEdit = (EditText) findViewById(R.id.address);
        postcodeEdit = (EditText) findViewById(R.id.postcode);


        // Edit mode pre-fills every field and both region codes, so saving without changes resends
        // the stored values.
        if (mode == 1) {
            nameEdit.setText(address.name);
            mobileEdit.setText(address.mobile);
            cityCode = address.cityCode;
            areaCode = address.areaCode;
            // Names are joined with no separator; for example, "A", "B" and "C" show as "ABC".
            regionView.setText(String.format("%1$s%2$s%3$s", address.provinceName, address.cityName, address.areaName));
            addressEdit.setText(address.detailAddress);
            postcodeEdit.setText(address.postcode);
        }


    }

    @Override
    protected final void onLeftButtonClick() {

        // 关闭当前窗口
        finish();
    }

    @Override
    protected final void onRightButtonClick() {

        // Empty fields are sent as empty strings rather than checked here; the server response is
        // handled in AddAddressCallback or UpdateAddressCallback.
        if (mode == 0) {
            // A null Editable becomes a null request field instead of an empty string.
            String name = nameEdit.getText() != null ? nameEdit.getText().toString() : null;
            String mobile = mobileEdit.getText() != null ? mobileEdit.getText().toString() : null;
            String addr = addressEdit.getText() != null ? addressEdit.getText().toString() : null;
            String postcode = postcodeEdit.getText() != null ? postcodeEdit.getText().toString() : null;

            AddAddrRequest req = new AddAddrRequest();
            req.name = name;
            req.mobile = mobile;
            req.addrs = addr;
            req.postcode = postcode;
            req.cityId = cityCode;
            req.areaId = areaCode;
            // Both branches always send isDefault as false, so this screen never marks an address
            // as the default.
            req.isDefault = false;

            AddressApi.getInstance(this).addAddress(new AddAddressCallback(this), req);

        }
        if (mode == 1) {
            String name = nameEdit.getText() != null ? nameEdit.getText().toString() : null;
            String mobile = mobileEdit.getText() != null ? mobileEdit.getText().toString() : null;
            String addr = addressEdit.getText() != null ? addressEdit.getText().toString() : null;
            String postcode = postcodeEdit.getText() != null ? postcodeEdit.getText().toString() : null;

            UpdateAddrRequest req = new UpdateAddrRequest();
            // The update targets the id of the address passed in the intent; all other fields are
            // replaced by what is on screen.
            req.addrId = address.addressId;
            req.name = name;
            req.mobile = mobile;
            req.addrs = addr;
            req.postcode = postcode;
            req.cityId = cityCode;
            req.areaId = areaCode;
            req.isDefault = false;

            AddressApi.getInstance(this).updateAddress(new UpdateAddressCallback(this), req);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; the only result requested here is the region pick
        // started with code 0.
        if (resultCode == RESULT_OK && data != null) {
            Region province = data.getParcelableExtra("SELECTED_PROVINCE");
            Region city = data.getParcelableExtra("SELECTED_CITY");
            Region area = data.getParcelableExtra("SELECTED_AREA");

            // 保存城市编码和区县编码
            cityCode = city.id;
            // Only the city and area codes are kept; the province is used just for the display
            // text.
            areaCode = area.id;

            regionView.setText(String.format("%1$s%2$s%3$s", province.name, city.name, area.name));
        }
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()) {

            case R.id.region:
                // Request code 0 is what onActivityResult receives when the region list returns.
                Intent i = new Intent(this, RegionListActivity.class);
                startActivityForResult(i, 0);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);

        try {
            // ACTION defaults to 0, so an intent without it opens the add form.
            mode = getIntent().getIntExtra("ACTION", 0);
            address = getIntent().getParcelableExtra("ADDRESS");

            // The return keeps initViews from reading a null address in edit mode.
            if (mode == 1 && address == null) {
                finish();
                return;
            }
        } catch (Throwable ex) {
            // If reading the extras throws, the error is logged and initViews still runs with
            // whatever was read.
            ErrorLogger.log(ex);
        }

        initViews();
    }


}
