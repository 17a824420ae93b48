/*
 * Holds five public static int arrays of fixed ids; being arrays, their elements can still be
 * changed by any code that reads them.
 */
package com.alreza.yuejk;

public final class StyleableIds {

    public static final int[] pairAttrs = new int[]{2130771968, 2130771969};

    public static final int[] multiAttrs = new int[]{16842948, 16842964, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978};

    public static final int[] singleAttr = new int[]{16842927};

    public static final int[] otherAttr = new int[]{16842931};

    public static final int[] extraAttrs = new int[]{2130771970, 2130771971};

}
