package com.alreza.yuejk.activity;

import com.alreza.yuejk.biz.dataobject.HealthIndicator;

import java.util.Comparator;

/**
 * Orders health indicators by ascending level, breaking ties by indicatorId. Both arguments must
 * be HealthIndicator instances, or the casts throw ClassCastException.
 */
final class HealthIndicatorComparator implements Comparator<Object> {

    final AddHealthRecordObserver owner;

    HealthIndicatorComparator(AddHealthRecordObserver owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        HealthIndicator a = (HealthIndicator) lhs;
        HealthIndicator b = (HealthIndicator) rhs;
        if (a.level < b.level) {
            return -1;
        } else if (a.level == b.level) {
            // Equal levels fall back to indicatorId's own compareTo. For example, two level-2
            // indicators with ids "b" and "a" sort as "a", then "b".
            return a.indicatorId.compareTo(b.indicatorId);
        }
        return 1;
    }

}
