/*
 * Drives SearchActivity under Robolectric through its widgets and fields, and uses
 * TestSupport.await to wait for asynchronous answers before asserting. Each test first calls
 * TestSupport.freshInstall. Within a test, the history written by one SearchActivity is read by a
 * second one opened later. The open helper builds the activity with an EXTRA_SEARCH_TYPE extra,
 * where type 0 searches articles and type 1 searches favorites. The history helper turns the
 * history adapter's map items into their text values.
 */
package com.alreza.yuejk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.biz.dataobject.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Searching articles: hot keywords, typed keywords, history, opening a result, and the search's error paths. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The Robolectric application, used to build intents and to reach the connectivity service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
    }

    @Test
    public void hotKeywordTypedKeywordHistoryAndOpenResult() {
        SearchActivity search = open(0);
        // Child 1 is read only after six children exist, because the hot keywords fill the layout
        // asynchronously and the layout would still be empty at this point.
        TestSupport.await(() -> search.hotSearchLayout.getChildCount() == 6);
        TextView hot = search.hotSearchLayout.getChildAt(1).findViewById(R.id.hot_search_keyword);
        assertEquals("脂肪肝", hot.getText().toString());
        hot.performClick();
        TestSupport.await(() -> search.resultAdapter.getCount() == 1);
        // Child 1 of the view switcher shows the results. Child 0 is what stays on screen when no
        // search runs, as the second test checks.
        assertEquals(1, search.viewSwitcher.getDisplayedChild());
        assertEquals("脂肪肝可以逆转吗", search.resultAdapter.getArticle(0).article.title);

        search.keywordEdit.setText("血");   // typed, then the search button
        search.findViewById(R.id.title_btn_search).performClick();
        TestSupport.await(() -> search.resultAdapter.getCount() == 4);
        // List position 1 is expected to open adapter item 0, so one row sits ahead of the results
        // in the list view.
        shadowOf(search.articleList).performItemClick(1);
        Intent web = shadowOf(search).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Article.buildUrl(search.resultAdapter.getArticle(0).article.articleId), web.getStringExtra("EXTRA_URL"));

        SearchActivity again = open(0);   // the history; a tap searches again
        List<String> history = history(again);
        // The two lists are compared as sets, so the order of the history is not checked. indexOf
        // then finds the row to tap.
        assertEquals(new HashSet<>(Arrays.asList("血", "脂肪肝")), new HashSet<>(history));
        shadowOf((ListView) again.findViewById(R.id.search_history_list_view)).performItemClick(history.indexOf("脂肪肝"));
        TestSupport.await(() -> again.resultAdapter.getCount() == 1);
    }

    @Test
    public void emptyBoxNoNetworkAndSignedOutFavorites() {
        SearchActivity search = open(0);
        TestSupport.await(() -> search.hotSearchLayout.getChildCount() == 6);
        search.findViewById(R.id.title_btn_search).performClick();   // nothing typed: nothing sent
        // A fixed wait is used instead of an await because the point is that nothing happens: the
        // switcher stays on child 0 and no toast appears.
        TestSupport.wait(300);
        assertEquals(0, search.viewSwitcher.getDisplayedChild());
        assertNull(ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored before the favorites part,
        // which needs the network again.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        search.keywordEdit.setText("失眠");
        search.findViewById(R.id.title_btn_search).performClick();
        // The toast is read right after the click with no wait, so the offline check runs
        // synchronously before any request goes out.
        assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(0, search.viewSwitcher.getDisplayedChild());

        shadowOf(cm).setActiveNetworkInfo(online);
        SearchActivity favorites = open(1);   // my favorites, signed out
        // Search type 1 hides the hot search layout.
        assertEquals(View.GONE, favorites.findViewById(R.id.hot_search_layout).getVisibility());
        favorites.keywordEdit.setText("失眠");
        favorites.findViewById(R.id.title_btn_search).performClick();
        // This toast is awaited, unlike the offline toast, which is read at once.
        TestSupport.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, favorites.viewSwitcher.getDisplayedChild());
    }

    /**
     * Builds SearchActivity with the given type and runs it through setup(), which covers create,
     * start, resume and visible, so its views are ready on return.
     */
    private SearchActivity open(int type) {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("EXTRA_SEARCH_TYPE", type)).setup().get();
    }

    /**
     * Reads every history row. Each adapter item is a Map whose "text" entry holds the keyword.
     */
    private static List<String> history(SearchActivity search) {
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < search.historyAdapter.getCount(); i++) {
            keywords.add(((Map<?, ?>) search.historyAdapter.getItem(i)).get("text").toString());
        }
        return keywords;
    }
}
