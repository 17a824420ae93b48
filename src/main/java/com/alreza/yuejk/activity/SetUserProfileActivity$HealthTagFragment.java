package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.CrowdApi;
import com.alreza.yuejk.biz.dataobject.Gender;
import com.alreza.yuejk.biz.request.GetHealthTagsRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 健康标签选择视图
 */
public class SetUserProfileActivity$HealthTagFragment extends SetUserProfileActivity$UserProfileFragment {
    GridView tagGrid;
    ArrayAdapter tagAdapter;
    List tags = new ArrayList();
    int pageOffset = 0;

    static void loadTags(SetUserProfileActivity$HealthTagFragment fragment) {
        GetHealthTagsRequest request = new GetHealthTagsRequest();
        SetUserProfileActivity activity = (SetUserProfileActivity) fragment.h();
        // "1" 为性别页, 若存在则按所选性别拉取标签
        if (activity.itemLabels.contains("1")) {
            request.gender = (Gender) ((SetUserProfileActivity$GenderFragment) activity.fragments.get(activity.itemLabels.indexOf("1")))
                    .getValue();
        }
        CrowdApi.getInstance(fragment.h()).send(new HealthTagLoadCallback(fragment), request);
    }

    static int nextPageOffset(SetUserProfileActivity$HealthTagFragment fragment) {
        return fragment.pageOffset += 24;
    }

    static int resetPageOffset(SetUserProfileActivity$HealthTagFragment fragment) {
        fragment.pageOffset = 0;
        return 0;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle instanceState) {
        final View view = inflater.inflate(R.layout.fragment_health_tag, null);
        tagGrid = (GridView) view.findViewById(R.id.health_tag_grid_view);
        tagGrid.setOnItemClickListener(new HealthTagItemClickListener(this));

        final View pageChangeButton = view.findViewById(R.id.btn_change_tag);
        pageChangeButton.setOnClickListener(new HealthTagPageButtonClickListener(this));

        return view;
    }

    @Override
    public final Object getValue() {
        final List filteredTags = new ArrayList();

        for (final Iterator i = tags.iterator(); i.hasNext();) {
            final SelectableHealthTag tag = (SelectableHealthTag) i.next();
            if (tag.selected) {
                filteredTags.add(tag.tag);
            }
        }

        return filteredTags;
    }
}
