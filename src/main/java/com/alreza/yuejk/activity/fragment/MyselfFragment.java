package com.alreza.yuejk.activity.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.f_2;
import com.umeng.analytics.MobclickAgent;
import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.activity.MainActivity;
import com.alreza.yuejk.biz.api.ApiClient;
import com.alreza.yuejk.biz.api.ProjectApi;
import com.alreza.yuejk.biz.dataobject.HealthRecord;
import com.alreza.yuejk.biz.dataobject.HealthRecordDetail;
import com.alreza.yuejk.biz.dataobject.UserInfo;
import com.alreza.yuejk.biz.request.GetRecordRequest;
import com.alreza.yuejk.biz.request.GetUserInfoRequest;
import com.alreza.yuejk.widget.MainTab;
import com.alreza.yuejk.widget.TabPageIndicator;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Profile tab holding the user header and a pager of record and favorite pages; it reacts to
 * unfavorite broadcasts.
 */
public class MyselfFragment extends FragmentSupport {
    /**
     * This one formatter is shared by the list callbacks for refresh times; SimpleDateFormat is
     * not thread-safe, so it should only be used on the UI thread.
     */
    static SimpleDateFormat timeFormat;
    ImageView avatarView;
    TextView nickView;
    MyselfPagerAdapter pagerAdapter;
    private BroadcastReceiver receiver;

    /**
     * Does nothing when logged out, so the header keeps its default avatar and empty nickname.
     */
    private void refreshUserInfo() {
        if (AppPreferences.getInstance(i()).isLoggedIn()) {
            ApiClient.getInstance(i()).execute(new UserProfileCallback(this), new GetUserInfoRequest());
        }
    }

    static {
        timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    }

    public MyselfFragment() {
        this.receiver = new FavoriteRemovedReceiver(this);
    }

    // Fetches the detail of the given health record.
    static void openHealthRecord(MyselfFragment fragment, String recordId) {
        GetRecordRequest getrecordrequest = new GetRecordRequest();
        getrecordrequest.recordId = recordId;
        ProjectApi.getInstance(fragment.i()).fetchRecordDetail(new HealthRecordOpenCallback(fragment, recordId), getrecordrequest);
    }

    static void showLogoutDialog(MyselfFragment fragment) {
        new AlertDialog.Builder(fragment.i()).setTitle(R.string.yjk_myself_logout_dialog_title)
                .setMessage(R.string.yjk_myself_logout_dialog_tip_msg)
                .setPositiveButton(R.string.yjk_myself_logout_dialog_positive_btn, new LogoutConfirmListener(fragment))
                .setNegativeButton(R.string.yjk_myself_logout_dialog_negative_btn, new LogoutCancelListener(fragment))
                .show().setCanceledOnTouchOutside(false);
    }

    // Clears the user's views and pages, then announces the logout.
    static void onLoggedOut(MyselfFragment fragment) {
        // The views are reset first, then each page drops its data and loaded flag so the next
        // login fetches fresh data; the broadcast also makes ArticleFragment reload its channels.
        fragment.avatarView.setImageResource(R.drawable.yjk_myself_default_avatar);
        fragment.nickView.setText(null);
        if (fragment.i() instanceof MainActivity) {
            ((MainActivity) fragment.i()).selectTab(MainTab.ARTICLE);
        }
        for (TabPage page : (List<TabPage>) fragment.pagerAdapter.pages) {
            page.reset();
        }
        Intent intent = new Intent("com.alreza.yuejk.intent.action.LOGOUT");
        android.support.v4.content.m.a(fragment.i()).a(intent);
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = b(savedInstanceState).inflate(R.layout.fragment_myself, container, false);
        view.findViewById(R.id.user_info_layout).setOnClickListener(new ProfileClickListener(this));
        avatarView = (ImageView) view.findViewById(R.id.avatar);
        this.nickView = (TextView) view.findViewById(R.id.user_nick);
        UserInfo userinfo = AppPreferences.getInstance(i()).getUserInfo();
        if (AppPreferences.getInstance(i()).isLoggedIn() && userinfo != null) {
            f_2.a().a(userinfo.avatarUrl, this.avatarView);
            this.nickView.setText(userinfo.userNick);
        }
        view.findViewById(R.id.btn_logout).setOnClickListener(new LogoutClickListener(this));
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
    public final void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        if (requestCode == 1001) {
            refreshUserInfo();
        }
        // A record the detail screen returned under request 1002 is removed from the list by id;
        // the loop breaks right after the removal, so the iterator is never advanced after the
        // list has changed.
        if (requestCode == 1002 && resultCode == -1) {
            // The data intent is not checked for null here, unlike the other result handlers.
            HealthRecordDetail mRecord = (HealthRecordDetail) data.getParcelableExtra("HEALTH_RECORD_DETAIL");
            HealthRecordAdapter adapter = ((MyselfFragment$HealthRecordLayout) this.pagerAdapter.pages.get(0)).adapter;
            Iterator iterator = adapter.getRecords().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                HealthRecord record = (HealthRecord) iterator.next();
                if (record.recordId.equals(mRecord.recordId)) {
                    adapter.getRecords().remove(record);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("com.alreza.yuejk.intent.action.UNFAVORITE_ITEM");
        android.support.v4.content.m.a(i()).a(receiver, intentfilter);
    }

    @Override
    public final void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        refreshUserInfo();
    }

    @Override
    public final void onTabSelected(Bundle args) {
        // The args may carry HEALTH_RECORD_UPDATED and HEALTH_RECORD_ID from CameraFragment,
        // forcing a reload and opening that record.
        refreshUserInfo();
        ((TabPage) pagerAdapter.pages.get(0)).loadPage(args);
    }

    @Override
    public final void r() {
        super.r();
        MobclickAgent.onPageStart("UCenterScreen");
    }

    @Override
    public final void s() {
        super.s();
        MobclickAgent.onPageEnd("UCenterScreen");
    }

    @Override
    public final void t() {
        super.t();
        android.support.v4.content.m.a(i()).a(receiver);
    }

}
