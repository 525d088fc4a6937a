/*
 * Holds one goods record as mostly String fields covering names, tiered sales prices, stock,
 * specs, supplier, warehouse location and flags, exposed through plain getters and setters. Most
 * flag helpers, such as isSale, isFavorite and isNoneSku, compare a String field with a fixed code
 * like "1" or "0", so null or unexpected text reads as false. The spec getters parse the
 * semicolon-separated SkuAttributes and SkuAttributeValues strings into fresh SpecType and
 * SpecTypeValue lists on every call, and getPackageModel likewise rebuilds a PackageModel from
 * PUnit and Ref. priceForType selects one price field by DefPriceType, parses it with getDefPrice
 * and hands it with a discount to a BizCalculator created for EntID. Fields with the litesuits ORM
 * Ignore annotation (PackageModel, AllCount, Type and the two spec lists) are excluded from the
 * ORM mapping.
 */
package com.ellalin.buyer.bean.goods;

import android.text.TextUtils;

import com.ellalin.buyer.common.calcbiz.BizCalculator;
import com.litesuits.orm.db.annotation.Ignore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:通用商品</p>
 */

public class BaseGoods {


    /**
     * Compared with Type by isBarcodeInput; any other Type value, including the default 0, means
     * the goods were not entered by barcode.
     */
    public static final int BARCODE_INPUT_TYPE = 1;    //条形码录入

    /**
     * Int form of the spec kind; SKUS_NONE_SPEC, SKUS_SINGLE_SPEC and SKUS_DOUBLE_SPEC carry the
     * same codes as strings for comparing with the String field Skus.
     */
    public static final int NONE_SPEC = 0;    //无规格

    public static final int SINGLE_SPEC = 1;  //单规格

    public static final int DOUBLE_SPEC = 2;  //多规格

    /**
     * Same text as the literal that isNoneSku compares with Skus.
     */
    public static final String SKUS_NONE_SPEC = "0";    //无规格

    public static final String SKUS_SINGLE_SPEC = "1";  //单规格

    public static final String SKUS_DOUBLE_SPEC = "2";  //多规格

    public static final String SAL_TYPE_NORMAL = "0";   //普通商品

    /**
     * isSpecialOffer tests SalType against this code; SAL_TYPE_NORMAL, null or any other code
     * counts as not special.
     */
    public static final String SAL_TYPE_SPECIAL_OFFER = "3";   //特价商品

    protected String ClassCode;               //商品类别编码

    protected String GoodsName;			     //产品名称

    protected String GoodsCode;			     //系统编码

    protected String ClassName;              //类别名称

    protected String GoodsStyles;			 //货品货号

    protected String CurrentDate;            //当前时间

    protected String SalesPrice;			 //销货价格

    /**
     * SalesQua1 to SalesQua3 pair by position with SalesPrice1 to SalesPrice3 in getSalesQuaArr
     * and getSalesPriceArr; the quantities have no default and stay null until set.
     */
    protected String SalesQua1;			    //销售数量1

    /**
     * Starts as "0.00", like SalesPrice2, SalesPrice3 and SalesPrice4, so their getters and
     * getSalesPriceArr yield a parseable zero until a value is set, whereas SalesPrice and the
     * other price fields start null.
     */
    protected String SalesPrice1 = "0.00";	 //销货价格1

    protected String SalesQua2;			    //销售数量2

    protected String SalesPrice2 = "0.00";	 //销货价格2

    protected String SalesQua3;			    //销售数量3

    protected String GoodsAttribute;			 //货品属性

    protected String DeliveryDateCount;		 //配送日数

    protected String SalesPrice3 = "0.00";	 //销货价格3

    protected String GoodsImgList;		    //产品图片，多张图片用','分隔.FTP绝对路径

    protected String ShopID;                 //店铺ID

    /**
     * isNoneSku reads this field as the string spec code, matching SKUS_NONE_SPEC for "0".
     */
    protected String Skus;			         //商品规格

