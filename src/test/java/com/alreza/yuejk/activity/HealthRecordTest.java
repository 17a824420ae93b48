/*
 * Exercises health records through their screens and the project API under Robolectric. The
 * hand-entry tests open AddHealthRecordActivity with urine test extras, load the indicator lists
 * and pick or type values. They save, then follow the record into its detail or the Myself list
 * and delete it there. The other tests check failure branches: uploads refused before any call, no
 * network, a signed-out user and an ended session. The helpers at the end share the steps for
 * opening the entry screen, showing the indicators and typing numeric values.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.activity.fragment.CameraFragment;
import com.alreza.yuejk.activity.fragment.MyselfFragment;
import com.alreza.yuejk.biz.api.ProjectApi;
import com.alreza.yuejk.biz.callback.GetMyRecordListListener;
import com.alreza.yuejk.biz.callback.UploadRecordListener;
import com.alreza.yuejk.biz.dataobject.AbnormalIndicator;
import com.alreza.yuejk.biz.dataobject.HealthRecordDetail;
import com.alreza.yuejk.biz.request.GetMyRecordListRequest;
import com.alreza.yuejk.biz.request.UploadRecordRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.HealthRecordListResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Health records: values entered by hand to a saved record, a record's detail and its deletion, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {

    /**
     * Shared by the tests for intents, system services, popups and API access.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
    }

    @Test
    public void handEntrySavesARecordWhoseDetailShowsTheAbnormalValues() throws Exception {
        TestSupport.signInNewAccount(app);
        AddHealthRecordActivity add = openHandEntry();
        showIndicators(add);
        assertEquals(4, add.requiredAdapter.getCount());   // urine: protein, sugar, blood, leukocytes
        assertEquals(2, add.optionalAdapter.getCount());   // pH and gravity
        // Each of the four required rows opens an options popup. Option 0 is picked for every row
        // except i equal to 2, where option 2 is picked; the later check expects the third row's
        // choice among the abnormal values.
        for (int i = 0; i < 4; i++) {
            // The header count is added because item positions include header rows.
            add.requiredList.performItemClick(null, add.requiredList.getHeaderViewsCount() + i, 0);
            IndicatorOptionsPopup options = (IndicatorOptionsPopup) shadowOf(app).getLatestPopupWindow();
            options.optionList.performItemClick(null, options.optionList.getHeaderViewsCount() + (i == 2 ? 2 : 0), 0);
        }
        // The finish area is expected to show once all four required indicators have a value.
        assertEquals(View.VISIBLE, add.finishWrapper.getVisibility());
        type(add, 0, "9.0");     // pH above 8.0
        type(add, 1, "1.015");   // gravity within its range
        // Finishing returns to page 0, where the selected adapter is expected to hold two entries.
        add.findViewById(R.id.btn_finish).performClick();
        assertEquals(0, add.viewSwitcher.getDisplayedChild());
        assertEquals(2, add.selectedAdapter.getCount());
        // Saving finishes the screen with RESULT_OK and a HEALTH_RECORD_ID extra, which is read
        // below.
        add.findViewById(R.id.btn_save).performClick();
        TestSupport.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // the id goes back through the camera tab, which opens the record
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_bar_item_camera).performClick();
        CameraFragment tab = (CameraFragment) main.getSupportFragmentManager().findFragmentById(R.id.camera_fragment);
        ((ListView) tab.getView().findViewById(R.id.item_list)).performItemClick(null, 2, 2);
        // The entry screen's result intent is fed to the activity the camera tab started, so main
        // gets the saved id and opens the record.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // TestSupport.next gives the activity main started, whose HEALTH_RECORD_DETAIL extra holds
        // the loaded record.
        HealthRecordDetail detail = TestSupport.next(main).getParcelableExtra("HEALTH_RECORD_DETAIL");
        assertEquals(shadowOf(add).getResultIntent().getStringExtra("HEALTH_RECORD_ID"), detail.recordId);
        List<String> abnormal = new ArrayList<>();
        // Each abnormal indicator becomes a name and value string. Because List equality checks
        // order, the blood entry must come before pH.
        for (Object o : detail.abnormalIndicators) {
            abnormal.add(((AbnormalIndicator) o).name + " " + ((AbnormalIndicator) o).value);
        }
        assertEquals(List.of("隐血 阳性(+)", "酸碱度 9.0"), abnormal);
    }

    @Test
    public void detailDeleteClosesItAndTheRowLeavesTheList() throws Exception {
        TestSupport.signInNewAccount(app);
        AddHealthRecordActivity add = openHandEntry();
        showIndicators(add);
        // Only pH is typed. The title back button then leaves the indicator page before save.
        type(add, 0, "9.0");
        add.findViewById(R.id.title_btn_back).performClick();
        add.findViewById(R.id.btn_save).performClick();
        TestSupport.await(add::isFinishing);

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The tab is switched directly instead of through the tab bar.
        main.switchTab(com.alreza.yuejk.widget.MainTab.MYSELF);
        MyselfFragment myself = (MyselfFragment) main.getSupportFragmentManager().findFragmentById(R.id.myself_fragment);
        ListView records = (ListView) myself.getView().findViewById(R.id.health_record_list);
        TestSupport.await(() -> rows(records) == 1);
        int row = records.getHeaderViewsCount();
        // A real row view built by the adapter is passed, in case the click handler reads the
        // clicked view.
        records.performItemClick(records.getAdapter().getView(row, null, records), row, row);
        Intent open = TestSupport.next(main);
        HealthRecordDetailActivity detail = Robolectric.buildActivity(HealthRecordDetailActivity.class, open).setup().get();
        // The detail title begins with the project name and a full-width opening parenthesis.
        assertTrue(((android.widget.TextView) detail.findViewById(R.id.title_label)).getText().toString().startsWith("尿常规（"));

        // The right title button opens a popup menu; its first child is the delete entry.
        detail.findViewById(R.id.title_btn_right).performClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();   // 删除
        TestSupport.await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The detail's result reaches main, and the list is expected to be empty straight after,
        // with no wait.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(0, rows(records));
        // The one-element array lets the anonymous listener write the total; -1 tells a missing
        // callback apart from a total of 0.
        int[] total = {-1};   // and the stand-in holds none either
        // A direct list request checks that the deletion also reached the API, not just the
        // screen.
        ProjectApi.getInstance(app).getMyRecordList(new GetMyRecordListListener() {
            public void onStart() { }
            public void onSuccess(ApiResponse response) { total[0] = ((HealthRecordListResponse) response).total; }
            public void onFailure(ApiResponse response) { }
            public void onFinish() { }
            public void onCache(ApiResponse response) { }
            public void onRefresh(ApiResponse response) { }
        }, new GetMyRecordListRequest());
        TestSupport.await(() -> total[0] == 0);
    }

    @Test
    public void uploadChecksProjectCrowdAndImageBeforeCalling() {
        // onCache and onRefresh add "602" and "601" markers, so any such callback would break the
        // expected message list.
        List<String> messages = new ArrayList<>();
        UploadRecordListener listener = new UploadRecordListener() {
            public void onStart() { }
            public void onSuccess(ApiResponse response) { messages.add("OK"); }
            public void onFailure(ApiResponse response) { messages.add(response.getMessage()); }
            public void onFinish() { }
            public void onCache(ApiResponse response) { messages.add("602"); }
            public void onRefresh(ApiResponse response) { messages.add("601"); }
        };
        // The three requests have, in turn, an empty project id, an empty crowd id, and both ids
        // but no image. Each one is expected to be refused with its own message.
        for (String[] ids : new String[][]{{"", "22"}, {"25", ""}, {"25", "22"}}) {
            UploadRecordRequest request = new UploadRecordRequest();
            request.projectId = ids[0];
            request.crowdId = ids[1];
            ProjectApi.getInstance(app).uploadRecord(listener, request);
        }
        // This is checked right after the loop with no wait, so the refusals must reach the
        // listener synchronously and in request order.
        assertEquals(List.of("请选择检测项目", "请选择人群类型", "请选择图片"), messages);
    }

    @Test
    public void withoutNetworkTheItemsStayUnloadedUntilItReturns() throws Exception {
        // The current network info is kept so it can be restored; a null active network makes the
        // device look offline.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        AddHealthRecordActivity add = openHandEntry();
        tapAddIndicators(add);
        TestSupport.await(() -> "网络连接不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        // Without a network the indicator page is never shown, and the screen stays on page 0.
        assertEquals(0, add.viewSwitcher.getDisplayedChild());
        // Once the network is restored, the same footer tap loads the lists, and the required
        // adapter is no longer empty.
        shadowOf(cm).setActiveNetworkInfo(network);
        showIndicators(add);
        assertFalse(add.requiredAdapter.isEmpty());
    }

    @Test
    public void signedOutDeleteAsksToSignInAndAnEndedSessionSignsOut() {
        // A record is built by hand and no one signs in, so delete is first tried while signed
        // out.
        HealthRecordDetail record = new HealthRecordDetail();
        record.recordId = "10001";
        record.title = "血常规";
        record.date = "2025-01-01 08:00:00";
        Intent intent = new Intent(app, HealthRecordDetailActivity.class).putExtra("HEALTH_RECORD_DETAIL", record);
        HealthRecordDetailActivity detail = Robolectric.buildActivity(HealthRecordDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.title_btn_right).performClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        TestSupport.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A signed-out delete only shows a toast, and the detail stays open.
        assertFalse(detail.isFinishing());

        // With an ended session the same delete gets the session toast, clears the signed-in state
        // and still leaves the detail open.
        TestSupport.endedSession(app);
        detail.findViewById(R.id.title_btn_right).performClick();
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        TestSupport.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppPreferences.getInstance(app).isLoggedIn());
        assertFalse(detail.isFinishing());
    }

    private AddHealthRecordActivity openHandEntry() {
        // The same project, name and crowd extras as the camera test, so the urine indicator set
        // is loaded.
        Intent intent = new Intent(app, AddHealthRecordActivity.class)
                .putExtra("PROJECT_ID", "25").putExtra("PROJECT_NAME", "尿常规").putExtra("CROWD_ID", "22");
        return Robolectric.buildActivity(AddHealthRecordActivity.class, intent).setup().get();
    }

    /** Taps the selected list's footer row, which opens the indicator lists. */
    private static void tapAddIndicators(AddHealthRecordActivity add) {
        // getCount includes header and footer views, so the last position, count minus 1, is the
        // footer row.
        int footer = add.selectedList.getCount() - 1;
        add.selectedList.performItemClick(add.selectedList.getAdapter().getView(footer, null, add.selectedList), footer, footer);
    }

    private static void showIndicators(AddHealthRecordActivity add) {
        tapAddIndicators(add);
        // Page 1 of the view switcher holds the required and optional indicator lists.
        TestSupport.await(() -> add.viewSwitcher.getDisplayedChild() == 1);
    }

    /** Types a value for an optional (numeric) indicator and presses the keyboard's Done. */
    private static void type(AddHealthRecordActivity add, int optional, String value) {
        // The optional index is used as the position and id with no header offset.
        add.optionalList.performItemClick(null, optional, optional);
        NumberInputDialog dialog = (NumberInputDialog) ShadowDialog.getLatestDialog();
        // The field gets focus and text before the Done action, which submits the dialog's value.
        dialog.valueInput.requestFocus();
        dialog.valueInput.setText(value);
        dialog.valueInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static int rows(ListView list) {
        // Header and footer views are subtracted, leaving only data rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
