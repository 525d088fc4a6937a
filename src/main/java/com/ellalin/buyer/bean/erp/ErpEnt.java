/*
 * Describes an ERP entry with a status flag. Entries are stored in a LiteOrm table named ErpEnt
 * and can be passed through Android Parcels. EntID is the primary key and must be set by the
 * caller before save, because AssignType.BY_MYSELF tells the ORM not to generate it. Equality also
 * depends on EntID alone. The static helpers and save each create a new ErpEntDao to delete, query
 * or store rows.
 */
package com.ellalin.buyer.bean.erp;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalin.buyer.dbservice.dao.common.ErpEntDao;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.List;

@Table("ErpEnt")
public class ErpEnt implements Parcelable {

    private String EntProID;
    @PrimaryKey(AssignType.BY_MYSELF)
    private String EntID;
    private int Status;//0禁用，1启用, 2不启用
    private String ProItemName;
    private String ProItemID;
    public static final int DISABLE = 0;//禁用
    public static final int ENABLE = 1;//启用
    public static final int NON_USE = 2;//不启用

    public void setEntProID(String EntProID) {
        this.EntProID = EntProID;
    }

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String EntID) {
        this.EntID = EntID;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setProItemName(String ProItemName) {
        this.ProItemName = ProItemName;
    }

    public void setProItemID(String ProItemID) {
        this.ProItemID = ProItemID;
    }

    public String getEntProID() {
        return EntProID;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Only ENABLE (1) counts as enabled, so both DISABLE (0) and NON_USE (2) give false.
     */
    public boolean isEnable() {
        return Status == ENABLE;
    }

    public String getProItemName() {
        return ProItemName;
    }

    public String getProItemID() {
        return ProItemID;
    }

    /**
     * Deletes every row whose EntID column equals the argument and returns the DAO's result.
     */
    public static boolean deleteErpEntList(String billTypeID) {
        return new ErpEntDao().deleteByWhere("EntID", billTypeID);
    }

    public static List<ErpEnt> getErpEntList() {
        return new ErpEntDao().queryAll();
    }

    public boolean save() {
        return new ErpEntDao().save(this);
    }


    @Override
    public boolean equals(Object o) {
        if (o != null) {
            if (o instanceof ErpEnt) {
                ErpEnt ent = (ErpEnt) o;
                // Two entries are equal when their EntIDs match, whatever their other fields hold.
                // This entry's EntID must be non-null for the call to succeed.
                return getEntID().equals(ent.getEntID());
            }
        }
        return false;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: EntProID, Status, ProItemName, ProItemID, EntID.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.EntProID);
        dest.writeInt(this.Status);
        dest.writeString(this.ProItemName);
        dest.writeString(this.ProItemID);
        dest.writeString(this.EntID);
    }

    public ErpEnt() {
    }

    /**
     * Status is read with readInt in second place, between the strings, mirroring writeToParcel.
     * Changing either side alone would misread every field that follows.
     */
    protected ErpEnt(Parcel in) {
        this.EntProID = in.readString();
        this.Status = in.readInt();
        this.ProItemName = in.readString();
        this.ProItemID = in.readString();
        this.EntID = in.readString();
    }

    public static final Creator<ErpEnt> CREATOR = new Creator<ErpEnt>() {
        @Override
        public ErpEnt createFromParcel(Parcel source) {
            return new ErpEnt(source);
        }

        @Override
        public ErpEnt[] newArray(int size) {
            return new ErpEnt[size];
        }
    };
}
