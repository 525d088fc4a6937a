/*
 * Splits a goods line's total quantity into box and loose counts and writes both back into the
 * same OrderGoodsItems as plain strings.
 */
package com.ellalin.buyer.common.calcbiz;

import com.ellalin.buyer.bean.order.OrderGoodsItems;

import java.math.BigDecimal;

public class GoodsBizCalculator extends BizCalculator {
    public GoodsBizCalculator(){
    }

    public GoodsBizCalculator(String entId){
        super(entId);
    }


    public OrderGoodsItems calcGoodsQua(OrderGoodsItems items){
        BigDecimal qua=new BigDecimal(0);
        if(items.getQua()!=null && items.getQua().length()>0) {
            qua = new BigDecimal(items.getQua());
        }
        qua=getQuaCalculator().multiply(qua,new BigDecimal(1));
        // A missing ref defaults to 1, which calcPQua turns into 0 boxes.
        BigDecimal ref = convertRefDecimal(items.getRef(), BigDecimal.ONE);
        BigDecimal pQua;
        BigDecimal mQua;
        // Only a no-SKU line with a package unit is split, so qua 25 and ref 12 give pQua 2 and
        // mQua 1. Any other line gets 0 boxes, which leaves mQua equal to qua.
        if(items.isNoneSku()){
            if(items.getPUnit()!=null && items.getPUnit().length()>0) {
                pQua = calcPQua(qua, ref);
                mQua = calcMQua(qua, pQua, ref);
            }
            else{
                pQua=convertPQuaDecimal(new BigDecimal(0));
                mQua = calcMQua(qua, pQua, ref);
            }
        }
        else{
            pQua=convertPQuaDecimal(new BigDecimal(0));
            mQua = calcMQua(qua, pQua, ref);
        }
        items.setPQua(pQua.toPlainString());
        items.setMQua(mQua.toPlainString());
        return items;
    }
}
