/*
 * Orders camera sizes for CameraSizeHelper so the widest comes first; heights are never compared.
 */
package com.alreza.yuejk.util;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * 尺寸比较器，按宽度降序
 */
@SuppressWarnings("deprecation")
public final class SizeComparator implements Comparator {
    final CameraSizeHelper chooser;

    public SizeComparator(CameraSizeHelper helper) {
        chooser = helper;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        Camera.Size left = (Camera.Size) obj1;
        Camera.Size right = (Camera.Size) obj2;
        // 1920 against 1280 gives -1, putting 1920 first; two sizes of width 1280 compare equal.
        return left.width == right.width ? 0 : (left.width < right.width ? 1 : -1);
    }
}
