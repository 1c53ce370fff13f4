package com.ixtetro.icontrol.entity;

/**
 * 性别，目前只包括男、女两种性别
 */
public enum Gender {
    /**
     * Only these two values exist; code handling Gender has no third case.
     */
    Male,     // 男
    Female;   // 女
}
