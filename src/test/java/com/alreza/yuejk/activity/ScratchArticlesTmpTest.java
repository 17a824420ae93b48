package com.alreza.yuejk.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScratchArticlesTmpTest {
    @Test
    public void channelEditor() {
        ShadowLog.stream = System.out;
        ArticleChannelActivity a = Robolectric.setupActivity(ArticleChannelActivity.class);
        TestSupport.await(() -> a.allChannelAdapter.getCount() > 0);
        System.out.println("my=" + a.myChannelAdapter.getCount() + " all=" + a.allChannelAdapter.getCount());
        ((ToggleButton) a.findViewById(R.id.btn_edit)).setChecked(true);
        shadowOf(a.allChannelGrid).performItemClick(0);
        System.out.println("my=" + a.myChannelAdapter.getCount() + " all=" + a.allChannelAdapter.getCount() + " changed=" + a.orderChanged);
        a.findViewById(R.id.btn_close).performClick();
        TestSupport.await(() -> a.isFinishing());
        Intent r = shadowOf(a).getResultIntent();
        System.out.println("result " + shadowOf(a).getResultCode() + " changed=" + r.getBooleanExtra("ARTICLE_CHANNEL_CHANGED", false) + " toast=" + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void search() {
        SearchActivity a = Robolectric.setupActivity(SearchActivity.class);
        TestSupport.await(() -> a.hotSearchLayout.getChildCount() > 0);
        System.out.println("hot=" + a.hotSearchLayout.getChildCount());
        ((EditText) a.findViewById(R.id.keyword)).setText("血");
        a.findViewById(R.id.title_btn_search).performClick();
        TestSupport.await(() -> a.resultAdapter.getCount() > 0);
        System.out.println("results=" + a.resultAdapter.getCount() + " child=" + a.viewSwitcher.getDisplayedChild() + " toast=" + ShadowToast.getTextOfLatestToast());
        View row = a.resultAdapter.getView(0, null, a.articleList);
        System.out.println("dislike visible=" + row.findViewById(R.id.btn_dislike).getVisibility());
    }

    @Test
    public void webView() {
        Intent i = new Intent().putExtra("EXTRA_URL", "http://api.articles.example/static/html/detail.html?articleid=101");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
        TestSupport.await(() -> shadowOf(a.webView).getLastLoadedUrl() != null);
        System.out.println("loaded " + shadowOf(a.webView).getLastLoadedUrl());
        a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        System.out.println("finishing " + a.isFinishing());
        WebViewActivity b = Robolectric.buildActivity(WebViewActivity.class, new Intent()).setup().get();
        System.out.println("no url finishing " + b.isFinishing());
    }

    @Test
    public void dislikeFromFeed() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        com.alreza.yuejk.activity.fragment.ArticleFragment f = (com.alreza.yuejk.activity.fragment.ArticleFragment) main.getSupportFragmentManager().findFragmentById(R.id.article_fragment);
        ViewGroup pager = (ViewGroup) f.getView().findViewById(R.id.view_pager);
        TestSupport.await(() -> pager.getChildCount() > 0);
        me.maxwin.view.XListView list = (me.maxwin.view.XListView) pager.getChildAt(0).findViewById(R.id.article_list);
        TestSupport.await(() -> list.getChildCount() > 2);
        int before = list.getAdapter().getCount();
        list.getChildAt(1).findViewById(R.id.btn_dislike).performClick();
        TestSupport.await(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.widget.PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup reasons = (ViewGroup) p.getContentView().findViewById(R.id.reason_list);
        System.out.println("reasons=" + reasons.getChildCount());
        ((ViewGroup) reasons.getChildAt(0)).getChildAt(0).performClick();
        p.getContentView().findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(() -> list.getAdapter().getCount() == before - 1);
        System.out.println("removed ok");
    }
}
