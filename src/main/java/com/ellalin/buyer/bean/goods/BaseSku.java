/*
 * Holds one SKU line of a purchase sheet as string fields (quantities, prices and a SkuItems text)
 * from which up to two specification values are parsed. skuItems2Option, getSpec1 and getSpec2
 * split SkuItems the same way and store the results in Spec1 and Spec2, which the getters rebuild
 * on each call. getSkuName and getUniqueKey then read those specs to build a display name or a
 * lookup key. isQuaEmpty checks three quantity fields together as decimals.
 */
package com.ellalin.buyer.bean.goods;

import com.litesuits.orm.db.annotation.Ignore;

import java.math.BigDecimal;

public class BaseSku {
    public static final int MAX_SUBMIT_COUNT = 500;

    /**
     * Status is held as text, so these are the string values "0" and "1" rather than ints.
     */
    public static final String STATUS_DISABLE = "0";
    public static final String STATUS_ENABLE = "1";

    protected String SheetID;       //所属采购单ID
    protected String EntID;
    protected String SkuColorID;
    protected String SkuSizeID;
    protected String BalQua;
    /**
     * Qua, PQua and MQua start as empty strings rather than null, and isQuaEmpty reads an empty
     * value as zero.
     */
    protected String Qua = "";
    protected String GoodsID;
    protected String GoodsCode;
    protected String GoodsName;
    protected String GoodsCoverImg;
    protected String Price;
    protected String Amo;
    protected String SkuCode;
    protected String SkuItems;
    protected String SkuName;
    protected String PCode;
    protected String PQua = "";
    protected String MQua = "";
    protected String PUnitPrice;
    protected String SalesPrice;
    protected String SalesAmo;
    protected String DisAmo;
    protected String Pref;
    protected String Ref;
    protected String PosPrice;

    protected String Status;

    protected int sortBy;

    @Ignore
    protected SpecTypeValue Spec1;

    @Ignore
    protected SpecTypeValue Spec2;


    public String getSheetID() {
        return SheetID;
    }

