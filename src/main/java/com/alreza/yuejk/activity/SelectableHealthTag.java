/*
 * Pairs a HealthTag with its selection state in the health-tag grid.
 */
package com.alreza.yuejk.activity;

import com.alreza.yuejk.biz.dataobject.HealthTag;

final class SelectableHealthTag {
    public HealthTag tag;
    public boolean selected;
    final SetUserProfileActivity.HealthTagFragment fragment;

    SelectableHealthTag(SetUserProfileActivity.HealthTagFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Equality compares only the wrapped tag and ignores selected and fragment, so a list lookup
     * finds an entry whatever its selection state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectableHealthTag other = (SelectableHealthTag) o;

        return tag != null ? tag.equals(other.tag) : other.tag == null;
    }
}
