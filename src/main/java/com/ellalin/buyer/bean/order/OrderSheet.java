/*
 * Holds one order sheet as a record that can be stored in a database table and passed between
 * Android components, with customer, supplier, amount, delivery, signing, payment and location
 * data kept mostly as strings. LiteOrm maps it to the "OrderSheet" table keyed by SheetID, and
 * fields marked Ignore stay out of that table. For Android, writeToParcel flattens the object and
 * CREATOR rebuilds it through the Parcel constructor, so those two must visit the same fields in
 * the same order with matching read and write types. A few helpers turn the OrderType and
 * IsAllowCredit codes into booleans, and equals and hashCode depend only on SheetID.
 */
package com.ellalin.buyer.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

/*
 * @Description: 订货单
 */
@Table("OrderSheet")
public class OrderSheet implements Parcelable {


    // 订货单状态 0 待确认   1 待审核   2 待付款   3 待发货   4 待收货   5 待结算   6 已完成   7、已关闭
    public static final String ORDERSTATUS_TO_CONFIRM = "0";
    /**
     * OrderStatus holds one of these codes as a string, not an int, so callers compare with
     * equals. For example, ORDERSTATUS_TO_PAY.equals(getOrderStatus()) is true only when the field
     * holds "2".
     */
    public static final String ORDERSTATUS_TO_AUDIT = "1";
    public static final String ORDERSTATUS_TO_PAY = "2";
    public static final String ORDERSTATUS_TO_SEND = "3";
    public static final String ORDERSTATUS_TO_RECEIVE = "4";
    public static final String ORDERSTATUS_TO_SETTLE = "5";
    public static final String ORDERSTATUS_COMPLETED = "6";
    public static final String ORDERSTATUS_CLOSED = "7";

    /**
     * These four codes are the values OrderType is tested against. isShip is true for SHIPMENT "0"
     * and PURCHASE_IN "2", isSalReturnSheet for RETURN "1", and isPurInReturnSheet for
     * PURCHASE_IN_RETURN "3".
     */
    public static final String PURCHASE_IN = "2";//采购入库
    public static final String PURCHASE_IN_RETURN = "3";//采购退货
    public static final String SHIPMENT = "0";// 发货
    public static final String RETURN = "1";

    /**
     * These two codes reuse the digits "1" and "2", which ORDERSTATUS_TO_AUDIT and
     * ORDERSTATUS_TO_PAY also use. A bare "1" does not say which set it belongs to, so the caller
     * has to know which set it is comparing against.
     */
    public static final String ORDER_STATUS_WAIT = "1";//待审核订单
    public static final String ORDER_STATUS_COMPLETE = "2";//开单已完成订单

    /**
     * Android finds this static field by name when it unparcels an OrderSheet, so the field must
     * stay public, static and named CREATOR.
     */
    public static final Creator<OrderSheet> CREATOR = new Creator<OrderSheet>() {
        @Override
        public OrderSheet createFromParcel(Parcel in) {
            // Hands the parcel to the protected constructor, which reads fields back in the order
            // writeToParcel wrote them. The parcel's read position must be at the start of this
            // object's data.
            return new OrderSheet(in);
        }

        @Override
        public OrderSheet[] newArray(int size) {
            // Returns a new array of the requested size with every slot null; the framework fills
            // the slots later.
            return new OrderSheet[size];
        }
    };
    /**
     * A sheet made with the no-argument constructor starts with FreightAmo "0" and with Remark and
     * IsAllowCredit empty. The Parcel constructor overwrites all three with whatever was written,
     * which may be null.
     */
    protected String FreightAmo = "0";
    protected String Remark = "";
    protected String IsAllowCredit = "";
    /**
     * Ignore keeps AllCount out of the table, and writeToParcel does not write it either, so a
     * sheet rebuilt from a parcel has it at 0.
     */
    @Ignore
    protected int AllCount = 0;
    /**
     * isNew is stored as a column but is not parcelled, so a sheet rebuilt from a parcel reports
     * false.
     */
    protected boolean isNew;
    //订货总条数
    protected String RecordCount;
    /**
     * The three customer department fields start as empty strings rather than null for new
     * objects. After unparcelling they hold exactly what was written, which may be null.
     */
    private String CustDepID = "";
    private String CustDepCode = "";
    private String CustDepName = "";
    //图片地址
    private String GoodsCoverImg;
    //商品 企业名称
    private String EntName = "";
    //商品单位
    private String Unit = "";
    private String ClassID;
    private String EntID;
    /**
     * With AssignType.BY_MYSELF, LiteOrm does not generate the key, so the caller assigns SheetID
     * before the sheet is saved. SheetID also drives equals and hashCode.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    protected String SheetID;
    /**
     * LocalSheetID and ServiceSheetID follow SheetID as the second and third entries in both
     * parcel sequences.
     */
    protected String LocalSheetID;

    //由其值确定售后单如何接收
    private String AllGenerDtb;

    /**
     * Type is a primitive, so it defaults to 0. It is parcelled with writeInt and read back with
     * readInt as the fourth entry, after the three sheet IDs.
     */
    protected int Type;
    /**
     * Holds one of the SHIPMENT, RETURN, PURCHASE_IN or PURCHASE_IN_RETURN codes. The helpers call
     * equals on the constant rather than on this field, so a null OrderType gives false instead of
     * throwing.
     */
    protected String OrderType;
    //0 待确认   1 待审核   2 待付款   3 待发货   4 待收货 5 待结算 6 已完成 7、已关闭
    protected String OrderStatus;
    protected String StatusEndDate;//下单到审核，不上传

    protected String CustEntID;
    protected String CustUserID;
    protected String CustBaseID;

    protected String CustCountry;
    protected String CustProvince;
    protected String CustCity;
    protected String CustDistrict;
    protected String CustMainAddress;
    protected String CustName;
    protected String CustName1;
    protected String CustZip;
    protected String CustPhone;

    protected String SuppEntID;
    protected String SuppEntName;
    protected String SuppShopID;
    protected String SuppUserID;
    protected String Payment;
    protected String DeliveryDateCount;
    protected String Distribution;
    protected String IsCOD;
    protected String PayAmo;
    protected String CustSignDate;
    protected String CustSignUserID;
    protected String CustSignUserName;
    protected String CustSignJobName;
    protected String SuppSignDate;
    protected String SuppSignUserID;
    protected String SuppSignUserName;
    protected String SuppSignJobName;
    protected String CompleteDate;
    protected String CloseDate;
    protected String SheetDate;
    // 总订货量
    protected String Count;
    protected String SuppShopName;
    protected String SuppUserName;
    protected String SuppJobName;
    protected String SuppHeadImg;

