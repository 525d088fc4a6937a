/*
 * Extends Sku with a PUnit string, parcelled after all the Sku fields. It adds two checks on
 * whether the inherited Ref value counts as a real package factor.
 */
package com.ellalin.buyer.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 封装 Package
 * 从属于 Sku
 */
public class PackageModel extends Sku implements Parcelable {
    private String PUnit;

    public String getPUnit() {
        return PUnit;
    }

    public void setPUnit(String PUnit) {
        this.PUnit = PUnit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sku's fields go first and PUnit last, matching super(in) followed by readString in the
        // Parcel constructor. PackageModel needs its own CREATOR because Sku.CREATOR would build a
        // plain Sku.
        super.writeToParcel(dest, flags);
        dest.writeString(this.PUnit);
    }

    public PackageModel() {
    }

    public PackageModel(Parcel in) {
        super(in);
        this.PUnit = in.readString();
    }

    public static final Creator<PackageModel> CREATOR = new Creator<PackageModel>() {
        @Override
        public PackageModel createFromParcel(Parcel source) {
            return new PackageModel(source);
        }

        @Override
        public PackageModel[] newArray(int size) {
            return new PackageModel[size];
        }
    };

    /**
     * 是否不存在 包装.
     * 规则: ref,pUnit都不能为空.
     */
    public boolean isEmpty() {
        // A Ref of "1" or "1.0" parses to 1 and counts as empty even when PUnit is set. A Ref of
        // "12" with a non-empty PUnit returns false. A non-numeric Ref makes Float.parseFloat
        // throw NumberFormatException instead of returning.
        return getRef() == null
                || getRef().length() == 0
                || Float.parseFloat(getRef()) == 1  // 包装系数 == 1, 也为空.
                || getPUnit() == null
                || getPUnit().length() == 0;
    }

    /**
     * 包装系数是否为空.
     */
    public boolean isRefEmpty() {
        return TextUtils.isEmpty(getRef())
                || Float.parseFloat(getRef()) == 1;  // 包装系数 == 1, 也为空.
    }
}
