/*
 * Shows the user tab: an avatar and nickname taken from stored preferences, a logout button, and a
 * ViewPager of TabPage pages. The first page is a HealthRecordLayout. The user info is fetched
 * again from the server when logged in: on activity creation, on tab selection and after request
 * 1001. Each nested layout pages through an XListView. loadPage fetches the first page, refresh
 * restarts at offset 0, and load more asks for offset plus one page. Callbacks such as
 * FavoriteListCallback then set the loaded flag and refresh state. Logging out clears the header,
 * resets every page and broadcasts LOGOUT.
 */
package com.alreza.yuejk.activity.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.activity.MainActivity;
import com.alreza.yuejk.article.ArticleListAdapter;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.api.ItemApi;
import com.alreza.yuejk.biz.api.ProjectApi;
import com.alreza.yuejk.biz.dataobject.HealthRecord;
import com.alreza.yuejk.biz.dataobject.HealthRecordDetail;
import com.alreza.yuejk.biz.dataobject.UserInfo;
import com.alreza.yuejk.biz.request.GetMyFavoriteListRequest;
import com.alreza.yuejk.biz.request.GetMyRecordListRequest;
import com.alreza.yuejk.biz.request.GetRecordRequest;
import com.alreza.yuejk.biz.request.GetUserInfoRequest;
import com.alreza.yuejk.widget.MainTab;
import com.alreza.yuejk.widget.TabPageIndicator;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.maxwin.view.XListView;

public class MyselfFragment extends FragmentSupport implements View.OnClickListener {
    /**
     * Shared "HH:mm" formatter that FavoriteListCallback uses to stamp the list's last refresh
     * time.
     */
    static SimpleDateFormat timeFormat;
    ImageView avatarView;
    TextView nickView;
    MyselfPagerAdapter pagerAdapter;
    private BroadcastReceiver receiver;

    /**
     * Does nothing when logged out; otherwise the result goes to UserProfileCallback.
     */
    private void refreshUserInfo() {
        if (AppPreferences.getInstance(getActivity()).isLoggedIn()) {
            ApiClient.getInstance(getActivity()).getUserInfo(new UserProfileCallback(this), new GetUserInfoRequest());
        }
    }

    static {
        timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    }

    public MyselfFragment() {
        // Built in the constructor, so onCreate and onDestroy register and unregister the same
        // instance.
        this.receiver = new FavoriteRemovedReceiver(this);
    }

    // Fetches the detail of the given health record.
    static void openHealthRecord(MyselfFragment fragment, String recordId) {
        GetRecordRequest getrecordrequest = new GetRecordRequest();
        getrecordrequest.recordId = recordId;
        // The record id goes to HealthRecordOpenCallback as well as in the request.
        ProjectApi.getInstance(fragment.getActivity()).getRecord(new HealthRecordOpenCallback(fragment, recordId), getrecordrequest);
    }

