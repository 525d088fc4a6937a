/*
 * Extends ApiModel with four untyped list slots, Item1 to Item4. Each slot starts as an empty
 * list, so a getter returns an empty list rather than null until a setter replaces it.
 */
package com.ellalin.android.componentlib.api;

import java.util.ArrayList;
import java.util.List;

public class ApiModelByItem extends ApiModel{
    private List<?> Item1;
    private List<?> Item2;
    private List<?> Item3;
    private List<?> Item4;

    public ApiModelByItem(){
        Item1 = new ArrayList<>();
        Item2 = new ArrayList<>();
        Item3 = new ArrayList<>();
        Item4 = new ArrayList<>();
    }

    public List<?> getItem1() {
        return Item1;
    }

    /**
     * Any list, including null, is stored as given, and the matching getter then returns it
     * unchanged.
     */
    public void setItem1(List<?> item1) {
        Item1 = item1;
    }

    public List<?> getItem2() {
        return Item2;
    }

    public void setItem2(List<?> item2) {
        Item2 = item2;
    }

    public List<?> getItem3() {
        return Item3;
    }

    public void setItem3(List<?> item3) {
        Item3 = item3;
    }

    public List<?> getItem4() {
        return Item4;
    }

    public void setItem4(List<?> item4) {
        Item4 = item4;
    }



}
