/*
 * Turns the items of an Iterable or Collection into strings through a caller-supplied converter,
 * either joined with a separator or copied into an array.
 */
package com.ellalin.android.common.factory;

import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.Iterator;

/**
 * Description： Iterable集合工厂
 */
public class IterableFactory {
    public interface CallBack<T> {
        public String convert(T t);
    }

    public static <T> String joinToString(Iterable<T> elements, CharSequence separator, CallBack<T> back) {
        if (elements == null) {
            return null;
        }

        StringBuilder s = new StringBuilder();
        Iterator<T> iterator = elements.iterator();
        // The separator goes only between items: [1, 2, 3] with ", " gives "1, 2, 3"; an empty
        // iterable gives "" and a null one gives null.
        if (iterator.hasNext()) {
            s.append(back.convert(iterator.next()));
            while (iterator.hasNext()) {
                s.append(separator);
                s.append(back.convert(iterator.next()));
            }
        }

        return s.toString();
    }

    @Nullable
    public static <T> String[] toStringArray(Collection<T> elements, CallBack<T> back) {
        if (elements == null) {
            return null;
        }

        // The array is sized from size() and filled in iteration order, one converted string per
        // element.
        String[] strList = new String[elements.size()];
        int index = 0;
        for (T value : elements) {
            strList[index] = back.convert(value);
            index++;
        }
        return strList;
    }
}
