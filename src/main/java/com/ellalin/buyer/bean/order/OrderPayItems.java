/*
 * Describes one payment entry of an order, stored in a local ORM table and passed between Android
 * components as a Parcelable. Instances come from the no-arg constructor (used by the ORM and by
 * callers), from the eight-argument constructor that fills payment, installment, pay-type and
 * amount values, or from a Parcel. The Parcel constructor and writeToParcel must keep the same
 * field sequence, with the two boolean flags stored as single bytes. The remaining methods get and
 * set single fields, with two accessor pairs sharing each flag.
 */
package com.ellalin.buyer.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * The litesuits ORM maps this class to the "OrderPayItems" table, and the annotated id below
 * becomes its primary key.
 */
@Table("OrderPayItems")
public class OrderPayItems implements Parcelable {

    /**
     * DAILY and MONTHLY are String codes, so comparisons must use equals; nothing in this class
     * reads them.
     */
    public static final String DAILY = "0";//日结
    public static final String MONTHLY = "1";//月结
    /**
     * AUTO_INCREMENT lets the ORM assign id on insert; a new object has id 0 until saved, and the
     * id also travels through the Parcel.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String SheetID;
    private String Installment;//分期
    private String PayPercent;//支付比例
    private String PayAmo;//支付金额
    private String PayType;
    private String Settlement;
    private String SettlePeriod;
    private String Payment;//支付ID
    /**
     * PaymentName starts as an empty string instead of null, but the eight-argument constructor
     * and setPaymentName overwrite it with whatever they receive, null included.
     */
    private String PaymentName = "";
    private String SettlementName;
    private String CurrentDate;
    private String SettleDate;
    private String IsAllowCredit;
    private String CreditAmo;
    private String PayPercentName;
    private String InstallmentName;
    private String PayTypeName;
    /**
     * Both change flags start true on every new object, whichever constructor is used.
     */
    private boolean IsPercentChange = true;
    private boolean IsTypeChange = true;

    public OrderPayItems() {
    }

