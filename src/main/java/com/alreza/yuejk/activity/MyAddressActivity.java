/*
 * Lists the user's saved addresses in a pull-to-refresh XListView and lets them add, set default
 * or delete one. The list is filled by loadAddresses, whose response goes to AddressListCallback.
 * A refresh pull and a RESULT_OK return from the add screen both reload it. A long press opens a
 * context menu whose item ids 0 and 1 are matched in onContextItemSelected to the set-default and
 * delete requests, and each request passes the chosen Address to its callback.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.AddressApi;
import com.alreza.yuejk.biz.dataobject.Address;
import com.alreza.yuejk.biz.request.DeleteAddressRequest;
import com.alreza.yuejk.biz.request.GetMyAddressListRequest;
import com.alreza.yuejk.biz.request.SetAddrDefaultRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import me.maxwin.view.XListView;

public class MyAddressActivity extends BaseActivity implements XListView.IXListViewListener {

    static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    XListView addressList;
    ArrayAdapter<Address> adapter;

    private void loadAddresses() {
        GetMyAddressListRequest req = new GetMyAddressListRequest();
        AddressApi.getInstance(this).getMyAddressList(new AddressListCallback(this), req);
    }

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        setTitleText(R.string.yjk_my_address_title_label);
        rightButton.setText(R.string.yjk_my_address_right_title_btn_text);

        addressList = (XListView) findViewById(R.id.address_list);
        addressList.setXListViewListener(this);
        // Starts from an empty list so the view can be shown before the first load returns.
        adapter = new AddressListAdapter(this, this, new ArrayList<Address>());
        addressList.setAdapter(adapter);
        addressList.setOnItemClickListener(new MyAddressItemClickListener(this));
        registerForContextMenu(addressList);

        addressList.setPullLoadEnable(true);
        addressList.startLoadMore();
        loadAddresses();
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    protected final void onRightButtonClick() {
        Intent intent = new Intent(this, ModifyAddressActivity.class);
        // ACTION 0 is passed to ModifyAddressActivity. The request code 1001 is what
        // onActivityResult checks to know the list must be reloaded.
        intent.putExtra("ACTION", 0);
        startActivityForResult(intent, 1001);
    }

    // 下拉刷新
    @Override
    public final void onRefresh() {
        // A pull-down refresh reloads the whole list with the same request as the first load.
        loadAddresses();
    }

    // 加载更多
    @Override
    public final void onLoadMore() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 1001 reloads; a cancelled add screen leaves the list as it
        // is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    loadAddresses();
                    break;
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The item ids given here, 0 and 1, are the values onContextItemSelected switches on, so
        // the two places must stay in step.
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.yjk_my_address_menu_item_set_default);
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.yjk_my_address_menu_item_del_address);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Address address = (Address) adapter.getItem(menuInfo.position - 1); // ListView有Header，列表数目-1
        switch (item.getItemId()) {
            case 0: {
                SetAddrDefaultRequest request = new SetAddrDefaultRequest();
                // The callback also gets the Address itself, so the response handler has the row
                // that was acted on.
                request.addrId = address.addressId;
                AddressApi.getInstance(this).setDefaultAddress(new SetDefaultAddressCallback(this, address), request);
                break;
            }
            case 1: {
                DeleteAddressRequest request = new DeleteAddressRequest();
                request.addressId = address.addressId;
                AddressApi.getInstance(this).deleteAddress(new DeleteAddressCallback(this, address), request);
                break;
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        initViews();
    }
}
