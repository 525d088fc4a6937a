/*
 * Models one goods line of an order by extending BaseGoods with order-line quantities, prices and
 * amounts. It is stored through LiteOrm in table "OrderGoodsItems" under a caller-assigned string
 * key, and it is Parcelable for passing between Android components. Fields marked @Ignore (the
 * sheet date, both SKU lists and the open flag) are not persisted but are still parcelled. The
 * static helpers join goods IDs or codes into comma-separated strings and attach OrderSkuItems to
 * their parent lines by matching OrderGoodsID to ID. The Parcel constructor and writeToParcel must
 * keep one shared field order.
 */
package com.ellalin.buyer.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalin.android.common.factory.List2MapFactory;
import com.ellalin.buyer.bean.goods.BaseGoods;
import com.ellalin.buyer.bean.goods.PackageModel;
import com.ellalin.buyer.bean.goods.Sku;
import com.ellalin.buyer.bean.goods.SpecType;
import com.ellalin.buyer.bean.goods.SpecTypeValue;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//订单商品子表
@Table("OrderGoodsItems")//订单商品子表
public class OrderGoodsItems extends BaseGoods implements Parcelable {
    /**
     * BY_MYSELF means the key is never generated, so ID must be set before saving. It is also the
     * value combineOrderSku2OrderGoods matches each SKU row's OrderGoodsID against.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String ID;
    private String SheetID;
    //订单ID
    private String GoodsID;
    //商品ID
    private String Qua = "";
    //商品数量
    private String Price;
    //商品单价
    private String PUnitPrice;
    //商品采购单价
    private String PQua = "";
    //采购数量
    private String MQua = "";
    //赠送数量
    private String SalesAmo;
    //商品销售额
    private String Amo;
    //实销金额（销售额-折让-交易费）
    private String DisAmo;
    //折让金额
    private String SkuID;
    //商品条码
    private String TotalAmo;
    //合计金额
    @Ignore
    private String SheetDate;

    /**
     * Not stored in the table but written to the Parcel with writeList; getSkuDatas creates it
     * lazily, so it can be null here.
     */
    @Ignore
    private List<Sku> skuDatas;

    /**
     * Filled by combineOrderSku2OrderGoods, which appends one OrderSkuItems per matching SKU row.
     */
    @Ignore
    private List<OrderSkuItems> orderSkuDatas;

    private String WaitExQua;
    //待出库数量

    private String WaitImQua;
    //待入库数量

    private String ExQua;
    //已出库数量
    private String ImQua;
    //已入库数量
    private String ExpenseAmo;
    //客退金额
    protected String PosAmo;

    /**
     * Kept only in memory and in the Parcel, where it travels as a single byte.
     */
    @Ignore
    private boolean IsOpen = false;

    public OrderGoodsItems() {
    }

