/*
 * Holds one order item's values as strings and carries them between Android components through a
 * Parcel. The Parcel constructor reads fields in exactly the sequence writeToParcel writes them,
 * and CREATOR calls that constructor when unparcelling. setSelectSort uses reflection on the same
 * fields to clear all instance values and then set the single field named by a sort. Callers use
 * the getters and setters to read or change single fields between these steps.
 */
package com.ellalin.buyer.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalin.buyer.bean.select.SelectSort;

import java.lang.reflect.Field;

public class OrderItem implements Parcelable {

    /**
     * Every field is a String, quantities, prices and dates included, and nothing in this class
     * parses them, so numeric work and format checks happen wherever the values are read.
     */
    private String UserCheckID;
    private String CreatedDate;
    private String CheckTime;
    private String GoodsCode;
    private String ModifyDate;
    private String SaleCount;//销量
    private String Newest;
    private String TraceQua;
    private String TraceAmo;
    private String TraceDate;
    private String Qua;//商品数量
    private String SalesPrice;//售价
    private String MinimumPrice;
    private String Intelligent;
    private String IntelligentSort;
    private String ServiceScore;
    private String Amo;
    private String Distance;
    private String APAmo;
    private String LastShelves;
    private String ARAmo;
    private String DeadlineDate;
    private String SheetDate;

    public OrderItem() {
    }

    /**
     * The read sequence here differs from declaration order (IntelligentSort before Intelligent,
     * Qua near the end), but it matches writeToParcel line for line; adding or moving a field
     * means editing both lists in step, or every later value lands in the wrong member.
     */
    protected OrderItem(Parcel in) {
        UserCheckID = in.readString();
        CreatedDate = in.readString();
        CheckTime = in.readString();
        GoodsCode = in.readString();
        ModifyDate = in.readString();
        SaleCount = in.readString();
        IntelligentSort = in.readString();
        Intelligent = in.readString();
        Newest = in.readString();
        TraceQua = in.readString();
        MinimumPrice = in.readString();
        LastShelves = in.readString();
        Distance = in.readString();
        ServiceScore = in.readString();
        TraceDate = in.readString();
        TraceAmo = in.readString();
        ARAmo = in.readString();
        APAmo = in.readString();
        Amo = in.readString();
        Qua = in.readString();
        DeadlineDate = in.readString();
        SalesPrice = in.readString();
        SheetDate = in.readString();
    }