    protected String CustSex;
    protected String CustEntName;
    protected String CustJobName;
    protected String CustUserName;
    protected String CustHeadImg;
    protected String CustUserPhone;
    protected String OrderStatusName;
    protected String DeliveryDate;
    /**
     * Amounts, counts and dates in this class are strings, so arithmetic or date comparison needs
     * parsing by the caller, and an unset amount is null rather than zero.
     */
    protected String Amo;
    protected String DisAmo;
    protected String SalesAmo;
    protected String CurrentDate;
    protected String OrderSheetID;
    protected String DeliveryCount;
    protected String DeliveryQua;
    protected String ReceiveCount;
    protected String ReceiveQua;
    protected String ReceiveAmo;
    protected String Qua;
    protected String SuppSex;
    protected String CreatedBy;
    protected String DtbQua;
    protected String TotalAmo;
    protected String ExQua;
    protected String ImQua;
    protected String PayAccAmo;
    protected String RecAccAmo;
    protected String CustID;
    protected String SuppBaseID;
    protected String SuppBaseCode;
    protected String CustBranchID;
    protected String CustBranchName;

    protected String SuppBaseName;
    protected String CustLogoImg;
    /**
     * DefPriceID is an int and Discount a float, defaulting to 0 and 0.0f. They are parcelled with
     * writeInt and writeFloat on either side of DefPriceName, and the constructor must read them
     * with readInt and readFloat in that same spot.
     */
    protected int DefPriceID;//价格类型id
    protected String DefPriceName;//价格名称
    protected float Discount;

    /**
     * CustDefPriceID and CustDiscount follow the same int and float pattern. They come right after
     * Discount in both parcel sequences.
     */
    protected int CustDefPriceID;//价格类型id
    protected float CustDiscount;//折扣


    /**
     * An int that defaults to 0 when unset. It is parcelled with writeInt just before SheetCode.
     */
    protected int PnCustomerBranchCount;

    protected String SheetCode;
    /**
     * Invoice is left out of the table by Ignore but is parcelled as a nested Parcelable. It
     * survives a parcel round trip, but a sheet loaded from the table has no Invoice.
     */
    @Ignore
    protected Invoice Invoice;

    /**
     * An int flag parcelled with writeInt right after DtbTypeCode, not where it is declared, so
     * its place in the parcel sequences must be kept when fields are added.
     */
    protected int IsInvoiceOn;

    protected String DtbTypeID;
    protected String OrderDtbTypeID;
    protected String OrderDtbTypeCode;
    protected String OrderDtbTypeName;

    protected String OrderClassID;
    protected String OrderClassName;

    protected String OrderClassCode;
    protected String DtbTypeCode;

    private String SuppCountry;
    private String SuppProvince;
    private String SuppCity;
    private String SuppDistrict;
    private String SuppMainAddress;

    private String SuppName;
    private String SuppZip;
    private String SuppPhone;
    private String SuppDepID;
    private String SuppDepName;
    private String SuppUserPhone;
    private String CreatedByUserID;
    private String SuppLogoImg;

    private String CustBaseName;
    private String CustBaseCode;

    private String ModifyDate;
    private int PrintStatus;

    private String LinkEntID;
    private String CustBalAmo;
    private String SuppUserCode;
    private String SuppDepCode;
    private String CustUserCode;


    protected String PayTypeID;
    protected String PayTypeName;
    protected String PayTypeCode;
    protected String FreightCompany;
    protected String FreightSheetID;
    protected String SignSheetID;
    protected String SysDtbTypeID;
    protected String SysDtbTypeName;
    protected String CustEntCode;

    protected String SettleDate;

    protected String SuppID;
    protected String SuppBalAmo;

    protected String ExAmo;
    protected String ExCount;
    protected String CreatedByDepName;

    protected String ImCount;
    protected String ImAmo;

    protected String SuppShopLogoImg;
    protected String FillSheetID;//是否是采购单，不为空则是采购单
    /**
     * IsAllowToPay, like IsEx and IsIm below, is an int that writeToParcel skips, so a sheet
     * rebuilt from a parcel sees 0 for all three.
     */
    private int IsAllowToPay;

    protected String CreatedDate;//用的时候才传

    protected String FillSheetCode;//采购单的时候才传

    protected String AdjAmo;

    //GPS
    protected String CustGPS_Lng; //	String	用户坐标经度	是
    protected String CustGPS_Lat; //	String	用户坐标纬度	是
    /**
     * Supplier coordinates are strings like the customer ones. All four are parcelled just before
     * liveRoomID: customer longitude, customer latitude, supplier longitude, supplier latitude.
     */
    protected String SuppGPS_Lng;
    protected String SuppGPS_Lat;

    private int IsEx;
    private int IsIm;
    /**
     * liveRoomID is last in both parcel sequences. A new parcelled field is easiest to add after
     * it, appended to the end of both writeToParcel and the Parcel constructor.
     */
    private String liveRoomID;

    /**
     * Leaves every field at its declared default: FreightAmo "0", the fields initialised to empty
     * strings empty, primitives zero and everything else null.
     */
    public OrderSheet() {
    }

