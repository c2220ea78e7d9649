package com.norbefen.money.cn.health.bean;

/**
 * The filters of the health list: all items, or those carrying the tag of the same name.
 */
public enum HealthItemTag {
    ALL,
    HOT,
    MAN,
    WOMAN;

    public final String getTagName() {
        return name().toLowerCase();
    }
}
