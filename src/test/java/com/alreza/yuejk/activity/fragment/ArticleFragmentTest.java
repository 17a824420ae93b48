/*
 * Exercises the article tab inside a live MainActivity. start() resets the install, builds the
 * activity and returns the ArticleFragment it holds. The tests read the fragment's pager adapter,
 * the tab strip in tabIndicator, and each ArticlePage's adapter and list view, and they act
 * through taps, touch drags and popup windows. Lists load in pages of 30 with a footer row that
 * loads more and hides when nothing is left, and pulling down reloads the first page. Network
 * failures are simulated by clearing the active network info and later restoring it.
 */
package com.alreza.yuejk.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.activity.ArticleChannelActivity;
import com.alreza.yuejk.activity.MainActivity;
import com.alreza.yuejk.activity.SearchActivity;
import com.alreza.yuejk.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The article tab: channel tabs from the server, paged lists, refresh, opening an article, dislike, the channel editor, errors. */
@RunWith(RobolectricTestRunner.class)
public class ArticleFragmentTest {

    /**
     * Set by start(). Tests use it to read started activities and to deliver activity results.
     */
    private MainActivity main;

    private ArticleFragment start() throws Exception {
        TestSupport.freshInstall();
        main = Robolectric.setupActivity(MainActivity.class);
        return (ArticleFragment) main.getSupportFragmentManager().findFragmentById(R.id.article_fragment);
    }

    @Test
    public void channelsListsLoadMoreRefreshAndOpenArticle() throws Exception {
        ArticleFragment f = start();
        TestSupport.await(() -> f.pagerAdapter.getCount() > 0);
        // signed out: the server's default channels, "recommended" (all 36 articles) first
        assertEquals(Arrays.asList("推荐", "养生", "饮食", "运动", "慢病"), tabTitles(f));
        // Channel 0 holds 36 articles, and its first load shows 30 of them.
        ArticlePage page = page(f, 0);
        assertEquals(30, page.adapter.getCount());
        // A fresh row view is built for adapter item 1 to read its author and comment count.
        View row = page.adapter.getView(1, null, page.listView);
        assertEquals("王医生", ((TextView) row.findViewById(R.id.author)).getText().toString());
        assertEquals("评论 7", ((TextView) row.findViewById(R.id.comment_count)).getText().toString());

        footer(page).performClick();   // "查看更多"
        // The next page adds the remaining 6, so 30 + 6 = 36.
        TestSupport.await(() -> page.adapter.getCount() == 36);
        assertEquals(View.GONE, footer(page).getVisibility());   // no more pages

        pullDown(page);
        TestSupport.await(() -> page.adapter.getCount() == 30);   // the first page again

        tab(f, 1).performClick();   // 养生: loaded when first shown
        // 养生 has 9 articles, all on its first page.
        TestSupport.await(() -> page(f, 1).adapter.getCount() == 9);
        assertEquals(1, ((ViewPager) f.getView().findViewById(R.id.view_pager)).getCurrentItem());

        // page still refers to channel 0. List position 1 opens adapter item 0, because one row
        // sits ahead of the articles.
        shadowOf(page.listView).performItemClick(1);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.articles.example/static/html/detail.html?articleid=" + page.adapter.getArticle(0).article.articleId,
                web.getStringExtra("EXTRA_URL"));

