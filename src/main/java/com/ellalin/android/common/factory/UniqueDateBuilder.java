/*
 * Builds count millisecond timestamps that differ from each other within one list.
 */
package com.ellalin.android.common.factory;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建指定数量的唯一时间戳
 */
public class UniqueDateBuilder {
    private long count;

    public UniqueDateBuilder count(long count) {
        this.count = count;
        return this;
    }

    public List<Long> build() {
        List<Long> data = new ArrayList<>();
        for (long i = 0; i < this.count; i++) {
            // Adding i to a clock that never goes backwards makes each value greater than the one
            // before: equal reads at 1000 give 1000, 1001, 1002. A count of zero or less gives an
            // empty list.
            data.add(System.currentTimeMillis() + i);
        }
        return data;
    }
}
