/*
 * Drives the Camera tab of a started MainActivity under Robolectric. A tap on a test item starts
 * CrowdPickerActivity with that item's project id and name, and a tap on a crowd row in the picker
 * starts CameraActivity. Results are fed back by hand with receiveResult, so each test checks one
 * hop of that chain: an OK pick opens a record's detail on tab 2, the camera's OK result passes
 * back through the picker, and a cancelled pick leaves tab 1 showing.
 */
package com.alreza.yuejk.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.activity.CameraActivity;
import com.alreza.yuejk.activity.CrowdPickerActivity;
import com.alreza.yuejk.activity.HealthRecordDetailActivity;
import com.alreza.yuejk.activity.MainActivity;
import com.alreza.yuejk.biz.dataobject.HealthRecord;
import com.alreza.yuejk.biz.dataobject.HealthRecordDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Camera tab: its test items and "more" popup, the crowd picker it opens (which opens the camera) and the result that comes back. */
@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, in this order: first the state TestSupport.freshInstall sets up,
     * then a signed-in account for the test to use.
     */
    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
        TestSupport.signIn(app);
    }

    @Test
    public void pickOpensCrowdPickerAndOkOpensTheRecordOnMyselfTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_bar_item_camera).performClick();
        CameraFragment camera = (CameraFragment) main.getSupportFragmentManager().findFragmentById(R.id.camera_fragment);

        camera.getView().findViewById(R.id.title_btn_more).performClick();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());

        ListView items = (ListView) camera.getView().findViewById(R.id.item_list);
        // The count is 4 because ListView.getCount includes the footer row along with the three
        // items.
        assertEquals(3 + 1, items.getCount());   // three test items and the footer
        // Position 2 is the third item, so the intent it starts must carry that item's project id
        // and name as string extras.
        items.performItemClick(null, 2, 2);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(CrowdPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("25", pick.getStringExtra("PROJECT_ID"));
        assertEquals("尿常规", pick.getStringExtra("PROJECT_NAME"));

        // the new record's id comes back through the picker
        MyselfFragment myself = (MyselfFragment) main.getSupportFragmentManager().findFragmentById(R.id.myself_fragment);
        // The records page is loaded only to borrow a record id the app knows, so the result below
        // names a record that exists.
        MyselfFragment.HealthRecordLayout records = (MyselfFragment.HealthRecordLayout) myself.pagerAdapter.pages.get(0);
        TestSupport.await(() -> !records.adapter.isEmpty());
        HealthRecord record = records.adapter.getRecord(records.adapter.getCount() - 1);
        // Acts as if the picker had finished OK with this id. MainActivity must then select tab 2
        // and start the detail activity for that same record.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("HEALTH_RECORD_ID", record.recordId));
        assertEquals(2, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        Intent detail = TestSupport.next(main);
        assertEquals(HealthRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(record.recordId, ((HealthRecordDetail) detail.getParcelableExtra("HEALTH_RECORD_DETAIL")).recordId);
    }

    @Test
    public void crowdPickOpensTheCameraAndPassesItsResultBack() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_bar_item_camera).performClick();
        CameraFragment camera = (CameraFragment) main.getSupportFragmentManager().findFragmentById(R.id.camera_fragment);
        ((ListView) camera.getView().findViewById(R.id.item_list)).performItemClick(null, 0, 0);
        // The picker is built from the very intent MainActivity started, so its title and the
        // project id it forwards come from the item at position 0.
        CrowdPickerActivity picker = Robolectric.buildActivity(CrowdPickerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("血常规", ((TextView) picker.findViewById(R.id.title_label)).getText().toString());
        ViewGroup women = (ViewGroup) picker.findViewById(R.id.female_list);
        // There are five crowd rows for men and six for women, so child 5 is the last female row.
        assertEquals(5, ((ViewGroup) picker.findViewById(R.id.male_list)).getChildCount());
        assertEquals(6, women.getChildCount());

        women.getChildAt(5).performClick();   // pregnant
        Intent shoot = shadowOf(picker).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), shoot.getComponent().getClassName());
        assertEquals("1", shoot.getStringExtra("PROJECT_ID"));
        assertEquals("10", shoot.getStringExtra("CROWD_ID"));
        Intent saved = new Intent().putExtra("HEALTH_RECORD_ID", "10001");
        // The camera's OK result with record id 10001 must make the picker finish and return
        // RESULT_OK with the same id to its own caller.
        shadowOf(picker).receiveResult(shoot, Activity.RESULT_OK, saved);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("10001", shadowOf(picker).getResultIntent().getStringExtra("HEALTH_RECORD_ID"));
    }

    @Test
    public void cancelledPickStaysOnCameraTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_bar_item_camera).performClick();
        CameraFragment camera = (CameraFragment) main.getSupportFragmentManager().findFragmentById(R.id.camera_fragment);
        ((ListView) camera.getView().findViewById(R.id.item_list)).performItemClick(null, 0, 0);
        // A cancelled result carries null data, and MainActivity must stay on tab 1 rather than
        // switch tabs.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(1, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }
}