    protected String BrowseNumber;			 //商品浏览次数

    protected String Unit;		             //计量单位

    protected String PUnit;	                 //包装单位

    protected String ColorName;              //颜色

    protected String Location;               //仓位

    protected String ClassID;				 //产品类别ID 外部连接CX_GoodsClass

    protected String EntID;	                 //企业编号fk_sysEntInfo

    protected String UnitName;               //单位名称

    /**
     * isDescribeUrl treats "2" as the URL case; the other codes are not tested in this class.
     */
    protected String DescribeType;           //描述类型0文本1图片2url

    protected String SizeName;               //规格

    protected String SortBy;				 //排序编号

    protected String GoodsStylesName;        //款名

    /**
     * Parsed by getSpecTypeList as entries split on ';', each "AttributeID,AttributeName" with
     * either an ASCII or a full-width comma, e.g. "1,Color;2,Size".
     */
    protected String SkuAttributes;          //多规格

    /**
     * Parsed by both spec getters as entries split on ';', each "AttributeID,OptionID,Value", e.g.
     * "1,11,Red;1,12,Blue;2,21,L".
     */
    protected String SkuAttributeValues;          //多规格

    protected String BaseID;                 //资料ID

    protected String SuppName;               //供应商名称

    /**
     * BalPrice and PosPrice are the sources for DefPriceTypeBalPrice and DefPriceTypePosPrice in
     * priceForType; they have no default, and getDefPrice turns null into zero.
     */
    protected String BalPrice;               //结算价

    protected String PosPrice;               //出库价

    protected String CustPrice;              //客户价

    protected String GoodsFavoriteQua;       //商品收藏数量

    protected String GoodsAlias;             //包装编码

    protected String SuppEntID;             //供应商企业ID

    protected String SuppID;                //供应商ID

    protected String SuppGoodsID;           //挂上去的商品资料ID

    protected String SuppGoodsCode;         //商品编号

    /**
     * isBalQuaEmpty tests this field only; TotalBalQua is stored and returned but not read by any
     * helper here.
     */
    protected String BalQua;         //商品库存数量

    protected String TotalBalQua;         //商品库存数量

    protected String GoodsBrowseCount;       //商品浏览次数

    protected String GoodsVideo;            //商品视频

    protected String IsEnable;              //商品上下架

    protected String Province;              //省市

    protected String City;                  //省市

    protected String IsWindow;              //是否显示橱窗1是0否

    protected String Describe;	            //商品详细描述

    protected String IsPrivate;             //私有商品为1

    protected String LaunchDate;	        //品牌上市时间

    protected String Brand;		            //品牌

    protected String GBCode;	            //国别码

    protected String MinimumPrice;          //最低出货参考价

    protected String MinStockQua;			//最小库存量

    protected String MinimumQua;            //最小起订量

    protected String CreatedDate;			//创建时间

    protected String ModifyDate;            //修改时间

    protected String Status;                //是否上架 1上架 0下架

    protected String IsInventory;             //商品批号

    protected String LocationName;            //仓位名称

    protected String TradeQua;            //成交量

    protected String TradeCount;            // 成交次数

    protected String Remark;            //备注

    protected String LastPrice;            //最后单据售价 元/个

    /**
     * Compared by isSpecialOffer with SAL_TYPE_SPECIAL_OFFER.
     */
    protected String SalType;            //销售类型 0普通 3特价

    protected String LastPurPrice;            //最后采购单位价格	元/个

    protected String CustLastPrice;            //最后客户售价	元/个

    protected String LastSalePrice;            //	最后销售单价	元/个

    protected String LastPosPrice;            //最后实际单价	元/个

    protected String MinSalesPrice;            //	最低售价	元/个

    /**
     * Read by priceForType for DefPriceTypeSalePrice4.
     */
    protected String SalesPrice4 = "0.00";            //最高售价	元/个

