/*
 * Toggles the selected state of a health tag when its grid cell is tapped, then redraws the grid
 * so the cell shows the new state.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alreza.yuejk.activity.SetUserProfileActivity.HealthTagFragment;

final class HealthTagItemClickListener implements AdapterView.OnItemClickListener {
  final HealthTagFragment fragment;

  HealthTagItemClickListener(HealthTagFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SelectableHealthTag selectableTag = (SelectableHealthTag) fragment.tagAdapter.getItem(position);
    // The position is relative to the page the adapter shows. The tag object is the same one held
    // in fragment.tags, so the flag is kept when pages change.
    selectableTag.selected = !selectableTag.selected;
    fragment.tagAdapter.notifyDataSetChanged();
  }
}
