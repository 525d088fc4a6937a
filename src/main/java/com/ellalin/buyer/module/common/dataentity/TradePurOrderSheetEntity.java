/*
 * Bundles six typed lists in slots table1 to table6: PnSuppArchive, Shop, User, EntOrderDtbType,
 * Base and Invoice. Each slot is a plain field with a getter and setter, with no copying or null
 * checks, so any list the response lacks stays null and callers must check before use.
 */
package com.ellalin.buyer.module.common.dataentity;

import com.ellalin.buyer.bean.bas.Base;
import com.ellalin.buyer.bean.enterprise.EntOrderDtbType;
import com.ellalin.buyer.bean.order.Invoice;
import com.ellalin.buyer.bean.partner.PnSuppArchive;
import com.ellalin.buyer.bean.shop.Shop;
import com.ellalin.buyer.bean.user.User;

import java.util.List;

/**
 * 交易采购订单实体
 */
public class TradePurOrderSheetEntity {
    /**
     * Holds the same PnSuppArchive type that ApplySuppDocumentHelper reads from the table1 of its
     * own response.
     */
    private List<PnSuppArchive> table1;
    private List<Shop> table2;
    private List<User> table3;
    private List<EntOrderDtbType> table4;
    private List<Base> table5;
    private List<Invoice> table6;

    public List<PnSuppArchive> getTable1() {
        return table1;
    }

    public void setTable1(List<PnSuppArchive> table1) {
        this.table1 = table1;
    }

    public List<Shop> getTable2() {
        return table2;
    }

    public void setTable2(List<Shop> table2) {
        this.table2 = table2;
    }

    public List<User> getTable3() {
        return table3;
    }

    public void setTable3(List<User> table3) {
        this.table3 = table3;
    }

    public List<EntOrderDtbType> getTable4() {
        return table4;
    }

    public void setTable4(List<EntOrderDtbType> table4) {
        this.table4 = table4;
    }

    public List<Base> getTable5() {
        return table5;
    }

    public void setTable5(List<Base> table5) {
        this.table5 = table5;
    }

    public List<Invoice> getTable6() {
        return table6;
    }

    public void setTable6(List<Invoice> table6) {
        this.table6 = table6;
    }
}