    /**
     * Parcel data carries no field names, only values in sequence. One skipped, extra or reordered
     * read here shifts every later field; for example, reading DefPriceID with readString instead
     * of readInt would misalign every read after it.
     */
    protected OrderSheet(Parcel in) {
        // SheetID must stay the first read because writeToParcel writes it first.
        SheetID = in.readString();
        LocalSheetID = in.readString();
        ServiceSheetID = in.readString();
        Type = in.readInt();
        OrderType = in.readString();
        OrderStatus = in.readString();
        StatusEndDate = in.readString();
        CustEntID = in.readString();
        CustUserID = in.readString();
        CustBaseID = in.readString();
        CustCountry = in.readString();
        CustProvince = in.readString();
        CustCity = in.readString();
        CustDistrict = in.readString();
        CustMainAddress = in.readString();
        CustName = in.readString();
        CustName1 = in.readString();
        CustZip = in.readString();
        CustPhone = in.readString();
        SuppEntID = in.readString();
        SuppEntName = in.readString();
        SuppShopID = in.readString();
        SuppUserID = in.readString();
        Payment = in.readString();
        DeliveryDateCount = in.readString();
        Distribution = in.readString();
        FreightAmo = in.readString();
        IsCOD = in.readString();
        PayAmo = in.readString();
        CustSignDate = in.readString();
        CustSignUserID = in.readString();
        CustSignUserName = in.readString();
        CustSignJobName = in.readString();
        SuppSignDate = in.readString();
        SuppSignUserID = in.readString();
        SuppSignUserName = in.readString();
        SuppSignJobName = in.readString();
        Remark = in.readString();
        CompleteDate = in.readString();
        CloseDate = in.readString();
        SheetDate = in.readString();
        Count = in.readString();
        SuppShopName = in.readString();
        SuppUserName = in.readString();
        SuppJobName = in.readString();
        SuppHeadImg = in.readString();
        CustSex = in.readString();
        CustEntName = in.readString();
        CustJobName = in.readString();
        CustUserName = in.readString();
        CustHeadImg = in.readString();
        CustUserPhone = in.readString();
        OrderStatusName = in.readString();
        DeliveryDate = in.readString();
        Amo = in.readString();
        DisAmo = in.readString();
        SalesAmo = in.readString();
        CurrentDate = in.readString();
        OrderSheetID = in.readString();
        DeliveryCount = in.readString();
        DeliveryQua = in.readString();
        ReceiveCount = in.readString();
        ReceiveQua = in.readString();
        ReceiveAmo = in.readString();
        Qua = in.readString();
        SuppSex = in.readString();
        CreatedBy = in.readString();
        DtbQua = in.readString();
        TotalAmo = in.readString();
        ExQua = in.readString();
        ImQua = in.readString();
        PayAccAmo = in.readString();
        RecAccAmo = in.readString();
        CustID = in.readString();
        SuppBaseID = in.readString();
        SuppBaseCode = in.readString();
        CustBranchID = in.readString();
        CustBranchName = in.readString();

        SuppBaseName = in.readString();
        CustLogoImg = in.readString();
        // A primitive read: readInt here pairs with writeInt for DefPriceID, and the readFloat
        // below pairs with writeFloat for Discount.
        DefPriceID = in.readInt();
        DefPriceName = in.readString();
        Discount = in.readFloat();
        CustDefPriceID = in.readInt();
        CustDiscount = in.readFloat();
        PnCustomerBranchCount = in.readInt();
        SheetCode = in.readString();
        // readArrayList rebuilds the list written by writeList, using the class loader of the
        // OrderPayItems type to recreate each element. A null list that was written comes back as
        // null.
        OrderPayItems = in.readArrayList(OrderPayItems.class.getClassLoader());
        // readParcelable reads the class name and content written by writeParcelable and builds
        // the Invoice with Invoice's class loader. A null Invoice comes back as null.
        Invoice = in.readParcelable(Invoice.class.getClassLoader());

        // From here on the read order departs from the order the fields are declared in. When
        // inserting a field, follow writeToParcel, not the declarations.
        OrderClassID = in.readString();
        OrderClassName = in.readString();
        OrderClassCode = in.readString();
        DtbTypeCode = in.readString();
        IsInvoiceOn = in.readInt();

        DtbTypeID = in.readString();
        OrderDtbTypeID = in.readString();
        OrderDtbTypeCode = in.readString();
        OrderDtbTypeName = in.readString();
        CustDepID = in.readString();
        CustDepCode = in.readString();
        CustDepName = in.readString();

        GoodsCoverImg = in.readString();
        EntName = in.readString();
        Unit = in.readString();
        ClassID = in.readString();
        EntID = in.readString();
        AllGenerDtb = in.readString();
        SuppCountry = in.readString();
        SuppProvince = in.readString();
        SuppCity = in.readString();
        SuppDistrict = in.readString();
        SuppMainAddress = in.readString();
        SuppName = in.readString();
        SuppZip = in.readString();
        SuppPhone = in.readString();
        SuppDepID = in.readString();
        SuppDepName = in.readString();
        SuppUserPhone = in.readString();
        CreatedByUserID = in.readString();
        SuppLogoImg = in.readString();

        CustBaseName = in.readString();
        CustBaseCode = in.readString();
        ModifyDate = in.readString();
        // PrintStatus is the only int in this block. It is read with readInt to match writeInt in
        // writeToParcel, between ModifyDate and LinkEntID.
        PrintStatus = in.readInt();

        LinkEntID = in.readString();
        CustBalAmo = in.readString();
        SuppUserCode = in.readString();
        SuppDepCode = in.readString();
        CustUserCode = in.readString();

        PayTypeID = in.readString();
        PayTypeName = in.readString();
        PayTypeCode = in.readString();
        FreightCompany = in.readString();
        FreightSheetID = in.readString();
        SignSheetID = in.readString();
        SysDtbTypeID = in.readString();
        SysDtbTypeName = in.readString();
        CustEntCode = in.readString();

        // IsAllowCredit is declared near the top of the class but travels here, after CustEntCode,
        // in both sequences.
        IsAllowCredit = in.readString();
        SettleDate = in.readString();

        SuppID = in.readString();
        SuppBalAmo = in.readString();

        ExAmo = in.readString();
        ExCount = in.readString();
        CreatedByDepName = in.readString();

        ImCount = in.readString();
        ImAmo = in.readString();
        SuppShopLogoImg = in.readString();
        FillSheetID = in.readString();
        CreatedDate = in.readString();
        FillSheetCode = in.readString();
        AdjAmo = in.readString();

        CustGPS_Lng = in.readString();
        CustGPS_Lat = in.readString();
        SuppGPS_Lng = in.readString();
        SuppGPS_Lat = in.readString();
        // Last read; it must stay paired with the last write in writeToParcel.
        liveRoomID = in.readString();
    }

    /**
     * True only when OrderType is RETURN "1". Any other code or null gives false because the
     * constant is the receiver of equals.
     */
    public boolean isSalReturnSheet() {
        return RETURN.equals(OrderType);
    }

    /**
     * True only for PURCHASE_IN_RETURN "3". OrderType "3" gives true, while "2" gives false
     * because "2" is PURCHASE_IN.
     */
    public boolean isPurInReturnSheet() {
        return PURCHASE_IN_RETURN.equals(OrderType);
    }

    public String getCustDepID() {
        return CustDepID;
    }

    public void setCustDepID(String custDepID) {
        CustDepID = custDepID;
    }

    public String getCustDepCode() {
        return CustDepCode;
    }

    public void setCustDepCode(String custDepCode) {
        CustDepCode = custDepCode;
    }

    public String getCustDepName() {
        return CustDepName;
    }

    public void setCustDepName(String custDepName) {
        CustDepName = custDepName;
    }

    public String getGoodsCoverImg() {
        return GoodsCoverImg;
    }

    public void setGoodsCoverImg(String goodsCoverImg) {
        GoodsCoverImg = goodsCoverImg;
    }

    public String getEntName() {
        return EntName;
    }

    public void setEntName(String entName) {
        EntName = entName;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String entID) {
        EntID = entID;
    }

    public String getOrderDtbTypeID() {
        return OrderDtbTypeID;
    }

    public void setOrderDtbTypeID(String orderDtbTypeID) {
        OrderDtbTypeID = orderDtbTypeID;
    }

    public String getOrderDtbTypeCode() {
        return OrderDtbTypeCode;
    }

    public void setOrderDtbTypeCode(String orderDtbTypeCode) {
        OrderDtbTypeCode = orderDtbTypeCode;
    }

