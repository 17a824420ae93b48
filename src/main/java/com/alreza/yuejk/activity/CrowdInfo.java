package com.alreza.yuejk.activity;

import com.alreza.yuejk.biz.dataobject.Gender;

/**
 * Row data for one crowd in the picker.
 */
final class CrowdInfo {
    Gender crowd;
    String crowdId;
    String code;
    int memberCount;
    String name;
    final CrowdPickerActivity activity;

    CrowdInfo(CrowdPickerActivity crowdPickerActivity) {
        activity = crowdPickerActivity;
    }
}