    static void showLogoutDialog(MyselfFragment fragment) {
        // The dialog's two buttons go to LogoutClickListener and DismissClickListener;
        // setCanceledOnTouchOutside(false) keeps a tap outside from closing it.
        new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.yjk_myself_logout_dialog_title)
                .setMessage(R.string.yjk_myself_logout_dialog_tip_msg)
                .setPositiveButton(R.string.yjk_myself_logout_dialog_positive_btn, new LogoutClickListener(fragment))
                .setNegativeButton(R.string.yjk_myself_logout_dialog_negative_btn, new DismissClickListener(fragment))
                .show().setCanceledOnTouchOutside(false);
    }

    // Clears the user's views and pages, then announces the logout.
    static void onLoggedOut(MyselfFragment fragment) {
        // The header goes back to the default avatar and an empty nickname, the same as a
        // logged-out onCreateView shows.
        fragment.avatarView.setImageResource(R.drawable.yjk_myself_default_avatar);
        fragment.nickView.setText(null);
        // The tab switch only happens when the host is MainActivity; other hosts skip it and still
        // reset the pages.
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).switchTab(MainTab.ARTICLE);
        }
        // reset clears each page's list, offset and loaded flag, so the next loadPage after
        // logging in fetches again.
        for (TabPage page : (List<TabPage>) fragment.pagerAdapter.pages) {
            page.reset();
        }
        // LOGOUT is one of the two actions ArticleFragment's receiver listens for, so the article
        // channels reload as well.
        Intent intent = new Intent("com.alreza.yuejk.intent.action.LOGOUT");
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_myself, container, false);
        view.findViewById(R.id.user_info_layout).setOnClickListener(new ProfileClickListener(this));
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        this.nickView = (TextView) view.findViewById(R.id.user_nick);
        UserInfo userinfo = AppPreferences.getInstance(getActivity()).getUserInfo();
        // Stored info fills the header only when logged in and present; otherwise the layout's
        // defaults stay.
        if (AppPreferences.getInstance(getActivity()).isLoggedIn() && userinfo != null) {
            ImageLoader.getInstance().displayImage(userinfo.avatarUrl, this.avatarView);
            this.nickView.setText(userinfo.userNick);
        }
        view.findViewById(R.id.btn_logout).setOnClickListener(this);
        ViewPager viewpager = (ViewPager) view.findViewById(R.id.view_pager);
        this.pagerAdapter = new MyselfPagerAdapter(this);
        viewpager.setAdapter(this.pagerAdapter);
        TabPageIndicator tabpageindicator = (TabPageIndicator) view.findViewById(R.id.page_indicator);
        tabpageindicator.setViewPager(viewpager);
        tabpageindicator.setOnPageChangeListener(new MyselfPageChangeListener(this));
        ((TabPage) this.pagerAdapter.pages.get(0)).loadPage(null);
        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 refreshes the user info whatever the result code.
        if (requestCode == 1001) {
            refreshUserInfo();
        }
        // With request 1002 and RESULT_OK, the record whose id matches the returned detail is
        // removed from the first page's adapter. For example, if ids A, B and C are listed and the
        // detail has B, only B goes.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            HealthRecordDetail detail = data.getParcelableExtra("HEALTH_RECORD_DETAIL");
            HealthRecordAdapter adapter = ((HealthRecordLayout) this.pagerAdapter.pages.get(0)).adapter;
            Iterator iterator = adapter.getRecords().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                HealthRecord record = (HealthRecord) iterator.next();
                if (record.recordId.equals(detail.recordId)) {
                    adapter.getRecords().remove(record);
                    adapter.notifyDataSetChanged();
                    // Leaving the loop right after remove means the iterator is never advanced
                    // over the changed list, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.alreza.yuejk.intent.action.UNFAVORITE_ITEM");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentfilter);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Only the logout button registers this fragment as a click listener, because the user
        // info area uses ProfileClickListener, so any click here means logout.
        showLogoutDialog(this);
    }

    @Override
    public final void onTabSelected(Bundle args) {
        // The tab's arguments reach the first page, so HEALTH_RECORD_UPDATED forces a reload and
        // HEALTH_RECORD_ID opens that record.
        refreshUserInfo();
        ((TabPage) pagerAdapter.pages.get(0)).loadPage(args);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UCenterScreen");
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UCenterScreen");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the UNFAVORITE_ITEM receiver lives only as
        // long as the fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * Health record page: offset is the start of the last page received, and loaded records
     * whether the first page has arrived.
     */
    public static class HealthRecordLayout extends LinearLayout implements TabPage, XListView.IXListViewListener {
        HealthRecordAdapter adapter;
        int offset;
        boolean loaded;
        final MyselfFragment owner;
        XListView listView;


        public HealthRecordLayout(MyselfFragment myselffragment, Context context) {
            super(context);
            owner = myselffragment;
            listView = (XListView) View.inflate(context, R.layout.layout_health_record, this).findViewById(R.id.health_record_list);
            adapter = new HealthRecordAdapter(myselffragment, context);
            // Pull-to-refresh is on from the start, but load more stays off until loadPage turns
            // it on for the first fetch.
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(false);
            listView.setXListViewListener(this);
            View view = View.inflate(context, R.layout.layout_health_record_list_header, null);
            listView.addHeaderView(view);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new HealthRecordItemClickListener(this, myselffragment));
        }

        /**
         * Called from a callback to set the loaded flag, since the field is not private but the
         * callback lives outside this class; it always returns true.
         */
        static boolean markLoaded(HealthRecordLayout layout) {
            layout.loaded = true;
            return true;
        }

        @Override
        public final void reset() {
            adapter.clearRecords();
            offset = 0;
            loaded = false;
        }

        @Override
        public final void loadPage(Bundle args) {
            // Logged out means nothing happens, not even opening a requested record.
            if (!AppPreferences.getInstance(owner.getActivity()).isLoggedIn())
                return;
            // getBoolean returns false for a missing key. So a loaded page with null args, or with
            // no update flag, skips the fetch, and a loaded page with HEALTH_RECORD_UPDATED true
            // fetches again from offset 0.
            if (!loaded || (args != null && args.getBoolean("HEALTH_RECORD_UPDATED"))) {
                listView.setPullLoadEnable(true);
                // The list view shows its loading state before the first-page request goes out.
                listView.startLoadMore();
                GetMyRecordListRequest mygetrecordlistrequest = new GetMyRecordListRequest();
                offset = 0;
                mygetrecordlistrequest.offset = 0;
                ProjectApi.getInstance(getContext()).getMyRecordList(new HealthRecordFirstPageCallback(this, mygetrecordlistrequest), mygetrecordlistrequest);
            }
            // The record is opened even when no fetch happened, such as when a loaded page
            // receives only an id.
            if (args != null) {
                String recordId = args.getString("HEALTH_RECORD_ID");
                if (recordId != null) {
                    MyselfFragment.openHealthRecord(owner, recordId);
                }
            }
        }

        // Pull to refresh: reload from the first page.
        @Override
        public final void onRefresh() {
            // Same request as the first load but with HealthRecordRefreshCallback, and no
            // load-more spinner is started.
            GetMyRecordListRequest mygetrecordlistrequest = new GetMyRecordListRequest();
            offset = 0;
            mygetrecordlistrequest.offset = 0;
            ProjectApi.getInstance(getContext()).getMyRecordList(new HealthRecordRefreshCallback(this, mygetrecordlistrequest), mygetrecordlistrequest);
        }

        // Load more: fetch the next page.
        @Override
        public final void onLoadMore() {
            // Example: if limit is 10 and offset is 20, the request asks for offset 30, and offset
            // itself stays 20 until the callback moves it.
            GetMyRecordListRequest mygetrecordlistrequest = new GetMyRecordListRequest();
            // The offset moves ahead by one page when that page arrives (HealthRecordLoadMoreCallback).
            mygetrecordlistrequest.offset = offset + mygetrecordlistrequest.limit;
            ProjectApi.getInstance(getContext()).getMyRecordList(new HealthRecordLoadMoreCallback(this, mygetrecordlistrequest), mygetrecordlistrequest);
        }
    }

    /**
     * Favorites page: an ArticleListAdapter in favorite mode 1 and editable, with every request
     * using type 1, so the first page, refresh and load more ask for the same list.
     */
    public static class MyFavoriteLayout extends LinearLayout implements TabPage, XListView.IXListViewListener {
        final MyselfFragment owner;
        ArticleListAdapter adapter;
        boolean loaded;
        int offset;
        XListView listView;

        public MyFavoriteLayout(MyselfFragment myselffragment, Context context) {
            super(context);
            owner = myselffragment;
            listView = (XListView) View.inflate(context, R.layout.layout_my_favorite, this).findViewById(R.id.article_list);
            adapter = new ArticleListAdapter(context, listView);
            adapter.setFavoriteMode(1);
            adapter.setEditable(true);
            listView.setPullRefreshEnable(true);
            // Load more starts off; FavoriteListCallback turns it on only while offset plus limit
            // is below the total.
            listView.setPullLoadEnable(false);
            listView.setXListViewListener(this);
            View view = View.inflate(context, R.layout.layout_my_favorite_list_header, null);
            listView.addHeaderView(view);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new MyFavoriteItemClickListener(this, myselffragment));
        }

        static boolean markLoaded(MyFavoriteLayout layout) {
            layout.loaded = true;
            return true;
        }

        @Override
        public final void reset() {
            adapter.clear();
            offset = 0;
            loaded = false;
        }

        @Override
        public final void loadPage(Bundle args) {
            // Unlike the health record page, there is no login check and no forced reload through
            // args; a loaded list changes only through refresh, load more or reset.
            if (loaded) {
                return;
            }
            listView.setPullLoadEnable(true);
            // The list view shows its loading state before the first-page request goes out.
            listView.startLoadMore();
            GetMyFavoriteListRequest mygetfavoritelistrequest = new GetMyFavoriteListRequest();
            mygetfavoritelistrequest.type = 1;
            offset = 0;
            mygetfavoritelistrequest.offset = 0;
            ItemApi.getInstance(getContext()).getMyFavoriteList(new FavoriteListCallback(this, mygetfavoritelistrequest), mygetfavoritelistrequest);
        }

        // Pull to refresh: reload from the first page.
        @Override
        public final void onRefresh() {
            GetMyFavoriteListRequest mygetfavoritelistrequest = new GetMyFavoriteListRequest();
            mygetfavoritelistrequest.type = 1;
            offset = 0;
            mygetfavoritelistrequest.offset = 0;
            // FavoriteRefreshCallback, not FavoriteListCallback, handles the result, so a refresh
            // does not go through the first-load path.
            ItemApi.getInstance(getContext()).getMyFavoriteList(new FavoriteRefreshCallback(this, mygetfavoritelistrequest), mygetfavoritelistrequest);
        }

        // Load more: fetch the next page.
        @Override
        public final void onLoadMore() {
            GetMyFavoriteListRequest mygetfavoritelistrequest = new GetMyFavoriteListRequest();
            // Example: with offset 0 and a limit of 10, this asks for offset 10, the page right
            // after the one FavoriteListCallback loaded.
            mygetfavoritelistrequest.type = 1;
            // The offset moves ahead by one page when that page arrives (FavoriteLoadMoreCallback).
            mygetfavoritelistrequest.offset = offset + mygetfavoritelistrequest.limit;
            ItemApi.getInstance(getContext()).getMyFavoriteList(new FavoriteLoadMoreCallback(this, mygetfavoritelistrequest), mygetfavoritelistrequest);
        }

    }
}