        f.getView().findViewById(R.id.title_btn_more).performClick();   // the "more" menu: 搜索文章, 搜索我的收藏
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Child 1 of the menu is 搜索我的收藏, so the search starts with type 1.
        menu.getChildAt(1).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("EXTRA_SEARCH_TYPE", -1));
    }

    @Test
    public void offlineTellsSo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The network is cleared before start(), so the very first channel load fails.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ArticleFragment f = start();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        // No channels arrived, so the pager has no pages.
        assertEquals(0, f.pagerAdapter.getCount());
    }

    @Test
    public void failingStatusShowsServerTextAndStopsLoading() throws Exception {
        ArticleFragment f = start();
        TestSupport.await(() -> f.pagerAdapter.getCount() > 0);
        // Tab 1 loads only when it is first shown, so changing its id before the tap makes that
        // first load fail.
        page(f, 1).channel.channelId = "99";   // the channel has gone from the server
        tab(f, 1).performClick();
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("频道不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, page(f, 1).adapter.getCount());
        // The footer text returning to 查看更多 shows that the loading state was reset.
        assertEquals("查看更多", ((TextView) footer(page(f, 1))).getText().toString());   // loading stopped
    }

    @Test
    public void dislikeTakesTheRowAway() throws Exception {
        ArticleFragment f = start();
        AppPreferences.getInstance(main).saveDeviceId("DDISLIKE");   // its dislikes stay with this device
        TestSupport.await(() -> f.pagerAdapter.getCount() > 0);
        ArticlePage page = page(f, 0);
        String first = page.adapter.getArticle(0).article.articleId;
        View popup = openDislike(page);
        ViewGroup reasons = popup.findViewById(R.id.reason_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < reasons.getChildCount(); i++) {
            texts.add(((TextView) reasons.getChildAt(i).findViewById(R.id.reason)).getText().toString());
        }
        assertEquals(Arrays.asList("不感兴趣", "看过了", "内容质量差", "标题夸张"), texts);
        reasons.getChildAt(1).findViewById(R.id.reason).performClick();
        popup.findViewById(R.id.btn_confirm).performClick();
        // Disliking removes the first row at once: 30 − 1 = 29.
        TestSupport.await(() -> page.adapter.getCount() == 29);
        assertNotEquals(first, page.adapter.getArticle(0).article.articleId);
        pullDown(page);   // a refresh leaves the disliked article out
        // The list is back to 30 rows, and the loop below checks that none of them is the disliked
        // article.
        TestSupport.await(() -> page.adapter.getCount() == 30);
        for (int i = 0; i < 30; i++) {
            assertNotEquals(first, page.adapter.getArticle(i).article.articleId);
        }
    }

    @Test
    public void channelEditorSavesAddedChannel() throws Exception {
        TestSupport.freshInstall();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        ArticleFragment f = start();
        TestSupport.await(() -> f.pagerAdapter.getCount() > 0);
        List<String> before = tabTitles(f);
        f.getView().findViewById(R.id.btn_show_channels).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        ArticleChannelActivity editor = Robolectric.buildActivity(ArticleChannelActivity.class, open.intent).setup().get();
        GridView all = editor.findViewById(R.id.all_channel_grid);
        // There are 8 channels in total, and the grid lists those not already shown as tabs.
        TestSupport.await(() -> all.getAdapter().getCount() == 8 - before.size());
        String added = ((TextView) all.getAdapter().getView(0, null, all).findViewById(R.id.channel_name)).getText().toString();
        all.performItemClick(null, 0, 0);   // tap an "all channels" item: it joins my channels
        editor.findViewById(R.id.btn_close).performClick();
        // Closing the editor finishes it with a result that flags the change.
        TestSupport.await(editor::isFinishing);
        Intent result = shadowOf(editor).getResultIntent();
        assertTrue(result.getBooleanExtra("ARTICLE_CHANNEL_CHANGED", false));
        // The editor's result is handed back to main, which reloads its channel tabs.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, result);
        List<String> after = new ArrayList<>(before);
        after.add(added);
        TestSupport.await(() -> after.equals(tabTitles(f)));   // the feed's tabs, as the server now keeps them
    }

    @Test
    public void failedDislikeAndLoadMoreKeepTheirRows() throws Exception {
        ArticleFragment f = start();
        TestSupport.await(() -> f.pagerAdapter.getCount() > 0);
        ArticlePage page = page(f, 0);
        View popup = openDislike(page);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is cleared after the popup opens, so only the confirm step fails.
        shadowOf(cm).setActiveNetworkInfo(null);
        popup.findViewById(R.id.btn_confirm).performClick();
        // The toast is read right after the click, so the offline check is synchronous and the row
        // count stays 30.
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(30, page.adapter.getCount());

        footer(page).performClick();   // "load more" fails ...
        assertEquals(30, page.adapter.getCount());
        assertEquals("查看更多", ((TextView) footer(page)).getText().toString());
        shadowOf(cm).setActiveNetworkInfo(online);
        footer(page).performClick();   // ... and the next one brings the page it missed
        TestSupport.await(() -> page.adapter.getCount() == 36);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 36; i++) {
            ids.add(page.adapter.getArticle(i).article.articleId);
        }
        // 36 distinct ids mean the retried load neither repeats nor skips a page.
        assertEquals(36, ids.size());
    }

    /** Taps the first row's ✕ and returns the popup it opens with the reasons. */
    private static View openDislike(ArticlePage page) {
        // getView builds a fresh row bound to item 0. Its ✕ button opens the reasons popup.
        page.adapter.getView(0, null, page.listView).findViewById(R.id.btn_dislike).performClick();
        TestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static ArticlePage page(ArticleFragment f, int i) {
        return (ArticlePage) f.pagerAdapter.pages.get(i);
    }

    private static View tab(ArticleFragment f, int i) {
        // Child 0 of tabIndicator is the strip that holds one view per tab, in tab order.
        return ((ViewGroup) f.tabIndicator.getChildAt(0)).getChildAt(i);
    }

    private static List<String> tabTitles(ArticleFragment f) {
        List<String> titles = new ArrayList<>();
        ViewGroup tabs = (ViewGroup) f.tabIndicator.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** The list's last row: the "load more" footer. */
    private static View footer(ArticlePage page) {
        ListAdapter adapter = page.listView.getAdapter();
        // The list adapter's last item is the footer, and its child 0 is the clickable view whose
        // text reads 查看更多.
        return ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, page.listView)).getChildAt(0);
    }

    /**
     * Drags down at x = 100 from y = 10 to y = 400 over 300 ms and lifts, which the tests rely on
     * to start a refresh of the first page.
     */
    private static void pullDown(ArticlePage page) {
        long t = SystemClock.uptimeMillis();
        page.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        page.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        page.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 400, 0));
        page.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
