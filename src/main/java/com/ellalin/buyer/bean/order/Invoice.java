/*
 * Holds the invoice details attached to an order as a row of the LiteOrm table "Invoice" keyed by
 * an auto-increment id. It is also an Android Parcelable, so it can be passed between components.
 * The Parcel constructor and writeToParcel read and write the same thirteen values in the same
 * order. CREATOR rebuilds instances through that constructor, so the two lists must change
 * together.
 */
package com.ellalin.buyer.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("Invoice")
public class Invoice implements Parcelable {
    /**
     * AUTO_INCREMENT leaves the key value to the ORM on insert, so the 0 held by a freshly
     * constructed instance is not a stored key.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    /**
     * The String fields start as empty strings, so a new Invoice parcels "" rather than null;
     * after unparcelling they hold whatever was written, which may be null if a setter stored
     * null.
     */
    private String SheetID = "";
    //订单ID
    private String CustEntID = "";
    //客户ID
    private String SuppEntID = "";
    //供应商ID
    private int IsInvoiceOn = 0;
    //是否某单开发票，1：要开；0：不用开
    private Integer InvoiceType = 0;
    //发票类型，1：普通发票；2：增值税发票
    private Integer InvoiceHeaderType = 0;
    //发票抬头，1：个人；2：单位
    private String InvoiceHeader = "";
    //发票抬头个人填“个人”；单位填“公司名称”
    private String InvoiceTaxNo = "";
    //纳税人识别号
    private String InvoiceAddress = "";
    //注册地址
    private String InvoicePhone = "";
    //注册电话
    private String InvoiceBankName = "";
    //开户银行名称
    private String InvoiceBankAcctID = "";
    //银行账号


    public Invoice() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. SuppEntID comes last here even
     * though it is declared third. Moving a read or write on only one side would shift every later
     * value into the wrong field.
     */
    protected Invoice(Parcel in) {
        id = in.readLong();
        SheetID = in.readString();
        CustEntID = in.readString();
        IsInvoiceOn = in.readInt();
        // readInt is autoboxed into the Integer fields, so an unparcelled Invoice always has
        // non-null InvoiceType and InvoiceHeaderType.
        InvoiceType = in.readInt();
        InvoiceHeaderType = in.readInt();
        InvoiceHeader = in.readString();
        InvoiceTaxNo = in.readString();
        InvoiceAddress = in.readString();
        InvoicePhone = in.readString();
        InvoiceBankName = in.readString();
        InvoiceBankAcctID = in.readString();
        SuppEntID = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSheetID() {
        return SheetID;
    }

    public void setSheetID(String sheetID) {
        SheetID = sheetID;
    }

    public Integer getInvoiceType() {
        return InvoiceType;
    }

    /**
     * Accepts null, but writeToParcel unboxes this field with writeInt, so a null must be replaced
     * before the object is parcelled.
     */
    public void setInvoiceType(Integer invoiceType) {
        InvoiceType = invoiceType;
    }

    public Integer getInvoiceHeaderType() {
        return InvoiceHeaderType;
    }

    public void setInvoiceHeaderType(Integer invoiceHeaderType) {
        InvoiceHeaderType = invoiceHeaderType;
    }

    public int getIsInvoiceOn() {
        return IsInvoiceOn;
    }

    public void setIsInvoiceOn(int isInvoiceOn) {
        IsInvoiceOn = isInvoiceOn;
    }

    public String getInvoiceHeader() {
        return InvoiceHeader;
    }

    public void setInvoiceHeader(String invoiceHeader) {
        InvoiceHeader = invoiceHeader;
    }

    public String getInvoiceTaxNo() {
        return InvoiceTaxNo;
    }

    public void setInvoiceTaxNo(String invoiceTaxNo) {
        InvoiceTaxNo = invoiceTaxNo;
    }

    public String getInvoiceAddress() {
        return InvoiceAddress;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        InvoiceAddress = invoiceAddress;
    }

    public String getInvoicePhone() {
        return InvoicePhone;
    }

    public void setInvoicePhone(String invoicePhone) {
        InvoicePhone = invoicePhone;
    }

    public String getInvoiceBankName() {
        return InvoiceBankName;
    }

    public void setInvoiceBankName(String invoiceBankName) {
        InvoiceBankName = invoiceBankName;
    }

    public String getInvoiceBankAcctID() {
        return InvoiceBankAcctID;
    }

    public void setInvoiceBankAcctID(String invoiceBankAcctID) {
        InvoiceBankAcctID = invoiceBankAcctID;
    }

    public String getCustEntID() {
        return CustEntID;
    }

    public void setCustEntID(String custEntID) {
        CustEntID = custEntID;
    }

    public String getSuppEntID() {
        return SuppEntID;
    }

    public void setSuppEntID(String suppEntID) {
        SuppEntID = suppEntID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(SheetID);
        dest.writeString(CustEntID);
        dest.writeInt(IsInvoiceOn);
        // writeInt unboxes both Integer fields here, so a null in either one throws
        // NullPointerException during parcelling.
        dest.writeInt(InvoiceType);
        dest.writeInt(InvoiceHeaderType);
        dest.writeString(InvoiceHeader);
        dest.writeString(InvoiceTaxNo);
        dest.writeString(InvoiceAddress);
        dest.writeString(InvoicePhone);
        dest.writeString(InvoiceBankName);
        dest.writeString(InvoiceBankAcctID);
        dest.writeString(SuppEntID);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field to unparcel Invoice; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
