package com.ellalin.android.common.recyclerviewadapterhelper.entity;

/**
 * An item of a sectioned list: either a section header (isHeader, header) or a row holding t.
 * The fields are list state, transient so that they are not stored with an entity.
 */
public abstract class SectionEntity<T> {
    public transient boolean isHeader;
    public transient T t;
    public transient String header;

    public SectionEntity() {
    }

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
