/*
 * Builds maps from lists keyed by a caller's key function, or by the element's own key when it
 * implements MapKey. It also groups a collection into lists stored in a map the caller supplies.
 */
package com.ellalin.android.common.factory;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description： LIst转Map工厂
 */
public class List2MapFactory {

    public interface MapKey<K> {
        public abstract K getKey();
    }

    public interface List2MapCallback<K, V> {
        public abstract K getKey(V v);//重写这个，高效生成Map的key
    }

    /**
     * Elements supply their own key, so this delegates to the callback version with a callback
     * that calls getKey().
     */
    public static <K, V extends MapKey<K>> Map<K, V> convert(List<V> list) {
        return convert(list, new List2MapFactory.List2MapCallback<K, V>() {
            @Override
            public K getKey(V v) {
                return v.getKey();//val就是对象自己
            }
        });
    }

    public static <K, V> Map<K, V> convert(List<V> list, List2MapCallback<K, V> callback) {
        Map<K, V> map = new HashMap<>();
        // A null or empty list, or a missing callback, yields an empty map rather than null.
        if (list == null || list.isEmpty() || callback == null) {
            return map;
        }
        for (V v : list) {
            if (v != null) {
                // Null elements are skipped; when two elements share a key, the later one replaces
                // the earlier.
                map.put(callback.getKey(v), v);
            }
        }
        return map;
    }

    public static <K, V> Map<K, V> convertLinkedMap(List<V> list, List2MapCallback<K, V> callback) {
        // A repeated key keeps its first position in the order while taking the later value.
        Map<K, V> map = new LinkedHashMap<>();//保持有序
        if (list == null || list.isEmpty() || callback == null) {
            return map;
        }
        for (V v : list) {
            if (v != null) {
                map.put(callback.getKey(v), v);
            }
        }
        return map;
    }

    public interface CallBack<T, R> {
        public R groupId(T value);

        @NonNull
        public List<T> newInstance();
    }

    //把集合按groupId分组放入Map
    public static <T, R> void groupBy(Map<R, List<T>> map, Collection<T> list, CallBack<T, R> callBack) {
        if (map == null || list == null) {
            return;
        }
        // The caller's map is filled in place: the first element with a key gets a fresh list from
        // newInstance(), and later ones are appended. For example, keys a, b, a give a -> [e1, e3]
        // and b -> [e2].
        for (T event : list) {
            R key = callBack.groupId(event);
            if (map.containsKey(key)) {
                map.get(key).add(event);
            } else {
                List<T> items = callBack.newInstance();
                items.add(event);
                map.put(key, items);
            }
        }
    }
}
