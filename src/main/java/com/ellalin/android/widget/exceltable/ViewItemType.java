/*
 * Source-retained int constants for the four cell kinds, numbered 0 to 3; the @IntDef lets lint
 * check that item-type arguments use one of them.
 */
package com.ellalin.android.widget.exceltable;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("WeakerAccess")
@IntDef({ViewItemType.FIRST_HEADER, ViewItemType.ROW_HEADER,
        ViewItemType.COLUMN_HEADER, ViewItemType.CONTENT})
@Retention(RetentionPolicy.SOURCE)
@interface ViewItemType {
    int FIRST_HEADER = 0;
    int ROW_HEADER = 1;
    int COLUMN_HEADER = 2;
    int CONTENT = 3;
}
