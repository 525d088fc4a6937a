/*
 * Extends ApiModel with a typed Order list that is created lazily, so getOrder returns null until
 * an order is added or a list is set.
 */
package com.ellalin.android.componentlib.api;

import java.util.ArrayList;
import java.util.List;

public class ApiModelByOrder<T> extends ApiModel{

    private List<T> Order;

    public List<T> getOrder() {
        return Order;
    }

    public void setOrder(List<T> order) {
        Order = order;
    }

    public void addOrder(T o){
        if(Order==null){
            Order = new ArrayList<>();
        }
        Order.add(o);
    }

}
