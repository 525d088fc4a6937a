/*
 * Int annotation that limits load-more status values to the four constants below: default,
 * loading, failed and all loaded.
 */
package com.ellalin.android.widget.adaptivetablelayout.loadmore;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is dropped after compilation, so it only guides lint checks
 * and adds no runtime validation.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({LoadMoreStatus.DEFAULT, LoadMoreStatus.LOADING, LoadMoreStatus.FAIL, LoadMoreStatus.END})
public @interface LoadMoreStatus {
    int DEFAULT = 0;// 默认状态
    int LOADING = 1;// 正在加载
    int FAIL = 2;// 加载失败
    int END = 3;// 加载全部
}
