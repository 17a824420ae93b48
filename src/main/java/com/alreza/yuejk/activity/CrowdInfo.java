/*
 * Plain holder for one crowd option on the picker, set up by CrowdPickerActivity and read back
 * from a view's tag when tapped.
 */
package com.alreza.yuejk.activity;

import com.alreza.yuejk.biz.dataobject.Gender;

final class CrowdInfo {
    Gender gender;
    String crowdId;
    String ageRange;
    int iconRes;
    String name;
    final CrowdPickerActivity activity;

    CrowdInfo(CrowdPickerActivity crowdPickerActivity) {
        activity = crowdPickerActivity;
    }
}
