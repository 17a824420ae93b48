/*
 * Picks a camera picture or preview size that is as wide as possible while staying near a wanted
 * width-to-height ratio. One shared instance holds a SizeComparator. Both lookups sort the
 * caller's list in place with it, widest first, and return the first size whose ratio is within
 * 0.2. If none matches they return the widest size, or null for an empty list.
 */
package com.alreza.yuejk.util;

import android.hardware.Camera;

import java.util.Collections;
import java.util.List;

/**
 * 相机尺寸辅助类
 */
@SuppressWarnings("deprecation")
public final class CameraSizeHelper {
    private static CameraSizeHelper instance;
    private SizeComparator sizeComparator;

    private CameraSizeHelper() {
        sizeComparator = new SizeComparator(this);
    }

    /**
     * Synchronized on the class, so concurrent first calls share one instance.
     */
    public static synchronized CameraSizeHelper getInstance() {
        if (instance == null) {
            instance = new CameraSizeHelper();
        }
        return instance;
    }

    private static boolean matchesRatio(Camera.Size size, float ratio) {
        // With ratio 4/3 (about 1.333), 1920x1080 (1.778) is rejected and 1440x1080 (1.333)
        // matches.
        return Math.abs((float) size.width / size.height - ratio) <= 0.2;
    }

    /**
     * 取出满足指定宽高比的尺寸
     *
     * @param sizes 尺寸列表（会按宽度降序排序）
     * @param ratio 宽高比
     * @return 满足指定宽高比的宽度最大的尺寸，没有则返回宽度最大的尺寸
     */
    public final Camera.Size getOptimalSize(List sizes, float ratio) {
        Collections.sort(sizes, sizeComparator);

        for (Object size : sizes) {
            if (matchesRatio((Camera.Size) size, ratio)) {
                return (Camera.Size) size;
            }
        }

        return sizes.isEmpty() ? null : (Camera.Size) sizes.get(0);
    }

    /**
     * 取出满足指定宽高比的尺寸
     *
     * @param sizes 尺寸列表（会按宽度降序排序）
     * @param ratio 宽高比
     * @return 满足指定宽高比的宽度最大的尺寸，没有则返回宽度最大的尺寸
     */
    public final Camera.Size getOptimalPreviewSize(List sizes, float ratio) {
        Collections.sort(sizes, sizeComparator);

        for (Object size : sizes) {
            if (matchesRatio((Camera.Size) size, ratio)) {
                return (Camera.Size) size;
            }
        }

        return sizes.isEmpty() ? null : (Camera.Size) sizes.get(0);
    }
}
