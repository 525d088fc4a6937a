package com.ellalin.android.common.recyclerviewadapterhelper.entity;

/**
 * An item of a list with several row kinds; getItemType names its kind.
 */
public interface MultiItemEntity {
    int getItemType();
}
