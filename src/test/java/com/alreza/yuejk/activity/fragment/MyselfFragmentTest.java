package com.alreza.yuejk.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.activity.HealthRecordDetailActivity;
import com.alreza.yuejk.activity.MainActivity;
import com.alreza.yuejk.activity.UserProfileActivity;
import com.alreza.yuejk.activity.WebViewActivity;
import com.alreza.yuejk.biz.dataobject.Account;
import com.alreza.yuejk.biz.dataobject.HealthRecord;
import com.alreza.yuejk.biz.dataobject.HealthRecordDetail;
import com.alreza.yuejk.widget.MainTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Myself tab: header, my records (paged, badges, detail) and my favorites, and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class MyselfFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
    }

    @Test
    public void signedInShowsHeaderRecordsAndFavorites() {
        TestSupport.signIn(app);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MyselfFragment myself = myselfTab(main);
        TestSupport.await(() -> "小悦".equals(((TextView) main.findViewById(R.id.user_nick)).getText().toString()));
        main.findViewById(R.id.user_info_layout).performClick();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MyselfFragment.HealthRecordLayout records = (MyselfFragment.HealthRecordLayout) myself.pagerAdapter.pages.get(0);
        TestSupport.await(() -> records.adapter.getCount() == 15);
        records.onLoadMore();
        TestSupport.await(() -> records.adapter.getCount() == 18);
        int row = 0;
        while (!records.adapter.getRecord(row).flagged) {
            row++;
        }
        View item = records.listView.getAdapter().getView(row + 2, null, records.listView);
        assertEquals(View.VISIBLE, item.findViewById(R.id.is_new_icon).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.unvisited_icon).getVisibility());
        HealthRecord record = records.adapter.getRecord(row);
        records.listView.performItemClick(item, row + 2, row + 2);
        Intent detail = TestSupport.next(main);
        assertEquals(HealthRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(record.recordId, ((HealthRecordDetail) detail.getParcelableExtra("HEALTH_RECORD_DETAIL")).recordId);
        assertFalse(record.flagged);

        ((ViewPager) myself.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        MyselfFragment.MyFavoriteLayout favorites = (MyselfFragment.MyFavoriteLayout) myself.pagerAdapter.pages.get(1);
        TestSupport.await(() -> favorites.adapter.getCount() == 30);
        favorites.listView.performItemClick(null, 2, 2);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(favorites.adapter.getArticle(0).article.getUrl(), web.getStringExtra("EXTRA_URL"));
    }

    @Test
    public void signedOutLoadsNothing() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MyselfFragment myself = myselfTab(main);
        TestSupport.await(() -> TestSupport.wait(300));
        assertEquals(0, ((MyselfFragment.HealthRecordLayout) myself.pagerAdapter.pages.get(0)).adapter.getCount());
        assertEquals("", ((TextView) main.findViewById(R.id.user_nick)).getText().toString());
    }

    @Test
    public void missingRecordAndNoNetworkToast() {
        TestSupport.signIn(app);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Bundle args = new Bundle();
        args.putString("HEALTH_RECORD_ID", "0");
        main.switchTab(MainTab.MYSELF, args);
        TestSupport.await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((MyselfFragment.HealthRecordLayout) myselfTab(main).pagerAdapter.pages.get(0)).onRefresh();
        TestSupport.await(() -> "网络连接不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void endedSessionSignsOut() {
        Account account = new Account();
        account.userId = "1";
        account.userName = "demo";
        account.auth = "ended";
        AppPreferences.getInstance(app).saveCurrentAccount(account);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        myselfTab(main);
        TestSupport.await(() -> !AppPreferences.getInstance(app).isLoggedIn()
                && "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static MyselfFragment myselfTab(MainActivity main) {
        main.switchTab(MainTab.MYSELF);
        return (MyselfFragment) main.getSupportFragmentManager().findFragmentById(R.id.myself_fragment);
    }
}