    /**
     * Reads in the same order writeToParcel writes: this class's order-line fields, the inherited
     * Remark, the ignored fields, then the inherited BaseGoods fields, and finally PosAmo through
     * ExpenseAmo. Any new field must be inserted at the same position on both sides.
     */
    protected OrderGoodsItems(Parcel in) {
        ID = in.readString();
        SheetID = in.readString();
        GoodsID = in.readString();
        Qua = in.readString();
        Price = in.readString();
        PUnitPrice = in.readString();
        PQua = in.readString();
        MQua = in.readString();
        SalesAmo = in.readString();
        Amo = in.readString();
        DisAmo = in.readString();
        SkuID = in.readString();
        TotalAmo = in.readString();
        Remark = in.readString();

        SheetDate = in.readString();
        // readArrayList rebuilds the list written by writeList using Sku's class loader; a list
        // written as null comes back as null, which the lazy getter later replaces.
        skuDatas = in.readArrayList(Sku.class.getClassLoader());
        orderSkuDatas = in.readArrayList(OrderSkuItems.class.getClassLoader());
        // A byte of 0 reads as false and anything else as true, matching the 1 or 0 written for
        // IsOpen.
        IsOpen = in.readByte() != 0;

        GoodsCoverImg = in.readString();
        GoodsImgList = in.readString();
        GoodsName = in.readString();
        EntID = in.readString();
        ClassID = in.readString();
        GoodsCode = in.readString();
        SalesPrice = in.readString();
        CustPrice = in.readString();
        SalesPrice1 = in.readString();
        SalesQua1 = in.readString();
        SalesPrice2 = in.readString();
        SalesQua2 = in.readString();
        SalesPrice3 = in.readString();
        SalesQua3 = in.readString();
        SalesPrice4 = in.readString();
        CustLastPrice = in.readString();
        LastSalePrice = in.readString();
        LastPurPrice = in.readString();
        LastPrice = in.readString();
        DeliveryDateCount = in.readString();
        DescribeType = in.readString();
        Describe = in.readString();
        GBCode = in.readString();
        Brand = in.readString();
        LaunchDate = in.readString();
        IsPrivate = in.readString();
        IsWindow = in.readString();
        IsInventory = in.readString();
        IsEnable = in.readString();
        IsFavorite = in.readString();
        MinimumPrice = in.readString();
        MinimumQua = in.readString();
        MinStockQua = in.readString();
        BrowseNumber = in.readString();
        BrowseCount = in.readString();
        CreatedDate = in.readString();
        ModifyDate = in.readString();
        GoodsStyles = in.readString();
        Status = in.readString();
        UpAndDownStatus = in.readString();
        GoodsAttribute = in.readString();
        Unit = in.readString();
        ClassName = in.readString();
        ColorName = in.readString();
        SizeName = in.readString();
        GoodsStylesName = in.readString();
        TradeQua = in.readString();
        TradeCount = in.readString();
        GoodsBrowseCount = in.readString();
        GoodsFavoriteQua = in.readString();
        Province = in.readString();
        City = in.readString();
        UnitName = in.readString();
        BalQua = in.readString();
        TotalBalQua = in.readString();
        // IsShowBalQua, Type and AllCount are written with writeInt, so these reads must stay
        // readInt or every following value shifts.
        IsShowBalQua = in.readInt();
        ShopID = in.readString();
        IsTrace = in.readString();
        ImCartQua = in.readString();
        Ref = in.readString();
        Skus = in.readString();
        SortBy = in.readString();
        PUnit = in.readString();
        SkuAttributes = in.readString();
        SkuAttributeValues = in.readString();
        CurrentDate = in.readString();
        MinSalesPrice = in.readString();
        LastDate = in.readString();
        CreateName = in.readString();
        PCode = in.readString();
        ClassCode = in.readString();
        PurPrice = in.readString();
        SkuCodes = in.readString();
        SuppName = in.readString();
        SuppGoodsCode = in.readString();
        SuppEntID = in.readString();
        SuppID = in.readString();
        SuppGoodsID = in.readString();
        GoodsAlias = in.readString();
        Location = in.readString();
        BalPrice = in.readString();
        PosPrice = in.readString();
        Type = in.readInt();
        AllCount = in.readInt();
        SpecTypeList = in.readArrayList(SpecType.class.getClassLoader());
        SpecTypeValueList = in.readArrayList(SpecTypeValue.class.getClassLoader());
        // Paired with writeParcelable in writeToParcel; a null PackageModel written there reads
        // back as null here.
        PackageModel = in.readParcelable(com.ellalin.buyer.bean.goods.PackageModel.class.getClassLoader());
        BaseID = in.readString();
        BlockID = in.readString();
        ShelfID = in.readString();
        LocationID = in.readString();
        LocationName = in.readString();

        // These six strings follow all inherited fields both here and in writeToParcel, so they
        // must remain the final reads.
        PosAmo = in.readString();
        WaitExQua = in.readString();
        WaitImQua = in.readString();
        ExQua = in.readString();
        ImQua = in.readString();
        ExpenseAmo = in.readString();
    }

    /**
     * Copies the same price into both the inherited SalesPrice and Price. Every other field keeps
     * its default, including ID, which stays null and must be set before the line is saved under
     * its BY_MYSELF key.
     */
    public OrderGoodsItems(String goodsID, String qua, String price, String pUnitPrice, String salesAmo, String amo,
                           String disAmo) {
        GoodsID = goodsID;
        Qua = qua;
        SalesPrice = price;
        Price = price;
        PUnitPrice = pUnitPrice;
        SalesAmo = salesAmo;
        Amo = amo;
        DisAmo = disAmo;
    }

    //获得商品ID的拼接
    public static String convertGoodsIDStrArr(List<OrderGoodsItems> datas) {
        // A null or empty list returns null rather than an empty string.
        if (null != datas && datas.size() > 0) {
            StringBuilder s = new StringBuilder();
            for (OrderGoodsItems model : datas) {
                // Each ID is followed by a comma that is trimmed afterwards; for goods IDs "a" and
                // "b" the result is "a,b". A null ID is appended as the text "null".
                s.append(model.getGoodsID()).append(",");
            }
            String ss = s.toString();
            // Once the list is non-empty, every item has added at least a comma, so this branch is
            // taken whenever the loop ran.
            if (ss.length() > 0) {
                ss = ss.substring(0, ss.length() - 1);
                return ss;
            }
        }
        return null;
    }

