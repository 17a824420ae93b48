/*
 * Maps integer codes to the two user genders, each carrying a display label. The codes 0 and 1
 * match the constants' ordinals, so writing an ordinal and reading it back with fromCode gives the
 * same gender.
 */
package com.alreza.yuejk.biz.dataobject;

/**
 * 用户性别
 */
public enum Gender {
    // 女
    FEMALE("女"),
    // 男
    MALE("男");
    
    /**
     * Returns null for any code other than 0 or 1, so callers must allow for a missing gender.
     */
    public static Gender fromCode(int code) {
        Gender gender = null;
        switch (code) {
        case 0:
            gender = Gender.FEMALE;
            break;
        case 1:
            gender = Gender.MALE;
            break;
        }
        return gender;
    }
    private Gender(String label) {
        this.label = label;
    }
    public final String getLabel() {
        return label;
    }
    private String label;
}