    /**
     * Names and flags are read between Payment and PayPercentName, not in declaration order; this
     * sequence has to match writeToParcel exactly or later values shift into the wrong fields.
     */
    protected OrderPayItems(Parcel in) {
        id = in.readLong();
        SheetID = in.readString();
        Installment = in.readString();
        PayPercent = in.readString();
        PayAmo = in.readString();
        PayType = in.readString();
        Settlement = in.readString();
        SettlePeriod = in.readString();
        Payment = in.readString();
        PaymentName = in.readString();
        InstallmentName = in.readString();
        PayTypeName = in.readString();
        // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
        IsPercentChange = in.readByte() != 0;
        IsTypeChange = in.readByte() != 0;
        PayPercentName = in.readString();
        IsAllowCredit = in.readString();
        CreditAmo = in.readString();
        SettleDate = in.readString();
        SettlementName = in.readString();
        CurrentDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The long id comes first, so the reader must start with readLong before any strings.
        dest.writeLong(id);
        dest.writeString(SheetID);
        dest.writeString(Installment);
        dest.writeString(PayPercent);
        dest.writeString(PayAmo);
        dest.writeString(PayType);
        dest.writeString(Settlement);
        dest.writeString(SettlePeriod);
        dest.writeString(Payment);
        dest.writeString(PaymentName);
        dest.writeString(InstallmentName);
        dest.writeString(PayTypeName);
        dest.writeByte((byte) (IsPercentChange ? 1 : 0));
        dest.writeByte((byte) (IsTypeChange ? 1 : 0));
        dest.writeString(PayPercentName);
        dest.writeString(IsAllowCredit);
        dest.writeString(CreditAmo);
        dest.writeString(SettleDate);
        dest.writeString(SettlementName);
        dest.writeString(CurrentDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderPayItems> CREATOR = new Creator<OrderPayItems>() {
        @Override
        public OrderPayItems createFromParcel(Parcel in) {
            return new OrderPayItems(in);
        }

        @Override
        public OrderPayItems[] newArray(int size) {
            return new OrderPayItems[size];
        }
    };


    /**
     * Fills only the eight listed fields; id stays 0, SheetID and the settlement and credit fields
     * stay null, and both flags stay true.
     */
    public OrderPayItems(
            String payment, String paymentName,
            String installment, String installmentName,
            String payType, String payTypeName,
            String payAmo, String payPercent
    ) {
        this.Payment = payment;
        this.PaymentName = paymentName;
        this.Installment = installment;
        this.InstallmentName = installmentName;
        this.PayType = payType;
        this.PayTypeName = payTypeName;
        this.PayAmo = payAmo;
        this.PayPercent = payPercent;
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


    public void setSheetID(String value) {
        this.SheetID = value;
    }


    public String getInstallment() {
        return Installment;
    }


    public void setInstallment(String value) {
        this.Installment = value;
    }


    public String getPayPercent() {
        return PayPercent;
    }


    public void setPayPercent(String value) {
        this.PayPercent = value;
    }


    public String getPayAmo() {
        return PayAmo;
    }


    public void setPayAmo(String value) {
        this.PayAmo = value;
    }


    public String getPayType() {
        return PayType;
    }


    public void setPayType(String value) {
        this.PayType = value;
    }


    public String getSettlement() {
        return Settlement;
    }


    public void setSettlement(String value) {
        this.Settlement = value;
    }


    public String getSettlePeriod() {
        return SettlePeriod;
    }


    public void setSettlePeriod(String value) {
        this.SettlePeriod = value;
    }


    public String getPayment() {
        return Payment;
    }


    public void setPayment(String value) {
        this.Payment = value;
    }


    public String getPaymentName() {
        return PaymentName;
    }


    public void setPaymentName(String value) {
        this.PaymentName = value;
    }


    public String getInstallmentName() {
        return InstallmentName;
    }


    public void setInstallmentName(String value) {
        this.InstallmentName = value;
    }


    public String getPayTypeName() {
        return PayTypeName;
    }


    public void setPayTypeName(String value) {
        this.PayTypeName = value;
    }


    /**
     * isIsPercentChange/setIsPercentChange and isPercentChange/setPercentChange read and write the
     * same IsPercentChange field, so either pair gives the same result.
     */
    public boolean isIsPercentChange() {
        return IsPercentChange;
    }


    public void setIsPercentChange(boolean value) {
        this.IsPercentChange = value;
    }


    /**
     * isIsTypeChange and isTypeChange likewise both return IsTypeChange.
     */
    public boolean isIsTypeChange() {
        return IsTypeChange;
    }


    public void setIsTypeChange(boolean value) {
        this.IsTypeChange = value;
    }


    public String getPayPercentName() {
        return PayPercentName;
    }


    public void setPayPercentName(String value) {
        this.PayPercentName = value;
    }

    /**
     * Credit values are strings, including IsAllowCredit, so callers compare text rather than
     * booleans.
     */
    public String getCreditAmo() {
        return CreditAmo;
    }

    public void setCreditAmo(String creditM) {
        CreditAmo = creditM;
    }

    public String getIsAllowCredit() {
        return IsAllowCredit;
    }

    public void setIsAllowCredit(String creditS) {
        IsAllowCredit = creditS;
    }

    public String getSettleDate() {
        return SettleDate;
    }

    public void setSettleDate(String settleDate) {
        SettleDate = settleDate;
    }

    public boolean isTypeChange() {
        return IsTypeChange;
    }

    public void setTypeChange(boolean typeChange) {
        IsTypeChange = typeChange;
    }

    public boolean isPercentChange() {
        return IsPercentChange;
    }

    public void setPercentChange(boolean percentChange) {
        IsPercentChange = percentChange;
    }

    /**
     * CurrentDate is the last value in the Parcel sequence; new fields must be appended after it
     * in both lists.
     */
    public String getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(String currentDate) {
        CurrentDate = currentDate;
    }

    public String getSettlementName() {
        return SettlementName;
    }

    public void setSettlementName(String settlementName) {
        SettlementName = settlementName;
    }
}