    //获得商品编码的拼接
    public static String convertGoodsCodeStrArr(List<OrderGoodsItems> datas) {
        // Same joining as convertGoodsIDStrArr but over getGoodsCode; codes "X1" and "X2" give
        // "X1,X2", and a null or empty list gives null.
        if (null != datas && datas.size() > 0) {
            StringBuilder s = new StringBuilder();
            for (OrderGoodsItems model : datas) {
                s.append(model.getGoodsCode()).append(",");
            }
            String ss = s.toString();
            if (ss.length() > 0) {
                ss = ss.substring(0, ss.length() - 1);
                return ss;
            }
        }
        return null;
    }

    //合并订单商品子表和SKU
    public static void combineOrderSku2OrderGoods(List<OrderGoodsItems> goodses, List<OrderSkuItems> skus) {
        // Builds a lookup from line ID to line so each SKU row is matched without rescanning the
        // goods list.
        Map<String, OrderGoodsItems> goodsesMap = List2MapFactory.convert(goodses,OrderGoodsItems::getID);
        // skus is iterated directly, so it must not be null.
        for(OrderSkuItems skuItems : skus){
            OrderGoodsItems goods = goodsesMap.get(skuItems.getOrderGoodsID());
            // A SKU whose OrderGoodsID matches no line ID is dropped. Matches are appended without
            // clearing earlier entries, so running the merge twice on the same lists duplicates
            // each SKU.
            if(null != goods ){
                goods.addOrderSkuDatas(skuItems);
            }
        }
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public boolean isIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(boolean IsOpen) {
        this.IsOpen = IsOpen;
    }

    public String getSheetID() {
        return SheetID;
    }

    public void setSheetID(String sheetID) {
        SheetID = sheetID;
    }

    public String getQua() {
        return Qua;
    }

    public void setQua(String qua) {
        Qua = qua;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPUnitPrice() {
        return PUnitPrice;
    }

    public void setPUnitPrice(String PUnitPrice) {
        this.PUnitPrice = PUnitPrice;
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

    public String getSalesAmo() {
        return SalesAmo;
    }

    public void setSalesAmo(String salesAmo) {
        SalesAmo = salesAmo;
    }

    public String getAmo() {
        return Amo;
    }

    public void setAmo(String amo) {
        Amo = amo;
    }

    public String getDisAmo() {
        return DisAmo;
    }

    public void setDisAmo(String disAmo) {
        DisAmo = disAmo;
    }

    public String getSkuID() {
        return SkuID;
    }

    public void setSkuID(String skuID) {
        SkuID = skuID;
    }

    public String getTotalAmo() {
        return TotalAmo;
    }

    public void setTotalAmo(String totalAmo) {
        TotalAmo = totalAmo;
    }

    public List<Sku> getSkuDatas() {
        // Creates and stores an empty list on first access, so callers never get null and can add
        // to the returned list, which is the object's own list.
        if (null == skuDatas) {
            skuDatas = new ArrayList<>();
        }
        return skuDatas;
    }

    public void setSkuDatas(List<Sku> skuDatas) {
        this.skuDatas = skuDatas;
    }

    public void addSkuDatas(Sku skuDatas) {
        // Lazily creates the list so adding works even after the field was unparcelled or set as
        // null.
        if (null == this.skuDatas) {
            this.skuDatas = new ArrayList<>();
        }
        this.skuDatas.add(skuDatas);
    }

    public List<OrderSkuItems> getOrderSkuDatas() {
        if (null == orderSkuDatas) {
            orderSkuDatas = new ArrayList<>();
        }
        return orderSkuDatas;
    }

    /**
     * May store null; the next getOrderSkuDatas call replaces it with a new empty list.
     */
    public void setOrderSkuDatas(List<OrderSkuItems> orderSkuDatas) {
        this.orderSkuDatas = orderSkuDatas;
    }

    public void addOrderSkuDatas(OrderSkuItems model) {
        if (null == this.orderSkuDatas) {
            this.orderSkuDatas = new ArrayList<>();
        }
        this.orderSkuDatas.add(model);
    }

    public String getSheetDate() {
        return SheetDate;
    }

    public void setSheetDate(String sheetDate) {
        SheetDate = sheetDate;
    }

    public String getPosAmo() {
        return PosAmo;
    }

    public void setPosAmo(String posAmo) {
        PosAmo = posAmo;
    }

    public String getWaitExQua() {
        return WaitExQua;
    }

    public void setWaitExQua(String waitExQua) {
        WaitExQua = waitExQua;
    }

    public String getWaitImQua() {
        return WaitImQua;
    }

    public void setWaitImQua(String waitImQua) {
        WaitImQua = waitImQua;
    }

    public String getExQua() {
        return ExQua;
    }

    public void setExQua(String exQua) {
        ExQua = exQua;
    }

    public String getImQua() {
        return ImQua;
    }

    public void setImQua(String ImQua) {
        this.ImQua = ImQua;
    }

    public String getExpenseAmo() {
        return ExpenseAmo;
    }

    public void setExpenseAmo(String expenseAmo) {
        ExpenseAmo = expenseAmo;
    }

    @Override
    public boolean equals(Object obj) {
        // Lines compare equal by GoodsID alone, so two lines of the same goods with different IDs,
        // quantities or amounts count as equal in List.contains or remove. This object's GoodsID
        // must be non-null or the call throws.
        if (obj instanceof OrderGoodsItems) {
            return this.getGoodsID().equals(((OrderGoodsItems) obj).getGoodsID());
        }
        // Anything that is not an OrderGoodsItems falls back to the inherited equals.
        return super.equals(obj);
    }

    /**
     * Must mirror the Parcel constructor field for field; see the order described there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(SheetID);
        dest.writeString(GoodsID);
        dest.writeString(Qua);
        dest.writeString(Price);
        dest.writeString(PUnitPrice);
        dest.writeString(PQua);
        dest.writeString(MQua);
        dest.writeString(SalesAmo);
        dest.writeString(Amo);
        dest.writeString(DisAmo);
        dest.writeString(SkuID);
        dest.writeString(TotalAmo);
        dest.writeString(Remark);

        dest.writeString(SheetDate);
        // writeList encodes each element with Parcel.writeValue, so the Sku and OrderSkuItems
        // elements must be of a type Parcel can write.
        dest.writeList(skuDatas);
        dest.writeList(orderSkuDatas);
        // Stores the flag as 1 or 0, which the constructor reads back with a non-zero test.
        dest.writeByte((byte) (IsOpen ? 1 : 0));
        dest.writeString(GoodsCoverImg);
        dest.writeString(GoodsImgList);
        dest.writeString(GoodsName);// 名称
        dest.writeString(EntID);// 公司ID:码值
        dest.writeString(ClassID);// 商品类别:码值
        dest.writeString(GoodsCode);// 商品编码
        dest.writeString(SalesPrice);// 商品销售价
        dest.writeString(CustPrice);// 商品客户价:不排序：人工定价
        dest.writeString(SalesPrice1);// 阶梯一价
        dest.writeString(SalesQua1);// 阶梯一量
        dest.writeString(SalesPrice2);// 阶梯二价
        dest.writeString(SalesQua2);// 阶梯二量
        dest.writeString(SalesPrice3);// 阶梯三价
        dest.writeString(SalesQua3);// 阶梯三量
        dest.writeString(SalesPrice4);// 阶梯四价
        dest.writeString(CustLastPrice);// 最低客户价
        dest.writeString(LastSalePrice);// 最低销售价
        dest.writeString(LastPurPrice);// 最低采购价
        dest.writeString(LastPrice);// 最后采购价
        dest.writeString(DeliveryDateCount);// 交货天数:0
        dest.writeString(DescribeType);// 描述分类:码值
        dest.writeString(Describe);// 描述
        dest.writeString(GBCode);// 国标码（中标码）
        dest.writeString(Brand);// 品牌:码值
        dest.writeString(LaunchDate);// 上市日期:
        dest.writeString(IsPrivate);// 是否私有:否
        dest.writeString(IsWindow);// IsWindow:默认（否）
        dest.writeString(IsInventory);// IsInventory:否
        dest.writeString(IsEnable);// IsEnable:0
        dest.writeString(IsFavorite);// p收藏否？:0
        dest.writeString(MinimumPrice);// 起批价
        dest.writeString(MinimumQua);// 起批量
        dest.writeString(MinStockQua);// 安全库存量:100
        dest.writeString(BrowseNumber);// BrowseNumber:0
        dest.writeString(BrowseCount);// 流量:
        dest.writeString(CreatedDate);// 创建时间
        dest.writeString(ModifyDate);// 修改时间:默认（当前）
        dest.writeString(GoodsStyles);// 款式:
        dest.writeString(Status);
        dest.writeString(UpAndDownStatus);// 上下架状态:0
        dest.writeString(GoodsAttribute);// 商品属性:0
        dest.writeString(Unit);// 单位:码值
        dest.writeString(ClassName);// 商品类别名称
        dest.writeString(ColorName);// 颜色名称
        dest.writeString(SizeName);// 尺寸名称
        dest.writeString(GoodsStylesName);// 款式名称
        dest.writeString(TradeQua);// 被交易数量
        dest.writeString(TradeCount);// 被交易次数
        dest.writeString(GoodsBrowseCount);// 被浏览次数
        dest.writeString(GoodsFavoriteQua);// 被收藏数量
        dest.writeString(Province);// 省:码值
        dest.writeString(City);// 市:码值
        dest.writeString(UnitName);// 单位名称:
        dest.writeString(BalQua);// 商品库存数量
        dest.writeString(TotalBalQua);// 商品全部库存数量
        dest.writeInt(IsShowBalQua);// 是否显示库存值:值类型bit(0否，非0是)
        dest.writeString(ShopID);// 店铺ID
        dest.writeString(IsTrace);// IsTrace:
        dest.writeString(ImCartQua);// 商品购物车数量
        dest.writeString(Ref);// Ref:
        dest.writeString(Skus);// Skus:
        dest.writeString(SortBy);// 排序:0
        dest.writeString(PUnit);// 采购单位:码值
        dest.writeString(SkuAttributes);// Sku属性拼接:
        dest.writeString(SkuAttributeValues);// Sku属性值拼接:
        dest.writeString(CurrentDate);
        dest.writeString(MinSalesPrice);// 采购最低销售价
        dest.writeString(LastDate);// 采购最后修改时间
        dest.writeString(CreateName);// 采购创建人
        dest.writeString(PCode);// 商品分类码值:
        dest.writeString(ClassCode);// 分类码值
        dest.writeString(PurPrice);// 采购价
        dest.writeString(SkuCodes);// Skus编码:
        dest.writeString(SuppName);// 供应商名称:
        dest.writeString(SuppGoodsCode);// 供应商商品代码:
        dest.writeString(SuppEntID);// 供应商ID:码值
        dest.writeString(SuppID);// 供应商客户ID:采购与销售的承接：供应商客户ID（即为销售中的公司ID）
        dest.writeString(SuppGoodsID);// 供应商商品ID:采购与销售的承接：供应商商品ID（即为销售中的商品ID）
        dest.writeString(GoodsAlias);// 商品代码 (商品标签)
        dest.writeString(Location);// 位置
        dest.writeString(BalPrice);// 库存均价
        dest.writeString(PosPrice);// SO预计成本
        dest.writeInt(Type); // 类型，0商品，1代金券
        dest.writeInt(AllCount); //套餐可领取剩余量
        dest.writeList(SpecTypeList); // 规格列表
        dest.writeList(SpecTypeValueList); // 规格值列表
        // Writes the Parcelable's class name followed by its contents, with flags passed through
        // unchanged; a null model is written as null.
        dest.writeParcelable(PackageModel, flags); // 套餐参数
        dest.writeString(BaseID); // 商品的库区ID，用于保存商品选中的库存
        dest.writeString(BlockID); // 商品的货区ID，用于保存商品选中的库存
        dest.writeString(ShelfID); // 商品的货架ID，用于保存商品选中的库存
        dest.writeString(LocationID); // 商品的货位ID，用于保存商品选中的库存
        dest.writeString(LocationName); // 商品的货位名称，用于保存商品选中的库存

        dest.writeString(PosAmo);
        dest.writeString(WaitExQua);
        dest.writeString(WaitImQua);
        dest.writeString(ExQua);
        dest.writeString(ImQua);
        dest.writeString(ExpenseAmo);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field to unparcel the class; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<OrderGoodsItems> CREATOR = new Creator<OrderGoodsItems>() {
        @Override
        public OrderGoodsItems createFromParcel(Parcel in) {
            return new OrderGoodsItems(in);
        }

        @Override
        public OrderGoodsItems[] newArray(int size) {
            return new OrderGoodsItems[size];
        }
    };
}
