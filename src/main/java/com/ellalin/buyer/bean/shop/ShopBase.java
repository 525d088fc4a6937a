/*
 * Adds a ShopID and its own caller-assigned primary key ID on top of Base, stored in the ORM table
 * "ShopBase" and passable as a Parcelable. Parcelling goes to Base first and then appends ShopID.
 * For that reason the Parcel constructor must call super(in) before reading ShopID. ID is never
 * written to the parcel, so a rebuilt ShopBase has a null ID.
 */
package com.ellalin.buyer.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalin.buyer.bean.bas.Base;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("ShopBase")
public class ShopBase extends Base implements Parcelable {
    /**
     * These three constants are plain values 0, 1 and 2; nothing in this class reads them.
     */
    public static final int DEFAULT_BASESOURCE_ZERO = 0;
    public static final int DEFAULT_BASESOURCE_ONE = 1;
    public static final int DEFAULT_BASESOURCE_TWO = 2;

    @PrimaryKey(AssignType.BY_MYSELF)
    private String ID;
    private String ShopID;

    protected ShopBase(Parcel in) {
        super(in);
        this.ShopID = in.readString();
    }

    public ShopBase() {
    }

    /**
     * 获取
     *
     * @return ShopID
     */
    public String getShopID() {
        return ShopID;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setShopID(String value) {
        this.ShopID = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.ShopID);
    }

    public static final Creator<ShopBase> CREATOR = new Creator<ShopBase>() {
        @Override
        public ShopBase createFromParcel(Parcel source) {
            return new ShopBase(source);
        }

        @Override
        public ShopBase[] newArray(int size) {
            return new ShopBase[size];
        }
    };
}
