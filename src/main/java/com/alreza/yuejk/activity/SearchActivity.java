/*
 * Search screen that works in two modes chosen by the EXTRA_SEARCH_TYPE extra: 0 searches articles
 * and 1 searches the user's favorites. If an EXTRA_SEARCH_KEYWORD arrives, it opens straight on
 * the results page of the ViewSwitcher and runs the search. Otherwise it shows the saved keyword
 * history and, in mode 0, hot searches. New searches, pull-refresh and load-more all build a
 * request from the shared keyword and offset fields and pass it to a mode-specific callback, which
 * also receives the request.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.ViewSwitcher;

import com.wefika.flowlayout.FlowLayout;
import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.article.ArticleListAdapter;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.SearchService;
import com.alreza.yuejk.biz.dataobject.SearchKeyword;
import com.alreza.yuejk.biz.request.GetHotSearchRequest;
import com.alreza.yuejk.biz.request.SearchArticleRequest;
import com.alreza.yuejk.biz.request.SearchMyFavoriteRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.maxwin.view.XListView;

public class SearchActivity extends BaseActivity implements XListView.IXListViewListener {

    static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * Mode flag read once in onCreate. Each search branch tests 0 and 1 separately, so any other
     * value runs no search at all.
     */
    int searchType;
    String keyword;

    /**
     * Offset of the latest page the list holds. New searches and refreshes reset it to 0, while
     * load-more reads it without changing it.
     */
    int offset;

    // 搜索关键字
    EditText keywordEdit;
    // 搜索输入完成后切换为搜索结果
    ViewSwitcher viewSwitcher;
    FlowLayout hotSearchLayout;
    private ListView historyListView;
    private View historyLayout;
    SimpleAdapter historyAdapter;

    XListView articleList;
    ArticleListAdapter resultAdapter;


    final void performSearch() {
        Editable text = keywordEdit.getText();
        // An empty or missing entry is ignored, keeping the previous keyword and results.
        if (text == null || TextUtils.isEmpty(text.toString()))
            return;

        keyword = text.toString();

        if (searchType == 0)
            searchArticles();
        if (searchType == 1)
            searchFavorites();
    }

    final void searchArticles() {
        SearchArticleRequest req = new SearchArticleRequest();
        req.keyword = keyword;
        // The chained assignment resets both the field and the request to the first page.
        req.offset = offset = 0;
        SearchService.getInstance(this).searchArticle(new SearchArticleCallback(this, req), req);
    }

    final void searchFavorites() {
        SearchMyFavoriteRequest req = new SearchMyFavoriteRequest();
        req.keyword = keyword;
        req.offset = offset = 0;
        SearchService.getInstance(this).searchMyFavorite(new SearchFavoriteCallback(this, req), req);
    }

    @Override
    protected final void initViews() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        findViewById(R.id.title_btn_back).setOnClickListener(this);
        keywordEdit = (EditText) findViewById(R.id.keyword);
        // Editor actions on the keyword field go to SearchEditorActionListener, a second path
        // besides the search button.
        keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.title_btn_search).setOnClickListener(this);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
        historyListView = (ListView) findViewById(R.id.search_history_list_view);
        historyListView.setOnItemClickListener(new SearchSuggestionClickListener(this));

        // 搜索结果列表
        articleList = (XListView) findViewById(R.id.article_list);
        articleList.setPullRefreshEnable(true);
        articleList.setPullLoadEnable(false);
        articleList.setXListViewListener(this);
        resultAdapter = new ArticleListAdapter(this, articleList);
        // Set before setAdapter and based on searchType, so onCreate must read the extra before
        // calling initViews.
        if (searchType == 1) {
            resultAdapter.setFavoriteMode(1);
            resultAdapter.setEditable(true);
            resultAdapter.setActionListener(new UnfavoriteListener(this));
        }
        articleList.setAdapter(resultAdapter);
        articleList.setOnItemClickListener(new SearchResultClickListener(this));

        // A keyword handed in by the intent skips the history page. The text is placed in the
        // field with the cursor at its end, and the search starts at once.
        if (!TextUtils.isEmpty(keyword)) {
            viewSwitcher.setDisplayedChild(1); // 显示搜索结果
            keywordEdit.setText(keyword);
            keywordEdit.setSelection(keyword.length());

            if (searchType == 0)
                searchArticles();
            if (searchType == 1)
                searchFavorites();
        } else {
            viewSwitcher.setDisplayedChild(0); // 显示搜索历史和热门搜索

            // This local view for the hot-search block shadows the FlowLayout field of the same
            // name; the field is set to the inner list only in mode 0.
            View hotSearchLayout = findViewById(R.id.hot_search_layout);
            historyLayout = findViewById(R.id.search_history_layout);
            if (searchType == 0) {
                keywordEdit.setHint(R.string.yjk_search_hot_search_tip_text_article);
                hotSearchLayout.setVisibility(View.VISIBLE);
                this.hotSearchLayout = (FlowLayout) findViewById(R.id.hot_search_list);
                SearchService.getInstance(this).getHotSearch(new HotSearchCallback(this), new GetHotSearchRequest());
            }
            if (searchType == 1) {
                keywordEdit.setHint(R.string.yjk_search_hot_search_tip_text_favorite);
                hotSearchLayout.setVisibility(View.GONE);
            }

            // Each saved keyword becomes a one-entry map under "text", the key that SimpleAdapter
            // binds to the search_history_keyword view.
            List<Map<String, String>> historyList = new ArrayList<>();
            if (searchType == 0) {
                for (SearchKeyword sk : (List<SearchKeyword>) AppPreferences.getInstance(this).getSearchKeywords()) {
                    Map<String, String> item = new HashMap<>();
                    item.put("text", sk.keyword);
                    historyList.add(item);
                }
            }
            if (searchType == 1) {
                for (SearchKeyword sk : (List<SearchKeyword>) AppPreferences.getInstance(this).getFavoriteKeywords()) {
                    Map<String, String> item = new HashMap<>();
                    item.put("text", sk.keyword);
                    historyList.add(item);
                }
            }

            // Example: with no saved keywords, the whole history block is hidden, which leaves
            // mode 1 with neither history nor hot searches.
            if (historyList.isEmpty()) {
                historyLayout.setVisibility(View.GONE);
            } else {
                historyLayout.setVisibility(View.VISIBLE);
            }

            historyAdapter = new SimpleAdapter(this, historyList, R.layout.layout_search_history_list_item,
                    new String[] {"text"}, new int[] {R.id.search_history_keyword});
            historyListView.setAdapter(historyAdapter);
        }
    }

    // 下拉刷新
    @Override
    public final void onRefresh() {
        // A refresh repeats the current keyword from offset 0, using the refresh callbacks instead
        // of the plain search ones.
        if (searchType == 0) {
            SearchArticleRequest req = new SearchArticleRequest();
            req.keyword = keyword;
            req.offset = offset = 0;
            SearchService.getInstance(this).searchArticle(new SearchArticleRefreshCallback(this, req), req);
        }
        if (searchType == 1) {
            SearchMyFavoriteRequest req = new SearchMyFavoriteRequest();
            req.keyword = keyword;
            req.offset = offset = 0;
            SearchService.getInstance(this).searchMyFavorite(new SearchFavoriteRefreshCallback(this, req), req);
        }
    }

    // 加载更多
    @Override
    public final void onLoadMore() {
        if (searchType == 0) {
            SearchArticleRequest req = new SearchArticleRequest();
            req.keyword = keyword;
            // Asks for the next page. For example, with a limit of 20, offset goes 0, 20, 40. The
            // field moves when that page arrives.
            req.offset = offset + req.limit;
            SearchService.getInstance(this).searchArticle(new SearchArticleLoadMoreCallback(this, req), req);
        }
        if (searchType == 1) {
            SearchMyFavoriteRequest req = new SearchMyFavoriteRequest();
            req.keyword = keyword;
            req.offset = offset + req.limit;
            SearchService.getInstance(this).searchMyFavorite(new SearchFavoriteLoadMoreCallback(this, req), req);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The back and search buttons of this screen's own title bar are handled here, since
        // initViews does not call super.initViews.
        switch (v.getId()) {
            case R.id.title_btn_back:
                finish();
                break;
            case R.id.title_btn_search:
                performSearch();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Both extras are read before initViews, which depends on searchType and keyword. A
        // missing type defaults to mode 0.
        searchType = getIntent().getIntExtra("EXTRA_SEARCH_TYPE", 0);
        keyword = getIntent().getStringExtra("EXTRA_SEARCH_KEYWORD");
        initViews();
    }
}
