/*
 * Converts to and from json through one Gson instance with default settings; a Gson instance is
 * thread-safe, so any thread can share it.
 */
package com.ellalin.android.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 共用一个 Gson 实例的 json 转换工具
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Fits non-generic classes only; a class literal cannot carry a generic element type, which
     * the Type overload below handles.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    /**
     * 泛型类型用 TypeToken 的 getType() 传入
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }
}
