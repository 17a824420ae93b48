/*
 * Drives SetUserProfileActivity, whose pages come from the ITEMS string array in its intent, using
 * its ViewPager and its single confirm button. With three items the button reads 下一步 until the
 * last page, where it reads 确定; pressing it there starts MainActivity and finishes the wizard.
 * With only item "3", the tag page is page 0 and shows 確定 at once. Tag fragments are taken from
 * the activity's fragments list by page index, and their grid is awaited because the tags load
 * asynchronously.
 */
package com.alreza.yuejk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile wizard a link opens: gender, birthday and health tags, sent for this device. */
@RunWith(RobolectricTestRunner.class)
public class SetUserProfileActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
    }

    @Test
    public void wizardPagesAreSubmittedAndMainOpens() {
        SetUserProfileActivity wizard = open("1", "2", "3");
        ViewPager pager = (ViewPager) wizard.findViewById(R.id.view_pager);
        TextView confirm = (TextView) wizard.findViewById(R.id.btn_confirm);
        assertEquals("下一步", confirm.getText().toString());
        wizard.findViewById(R.id.female).performClick();
        confirm.performClick();
        // Choosing a gender and pressing confirm moves the pager from page 0 to page 1, the
        // birthday page.
        assertEquals(1, pager.getCurrentItem());
        ((DatePicker) wizard.findViewById(R.id.date_picker)).updateDate(1990, 4, 1);
        // The date set above uses a zero-based month, so 4 means May.
        confirm.performClick();
        SetUserProfileActivity.HealthTagFragment tags = (SetUserProfileActivity.HealthTagFragment) wizard.fragments.get(2);
        TestSupport.await(() -> tags.tagGrid.getCount() > 0);
        assertEquals("确定", confirm.getText().toString());
        // A null view is enough for performItemClick to hand position 0 to the grid's click
        // listener, which selects the first tag.
        tags.tagGrid.performItemClick(null, 0, 0);
        confirm.performClick();
        Intent main = TestSupport.next(wizard);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void tagsAsTheOnlyPageShowAtOnce() {
        SetUserProfileActivity wizard = open("3");
        SetUserProfileActivity.HealthTagFragment tags = (SetUserProfileActivity.HealthTagFragment) wizard.fragments.get(0);
        // The adapter must be set before the count of 12 tags means anything, so both are checked.
        TestSupport.await(() -> tags.tagGrid.getAdapter() != null && tags.tagGrid.getCount() == 12);
        assertEquals("确定", ((TextView) wizard.findViewById(R.id.btn_confirm)).getText().toString());
    }

    /**
     * The page keys go in as the ITEMS string-array extra, and their order sets the page order:
     * "3" is page 2 in one test and page 0 in the other.
     */
    private SetUserProfileActivity open(String... items) {
        Intent intent = new Intent(app, SetUserProfileActivity.class).putExtra("ITEMS", items);
        return Robolectric.buildActivity(SetUserProfileActivity.class, intent).setup().get();
    }
}
