/*
 * Drives the address book under Robolectric through the app's own screens and the local backend.
 * Tests that save addresses first register a fresh account with TestSupport.signInNewAccount, so
 * the book starts empty whatever earlier tests stored. Each form and region picker is opened from
 * the intent the previous screen recorded, and its result is handed back with TestSupport.returns.
 * The list screen's adapter is then awaited until it reflects the server's answer. Context-menu
 * actions are triggered by calling onContextItemSelected with a fake menu item that carries the
 * row position.
 */
package com.alreza.yuejk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.biz.dataobject.Address;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The address book: list, add and edit with the region picker, set the default, delete, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
    }

    @Test
    public void addressIsAddedWithTheRegionPicker() throws Exception {
        // A new account per test keeps the book empty at first; the mobile differs for each call
        // within one run.
        TestSupport.signInNewAccount(app);
        UserProfileActivity profile = Robolectric.setupActivity(UserProfileActivity.class);
        profile.findViewById(R.id.address_li).performClick();
        MyAddressActivity list = TestSupport.opened(profile, MyAddressActivity.class);
        // The count is checked only after the footer's loading row is hidden. Before that, zero
        // could just mean that no answer had come yet.
        TestSupport.await(() -> loaded(list));
        assertEquals(0, list.adapter.getCount());

        list.findViewById(R.id.title_btn_right).performClick();
        ModifyAddressActivity form = TestSupport.opened(list, ModifyAddressActivity.class);
        type(form, R.id.name, "张三");
        type(form, R.id.mobile, "13911112222");
        pickRegion(form, 2, 1, 1);   // 广东省 深圳市 南山区, after a step back from the cities
        // The region field joins province, city and area names with no separator.
        assertEquals("广东省深圳市南山区", text(form, R.id.region));
        type(form, R.id.address, "科技园1号");
        type(form, R.id.postcode, "518057");
        form.findViewById(R.id.title_btn_right).performClick();
        TestSupport.await(form::isFinishing);
        // Hands the form's RESULT_OK back to the list, which is then expected to reload and show
        // the new row.
        TestSupport.returns(list, form);

        TestSupport.await(() -> list.adapter.getCount() == 1);
        // getView builds the row as the list would show it, so the assertions below check the row
        // layout's bound text, not just the Address object.
        View row = list.adapter.getView(0, null, list.addressList);
        assertEquals("张三", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("13911112222", ((TextView) row.findViewById(R.id.mobile)).getText().toString());
        assertEquals("广东省深圳市南山区科技园1号", ((TextView) row.findViewById(R.id.address)).getText().toString());
        assertEquals("518057", ((TextView) row.findViewById(R.id.postcode)).getText().toString());
    }

    @Test
    public void addressIsEditedSetAsDefaultAndDeleted() throws Exception {
        TestSupport.signInNewAccount(app);
        MyAddressActivity list = Robolectric.setupActivity(MyAddressActivity.class);
        // Two addresses with the same region are added, so the second can be edited and the first
        // deleted below.
        for (String name : new String[]{"张三", "李四"}) {
            list.findViewById(R.id.title_btn_right).performClick();
            ModifyAddressActivity form = TestSupport.opened(list, ModifyAddressActivity.class);
            type(form, R.id.name, name);
            type(form, R.id.mobile, "13911112222");
            pickRegion(form, 0, 0, 2);   // 北京市 北京市 海淀区
            type(form, R.id.address, "中关村1号");
            form.findViewById(R.id.title_btn_right).performClick();
            TestSupport.await(form::isFinishing);
            TestSupport.returns(list, form);
        }
        TestSupport.await(() -> list.adapter.getCount() == 2);

        // edit the second: the form comes filled in, the region is changed
        list.addressList.performItemClick(null, 2, 2);
        // List position 2 is adapter item 1, as the getItem(1) checks below show, so the list has
        // one row ahead of the adapter's items.
        ModifyAddressActivity form = TestSupport.opened(list, ModifyAddressActivity.class);
        assertEquals("李四", text(form, R.id.name));
        assertEquals("北京市北京市海淀区", text(form, R.id.region));
        assertEquals("中关村1号", text(form, R.id.address));
        pickRegion(form, 1, 0, 1);   // 上海市 上海市 浦东新区
        type(form, R.id.address, "世纪大道2号");
        form.findViewById(R.id.title_btn_right).performClick();
        TestSupport.await(form::isFinishing);
        TestSupport.returns(list, form);
        // Waits on the edited detail address, because the list only reloads after the form's
        // result has been handed back.
        TestSupport.await(() -> "世纪大道2号".equals(list.adapter.getItem(1).detailAddress));
        assertEquals("上海市", list.adapter.getItem(1).provinceName);
        assertEquals("浦东新区", list.adapter.getItem(1).areaName);

        // set the second as the default, delete the first; the list reloaded from the server agrees
        Address second = list.adapter.getItem(1);
        // Menu item id 0 at list position 2 sets the second address as the default. The Address
        // object is then expected to be marked in place, which the next line awaits.
        list.onContextItemSelected(menuItem(0, 2));
        TestSupport.await(() -> second.isDefault);
        // Item id 1 at position 1 deletes the first address, leaving one row.
        list.onContextItemSelected(menuItem(1, 1));
        TestSupport.await(() -> list.adapter.getCount() == 1);
        list.onRefresh();
        // Comparing identity with second makes sure these rows are freshly loaded objects, not the
        // ones already updated locally.
        TestSupport.await(() -> list.adapter.getCount() == 1 && list.adapter.getItem(0) != second);
        assertEquals("李四", list.adapter.getItem(0).name);
        assertTrue(list.adapter.getItem(0).isDefault);
    }

    // ---- error paths ----

    @Test
    public void emptyFieldsAreToldAndTheFormStaysOpen() {
        ModifyAddressActivity form = Robolectric.setupActivity(ModifyAddressActivity.class);
        // Each save with a missing field toasts its message and leaves the form open. Filling the
        // fields in order steps through the checks.
        saveAndExpect(form, "请填写收货人");
        type(form, R.id.name, "张三");
        saveAndExpect(form, "请填写联系电话");
        type(form, R.id.mobile, "13911112222");
        saveAndExpect(form, "请填写地区信息");
    }

    @Test
    public void signedOutAndNoNetworkAreTold() {
        // No account is signed in after freshInstall, so loading the list only toasts a sign-in
        // request and leaves the adapter empty.
        MyAddressActivity list = Robolectric.setupActivity(MyAddressActivity.class);
        TestSupport.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.adapter.getCount());

        // Removing the active network makes the next refresh fail with the no-connection toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.onRefresh();
        TestSupport.await(() -> "网络连接不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** Opens the region picker from the form and taps province, city and area (stepping back once from the cities). */
    private static void pickRegion(ModifyAddressActivity form, int province, int city, int area) {
        form.findViewById(R.id.region).performClick();
        RegionListActivity picker = TestSupport.opened(form, RegionListActivity.class);
        ListView regions = picker.findViewById(R.id.region_list);
        // The top level is expected to load four provinces before anything can be tapped.
        TestSupport.await(() -> picker.adapter.getCount() == 4);
        regions.performItemClick(null, province, province);
        // The left title button steps back from the cities to the province level, which is checked
        // as level 0 before the province is tapped again.
        picker.findViewById(R.id.title_btn_left).performClick();
        assertEquals(0, picker.adapter.getLevel());
        regions.performItemClick(null, province, province);
        regions.performItemClick(null, city, city);
        regions.performItemClick(null, area, area);
        // Tapping an area finishes the picker, so its result can be handed back to the form.
        assertTrue(picker.isFinishing());
        TestSupport.returns(form, picker);
    }

    /** The list has its answer: the footer's "loading" row is gone. */
    private static boolean loaded(MyAddressActivity list) {
        ListAdapter rows = list.addressList.getAdapter();
        // The last row of the list's wrapping adapter is the footer. Its first child is the
        // loading indicator, which is hidden once an answer has come.
        return ((ViewGroup) rows.getView(rows.getCount() - 1, null, list.addressList)).getChildAt(0).getVisibility() == View.GONE;
    }

    /** The context menu's item on the list's row at that position, as a long press opens it. */
    private static RoboMenuItem menuItem(int id, int position) {
        // onContextItemSelected reads the row position from getMenuInfo. RoboMenuItem is
        // overridden so that it carries an AdapterContextMenuInfo with no target view.
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, position);
            }
        };
    }



    private static void saveAndExpect(ModifyAddressActivity form, String toast) {
        // Waits on the toast text instead of asserting it at once, because the check may be posted
        // to the looper.
        form.findViewById(R.id.title_btn_right).performClick();
        TestSupport.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    /**
     * The field id must be an EditText on that screen.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private static String text(Activity screen, int view) {
        // Returns the view's current text as a String.
        return ((TextView) screen.findViewById(view)).getText().toString();
    }
}