    /**
     * Nulls are allowed for every field because writeString and readString carry null through a
     * Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(UserCheckID);
        dest.writeString(CreatedDate);
        dest.writeString(CheckTime);
        dest.writeString(GoodsCode);
        dest.writeString(ModifyDate);
        dest.writeString(SaleCount);
        dest.writeString(IntelligentSort);
        dest.writeString(Intelligent);
        dest.writeString(Newest);
        dest.writeString(TraceQua);
        dest.writeString(MinimumPrice);
        dest.writeString(LastShelves);
        dest.writeString(Distance);
        dest.writeString(ServiceScore);
        dest.writeString(TraceDate);
        dest.writeString(TraceAmo);
        dest.writeString(ARAmo);
        dest.writeString(APAmo);
        dest.writeString(Amo);
        dest.writeString(Qua);
        dest.writeString(DeadlineDate);
        dest.writeString(SalesPrice);
        dest.writeString(SheetDate);
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    /**
     * Android requires this public static field to rebuild the object. setSelectSort skips it by
     * name because it is static final and cannot be reassigned.
     */
    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    /*Clears every field, then sets the field named by the sort to its sort type*/
    public void setSelectSort(SelectSort mSort) {
        // One catch covers the whole method, so a sort name that matches no field, or any failed
        // set, is only printed; fields already nulled by the loop stay null and no error reaches
        // the caller.
        try {
            Class<?> mClass = this.getClass();
            // getDeclaredFields lists only fields declared on the runtime class, statics included,
            // which is why CREATOR has to be filtered out below.
            Field[] fields = mClass.getDeclaredFields();
            for (Field field : fields) {
                // Setting the static final CREATOR would throw and jump to the catch partway
                // through the loop, leaving only some fields cleared.
                if (!field.getName().equals("CREATOR"))
                    field.set(this, null);
            }
            // With a null sort the method still clears everything, leaving an object whose fields
            // are all null.
            if (mSort != null) {
                // The sort name must equal a field name exactly, case included: a sort named
                // "Newest" sets Newest to the sort type and leaves the rest null, while "newest"
                // throws NoSuchFieldException and leaves the object fully cleared.
                Field field = mClass.getDeclaredField(mSort.getSort());
                field.set(this, mSort.getSortType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*追踪时间*/
    public String getTraceDate() {
        return TraceDate;
    }

    /**
     * Like every setter here, this stores the value as given, null or empty included; a later
     * setSelectSort call clears it again.
     */
    public void setTraceDate(String value) {
        this.TraceDate = value;
    }


    public String getTraceAmo() {
        return TraceAmo;
    }


    public void setTraceAmo(String value) {
        this.TraceAmo = value;
    }


    public String getARAmo() {
        return ARAmo;
    }


    public void setARAmo(String value) {
        this.ARAmo = value;
    }


    public String getAPAmo() {
        return APAmo;
    }


    public void setAPAmo(String value) {
        this.APAmo = value;
    }


    public String getLastShelves() {
        return LastShelves;
    }


    public void setLastShelves(String value) {
        this.LastShelves = value;
    }


    public String getDistance() {
        return Distance;
    }


    public void setDistance(String value) {
        this.Distance = value;
    }


    public String getServiceScore() {
        return ServiceScore;
    }


    public void setServiceScore(String value) {
        this.ServiceScore = value;
    }


    public String getIntelligentSort() {
        return IntelligentSort;
    }


    public void setIntelligentSort(String value) {
        this.IntelligentSort = value;
    }


    public String getIntelligent() {
        return Intelligent;
    }


    public void setIntelligent(String value) {
        this.Intelligent = value;
    }


    public String getNewest() {
        return Newest;
    }


    public void setNewest(String value) {
        this.Newest = value;
    }


    public String getTraceQua() {
        return TraceQua;
    }


    public void setTraceQua(String value) {
        this.TraceQua = value;
    }


    public String getMinimumPrice() {
        return MinimumPrice;
    }


    public void setMinimumPrice(String value) {
        this.MinimumPrice = value;
    }


    public String getSaleCount() {
        return SaleCount;
    }


    public void setSaleCount(String value) {
        this.SaleCount = value;
    }


    public String getGoodsCode() {
        return GoodsCode;
    }


    public void setGoodsCode(String value) {
        this.GoodsCode = value;
    }


    public String getModifyDate() {
        return ModifyDate;
    }


    public void setModifyDate(String value) {
        this.ModifyDate = value;
    }


    public String getUserCheckID() {
        return UserCheckID;
    }


    public void setUserCheckID(String value) {
        this.UserCheckID = value;
    }


    public String getCreatedDate() {
        return CreatedDate;
    }


    public void setCreatedDate(String value) {
        this.CreatedDate = value;
    }


    public String getCheckTime() {
        return CheckTime;
    }


    public void setCheckTime(String value) {
        this.CheckTime = value;
    }

    /**
     * Qua and Amo are plain strings with no link between them; setting one never updates the
     * other.
     */
    public String getQua() {
        return Qua;
    }

    public String getAmo() {
        return Amo;
    }

    public void setAmo(String amo) {
        Amo = amo;
    }

    public void setQua(String qua) {
        Qua = qua;
    }

    /**
     * Dates such as DeadlineDate and SheetDate keep whatever text they are given; no format is
     * checked here.
     */
    public String getDeadlineDate() {
        return DeadlineDate;
    }

    public void setDeadlineDate(String deadlineDate) {
        DeadlineDate = deadlineDate;
    }

    public String getSalesPrice() {
        return SalesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        SalesPrice = salesPrice;
    }

    /**
     * SheetDate is the last value in the Parcel sequence, so any new field added after it must
     * also be appended at the end of both lists.
     */
    public String getSheetDate() {
        return SheetDate;
    }

    public void setSheetDate(String sheetDate) {
        SheetDate = sheetDate;
    }
}
