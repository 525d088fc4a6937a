package com.ellalin.android.common.utils;

import com.ellalin.buyer.bean.goods.BaseGoods;
import com.ellalin.buyer.bean.goods.Goods;
import com.ellalin.buyer.bean.order.OrderGoodsItems;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class CopyUtilsTest {

    @Test
    public void copiesThePropertiesOfTheGivenClassThatTheTargetHas() throws Exception {
        Goods goods = new Goods();
        goods.setGoodsID("G1");
        goods.setGoodsName("Tea");

        // goods into an order line, as a sheet adds goods (Goods' own SkuList has no setter there)
        OrderGoodsItems item = new OrderGoodsItems();
        CopyUtils.copyObjAttr(goods, item, Goods.class);
        assertEquals("G1", item.getGoodsID());
        assertEquals("Tea", item.getGoodsName());

        // only BaseGoods' properties: GoodsID is not one of them
        Goods back = new Goods();
        CopyUtils.copyObjAttr(item, back, BaseGoods.class);
        assertEquals("Tea", back.getGoodsName());
        assertNull(back.getGoodsID());
    }
}
