/*
 * Hosts the article tab: a ViewPager of channel pages with a tab indicator, a search button, a
 * "more" popup and a button that opens the channel editor. loadChannels puts a fresh pager adapter
 * in place and sends a request for channel "0" with fetchChannel set, handing the result to
 * ArticleChannelCallback. It also passes the channel to select. Channels load when the activity is
 * created, again when the editor returns with changes, and again on any login or logout broadcast
 * through ChannelChangeReceiver. onCreateView must run before loadChannels, because loadChannels
 * uses the pager and indicator found there.
 */
package com.alreza.yuejk.activity.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.alreza.yuejk.R;
import com.alreza.yuejk.activity.ArticleChannelActivity;
import com.alreza.yuejk.activity.SearchActivity;
import com.alreza.yuejk.biz.api.ArticleApi;
import com.alreza.yuejk.biz.dataobject.ArticleChannel;
import com.alreza.yuejk.biz.request.GetArticleListRequest;
import com.alreza.yuejk.widget.SelectPopup;
import com.alreza.yuejk.widget.TabPageIndicator;

public class ArticleFragment extends FragmentSupport implements View.OnClickListener {
    /**
     * Built in the constructor, so the same instance that onCreate registers is the one onDestroy
     * unregisters.
     */
    private BroadcastReceiver channelReceiver;
    private View moreButton;
    ArticlePagerAdapter pagerAdapter;
    TabPageIndicator tabIndicator;
    private ViewPager viewPager;

    public ArticleFragment() {
        this.channelReceiver = new ChannelChangeReceiver(this);
    }

    /**
     * Static entry point for ChannelChangeReceiver, which cannot reach the private loadChannels;
     * it reloads with no channel to select.
     */
    static void reloadChannels(ArticleFragment fragment) {
        fragment.loadChannels(null);
    }

    /**
     * channel goes to ArticleChannelCallback together with the request; the receiver and
     * first-load paths pass null, and the editor's result passes its selection.
     */
    private void loadChannels(ArticleChannel channel) {
        // The adapter is replaced and rebound before the request goes out, so the pager and
        // indicator stop showing the old pages at once.
        this.pagerAdapter = new ArticlePagerAdapter(this);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabIndicator.setViewPager(this.viewPager);
        this.tabIndicator.setOnPageChangeListener(new ArticlePageChangeListener(this));
        GetArticleListRequest request = new GetArticleListRequest();
        // Every load asks for channel "0" from offset 0; this is the same id that
        // ChannelListCallback treats as fixed.
        request.channelId = "0";
        request.fetchChannel = true;
        request.offset = 0;
        ArticleApi.getInstance(getActivity()).fetchChannelArticles(new ArticleChannelCallback(this, channel, request), request);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_article, container, false);
        view.findViewById(R.id.title_btn_search).setOnClickListener(this);
        this.moreButton = view.findViewById(R.id.title_btn_more);
        this.moreButton.setOnClickListener(this);
        view.findViewById(R.id.btn_show_channels).setOnClickListener(this);
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        this.tabIndicator = (TabPageIndicator) view.findViewById(R.id.page_indicator);
        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the code that onClick passes when it opens ArticleChannelActivity; any other
        // code, or a cancelled result, is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            boolean channelChanged = false;
            ArticleChannel selectedChannel = null;
            if (data != null) {
                channelChanged = data.getBooleanExtra("ARTICLE_CHANNEL_CHANGED", false);
                selectedChannel = data.getParcelableExtra("SELECTED_ARTICLE_CHANNEL");
            }
            // If the channel set did not change, only the selection moves, and it moves to null
            // when no data came back. If it did change, the whole list is reloaded with that
            // channel to select.
            if (!channelChanged) {
                this.pagerAdapter.selectChannel(selectedChannel);
            } else {
                loadChannels(selectedChannel);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alreza.yuejk.intent.action.LOGIN");
        filter.addAction("com.alreza.yuejk.intent.action.LOGOUT");
        // Registered here and unregistered in onDestroy(), so the receiver is active for exactly the same
        // span as this fragment.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.channelReceiver, filter);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadChannels(null);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_btn_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("EXTRA_SEARCH_TYPE", 0);
                startActivity(intent);
                break;
            case R.id.title_btn_more:
                new SelectPopup(getActivity(), 0).showAsDropDown(this.moreButton);
                break;
            case R.id.btn_show_channels:
                intent = new Intent(getActivity(), ArticleChannelActivity.class);
                // With no pages, no channel is sent, so getCurrentItem is never used as an index
                // into an empty list.
                if (this.pagerAdapter.getCount() > 0) {
                    intent.putExtra("SELECTED_ARTICLE_CHANNEL", ((ArticlePage) this.pagerAdapter.pages.get(this.viewPager.getCurrentItem())).channel);
                }
                startActivityForResult(intent, 1001);
                // Called right after startActivityForResult, so the slide-in animation applies to
                // opening the editor.
                getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.hold);
                break;
            default:
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the time the screen is visible.
        MobclickAgent.onPageStart("ArticleScreen");
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ArticleScreen");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.channelReceiver);
    }
}
