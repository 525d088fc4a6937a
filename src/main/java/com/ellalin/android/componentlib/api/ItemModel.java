/*
 * Extends ApiModel with one typed Item1 list that is created empty at construction. fillItemOne
 * appends to it and clearItem empties it.
 */
package com.ellalin.android.componentlib.api;

import java.util.ArrayList;
import java.util.List;

public class ItemModel<T> extends ApiModel {
    private List<T> Item1;

    public ItemModel() {
        Item1 = new ArrayList<>();
    }

    public List<T> getItem() {
        return Item1;
    }

    /**
     * After setItem(null), both fillItemOne and clearItem throw NullPointerException.
     */
    public void setItem(List<T> item) {
        Item1 = item;
    }

    public void fillItemOne(T t) {
        Item1.add(t);
    }

    public void clearItem(){
        Item1.clear();
    }

}
