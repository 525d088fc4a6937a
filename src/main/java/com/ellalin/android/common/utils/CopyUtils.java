package com.ellalin.android.common.utils;

import java.lang.reflect.Method;

/**
 * Copies bean properties: each getter of clazz read from source is written through the setter of
 * the same name and type on target; properties target lacks are skipped.
 */
public class CopyUtils {

    public static void copyObjAttr(Object source, Object target, Class<?> clazz) throws Exception {
        for (Method getter : clazz.getMethods()) {
            String name = getter.getName();
            int start = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (start == 0 || name.length() == start || getter.getParameterTypes().length > 0
                    || getter.getDeclaringClass() == Object.class) {
                continue;
            }
            Method setter;
            try {
                setter = target.getClass().getMethod("set" + name.substring(start), getter.getReturnType());
            } catch (NoSuchMethodException e) {
                continue;
            }
            setter.invoke(target, getter.invoke(source));
        }
    }
}
