/*
 * Extends AttributeOption with the owning goods ID and an attribute sort value. It stays
 * Parcelable by letting the parent write and read its fields first and appending these two after
 * them.
 */
package com.ellalin.buyer.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsAttributeOption extends AttributeOption implements Parcelable {
    private String GoodsID;
    private int attributeIDSortBy;

    public GoodsAttributeOption() {
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String goodsID) {
        GoodsID = goodsID;
    }

    public int getAttributeIDSortBy() {
        return attributeIDSortBy;
    }

    public void setAttributeIDSortBy(int attributeIDSortBy) {
        this.attributeIDSortBy = attributeIDSortBy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent write must come first to mirror the constructor, which calls super(in) before
        // reading GoodsID and attributeIDSortBy; reordering either side misaligns the reads.
        super.writeToParcel(dest, flags);
        dest.writeString(this.GoodsID);
        dest.writeInt(this.attributeIDSortBy);
    }

    protected GoodsAttributeOption(Parcel in) {
        super(in);
        this.GoodsID = in.readString();
        this.attributeIDSortBy = in.readInt();
    }

    public static final Creator<GoodsAttributeOption> CREATOR = new Creator<GoodsAttributeOption>() {
        @Override
        public GoodsAttributeOption createFromParcel(Parcel source) {
            return new GoodsAttributeOption(source);
        }

        @Override
        public GoodsAttributeOption[] newArray(int size) {
            return new GoodsAttributeOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
