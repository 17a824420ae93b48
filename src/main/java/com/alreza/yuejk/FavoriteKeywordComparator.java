package com.alreza.yuejk;

import com.alreza.yuejk.biz.dataobject.SearchKeyword;

import java.util.Comparator;

/**
 * Orders favorite keywords newest first by time. The preferences reference is never read.
 */
final class FavoriteKeywordComparator implements Comparator {

    final AppPreferences preferences;

    FavoriteKeywordComparator(final AppPreferences preferences) {
        this.preferences = preferences;
    }

    // Descending by time
    @Override
    public final int compare(Object o1, Object o2) {
        SearchKeyword lhs = (SearchKeyword) o1;
        SearchKeyword rhs = (SearchKeyword) o2;
        // A positive result puts rhs first when it is newer. For example, rhs 200 and lhs 100
        // gives 1.
        return Long.compare(rhs.time, lhs.time);
    }
}
