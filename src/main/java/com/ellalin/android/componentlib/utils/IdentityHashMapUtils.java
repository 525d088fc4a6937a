/*
 * Keeps the insertion order of key/value pairs inside an IdentityHashMap by appending them to two
 * "^^"-joined strings stored under "keySort" and "valueSort". getKeys and getValues split these
 * strings back into parallel lists, and the pairs are not stored as map entries of their own. For
 * example, adding (a,1) then (b,2) stores "a^^b" and "1^^2".
 */
package com.ellalin.android.componentlib.utils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class IdentityHashMapUtils {

    /**
     * 转化成identityHashMap，保存keys顺序
     * @param identityHashMap
     * @param key
     * @param value
     */
    public static IdentityHashMap<String,String> addValue(IdentityHashMap<String,String> identityHashMap,String key,String value){
        // The identity lookup matches because the "keySort" literal is interned, so every use here
        // is the same instance.
        if (identityHashMap.get("keySort") == null){
            identityHashMap.put("keySort",key);
            identityHashMap.put("valueSort",value);
        }else {
            String keysString = identityHashMap.get("keySort");
            keysString += "^^"+key;
            identityHashMap.put("keySort",keysString);
            // If keySort exists but valueSort is missing, the values string starts with "null",
            // keeping it aligned with the keys; a null value is likewise appended as "null".
            String valuesString = "null";
            if (identityHashMap.get("valueSort") != null){
                valuesString = identityHashMap.get("valueSort");
            }
            valuesString += "^^"+value;
            identityHashMap.put("valueSort",valuesString);
        }
        return identityHashMap;
    }

    public static List<String> getKeys(IdentityHashMap<String,String> identityHashMap){
        String keysString = identityHashMap.get("keySort");
        List<String> keys = new ArrayList<>();
        if (keysString == null) return keys;
        // split drops trailing empty strings, and a key that contains "^^" becomes several
        // entries.
        String[] keysArray = keysString.split("\\^\\^");
        for (int i=0;i<keysArray.length;i++){
            keys.add(keysArray[i]);
        }
        return keys;
    }

    public static List<String> getValues(IdentityHashMap<String,String> identityHashMap){
        String valuesString = identityHashMap.get("valueSort");
        List<String> values = new ArrayList<>();
        if (valuesString != null){
            String[] valueArray = valuesString.split("\\^\\^");
            for (int i=0;i<valueArray.length;i++){
                values.add(valueArray[i]);
            }
        }else {
            // With no valueSort this returns a one-element list holding null, whereas getKeys
            // returns an empty list.
            values.add(valuesString);
        }
        return values;
    }
}