    protected String LastDate;            //最后销售日期

    protected String CreateName;            //	档案创建人	员工年度sysEmpYearForMainCode

    protected String PurPrice;            //标准进货价	元/个

    protected String BrowseCount;            //浏览次数	次

    protected String IsFavorite;            //是否收藏	是1否0

    protected String IsTrace;            //追溯标识	是1否0

    protected String GoodsCoverImg;            //商品封面图地址

    protected String BlockID;

    protected String ShelfID;

    protected String LocationID;

    protected String UpAndDownStatus;     //上下架状态 1上架 0下架

    /**
     * An int unlike the other flags, so isShowBalQua compares numerically with 1 and an unset
     * value reads as 0.
     */
    protected int IsShowBalQua;             //是否返回库存数量0不返回1返回

    protected String ImCartQua;             //购物车数量

    protected String Ref;             //转换率

    protected String SkuCodes;             //商品SKU编码,支持SKU条形码

    /**
     * Rebuilt and overwritten by every getPackageModel call, so nothing stored here survives the
     * next call.
     */
    @Ignore
    protected PackageModel PackageModel;

    @Ignore
    protected int AllCount;                 // RecordCount 返回总记录数

    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int allCount) {
        AllCount = allCount;
    }

    public String getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(String currentDate) {
        CurrentDate = currentDate;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        this.ShopID = shopID;
    }

    public String getBalQua() {
        return BalQua;
    }

    public void setBalQua(String balQua) {
        BalQua = balQua;
    }

    public String getTotalBalQua() {
        return TotalBalQua;
    }

    public void setTotalBalQua(String totalBalQua) {
        TotalBalQua = totalBalQua;
    }

    /**
     * True for null, empty or exactly "0"; the test is textual, so "0.00" or "0.0" count as
     * non-empty stock.
     */
    public boolean isBalQuaEmpty() {
        return TextUtils.isEmpty(BalQua) || "0".equals(BalQua);
    }

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String entID) {
        EntID = entID;
    }

    public String getGoodsCoverImg() {
        return GoodsCoverImg;
    }

    public void setGoodsCoverImg(String goodsCoverImg) {
        GoodsCoverImg = goodsCoverImg;
    }

    public String getGoodsImgList() {
        return GoodsImgList;
    }

    public void setGoodsImgList(String goodsImgList) {
        GoodsImgList = goodsImgList;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getGoodsCode() {
        return GoodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        GoodsCode = goodsCode;
    }

    public String getSalesPrice() {
        return SalesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.SalesPrice = salesPrice;
    }

    public String getSalesPrice1() {
        return SalesPrice1;
    }

    public void setSalesPrice1(String salesPrice1) {
        SalesPrice1 = salesPrice1;
    }

    public String getSalesQua1() {
        return SalesQua1;
    }

    public void setSalesQua1(String salesQua1) {
        this.SalesQua1 = salesQua1;
    }

    public String getSalesPrice2() {
        return SalesPrice2;
    }

    public void setSalesPrice2(String salesPrice2) {
        SalesPrice2 = salesPrice2;
    }

    public String getSalesQua2() {
        return SalesQua2;
    }

    public void setSalesQua2(String salesQua2) {
        this.SalesQua2 = salesQua2;
    }

    public String getSalesPrice3() {
        return SalesPrice3;
    }

    public void setSalesPrice3(String salesPrice3) {
        SalesPrice3 = salesPrice3;
    }

    public String getSalesQua3() {
        return SalesQua3;
    }

    public void setSalesQua3(String salesQua3) {
        this.SalesQua3 = salesQua3;
    }

    public String getDeliveryDateCount() {
        return DeliveryDateCount;
    }

    public void setDeliveryDateCount(String deliveryDateCount) {
        DeliveryDateCount = deliveryDateCount;
    }

    /**
     * The constant is the receiver of equals, so a null DescribeType gives false rather than
     * throwing.
     */
    public boolean isDescribeUrl() {
        return "2".equals(getDescribeType());
    }

    public String getDescribeType() {
        return DescribeType;
    }

    public void setDescribeType(String describeType) {
        this.DescribeType = describeType;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getGBCode() {
        return GBCode;
    }

    public void setGBCode(String GBCode) {
        this.GBCode = GBCode;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public String getLaunchDate() {
        return LaunchDate;
    }

    public void setLaunchDate(String launchDate) {
        LaunchDate = launchDate;
    }

    public String getIsPrivate() {
        return IsPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        IsPrivate = isPrivate;
    }

    public String getIsWindow() {
        return IsWindow;
    }

    public void setIsWindow(String isWindow) {
        IsWindow = isWindow;
    }

    public String getIsInventory() {
        return IsInventory;
    }

    public void setIsInventory(String isInventory) {
        IsInventory = isInventory;
    }

    /**
     * True only for exactly "1"; null or any other text gives false.
     */
    public boolean isInventory() {
        return "1".equals(IsInventory);
    }

    public String getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(String isEnable) {
        IsEnable = isEnable;
    }

    public String getMinimumPrice() {
        return MinimumPrice;
    }

    public void setMinimumPrice(String minimumPrice) {
        MinimumPrice = minimumPrice;
    }

    public String getMinimumQua() {
        return MinimumQua;
    }

    public void setMinimumQua(String minimumQua) {
        MinimumQua = minimumQua;
    }

    public String getMinStockQua() {
        return MinStockQua;
    }

    public void setMinStockQua(String minStockQua) {
        MinStockQua = minStockQua;
    }

    public String getBrowseNumber() {
        return BrowseNumber;
    }

    public void setBrowseNumber(String browseNumber) {
        BrowseNumber = browseNumber;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getGoodsStyles() {
        return GoodsStyles;
    }

    public void setGoodsStyles(String goodsStyles) {
        this.GoodsStyles = goodsStyles;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * True only when Status is exactly "1".
     */
    public boolean isSale() {
        return "1".equals(Status);
    }

    public String getGoodsAttribute() {
        return GoodsAttribute;
    }

    public void setGoodsAttribute(String goodsAttribute) {
        GoodsAttribute = goodsAttribute;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }


    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getColorName() {
        return ColorName;
    }

    public void setColorName(String colorName) {
        ColorName = colorName;
    }

    public String getSizeName() {
        return SizeName;
    }

    public void setSizeName(String sizeName) {
        SizeName = sizeName;
    }

    public String getGoodsStylesName() {
        return GoodsStylesName;
    }

    public void setGoodsStylesName(String goodsStylesName) {
        GoodsStylesName = goodsStylesName;
    }

    public String getTradeQua() {
        return TradeQua;
    }

    public void setTradeQua(String tradeQua) {
        TradeQua = tradeQua;
    }

    public String getTradeCount() {
        return TradeCount;
    }

    public void setTradeCount(String tradeCount) {
        TradeCount = tradeCount;
    }

    public String getGoodsBrowseCount() {
        return GoodsBrowseCount;
    }

    public void setGoodsBrowseCount(String goodsBrowseCount) {
        GoodsBrowseCount = goodsBrowseCount;
    }

    public String getGoodsFavoriteQua() {
        return GoodsFavoriteQua;
    }

    public void setGoodsFavoriteQua(String goodsFavoriteQua) {
        GoodsFavoriteQua = goodsFavoriteQua;
    }


    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getUpAndDownStatus() {
        return UpAndDownStatus;
    }

    public void setUpAndDownStatus(String upAndDownStatus) {
        UpAndDownStatus = upAndDownStatus;
    }

    /**
     * True only when UpAndDownStatus is exactly "1".
     */
    public boolean isUpAndDownStatus() {
        return "1".equals(UpAndDownStatus);
    }

    public String getIsFavorite() {
        return IsFavorite;
    }

    /**
     * True only when IsFavorite is exactly "1".
     */
    public boolean isFavorite() {
        return "1".equals(IsFavorite);
    }

    public void setIsFavorite(String isFavorite) {
        IsFavorite = isFavorite;
    }

    public String getIsTrace() {
        return IsTrace;
    }

    public void setIsTrace(String isTrace) {
        IsTrace = isTrace;
    }

    public String getBrowseCount() {
        return BrowseCount;
    }

    public void setBrowseCount(String browseCount) {
        BrowseCount = browseCount;
    }

    public String getImCartQua() {
        return ImCartQua;
    }

    public void setImCartQua(String imCartQua) {
        ImCartQua = imCartQua;
    }

    public String getRef() {
        return Ref;
    }

    public void setRef(String ref) {
        Ref = ref;
    }

    public String getSkus() {
        return Skus;
    }

    public void setSkus(String skus) {
        Skus = skus;
    }

    /**
     * Tests the literal "0", the same text as SKUS_NONE_SPEC; a null Skus gives false, so goods
     * with no spec code are not treated as spec-less.
     */
    public boolean isNoneSku() {
        return "0".equals(Skus);
    }

    public String getSortBy() {
        return SortBy;
    }

    public void setSortBy(String sortBy) {
        SortBy = sortBy;
    }

    public String getPUnit() {
        return PUnit;
    }

    public void setPUnit(String PUnit) {
        this.PUnit = PUnit;
    }

    public String getSkuAttributes() {
        return SkuAttributes;
    }

    public void setSkuAttributes(String skuAttributes) {
        SkuAttributes = skuAttributes;
    }

    public String getSkuAttributeValues() {
        return SkuAttributeValues;
    }

    public void setSkuAttributeValues(String skuAttributeValues) {
        SkuAttributeValues = skuAttributeValues;
    }

    public String getCustPrice() {
        return CustPrice;
    }

    public void setCustPrice(String custPrice) {
        CustPrice = custPrice;
    }

    public String getSalesPrice4() {
        return SalesPrice4;
    }

    public void setSalesPrice4(String salesPrice4) {
        SalesPrice4 = salesPrice4;
    }

    public String getCustLastPrice() {
        return CustLastPrice;
    }

    public void setCustLastPrice(String custLastPrice) {
        CustLastPrice = custLastPrice;
    }

    public String getLastSalePrice() {
        return LastSalePrice;
    }

    public void setLastSalePrice(String lastSalePrice) {
        LastSalePrice = lastSalePrice;
    }

    public String getLastPosPrice() {
        return LastPosPrice;
    }

    public void setLastPosPrice(String lastPosPrice) {
        LastPosPrice = lastPosPrice;
    }

    public String getLastPrice() {
        return LastPrice;
    }

    public void setLastPrice(String lastPrice) {
        LastPrice = lastPrice;
    }

    public String getLastPurPrice() {
        return LastPurPrice;
    }

    public void setLastPurPrice(String lastPurPrice) {
        LastPurPrice = lastPurPrice;
    }

    public String getMinSalesPrice() {
        return MinSalesPrice;
    }

    public void setMinSalesPrice(String minSalesPrice) {
        MinSalesPrice = minSalesPrice;
    }


    public String getLastDate() {
        return LastDate;
    }

    public void setLastDate(String lastDate) {
        LastDate = lastDate;
    }

    public String getCreateName() {
        return CreateName;
    }

    public void setCreateName(String createName) {
        CreateName = createName;
    }

    public String getPCode() {
        return PCode;
    }

    public void setPCode(String PCode) {
        this.PCode = PCode;
    }

    /**
     * Declared after its accessors; Java field order does not affect them.
     */
    protected String PCode;             // 原产地编号:目前以国际编号为对照,如AD,CN

    public String getClassCode() {
        return ClassCode;
    }

    public void setClassCode(String classCode) {
        ClassCode = classCode;
    }

    public String getPurPrice() {
        return PurPrice;
    }

    public void setPurPrice(String purPrice) {
        PurPrice = purPrice;
    }

    public String getSkuCodes() {
        return SkuCodes;
    }

    public void setSkuCodes(String skuCodes) {
        SkuCodes = skuCodes;
    }

    // 录入方式标识 1条形码录入
    @Ignore
    protected int Type;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Barcode entry only when Type is exactly 1; the default 0 means another entry method.
     */
    public boolean isBarcodeInput() {
        return Type == BARCODE_INPUT_TYPE;
    }

    public int getIsShowBalQua() {
        return IsShowBalQua;
    }

    public void setIsShowBalQua(int isShowBalQua) {
        IsShowBalQua = isShowBalQua;
    }

    /**
     * True only for 1; the default 0 and any other number give false.
     */
    public boolean isShowBalQua() {
        return IsShowBalQua == 1;
    }

    public String getSuppName() {
        return SuppName;
    }

    public void setSuppName(String suppName) {
        SuppName = suppName;
    }

    public String getSuppGoodsCode() {
        return SuppGoodsCode;
    }

    public void setSuppGoodsCode(String suppGoodsCode) {
        SuppGoodsCode = suppGoodsCode;
    }

    public String getSuppEntID() {
        return SuppEntID;
    }

    public void setSuppEntID(String suppEntID) {
        SuppEntID = suppEntID;
    }

    public String getSuppID() {
        return SuppID;
    }

    public void setSuppID(String suppID) {
        SuppID = suppID;
    }

    public String getSuppGoodsID() {
        return SuppGoodsID;
    }

    public void setSuppGoodsID(String suppGoodsID) {
        SuppGoodsID = suppGoodsID;
    }

    public String getGoodsAlias() {
        return GoodsAlias;
    }

    public void setGoodsAlias(String goodsAlias) {
        GoodsAlias = goodsAlias;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getBalPrice() {
        return BalPrice;
    }

    public void setBalPrice(String balPrice) {
        BalPrice = balPrice;
    }

    public String getPosPrice() {
        return PosPrice;
    }

    public void setPosPrice(String posPrice) {
        PosPrice = posPrice;
    }

    public String getBaseID() {
        return BaseID;
    }

    public void setBaseID(String baseID) {
        BaseID = baseID;
    }

    public String getBlockID() {
        return BlockID;
    }

    public void setBlockID(String blockID) {
        BlockID = blockID;
    }

    public String getShelfID() {
        return ShelfID;
    }

    public void setShelfID(String shelfID) {
        ShelfID = shelfID;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    /**
     * Builds a new array each call in tier order, index 0 to 2, so index i here matches index i of
     * getSalesPriceArr; elements can be null because the quantities have no default.
     */
    public String[] getSalesQuaArr() {
        return new String[]{SalesQua1, SalesQua2, SalesQua3};
    }

    /**
     * New array per call; writing into it does not change SalesPrice1 to SalesPrice3.
     */
    public String[] getSalesPriceArr() {
        return new String[]{SalesPrice1, SalesPrice2, SalesPrice3};
    }

    public String getGoodsVideo() {
        return GoodsVideo;
    }

    public void setGoodsVideo(String goodsVideo) {
        GoodsVideo = goodsVideo;
    }

    public String getSalType() {
        return SalType;
    }

    public void setSalType(String salType) {
        SalType = salType;
    }

    /**
     * SAL_TYPE_SPECIAL_OFFER is the receiver, so a null SalType gives false rather than throwing.
     */
    public boolean isSpecialOffer() {
        return SAL_TYPE_SPECIAL_OFFER.equals(SalType);
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * A new PackageModel is made on every call from the current PUnit and Ref, replacing the
     * field, so edits to a returned model are not written back to PUnit or Ref and are dropped at
     * the next call.
     */
    public PackageModel getPackageModel() {
        PackageModel = new PackageModel();
        PackageModel.setPUnit(getPUnit());
        PackageModel.setRef(getRef());
        return PackageModel;
    }

    /**
     * getSpecTypeList rebuilds this list on each call, replacing whatever setSpecTypeList stored;
     * the same holds for SpecTypeValueList and getSpecTypeValueList.
     */
    @Ignore
    protected List<SpecType> SpecTypeList;          // 规格类型及明细

    @Ignore
    protected List<SpecTypeValue> SpecTypeValueList;  // 规格明细

    /**
     * Returns SpecType entries in SkuAttributes order, each holding the values from
     * SkuAttributeValues that share its AttributeID.
     */
    public List<SpecType> getSpecTypeList() {
        SpecTypeList = new ArrayList<>();
        // The empty list is returned when SkuAttributes is empty, since no value can match an
        // attribute then. When SkuAttributeValues is empty, the attributes are returned without values.
        if (TextUtils.isEmpty(SkuAttributes)) {
            return SpecTypeList;
        }
        String[] specTypeArr = SkuAttributes.split(";");
        // The separator is chosen once from the first attribute entry: a full-width comma if it
        // has one, else an ASCII comma. Every attribute entry and every value entry is then split
        // with it, so entries using the other kind of comma fail the length checks and are
        // dropped.
        String splitter = specTypeArr[0].contains("，") ? "，" : ",";
        for (String specTypeStr : specTypeArr) {
            String[] specType = specTypeStr.split(splitter);
            // String.split drops trailing empty parts, so "1," gives one part and "1,Color,x"
            // gives three; both fail this check and are skipped.
            if (specType.length == 2) {
                SpecType t = new SpecType();
                t.setAttributeID(specType[0]);
                t.setAttributeName(specType[1]);
                SpecTypeList.add(t);
            }
        }
        if (TextUtils.isEmpty(SkuAttributeValues)) {
            return SpecTypeList;
        }
        String[] specTypeValueArr = SkuAttributeValues.split(";");
        for (String specTypeValueStr : specTypeValueArr) {
            String[] specTypeValue = specTypeValueStr.split(splitter);
            // Value entries need exactly three parts; others are skipped.
            if (specTypeValue.length == 3) {
                String AttributeID = specTypeValue[0];
                String OptionID = specTypeValue[1];
                String Value = specTypeValue[2];
                // Each value is added to every attribute with the same ID as its own new
                // SpecTypeValue; a value whose ID matches no attribute is dropped. With the sample
                // strings on the fields, Color ends up with Red and Blue and Size with L.
                for (SpecType specType : SpecTypeList) {// 同一规格下有可能多种规格明细
                    // The attribute ID came from split output, so it is never null here.
                    if (specType.getAttributeID().equals(specTypeValue[0])) {
                        SpecTypeValue t = new SpecTypeValue();
                        t.setAttributeID(AttributeID);
                        t.setOptionID(OptionID);
                        t.setValue(Value);
                        specType.addSpecTypeValue(t);
                    }
                }
            }
        }
        return SpecTypeList;
    }

    public void setSpecTypeList(List<SpecType> specTypeList) {
        SpecTypeList = specTypeList;
    }

    /**
     * Flat list of every well-formed SkuAttributeValues entry, in string order, without grouping
     * or checking against SkuAttributes.
     */
    public List<SpecTypeValue> getSpecTypeValueList() {
        SpecTypeValueList = new ArrayList<>();
        if (TextUtils.isEmpty(SkuAttributeValues)) {
            return SpecTypeValueList;
        }
        String[] specTypeValueArr = SkuAttributeValues.split(";");
        // Unlike getSpecTypeList, the separator here is chosen from the first entry of
        // SkuAttributeValues, so the two getters can pick different separators for the same goods.
        String splitter = specTypeValueArr[0].contains("，") ? "，" : ",";
        for (String specTypeValueStr : specTypeValueArr) {
            String[] specTypeValue = specTypeValueStr.split(splitter);
            if (specTypeValue.length == 3) {
                SpecTypeValue t = new SpecTypeValue();
                t.setAttributeID(specTypeValue[0]);
                t.setOptionID(specTypeValue[1]);
                t.setValue(specTypeValue[2]);
                SpecTypeValueList.add(t);
            }
        }
        return SpecTypeValueList;
    }

    public void setSpecTypeValueList(List<SpecTypeValue> specTypeValueList) {
        SpecTypeValueList = specTypeValueList;
    }

    /**
     * Constant order matters: type maps an int to a constant by position, so inserting or
     * reordering constants changes which price an index selects.
     */
    public enum DefPriceType {
        DefPriceTypeSalePrice,  // 订货,售价
        DefPriceTypeSalePrice1, // 销售价1
        DefPriceTypeSalePrice2, // 销售价2
        DefPriceTypeSalePrice3, // 销售价3
        DefPriceTypeSalePrice4, // 销售价4
        DefPriceTypeBalPrice,   // 结算价
        DefPriceTypePosPrice,   // 配送价
        ;

        /**
         * Maps 0 to DefPriceTypeSalePrice, 5 to DefPriceTypeBalPrice and 6 to
         * DefPriceTypePosPrice; any index of 7 or more falls back to DefPriceTypeSalePrice. Only
         * the upper bound is checked, so a negative index throws ArrayIndexOutOfBoundsException.
         */
        public static DefPriceType type(int index) {
            DefPriceType defPriceType = DefPriceTypeSalePrice;
            if (index < DefPriceType.values().length)
                defPriceType = DefPriceType.values()[index];
            return defPriceType;
        }
    }

    /**
     * Returns the selected price field as a BigDecimal after the calculator applies the discount;
     * the type picks exactly one source field and no other field is consulted as a fallback.
     */
    public BigDecimal priceForType(DefPriceType defPriceType, BigDecimal discount) {

        // A null discount becomes 1 before reaching the calculator.
        if (discount == null) discount = new BigDecimal(1);

        BigDecimal price;
        if (defPriceType == DefPriceType.DefPriceTypeSalePrice1) {
            price = getDefPrice(getSalesPrice1());
        } else if (defPriceType == DefPriceType.DefPriceTypeSalePrice2) {
            price = getDefPrice(getSalesPrice2());
        } else if (defPriceType == DefPriceType.DefPriceTypeSalePrice3) {
            price = getDefPrice(getSalesPrice3());
        } else if (defPriceType == DefPriceType.DefPriceTypeSalePrice4) {
            price = getDefPrice(getSalesPrice4());
        } else if (defPriceType == DefPriceType.DefPriceTypeBalPrice) {
            price = getDefPrice(getBalPrice());
        } else if (defPriceType == DefPriceType.DefPriceTypePosPrice) {
            price = getDefPrice(getPosPrice());
        } else {
            // Reached for DefPriceTypeSalePrice and also for a null type, both reading SalesPrice.
            price = getDefPrice(getSalesPrice());
        }
        // A new BizCalculator is made per call, keyed by this record's EntID, so changing EntID
        // changes the calculator used by later calls.
        price = new BizCalculator(getEntID()).calcPriceWithDiscount(price, discount);
        return price;
    }

    /**
     * Null or "" yields 0; otherwise the text goes to new BigDecimal(String), so "0.00" gives 0.00
     * with scale 2, "12.5" gives 12.5, and text such as "abc" throws NumberFormatException out of
     * priceForType.
     */
    protected BigDecimal getDefPrice(String price) {
        BigDecimal defPrice = new BigDecimal(0);
        // A string of only spaces passes this length check and reaches the BigDecimal parse, which
        // throws.
        if (price != null && price.length() > 0) {
            defPrice = new BigDecimal(price);
        }
        return defPrice;
    }


}
