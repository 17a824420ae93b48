package com.alreza.yuejk.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.ProjectApi;
import com.alreza.yuejk.biz.request.GetMyRecordListRequest;

import me.maxwin.view.XListView;

/**
 * Paged list of the user's health records, supporting pull to refresh and load more.
 */
public class MyselfFragment$HealthRecordLayout extends LinearLayout implements TabPage, me.maxwin.view.g {
    HealthRecordAdapter adapter;
    int offset;
    boolean loaded;
    final MyselfFragment owner;
    XListView listView;


    public MyselfFragment$HealthRecordLayout(MyselfFragment myselffragment, Context context) {
        super(context);
        owner = myselffragment;
        listView = (XListView) View.inflate(context, R.layout.layout_health_record, this).findViewById(R.id.health_record_list);
        adapter = new HealthRecordAdapter(myselffragment, context);
        listView.setPullRefreshEnable(true);
        // Load more stays off until the first page has been requested, so no offset can advance
        // before a first fetch.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        View view = View.inflate(context, R.layout.layout_health_record_list_header, null);
        listView.addHeaderView(view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HealthRecordItemClickListener(this, myselffragment));
    }

    static boolean markLoaded(MyselfFragment$HealthRecordLayout layout) {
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
        if (!AppPreferences.getInstance(owner.i()).isLoggedIn())
            return;
        // A loaded list is fetched again only when the args ask for it; opening a record by id
        // works even when no reload happens.
        if (!loaded || (args != null && args.getBoolean("HEALTH_RECORD_UPDATED"))) {
            listView.setPullLoadEnable(true);
            // c() is called on the list view before the first-page request goes out.
            listView.c();
            GetMyRecordListRequest mygetrecordlistrequest = new GetMyRecordListRequest();
            offset = 0;
            mygetrecordlistrequest.offset = 0;
            ProjectApi.getInstance(getContext()).fetchRecordList(new HealthRecordFirstPageCallback(this, mygetrecordlistrequest), mygetrecordlistrequest);
        }
        if (args != null) {
            String recordId = args.getString("HEALTH_RECORD_ID");
            if (recordId != null) {
                MyselfFragment.openHealthRecord(owner, recordId);
            }
        }
    }

    // Pull to refresh: reload from the first page.
    @Override
    public final void o() {
        GetMyRecordListRequest mygetrecordlistrequest = new GetMyRecordListRequest();
        offset = 0;
        mygetrecordlistrequest.offset = 0;
        ProjectApi.getInstance(getContext()).fetchRecordList(new HealthRecordRefreshCallback(this, mygetrecordlistrequest), mygetrecordlistrequest);
    }

    // Load more: fetch the next page.
    @Override
    public final void p() {
        GetMyRecordListRequest mygetrecordlistrequest = new GetMyRecordListRequest();
        // The offset moves ahead by one page before the request and is not rolled back on failure;
        // for example, with limit 10 the offsets go 0, 10, 20.
        offset = offset + mygetrecordlistrequest.limit;
        mygetrecordlistrequest.offset = offset;
        ProjectApi.getInstance(getContext()).fetchRecordList(new HealthRecordLoadMoreCallback(this, mygetrecordlistrequest), mygetrecordlistrequest);
    }
}
