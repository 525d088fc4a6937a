/*
 * Source-only int annotation that restricts annotated ints to the four constants below, which are
 * the kinds of view holder: first header, row header, column header and item.
 */
package com.ellalin.android.widget.adaptivetablelayout;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ViewHolderType.FIRST_HEADER, ViewHolderType.ROW_HEADER, ViewHolderType.COLUMN_HEADER, ViewHolderType.ITEM})
@Retention(RetentionPolicy.SOURCE)
@interface ViewHolderType {
    int FIRST_HEADER = 0;
    int ROW_HEADER = 1;
    int COLUMN_HEADER = 2;
    int ITEM = 3;
}