    public int getType() {
        //0:下单时的订货单类型，查询时没有此字段
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getSuppBaseName() {
        return SuppBaseName;
    }

    public void setSuppBaseName(String suppBaseName) {
        SuppBaseName = suppBaseName;
    }

    public int getDefPriceID() {
        return DefPriceID;
    }

    public void setDefPriceID(int defPriceID) {
        DefPriceID = defPriceID;
    }

    public String getDefPriceName() {
        return DefPriceName;
    }

    public void setDefPriceName(String defPriceName) {
        DefPriceName = defPriceName;
    }

    /**
     * Returns 0.0f until a discount is set. The value is a float, so arithmetic on it carries
     * float rounding.
     */
    public float getDiscount() {
        return Discount;
    }

    public void setDiscount(float discount) {
        Discount = discount;
    }

    public int getPnCustomerBranchCount() {
        //PN1003表的总数
        return PnCustomerBranchCount;
    }

    public void setPnCustomerBranchCount(int pnCustomerBranchCount) {
        PnCustomerBranchCount = pnCustomerBranchCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this
     * sheet. It is null unless set or unparcelled from a non-null list.
     */
    public List<OrderPayItems> getOrderPayItems() {
        return OrderPayItems;
    }

    public void setOrderPayItems(List<OrderPayItems> orderPayItems) {
        OrderPayItems = orderPayItems;
    }

    /**
     * Ignore keeps this list out of the table, but writeList carries it through parcels. The field
     * shares its name with its element type, and OrderPayItems.class in the Parcel constructor
     * refers to that type.
     */
    @Ignore
    protected List<OrderPayItems> OrderPayItems;

    /**
     * Returns the stored Invoice itself, so changes made through it show in this sheet.
     */
    public Invoice getInvoice() {
        return Invoice;
    }

    public void setInvoice(Invoice invoice) {
        Invoice = invoice;
    }

    public String getSuppBaseID() {
        return SuppBaseID;
    }

    public void setSuppBaseID(String suppBaseID) {
        SuppBaseID = suppBaseID;
    }

    public String getSuppBaseCode() {
        return SuppBaseCode;
    }

    public void setSuppBaseCode(String suppBaseCode) {
        SuppBaseCode = suppBaseCode;
    }

    public String getCustBranchID() {
        return CustBranchID;
    }

    public void setCustBranchID(String custBranchID) {
        CustBranchID = custBranchID;
    }

    public String getCustBranchName() {
        return CustBranchName;
    }

    public void setCustBranchName(String custBranchName) {
        CustBranchName = custBranchName;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getPayAccAmo() {
        return PayAccAmo;
    }

    public void setPayAccAmo(String payAccAmo) {
        PayAccAmo = payAccAmo;
    }

    public String getRecAccAmo() {
        return RecAccAmo;
    }

    public void setRecAccAmo(String recAccAmo) {
        RecAccAmo = recAccAmo;
    }

    public String getQua() {
        return Qua;
    }

    public void setQua(String qua) {
        Qua = qua;
    }

    public String getSuppSex() {
        return SuppSex;
    }

    public void setSuppSex(String suppSex) {
        SuppSex = suppSex;
    }

    public String getSheetID() {
        return SheetID;
    }

    /**
     * equals and hashCode use SheetID, so set it before the sheet is placed in a HashSet or used
     * as a HashMap key. Changing it afterwards leaves the entry under its old hash.
     */
    public void setSheetID(String sheetID) {
        SheetID = sheetID;
    }

    /**
     * Declared here but parcelled third, right after LocalSheetID, in both sequences.
     */
    protected String ServiceSheetID;

    public String getLocalSheetID() {
        return LocalSheetID;
    }

    public void setLocalSheetID(String localSheetID) {
        LocalSheetID = localSheetID;
    }

    public String getServiceSheetID() {
        return ServiceSheetID;
    }

    public void setServiceSheetID(String serviceSheetID) {
        ServiceSheetID = serviceSheetID;
    }

    public String getOrderType() {
        return OrderType;
    }

    /**
     * isShip, isSalReturnSheet and isPurInReturnSheet read OrderType on every call, so setting it
     * changes their results at once.
     */
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    /**
     * True for SHIPMENT "0" and PURCHASE_IN "2", the two codes that are not returns. For example,
     * OrderType "2" matches PURCHASE_IN and gives true, while "1" or "3" gives false.
     */
    public boolean isShip() {
        return SHIPMENT.equals(OrderType) || PURCHASE_IN.equals(OrderType);
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    /**
     * Stores any string without checking it against the ORDERSTATUS codes. OrderStatusName is a
     * separate field that this setter does not update, so both are set when they need to agree.
     */
    public void setOrderStatus(String orderStatus) {
        OrderStatus = orderStatus;
    }

    public String getStatusEndDate() {
        return StatusEndDate;
    }

    public void setStatusEndDate(String statusEndDate) {
        StatusEndDate = statusEndDate;
    }

    public String getCustEntID() {
        return CustEntID;
    }

    public void setCustEntID(String custEntID) {
        CustEntID = custEntID;
    }

    public String getCustUserID() {
        return CustUserID;
    }

    public void setCustUserID(String custUserID) {
        CustUserID = custUserID;
    }

    public String getCustBaseID() {
        return CustBaseID;
    }

    public void setCustBaseID(String custBaseID) {
        CustBaseID = custBaseID;
    }

    public String getCustCountry() {
        return CustCountry;
    }

    public void setCustCountry(String custCountry) {
        CustCountry = custCountry;
    }

    public String getCustProvince() {
        return CustProvince;
    }

    public void setCustProvince(String custProvince) {
        CustProvince = custProvince;
    }

    public String getCustCity() {
        return CustCity;
    }

    public void setCustCity(String custCity) {
        CustCity = custCity;
    }

    public String getCustDistrict() {
        return CustDistrict;
    }

    public void setCustDistrict(String custDistrict) {
        CustDistrict = custDistrict;
    }

    public String getCustMainAddress() {
        return CustMainAddress;
    }

    public void setCustMainAddress(String custMainAddress) {
        CustMainAddress = custMainAddress;
    }

    public String getCustName() {
        //客户名称
        return CustName;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public String getCustName1() {
        return CustName1;
    }

    public void setCustName1(String custName1) {
        CustName1 = custName1;
    }

    public String getCustZip() {
        return CustZip;
    }

    public void setCustZip(String custZip) {
        CustZip = custZip;
    }

    public String getCustPhone() {
        return CustPhone;
    }

    public void setCustPhone(String custPhone) {
        CustPhone = custPhone;
    }

    public String getSuppEntID() {
        return SuppEntID;
    }

    public void setSuppEntID(String suppEntID) {
        SuppEntID = suppEntID;
    }

    public String getSuppShopID() {
        return SuppShopID;
    }

    public void setSuppShopID(String suppShopID) {
        SuppShopID = suppShopID;
    }

    public String getSuppUserID() {
        return SuppUserID;
    }

    public void setSuppUserID(String suppUserID) {
        SuppUserID = suppUserID;
    }

    public String getPayment() {
        return Payment;
    }

    public void setPayment(String payment) {
        Payment = payment;
    }

    public String getDeliveryDateCount() {
        return DeliveryDateCount;
    }

    public void setDeliveryDateCount(String deliveryDateCount) {
        DeliveryDateCount = deliveryDateCount;
    }

    public String getDistribution() {
        return Distribution;
    }

    public void setDistribution(String distribution) {
        Distribution = distribution;
    }

    /**
     * Returns "0" for a new sheet until set, but may return null after unparcelling a sheet whose
     * FreightAmo was written as null.
     */
    public String getFreightAmo() {
        return FreightAmo;
    }

    public void setFreightAmo(String freightAmo) {
        FreightAmo = freightAmo;
    }

    public String getIsCOD() {
        return IsCOD;
    }

    public void setIsCOD(String isCOD) {
        IsCOD = isCOD;
    }

    public String getPayAmo() {
        return PayAmo;
    }

    public void setPayAmo(String payAmo) {
        PayAmo = payAmo;
    }

    public String getCustSignDate() {
        return CustSignDate;
    }

    public void setCustSignDate(String custSignDate) {
        CustSignDate = custSignDate;
    }

    public String getCustSignUserID() {
        return CustSignUserID;
    }

    public void setCustSignUserID(String custSignUserID) {
        CustSignUserID = custSignUserID;
    }

    public String getCustSignUserName() {
        return CustSignUserName;
    }

    public void setCustSignUserName(String custSignUserName) {
        CustSignUserName = custSignUserName;
    }

    public String getCustSignJobName() {
        return CustSignJobName;
    }

    public void setCustSignJobName(String custSignJobName) {
        CustSignJobName = custSignJobName;
    }

    public String getSuppSignDate() {
        return SuppSignDate;
    }

    public void setSuppSignDate(String suppSignDate) {
        SuppSignDate = suppSignDate;
    }

    public String getSuppSignUserID() {
        return SuppSignUserID;
    }

    public void setSuppSignUserID(String suppSignUserID) {
        SuppSignUserID = suppSignUserID;
    }

    public String getSuppSignUserName() {
        return SuppSignUserName;
    }

    public void setSuppSignUserName(String suppSignUserName) {
        SuppSignUserName = suppSignUserName;
    }

    public String getSuppSignJobName() {
        return SuppSignJobName;
    }

    public void setSuppSignJobName(String suppSignJobName) {
        SuppSignJobName = suppSignJobName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCompleteDate() {
        return CompleteDate;
    }

    public void setCompleteDate(String completeDate) {
        CompleteDate = completeDate;
    }

    public String getCloseDate() {
        return CloseDate;
    }

    public void setCloseDate(String closeDate) {
        CloseDate = closeDate;
    }

    public String getSheetDate() {
        return SheetDate;
    }

    public void setSheetDate(String sheetDate) {
        SheetDate = sheetDate;
    }

    public String getSuppEntName() {
        return SuppEntName;
    }

    public void setSuppEntName(String suppEntName) {
        SuppEntName = suppEntName;
    }

    public String getSuppShopName() {
        return SuppShopName;
    }

    public void setSuppShopName(String suppShopName) {
        SuppShopName = suppShopName;
    }

    public String getSuppUserName() {
        return SuppUserName;
    }

    public void setSuppUserName(String suppUserName) {
        SuppUserName = suppUserName;
    }

    public String getSuppJobName() {
        return SuppJobName;
    }

    public void setSuppJobName(String suppJobName) {
        SuppJobName = suppJobName;
    }

    public String getSuppHeadImg() {
        return SuppHeadImg;
    }

    public void setSuppHeadImg(String suppHeadImg) {
        SuppHeadImg = suppHeadImg;
    }

    public String getCustSex() {
        return CustSex;
    }

    public void setCustSex(String custSex) {
        CustSex = custSex;
    }

    public String getCustEntName() {
        return CustEntName;
    }

    public void setCustEntName(String custEntName) {
        CustEntName = custEntName;
    }

    public String getCustJobName() {
        return CustJobName;
    }

    public void setCustJobName(String custJobName) {
        CustJobName = custJobName;
    }

    public String getCustUserName() {
        return CustUserName;
    }

    public void setCustUserName(String custUserName) {
        CustUserName = custUserName;
    }

    public String getCustHeadImg() {
        return CustHeadImg;
    }

    public void setCustHeadImg(String custHeadImg) {
        CustHeadImg = custHeadImg;
    }

    public String getCount() {
        //订货总量
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public String getAmo() {
        //未优惠金额
        return Amo;
    }

    public void setAmo(String amo) {
        Amo = amo;
    }

    public String getDisAmo() {
        //优惠金额
        return DisAmo;
    }

    public void setDisAmo(String disAmo) {
        DisAmo = disAmo;
    }

    public String getSalesAmo() {
        //销售资金
        return SalesAmo;
    }

    public void setSalesAmo(String salesAmo) {
        SalesAmo = salesAmo;
    }

    public String getCustUserPhone() {
        return CustUserPhone;
    }

    public void setCustUserPhone(String custUserPhone) {
        CustUserPhone = custUserPhone;
    }

    public String getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(String currentDate) {
        CurrentDate = currentDate;
    }

    public String getOrderSheetID() {
        return OrderSheetID;
    }

    public void setOrderSheetID(String orderSheetID) {
        OrderSheetID = orderSheetID;
    }

    public String getDeliveryCount() {
        //发货数量
        return DeliveryCount;
    }

    public void setDeliveryCount(String deliveryCount) {
        DeliveryCount = deliveryCount;
    }

    public String getDeliveryQua() {
        //发货品项
        return DeliveryQua;
    }

    public void setDeliveryQua(String deliveryQua) {
        DeliveryQua = deliveryQua;
    }

    public String getReceiveCount() {
        //签收数量
        return ReceiveCount;
    }

    public void setReceiveCount(String receiveCount) {
        ReceiveCount = receiveCount;
    }

    public String getReceiveQua() {
        //签收品项
        return ReceiveQua;
    }

    public void setReceiveQua(String receiveQua) {
        ReceiveQua = receiveQua;
    }

    public String getReceiveAmo() {
        //签收金额
        return ReceiveAmo;
    }

    public void setReceiveAmo(String receiveAmo) {
        ReceiveAmo = receiveAmo;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getDtbQua() {
        //配送品类
        return DtbQua;
    }

    public void setDtbQua(String dtbQua) {
        DtbQua = dtbQua;
    }

    public String getTotalAmo() {
        //锁定总金额
        return TotalAmo;
    }

    public void setTotalAmo(String totalAmo) {
        TotalAmo = totalAmo;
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

    public void setImQua(String imQua) {
        ImQua = imQua;
    }

    public String getCustLogoImg() {
        return CustLogoImg;
    }

    public void setCustLogoImg(String custLogoImg) {
        CustLogoImg = custLogoImg;
    }

    public String getOrderClassID() {
        return OrderClassID;
    }

    public void setOrderClassID(String orderClassID) {
        OrderClassID = orderClassID;
    }

    public String getOrderClassName() {
        return OrderClassName;
    }

    public void setOrderClassName(String orderClassName) {
        OrderClassName = orderClassName;
    }

    public String getDtbTypeID() {
        //终端类型Id
        return DtbTypeID;
    }

    public void setDtbTypeID(String dtbTypeID) {
        DtbTypeID = dtbTypeID;
    }

    public String getOrderDtbTypeName() {
        //创建订货单时客户的终端类型
        return OrderDtbTypeName;
    }

    public void setOrderDtbTypeName(String orderDtbTypeName) {
        OrderDtbTypeName = orderDtbTypeName;
    }

    public String getOrderClassCode() {
        return OrderClassCode;
    }

    public void setOrderClassCode(String orderClassCode) {
        OrderClassCode = orderClassCode;
    }

    public String getDtbTypeCode() {
        return DtbTypeCode;
    }

    public void setDtbTypeCode(String dtbTypeCode) {
        DtbTypeCode = dtbTypeCode;
    }

    public int getIsInvoiceOn() {
        return IsInvoiceOn;
    }

    public void setIsInvoiceOn(int isInvoiceOn) {
        IsInvoiceOn = isInvoiceOn;
    }

    public String getAllGenerDtb() {
        return AllGenerDtb;
    }

    public void setAllGenerDtb(String allGenerDtb) {
        AllGenerDtb = allGenerDtb;
    }

    public String getSheetCode() {
        return SheetCode;
    }

    public void setSheetCode(String sheetCode) {
        SheetCode = sheetCode;
    }

    public String getSuppCountry() {
        return SuppCountry;
    }

    public void setSuppCountry(String suppCountry) {
        SuppCountry = suppCountry;
    }

    public String getSuppProvince() {
        return SuppProvince;
    }

    public void setSuppProvince(String suppProvince) {
        SuppProvince = suppProvince;
    }

    public String getSuppCity() {
        return SuppCity;
    }

    public void setSuppCity(String suppCity) {
        SuppCity = suppCity;
    }

    public String getSuppDistrict() {
        return SuppDistrict;
    }

    public void setSuppDistrict(String suppDistrict) {
        SuppDistrict = suppDistrict;
    }

    public String getSuppMainAddress() {
        return SuppMainAddress;
    }

    public void setSuppMainAddress(String suppMainAddress) {
        SuppMainAddress = suppMainAddress;
    }

    public String getSuppName() {
        return SuppName;
    }

    public void setSuppName(String suppName) {
        SuppName = suppName;
    }

    public String getSuppZip() {
        return SuppZip;
    }

    public void setSuppZip(String suppZip) {
        SuppZip = suppZip;
    }

    public String getSuppPhone() {
        return SuppPhone;
    }

    public void setSuppPhone(String suppPhone) {
        SuppPhone = suppPhone;
    }

    public String getSuppDepID() {
        return SuppDepID;
    }

    public void setSuppDepID(String suppDepID) {
        SuppDepID = suppDepID;
    }

    public String getSuppDepName() {
        return SuppDepName;
    }

    public void setSuppDepName(String suppDepName) {
        SuppDepName = suppDepName;
    }

    public String getSuppUserPhone() {
        return SuppUserPhone;
    }

    public void setSuppUserPhone(String suppUserPhone) {
        SuppUserPhone = suppUserPhone;
    }

    public String getCreatedByUserID() {
        //订货单创建人ID，如果为空，表示是C端创建
        return CreatedByUserID;
    }

    public void setCreatedByUserID(String createdByUserID) {
        CreatedByUserID = createdByUserID;
    }

    public String getSuppLogoImg() {
        return SuppLogoImg;
    }

    public void setSuppLogoImg(String suppLogoImg) {
        SuppLogoImg = suppLogoImg;
    }

    public String getCustBaseName() {
        return CustBaseName;
    }

    public void setCustBaseName(String custBaseName) {
        CustBaseName = custBaseName;
    }

    public String getCustBaseCode() {
        return CustBaseCode;
    }

    public void setCustBaseCode(String custBaseCode) {
        CustBaseCode = custBaseCode;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public int getPrintStatus() {
        //打印状态 0：未打印    1：已打印
        return PrintStatus;
    }

    public void setPrintStatus(int printStatus) {
        PrintStatus = printStatus;
    }

    public String getLinkEntID() {
        //LinkEntID 如果是A端客户的订货单，则为Buyer的EntID；如果是B端客户的订货单，则为Supplier的EntID
        return LinkEntID;
    }

    public void setLinkEntID(String linkEntID) {
        LinkEntID = linkEntID;
    }

    public String getCustBalAmo() {
        //客户余额
        return CustBalAmo;
    }

    public void setCustBalAmo(String custBalAmo) {
        CustBalAmo = custBalAmo;
    }

    public String getSuppUserCode() {
        return SuppUserCode;
    }

    public void setSuppUserCode(String suppUserCode) {
        SuppUserCode = suppUserCode;
    }

    public String getSuppDepCode() {
        return SuppDepCode;
    }

    public void setSuppDepCode(String suppDepCode) {
        SuppDepCode = suppDepCode;
    }

    public String getCustUserCode() {
        return CustUserCode;
    }

    public void setCustUserCode(String custUserCode) {
        CustUserCode = custUserCode;
    }

    public String getPayTypeID() {
        return PayTypeID;
    }

    public void setPayTypeID(String payTypeID) {
        PayTypeID = payTypeID;
    }

    public String getPayTypeName() {
        return PayTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        PayTypeName = payTypeName;
    }

    public String getPayTypeCode() {
        return PayTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        PayTypeCode = payTypeCode;
    }

    public String getFreightCompany() {
        return FreightCompany;
    }

    public void setFreightCompany(String freightCompany) {
        FreightCompany = freightCompany;
    }

    public String getFreightSheetID() {
        return FreightSheetID;
    }

    public void setFreightSheetID(String freightSheetID) {
        FreightSheetID = freightSheetID;
    }

    public String getSignSheetID() {
        return SignSheetID;
    }

    public void setSignSheetID(String signSheetID) {
        SignSheetID = signSheetID;
    }

    public String getSysDtbTypeID() {
        return SysDtbTypeID;
    }

    public void setSysDtbTypeID(String sysDtbTypeID) {
        SysDtbTypeID = sysDtbTypeID;
    }

    public String getSysDtbTypeName() {
        return SysDtbTypeName;
    }

    public void setSysDtbTypeName(String sysDtbTypeName) {
        SysDtbTypeName = sysDtbTypeName;
    }

    public String getCustEntCode() {
        return CustEntCode;
    }

    public void setCustEntCode(String custEntCode) {
        CustEntCode = custEntCode;
    }

    /**
     * Returns the raw code string; isAllowCredit below turns it into a boolean.
     */
    public String getIsAllowCredit() {
        return IsAllowCredit;
    }

    /**
     * isAllowCredit reads this value on every call, so setting "1" makes it true at once and any
     * other value makes it false.
     */
    public void setIsAllowCredit(String isAllowCredit) {
        IsAllowCredit = isAllowCredit;
    }

    /**
     * True only when IsAllowCredit is exactly "1". The default empty string, null, "0" and " 1"
     * with a space all give false.
     */
    public boolean isAllowCredit() {
        return "1".equals(IsAllowCredit);
    }

    /**
     * AllCount exists only in memory: it is neither a column nor part of the parcel.
     */
    public int getAllCount() {
        return AllCount;
    }

    public void setAllCount(int allCount) {
        AllCount = allCount;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Named setNew to pair with isNew(). It changes only that flag and nothing else on the sheet.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public String getSettleDate() {
        return SettleDate;
    }

    public void setSettleDate(String settleDate) {
        SettleDate = settleDate;
    }

    public String getSuppBalAmo() {
        return SuppBalAmo;
    }

    public void setSuppBalAmo(String suppBalAmo) {
        SuppBalAmo = suppBalAmo;
    }

    public String getSuppID() {
        return SuppID;
    }

    public void setSuppID(String suppID) {
        SuppID = suppID;
    }

    public String getExAmo() {
        return ExAmo;
    }

    public void setExAmo(String exAmo) {
        ExAmo = exAmo;
    }

    public String getExCount() {
        return ExCount;
    }

    public void setExCount(String exCount) {
        ExCount = exCount;
    }

    public String getCreatedByDepName() {
        return CreatedByDepName;
    }

    public void setCreatedByDepName(String createdByDepName) {
        CreatedByDepName = createdByDepName;
    }

    public String getImCount() {
        return ImCount;
    }

    public void setImCount(String imCount) {
        ImCount = imCount;
    }

    public String getImAmo() {
        return ImAmo;
    }

    public void setImAmo(String imAmo) {
        ImAmo = imAmo;
    }

    /**
     * RecordCount is stored as a column but writeToParcel does not write it, so a sheet rebuilt
     * from a parcel returns null here.
     */
    public String getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(String recordCount) {
        RecordCount = recordCount;
    }

    public String getSuppShopLogoImg() {
        return SuppShopLogoImg;
    }

    public void setSuppShopLogoImg(String suppShopLogoImg) {
        SuppShopLogoImg = suppShopLogoImg;
    }

    public String getFillSheetID() {
        return FillSheetID;
    }

    public void setFillSheetID(String fillSheetID) {
        FillSheetID = fillSheetID;
    }

    public int getIsAllowToPay() {
        return IsAllowToPay;
    }

    public void setIsAllowToPay(int isAllowToPay) {
        IsAllowToPay = isAllowToPay;
    }

    public int getCustDefPriceID() {
        return CustDefPriceID;
    }

    public void setCustDefPriceID(int custDefPriceID) {
        CustDefPriceID = custDefPriceID;
    }

    public float getCustDiscount() {
        return CustDiscount;
    }

    public void setCustDiscount(float custDiscount) {
        CustDiscount = custDiscount;
    }

    public int getIsEx() {
        return IsEx;
    }

    public void setIsEx(int isEx) {
        IsEx = isEx;
    }

    public int getIsIm() {
        return IsIm;
    }

    public void setIsIm(int isIm) {
        IsIm = isIm;
    }

    public String getLiveRoomID() {
        return liveRoomID;
    }

    public void setLiveRoomID(String liveRoomID) {
        this.liveRoomID = liveRoomID;
    }

    /**
     * Two sheets are equal when their SheetID strings are equal, whatever their other fields hold.
     * Two objects with SheetID "A1" but different OrderStatus are equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        // instanceof is false for null and for any other type, so those return false without
        // reaching the ID comparison.
        if (obj instanceof OrderSheet) {
            OrderSheet orderSheet = (OrderSheet) obj;
            // String.equals needs an exact match, including case and any surrounding spaces.
            isEqual = this.getSheetID().equals(orderSheet.getSheetID());
        }
        return isEqual;
    }

    /**
     * Hashes only SheetID, the same field equals compares, so sheets that are equal share a hash
     * code.
     */
    @Override
    public int hashCode() {
        // A null SheetID hashes to 0 instead of throwing.
        return SheetID == null ? 0 : SheetID.hashCode();
    }

    /**
     * Returns only SuppMainAddress. The country, province, city and district fields are not joined
     * in, so a full address needs them combined by the caller.
     */
    public String obtainSuppAddress() {
        return SuppMainAddress;
    }

    /**
     * Returns only CustMainAddress, the same way obtainSuppAddress does for the supplier; the
     * other customer address parts stay separate.
     */
    public String obtainCustAddress() {
        return CustMainAddress;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getFillSheetCode() {
        return FillSheetCode;
    }

    public void setFillSheetCode(String fillSheetCode) {
        FillSheetCode = fillSheetCode;
    }

    public String getAdjAmo() {
        return AdjAmo;
    }

    public void setAdjAmo(String adjAmo) {
        AdjAmo = adjAmo;
    }

    public String getCustGPS_Lng() {
        return CustGPS_Lng;
    }

    public void setCustGPS_Lng(String custGPS_Lng) {
        CustGPS_Lng = custGPS_Lng;
    }

    public String getCustGPS_Lat() {
        return CustGPS_Lat;
    }

    public void setCustGPS_Lat(String custGPS_Lat) {
        CustGPS_Lat = custGPS_Lat;
    }

    public String getSuppGPS_Lng() {
        return SuppGPS_Lng;
    }

    public void setSuppGPS_Lng(String suppGPS_Lng) {
        SuppGPS_Lng = suppGPS_Lng;
    }

    public String getSuppGPS_Lat() {
        return SuppGPS_Lat;
    }

    public void setSuppGPS_Lat(String suppGPS_Lat) {
        SuppGPS_Lat = suppGPS_Lat;
    }

    /**
     * Returns 0 because no field is a file descriptor. The nested Invoice is written with the same
     * flags passed to writeToParcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors. AllCount, isNew,
     * RecordCount, IsAllowToPay, IsEx and IsIm are not written, so on the receiving side they take
     * their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // SheetID goes first, matching the constructor's first readString.
        dest.writeString(SheetID);
        dest.writeString(LocalSheetID);
        dest.writeString(ServiceSheetID);
        // Type is written as an int, so the constructor's fourth read must be readInt.
        dest.writeInt(Type);
        dest.writeString(OrderType);
        dest.writeString(OrderStatus);
        dest.writeString(StatusEndDate);
        dest.writeString(CustEntID);
        dest.writeString(CustUserID);
        dest.writeString(CustBaseID);
        dest.writeString(CustCountry);
        dest.writeString(CustProvince);
        dest.writeString(CustCity);
        dest.writeString(CustDistrict);
        dest.writeString(CustMainAddress);
        dest.writeString(CustName);
        dest.writeString(CustName1);
        dest.writeString(CustZip);
        dest.writeString(CustPhone);
        dest.writeString(SuppEntID);
        dest.writeString(SuppEntName);
        dest.writeString(SuppShopID);
        dest.writeString(SuppUserID);
        dest.writeString(Payment);
        dest.writeString(DeliveryDateCount);
        dest.writeString(Distribution);
        dest.writeString(FreightAmo);
        dest.writeString(IsCOD);
        dest.writeString(PayAmo);
        dest.writeString(CustSignDate);
        dest.writeString(CustSignUserID);
        dest.writeString(CustSignUserName);
        dest.writeString(CustSignJobName);
        dest.writeString(SuppSignDate);
        dest.writeString(SuppSignUserID);
        dest.writeString(SuppSignUserName);
        dest.writeString(SuppSignJobName);
        dest.writeString(Remark);
        dest.writeString(CompleteDate);
        dest.writeString(CloseDate);
        dest.writeString(SheetDate);
        dest.writeString(Count);
        dest.writeString(SuppShopName);
        dest.writeString(SuppUserName);
        dest.writeString(SuppJobName);
        dest.writeString(SuppHeadImg);
        dest.writeString(CustSex);
        dest.writeString(CustEntName);
        dest.writeString(CustJobName);
        dest.writeString(CustUserName);
        dest.writeString(CustHeadImg);
        dest.writeString(CustUserPhone);
        dest.writeString(OrderStatusName);
        dest.writeString(DeliveryDate);
        dest.writeString(Amo);
        dest.writeString(DisAmo);
        dest.writeString(SalesAmo);
        dest.writeString(CurrentDate);
        dest.writeString(OrderSheetID);
        dest.writeString(DeliveryCount);
        dest.writeString(DeliveryQua);
        dest.writeString(ReceiveCount);
        dest.writeString(ReceiveQua);
        dest.writeString(ReceiveAmo);
        dest.writeString(Qua);
        dest.writeString(SuppSex);
        dest.writeString(CreatedBy);
        dest.writeString(DtbQua);
        dest.writeString(TotalAmo);
        dest.writeString(ExQua);
        dest.writeString(ImQua);
        dest.writeString(PayAccAmo);
        dest.writeString(RecAccAmo);
        dest.writeString(CustID);
        dest.writeString(SuppBaseID);
        dest.writeString(SuppBaseCode);
        dest.writeString(CustBranchID);
        dest.writeString(CustBranchName);

        dest.writeString(SuppBaseName);
        dest.writeString(CustLogoImg);
        // The five primitive writes here must keep their types and order: int, String, float, int,
        // float.
        dest.writeInt(DefPriceID);
        dest.writeString(DefPriceName);
        dest.writeFloat(Discount);
        dest.writeInt(CustDefPriceID);
        dest.writeFloat(CustDiscount);

        dest.writeInt(PnCustomerBranchCount);
        dest.writeString(SheetCode);
        // writeList writes the list's size and then each element with its runtime type. A null
        // list is written as a marker that readArrayList turns back into null.
        dest.writeList(OrderPayItems);
        // Writes the Invoice's class name and then its content, or a null marker, for
        // readParcelable in the constructor.
        dest.writeParcelable(Invoice, flags);
        dest.writeString(OrderClassID);
        dest.writeString(OrderClassName);
        dest.writeString(OrderClassCode);
        dest.writeString(DtbTypeCode);
        // IsInvoiceOn is written after DtbTypeCode, matching where the constructor reads it, not
        // where it is declared.
        dest.writeInt(IsInvoiceOn);

        dest.writeString(DtbTypeID);
        dest.writeString(OrderDtbTypeID);
        dest.writeString(OrderDtbTypeCode);
        dest.writeString(OrderDtbTypeName);
        dest.writeString(CustDepID);
        dest.writeString(CustDepCode);
        dest.writeString(CustDepName);

        dest.writeString(GoodsCoverImg);
        dest.writeString(EntName);
        dest.writeString(Unit);
        dest.writeString(ClassID);
        dest.writeString(EntID);
        dest.writeString(AllGenerDtb);

        dest.writeString(SuppCountry);
        dest.writeString(SuppProvince);
        dest.writeString(SuppCity);
        dest.writeString(SuppDistrict);
        dest.writeString(SuppMainAddress);

        dest.writeString(SuppName);
        dest.writeString(SuppZip);
        dest.writeString(SuppPhone);
        dest.writeString(SuppDepID);
        dest.writeString(SuppDepName);
        dest.writeString(SuppUserPhone);
        dest.writeString(CreatedByUserID);
        dest.writeString(SuppLogoImg);

        dest.writeString(CustBaseName);
        dest.writeString(CustBaseCode);
        dest.writeString(ModifyDate);
        dest.writeInt(PrintStatus);
        dest.writeString(LinkEntID);

        dest.writeString(CustBalAmo);
        dest.writeString(SuppUserCode);
        dest.writeString(SuppDepCode);
        dest.writeString(CustUserCode);

        dest.writeString(PayTypeID);
        dest.writeString(PayTypeName);
        dest.writeString(PayTypeCode);
        dest.writeString(FreightCompany);
        dest.writeString(FreightSheetID);
        dest.writeString(SignSheetID);
        dest.writeString(SysDtbTypeID);
        dest.writeString(SysDtbTypeName);
        dest.writeString(CustEntCode);

        // IsAllowCredit and SettleDate are written here as a pair, after CustEntCode, matching the
        // constructor.
        dest.writeString(IsAllowCredit);
        dest.writeString(SettleDate);

        dest.writeString(SuppID);
        dest.writeString(SuppBalAmo);

        dest.writeString(ExAmo);
        dest.writeString(ExCount);
        dest.writeString(CreatedByDepName);

        dest.writeString(ImCount);
        dest.writeString(ImAmo);
        dest.writeString(SuppShopLogoImg);
        dest.writeString(FillSheetID);
        dest.writeString(CreatedDate);
        dest.writeString(FillSheetCode);
        dest.writeString(AdjAmo);

        dest.writeString(CustGPS_Lng);
        dest.writeString(CustGPS_Lat);
        dest.writeString(SuppGPS_Lng);
        dest.writeString(SuppGPS_Lat);

        // Last write. Any field appended after it needs a matching read appended at the end of the
        // Parcel constructor.
        dest.writeString(liveRoomID);
    }

    /**
     * A separate set of codes from the ORDERSTATUS constants: the same digits "0" to "4" map to
     * different constant names here. No field of OrderSheet holds a Status value.
     */
    public enum Status {
        PendingContractSeller("0"),
        PendingContractBuyer("1"),
        PendingContract("2"),
        ContractFinish("3"),
        ContractClosed("4");
        /**
         * The code string for each constant. It is package-private and not final, so setType can
         * replace it.
         */
        String type;

        Status(String type) {
            this.type = type;
        }

        /**
         * Returns the code from the constant's declaration unless setType has replaced it;
         * ContractFinish.getType() gives "3".
         */
        public String getType() {
            return type;
        }

        /**
         * Each enum constant is a single shared instance, so this changes the code that getType
         * returns for every user of that constant for as long as the process runs.
         */
        public void setType(String type) {
            this.type = type;
        }
    }

}
