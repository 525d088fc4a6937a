/*
 * Shows the goods of one purchase order sheet inside the shared sheet goods fragment, using
 * PurchaseLocalDataService to load and delete them. newInstance packs the sheet, order type,
 * flash, shop, company and live room IDs into the arguments. initParams unpacks all of them except
 * the sheet ID, which obtainSheetID reads from the arguments on each call. getGoodsList hands the
 * loaded Table2 rows to the base display, and createEditIntent opens the SKU edit screen with the
 * stored IDs. The setters let a host replace the shop, company and live room IDs after creation.
 */
package com.ellalin.buyer.module.purchase.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ellalin.android.common.view.Toastor;
import com.ellalin.android.componentlib.callback.OnResponseCallback;
import com.ellalin.buyer.bean.order.OrderGoodsItems;
import com.ellalin.buyer.common.enumconstants.OrderType;
import com.ellalin.buyer.module.common.dataentity.OrderEntity;
import com.ellalin.buyer.module.common.ui.ComSheetOrderGoodsFrag;
import com.ellalin.buyer.module.purchase.localdataservice.PurchaseLocalDataService;

/**
 * 进货单商品列表
 */

public class PurCartOrderGoodsFragment extends ComSheetOrderGoodsFrag<PurchaseLocalDataService>{

    /**
     * These keys are used both in the arguments bundle and in the edit intent extras, so both
     * places share the same names.
     */
    public static final String ENT_ID = "ENT_ID";
    public static final String LIVE_ROOM_ID = "LIVE_ROOM_ID";

    private int mOrderType;
    private String mShopID;
    private String mLiveRoomID;
    private String mEntID;



    /**
     * The other values use positional keys "data" to "data3", which initParams and obtainSheetID
     * must read back under the same names.
     */
    public static PurCartOrderGoodsFragment newInstance(String sheetID, int orderType, String flashID,
                                                        String shopID, String entID, String liveRoomID)
    {
        PurCartOrderGoodsFragment purCarOrderGoodsFragment = new PurCartOrderGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", sheetID);
        bundle.putInt("data1", orderType);
        bundle.putString("data2", flashID);
        bundle.putString("data3", shopID);
        bundle.putString(ENT_ID, entID);
        bundle.putString(LIVE_ROOM_ID, liveRoomID);
        purCarOrderGoodsFragment.setArguments(bundle);
        return purCarOrderGoodsFragment;
    }

    @Override
    public PurchaseLocalDataService obtainDataSerivces() {
        return new PurchaseLocalDataService();
    }

    /**
     * @return 退货订单返回2，其他订单返回1
     */
    @Override
    public int obtainAdapterSheetType() {
        // Example: an order whose type equals OrderType.PurchaseReturn.value selects adapter sheet
        // type 2; every other type selects 1.
        return mOrderType == OrderType.PurchaseReturn.value ? 2 : 1;
    }

    /**
     * 根据订单获取商品列表
     */
    @Override
    public void getGoodsList(String sheetID) {
        showLoadingDialog();
        // The trailing true is passed straight through to getOrderGoodsList. The loading dialog
        // opened above is dismissed in both callbacks.
        mDataService.getOrderGoodsList(sheetID, new OnResponseCallback<OrderEntity>() {
            @Override
            public void success(OrderEntity orderEntity) {
                dismissLoadingDialog();
                // A missing entity or Table2 is only logged, so the list is not updated and the
                // user sees no message.
                if (orderEntity != null && orderEntity.getTable2() != null) {
                    displayGoodsListContent(orderEntity.getTable2());
                } else {
                    logError("orderEntity is null or orderEntity.getTable2() is null");
                }
            }

            @Override
            public void error(int errorCode, String message) {
                // Errors are both logged and shown as a short toast.
                logError(message);
                dismissLoadingDialog();
                Toastor.showShort(mContext, message);
            }
        }, true);
    }

    @Override
    public void deleteOrderGoods(PurchaseLocalDataService dataService, OrderGoodsItems goods) {
        // delete2Success receives the goods item returned by the data service; on failure only a
        // toast is shown and the base class is not told.
        dataService.deleteOrderGoods(goods, new OnResponseCallback<OrderGoodsItems>() {
            @Override
            public void success(OrderGoodsItems data) {
                delete2Success(data);
            }

            @Override
            public void error(int errorCode, String message) {
                Toastor.showShort(mContext, message);
            }
        });
    }

    @Override
    public Intent createEditIntent(String goodsId) {
        Intent intent = new Intent(mContext, PurCartSkuEditActivity.class);
        // The sheet ID comes from the arguments, while the shop, live room and company IDs come
        // from the fields, which the setters may have changed since initParams.
        intent.putExtra("sheetID", obtainSheetID());
        intent.putExtra("goodsID", goodsId);
        intent.putExtra("shopID", mShopID);
        intent.putExtra(LIVE_ROOM_ID, mLiveRoomID);
        intent.putExtra(ENT_ID, mEntID);
        intent.putExtra("type", 1);
        return intent;
    }

    @Override
    public void initParams() {
        // Expects the arguments bundle that newInstance sets; getInt returns 0 if "data1" is
        // absent.
        Bundle bundle = getArguments();
        mOrderType = bundle.getInt("data1");
        String flashID = bundle.getString("data2");
        mShopID = bundle.getString("data3");
        mEntID = bundle.getString(ENT_ID);
        mLiveRoomID = bundle.getString(LIVE_ROOM_ID);
        // The flash ID is not kept in a field; it goes straight to the base class.
        setFlashID(flashID);
    }

    @Override
    public String obtainSheetID() {
        // Read from the arguments on every call rather than cached, so it always matches what
        // newInstance stored.
        return getArguments().getString("data");
    }

    /**
     * 设置直播间ID
     */
    public void setLiveRoomID(String liveRoomID) {
        // Replaces the live room ID taken from the arguments. It affects only edit intents built
        // afterwards by createEditIntent.
        mLiveRoomID = liveRoomID;
    }

    public void setEntID(String entID) {
        mEntID = entID;
    }

    public void setShopID(String shopID) {
        mShopID = shopID;
    }
}
