/*
 * Drives the Myself tab of MainActivity under Robolectric, and each test sets its own sign-in
 * state after TestSupport.freshInstall. The tab's pagerAdapter.pages list holds the record page at
 * index 0 and the favorites page at index 1. The tests call those pages' onRefresh and onLoadMore
 * directly and use TestSupport.await until the asynchronous loads change adapter counts or toasts.
 * Losing the network is done by setting the ConnectivityManager's active network to null. An ended
 * session comes from TestSupport.endedSession or from a stored account whose auth is "ended".
 * Toasts and AppPreferences.isLoggedIn show each outcome.
 */
package com.alreza.yuejk.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.activity.HealthRecordDetailActivity;
import com.alreza.yuejk.activity.MainActivity;
import com.alreza.yuejk.activity.SearchActivity;
import com.alreza.yuejk.activity.UserProfileActivity;
import com.alreza.yuejk.activity.WebViewActivity;
import com.alreza.yuejk.article.ArticleListAdapter;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import me.maxwin.view.XListView;

/** The Myself tab: header, my records (paged, badges, detail), my favorites with their search and unfavorite, and error paths. */
@RunWith(RobolectricTestRunner.class)
public class MyselfFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * This only resets; there is no sign-in here, so signedOutLoadsNothing can run without an
     * account, and every other test signs in or ends the session itself.
     */
    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
    }

    @Test
    public void signedInShowsHeaderRecordsAndFavorites() {
        TestSupport.signIn(app);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MyselfFragment myself = myselfTab(main);
        // The nickname arrives asynchronously, so the test waits for it before tapping the header,
        // which must open UserProfileActivity.
        TestSupport.await(() -> "小悦".equals(((TextView) main.findViewById(R.id.user_nick)).getText().toString()));
        main.findViewById(R.id.user_info_layout).performClick();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        MyselfFragment.HealthRecordLayout records = (MyselfFragment.HealthRecordLayout) myself.pagerAdapter.pages.get(0);
        // The first load brings 15 records, and one onLoadMore adds 3 more for 18 in all.
        TestSupport.await(() -> records.adapter.getCount() == 15);
        records.onLoadMore();
        TestSupport.await(() -> records.adapter.getCount() == 18);
        // Finds the first record flagged isNew. If none of the 18 is new, row reaches 18 and
        // getRecord is asked for a row past the end.
        int row = 0;
        while (!records.adapter.getRecord(row).isNew) {
            row++;
        }
        // A list position is the adapter row plus 2, because two rows sit above the records. For
        // example, row 4 is fetched and clicked at position 6.
        View item = records.listView.getAdapter().getView(row + 2, null, records.listView);
        assertEquals(View.VISIBLE, item.findViewById(R.id.is_new_icon).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.unvisited_icon).getVisibility());
        HealthRecord record = records.adapter.getRecord(row);
        records.listView.performItemClick(item, row + 2, row + 2);
        Intent detail = TestSupport.next(main);
        assertEquals(HealthRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(record.recordId, ((HealthRecordDetail) detail.getParcelableExtra("HEALTH_RECORD_DETAIL")).recordId);
        // Opening the detail must clear isNew on the same record object the adapter holds.
        assertFalse(record.isNew);

        ((ViewPager) myself.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        MyselfFragment.MyFavoriteLayout favorites = (MyselfFragment.MyFavoriteLayout) myself.pagerAdapter.pages.get(1);
        // Selecting page 1 loads 30 favorites. Positions 0 and 1 come before the first article, so
        // the click at position 2 must open article 0's URL in WebViewActivity.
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
        // Lets time pass through TestSupport.wait(300). Then it checks that with no account no
        // records were loaded and the nickname text is blank.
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
        // Opening the tab with HEALTH_RECORD_ID "0", an id no record has, must show the expected
        // toast and start no activity.
        main.switchTab(MainTab.MYSELF, args);
        TestSupport.await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());

        // With no active network, a refresh of the records page must end in the no-network toast.
        // The network is not restored within this test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((MyselfFragment.HealthRecordLayout) myselfTab(main).pagerAdapter.pages.get(0)).onRefresh();
        TestSupport.await(() -> "网络连接不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void endedSessionSignsOut() {
        TestSupport.endedSession(app);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        myselfTab(main);
        // Opening the tab with an ended session must both sign the user out and show the toast;
        // the two are polled together because both happen asynchronously.
        TestSupport.await(() -> !AppPreferences.getInstance(app).isLoggedIn()
                && "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favoritesSearchAndUnfavorite() {
        TestSupport.signIn(app);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MyselfFragment.MyFavoriteLayout favorites = favoritesPage(main);
        favorites.listView.performItemClick(null, 1, 1);   // the list's "search my favorites" row
        // The search screen is built from the intent that tapping the search row started.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, TestSupport.next(main)).setup().get();
        XListView results = search(search, "失眠");
        TestSupport.await(() -> results.getAdapter().getCount() == 3);   // header, one favorite, footer
        // The results list wraps the article adapter in a HeaderViewListAdapter. The wrapped
        // adapter is taken out so articles can be read by index without the header offset.
        ArticleListAdapter found = (ArticleListAdapter) ((HeaderViewListAdapter) results.getAdapter()).getWrappedAdapter();
        String id = found.getArticle(0).article.articleId;
        assertTrue(contains(favorites.adapter, id));

        // The unfavorite button only asks for confirmation; the dialog's positive button sends the
        // removal, and then the search results empty.
        found.getView(0, null, results).findViewById(R.id.btn_dislike).performClick();   // its "unfavorite" button
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> found.getCount() == 0);
        assertFalse(contains(favorites.adapter, id));   // UNFAVORITE_ITEM reached the favorites page
        // The count is 30 minus the removed article, because the page was not reloaded.
        assertEquals(29, favorites.adapter.getCount());
        favorites.onRefresh();   // the stand-in holds it no more
        // A refresh refills a full page of 30 that still lacks the id. This shows the removal held
        // on the server side as well as in the list.
        TestSupport.await(() -> favorites.adapter.getCount() == 30);
        assertFalse(contains(favorites.adapter, id));
    }

    @Test
    public void endedSessionUnfavoriteAndFailedLoadMore() {
        TestSupport.signIn(app);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        MyselfFragment myself = myselfTab(main);
        MyselfFragment.HealthRecordLayout records = (MyselfFragment.HealthRecordLayout) myself.pagerAdapter.pages.get(0);
        MyselfFragment.MyFavoriteLayout favorites = favoritesPage(main);
        TestSupport.await(() -> records.adapter.getCount() == 15);

        // a failed "load more" (offline) leaves the next one to bring the page it missed
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be put back after the offline attempts.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        records.onLoadMore();
        favorites.onLoadMore();
        // This is checked without waiting, so the offline load-mores must show the toast
        // synchronously.
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        records.onLoadMore();
        favorites.onLoadMore();
        // Back online, one more onLoadMore per page must fetch the page that was missed. Both
        // lists therefore grow past their first 15 and 30.
        TestSupport.await(() -> records.adapter.getCount() > 15 && favorites.adapter.getCount() > 30);

        // the session ended on the server: unfavorite signs out and keeps the row
        Account account = AppPreferences.getInstance(app).getCurrentAccount();
        // An account saved with auth "ended" makes the next request be refused as an ended
        // session.
        account.auth = "ended";
        AppPreferences.getInstance(app).saveCurrentAccount(account);
        int count = favorites.adapter.getCount();
        favorites.adapter.getView(0, null, favorites.listView).findViewById(R.id.btn_dislike).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppPreferences.getInstance(app).isLoggedIn());
        // The count taken before the tap must not change, because a refused unfavorite keeps the
        // row.
        assertEquals(count, favorites.adapter.getCount());
    }

    /**
     * Opens the Myself tab, turns the pager to page 1 and returns the favorites page once 30
     * articles are loaded, so callers start from that count.
     */
    private static MyselfFragment.MyFavoriteLayout favoritesPage(MainActivity main) {
        MyselfFragment myself = myselfTab(main);
        ((ViewPager) myself.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        MyselfFragment.MyFavoriteLayout favorites = (MyselfFragment.MyFavoriteLayout) myself.pagerAdapter.pages.get(1);
        TestSupport.await(() -> favorites.adapter.getCount() == 30);
        return favorites;
    }

    /** Types the keyword in the search box and taps the search button; the results list. */
    private static XListView search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.keyword)).setText(keyword);
        search.findViewById(R.id.title_btn_search).performClick();
        return search.findViewById(R.id.article_list);
    }

    /**
     * A linear scan by articleId over the adapter's current rows; it returns false for an empty
     * adapter.
     */
    private static boolean contains(ArticleListAdapter adapter, String articleId) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getArticle(i).article.articleId.equals(articleId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Switches tabs without arguments, then looks up the fragment by its layout id after the
     * switch.
     */
    private static MyselfFragment myselfTab(MainActivity main) {
        main.switchTab(MainTab.MYSELF);
        return (MyselfFragment) main.getSupportFragmentManager().findFragmentById(R.id.myself_fragment);
    }
}