    public void setSheetID(String sheetID) {
        SheetID = sheetID;
    }

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String entID) {
        EntID = entID;
    }

    public String getSkuColorID() {
        return SkuColorID;
    }

    public void setSkuColorID(String skuColorID) {
        SkuColorID = skuColorID;
    }

    public String getSkuSizeID() {
        return SkuSizeID;
    }

    public void setSkuSizeID(String skuSizeID) {
        SkuSizeID = skuSizeID;
    }

    public String getBalQua() {
        return BalQua;
    }

    public void setBalQua(String balQua) {
        BalQua = balQua;
    }

    public String getQua() {
        return Qua;
    }

    public void setQua(String qua) {
        Qua = qua;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsCoverImg() {
        return GoodsCoverImg;
    }

    public void setGoodsCoverImg(String goodsCoverImg) {
        GoodsCoverImg = goodsCoverImg;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getAmo() {
        return Amo;
    }

    public void setAmo(String amo) {
        Amo = amo;
    }

    public String getSkuCode() {
        return SkuCode;
    }

    public void setSkuCode(String skuCode) {
        SkuCode = skuCode;
    }

    public String getSkuItems() {
        return SkuItems;
    }

    public void setSkuItems(String skuItems) {
        SkuItems = skuItems;
    }

    public String getSkuName() {
        return SkuName;
    }

    public void setSkuName(String skuName) {
        SkuName = skuName;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public String getPCode() {
        return PCode;
    }

    public void setPCode(String PCode) {
        this.PCode = PCode;
    }

    public String getPQua() {
        return PQua;
    }

    public void setPQua(String PQua) {
        this.PQua = PQua;
    }

    public String getMQua() {
        return MQua;
    }

    public void setMQua(String MQua) {
        this.MQua = MQua;
    }


    public String getPUnitPrice() {
        return PUnitPrice;
    }

    public void setPUnitPrice(String PUnitPrice) {
        this.PUnitPrice = PUnitPrice;
    }

    public String getSalesPrice() {
        return SalesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        SalesPrice = salesPrice;
    }

    public String getSalesAmo() {
        return SalesAmo;
    }

    public void setSalesAmo(String salesAmo) {
        SalesAmo = salesAmo;
    }

    public String getDisAmo() {
        return DisAmo;
    }

    public void setDisAmo(String disAmo) {
        DisAmo = disAmo;
    }

    public String getPref() {
        return Pref;
    }

    public void setPref(String pref) {
        Pref = pref;
    }

    public String getRef() {
        return Ref;
    }

    public void setRef(String ref) {
        Ref = ref;
    }

    public String getPosPrice() {
        return PosPrice;
    }

    public void setPosPrice(String posPrice) {
        PosPrice = posPrice;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Splits SkuItems on ";" into segments and each segment on the full-width comma into attribute
     * ID, option ID and value. Only the first two segments are used, and a segment that does not
     * split into exactly three parts leaves its spec as it was. For "A1，O1，Red;A2，O2，L", Spec1
     * becomes (A1, O1, Red) and Spec2 becomes (A2, O2, L). SkuItems must be non-null here, unlike
     * in the getters.
     */
    public void skuItems2Option() {
        String[] arr1 = SkuItems.split(";");
        for (int i = 0; i < arr1.length; i++) {
            String spec = arr1[i];
            String[] arr2 = spec.split("，");
            if (i == 0 && arr2.length == 3) {
                Spec1 = new SpecTypeValue();
                Spec1.setAttributeID(arr2[0]);
                Spec1.setOptionID(arr2[1]);
                Spec1.setValue(arr2[2]);
            } else if (i == 1 && arr2.length == 3) {
                Spec2 = new SpecTypeValue();
                Spec2.setAttributeID(arr2[0]);
                Spec2.setOptionID(arr2[1]);
                Spec2.setValue(arr2[2]);
            }
        }
    }

    /**
     * Re-parses the first segment of SkuItems on every call when SkuItems is non-empty, so a value
     * given to setSpec1 is replaced whenever SkuItems holds a valid first segment. With null or
     * empty SkuItems, the stored Spec1 is returned as is, possibly null.
     */
    public SpecTypeValue getSpec1() {
        if (SkuItems != null && SkuItems.length() > 0) {
            String[] arr1 = SkuItems.split(";");
            for (int i = 0; i < arr1.length; i++) {
                String spec = arr1[i];
                String[] arr2 = spec.split("，");
                if (i == 0 && arr2.length == 3) {
                    Spec1 = new SpecTypeValue();
                    Spec1.setAttributeID(arr2[0]);
                    Spec1.setOptionID(arr2[1]);
                    Spec1.setValue(arr2[2]);
                }
            }
        }
        return Spec1;
    }

    public void setSpec1(SpecTypeValue spec1) {
        Spec1 = spec1;
    }

    /**
     * Works like getSpec1 but for the second segment; when SkuItems has only one segment, Spec2 is
     * left unchanged.
     */
    public SpecTypeValue getSpec2() {
        if (SkuItems != null && SkuItems.length() > 0) {
            String[] arr1 = SkuItems.split(";");
            for (int i = 0; i < arr1.length; i++) {
                String spec = arr1[i];
                String[] arr2 = spec.split("，");
                if (i == 1 && arr2.length == 3) {
                    Spec2 = new SpecTypeValue();
                    Spec2.setAttributeID(arr2[0]);
                    Spec2.setOptionID(arr2[1]);
                    Spec2.setValue(arr2[2]);
                }
            }
        }
        return Spec2;
    }

    public void setSpec2(SpecTypeValue spec2) {
        Spec2 = spec2;
    }

    /**
     * A null argument gives false even when this SKU's own PCode is also null.
     */
    public boolean isPCode(String PCode) {
        if (PCode != null) {
            return PCode.equals(this.PCode);
        }

        return false;
    }

    /**
     * Joins the attribute and option IDs of both specs in order, skipping null parts and adding no
     * separator, so (A1, O1) and (A2, O2) give "A1O1A2O2". Returns null when either spec is
     * missing, so a SKU with a single spec gets no key here.
     */
    public static String getUniqueKey(SpecTypeValue spec1, SpecTypeValue spec2) {
        if (spec1 != null && spec2 != null) {
            StringBuilder keyBuilder = new StringBuilder();
            if (spec1.getAttributeID() != null) keyBuilder.append(spec1.getAttributeID());
            if (spec1.getOptionID() != null) keyBuilder.append(spec1.getOptionID());
            if (spec2.getAttributeID() != null) keyBuilder.append(spec2.getAttributeID());
            if (spec2.getOptionID() != null) keyBuilder.append(spec2.getOptionID());
            return keyBuilder.toString();
        }
        return null;
    }


    /**
     * Reads null or empty quantity text as zero and parses the rest with BigDecimal, which throws
     * NumberFormatException on non-numeric text. Returns true only when MQua, PQua and Qua are all
     * zero or negative: MQua "-1", PQua "" and Qua "0" give true, while Qua "0.5" gives false.
     */
    public boolean isQuaEmpty() {
        BigDecimal mQua = new BigDecimal(0);
        if (getMQua() != null && getMQua().length() > 0) {
            mQua = new BigDecimal(getMQua());
        }
        BigDecimal pQua = new BigDecimal(0);
        if (getPQua() != null && getPQua().length() > 0) {
            pQua = new BigDecimal(getPQua());
        }
        BigDecimal qua = new BigDecimal(0);
        if (getQua() != null && getQua().length() > 0) {
            qua = new BigDecimal(getQua());
        }

        if (mQua.compareTo(BigDecimal.ZERO) <= 0
                && pQua.compareTo(BigDecimal.ZERO) <= 0
                && qua.compareTo(BigDecimal.ZERO) <= 0) {
            return true;
        }

        return false;
    }

    /**
     * Builds a display name from the goods' Skus setting: "0" uses the goods name, "1" the first
     * spec value, and "2" both spec values joined with nothing between them. A missing spec adds
     * an empty string, and any other Skus value keeps the placeholder set first. Spec values come
     * from getSpec1 and getSpec2, so they follow the SKU's current SkuItems.
     */
    public static String getSkuName(BaseGoods goods, BaseSku sku){

        String result = "（未知商品规格）";

        // Skus: "0" no spec, "1" one spec, "2" two specs
        switch (goods.getSkus()){
            case "0":
                result = goods.getGoodsName();
                break;
            case "1":
                result = sku.getSpec1() != null ? sku.getSpec1().getValue() : "";
                break;
            case "2":
                result = (sku.getSpec1() != null ? sku.getSpec1().getValue() : "")
                        + (sku.getSpec2() != null ? sku.getSpec2().getValue() :"");
                break;
        }

        return result;
    }
}
