/*
 * Represents one enterprise system parameter. It is stored in a local table through LiteOrm
 * annotations and passed between Android components as a Parcelable. The static helpers load,
 * replace and index an enterprise's parameters through SysParamsDao, and the map they build is
 * keyed by ParmID. value2Boolean and value2Int convert the string value only when ParmValueType
 * names the matching primitive type. The parcel leaves out the database ID, so an object rebuilt
 * from a parcel has ID 0.
 */
package com.ellalin.buyer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.ellalin.buyer.common.enumconstants.PrimitiveTypes;
import com.ellalin.buyer.dbservice.dao.common.SysParamsDao;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.HashMap;
import java.util.List;

@Table("SysParams")
public class SysParams implements Parcelable {
    private String EntID;
    /**
     * 参数ID
     */
    private String ParmID;
    /**
     * 参数类型
     */
    private String ParmClassID;
    /**
     * 参数名称
     */
    private String ParmName;
    /**
     * Defaults to "0", so an object whose type is set but whose value is not yet set reads as
     * false or 0.
     */
    private String ParmValue = "0";
    private String ParmValueType;
    private String ParmValueMinLength;
    private String ParmValueMaxLength;
    private String Describe;

    /**
     * Filled in by the database on insert and not written to the parcel.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long ID;
    /**
     * 是否显示
     */
    private boolean IsShow;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getParmID() {
        return ParmID;
    }

    public void setParmID(String parmID) {
        ParmID = parmID;
    }

    public String getParmClassID() {
        return ParmClassID;
    }

    public void setParmClassID(String parmClassID) {
        ParmClassID = parmClassID;
    }

    public String getParmName() {
        return ParmName;
    }

    public void setParmName(String parmName) {
        ParmName = parmName;
    }

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String entID) {
        EntID = entID;
    }


    public String getParmValue() {
        return ParmValue;
    }

    public void setParmValue(String parmValue) {
        ParmValue = parmValue;
    }

    /**
     * 当类型为 {@link PrimitiveTypes#BOOLEAN} 时使用,其它返回false<br/>
     * 返回当前的值转成boolean
     */
    public boolean value2Boolean() {
        // Only the exact string "1" counts as true. For example, BOOLEAN with "1" gives true,
        // while BOOLEAN with "true", "0" or null gives false.
        return PrimitiveTypes.BOOLEAN.getType().equals(ParmValueType) ? "1".equals(ParmValue) : false;
    }

    /**
     * 当类型为 {@link PrimitiveTypes#INT} 时使用,其它返回0<br/>
     * 返回当前的值转成int
     */
    public int value2Int() {
        // Integer.parseInt throws NumberFormatException when the type is INT but the value is
        // null, empty or not a decimal integer, such as "1.5".
        return PrimitiveTypes.INT.getType().equals(ParmValueType) ? Integer.parseInt(ParmValue) : 0;
    }

    public String getParmValueType() {
        return ParmValueType;
    }

    public void setParmValueType(String parmValueType) {
        ParmValueType = parmValueType;
    }


    public String getParmValueMinLength() {
        return ParmValueMinLength;
    }

    public void setParmValueMinLength(String parmValueMinLength) {
        ParmValueMinLength = parmValueMinLength;
    }

    public String getParmValueMaxLength() {
        return ParmValueMaxLength;
    }

    public void setParmValueMaxLength(String parmValueMaxLength) {
        ParmValueMaxLength = parmValueMaxLength;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order field for field. A new
        // field has to go in the same position in both places. IsShow goes last, as one byte.
        dest.writeString(this.EntID);
        dest.writeString(this.ParmID);
        dest.writeString(this.ParmClassID);
        dest.writeString(this.ParmName);
        dest.writeString(this.ParmValue);
        dest.writeString(this.ParmValueType);
        dest.writeString(this.ParmValueMinLength);
        dest.writeString(this.ParmValueMaxLength);
        dest.writeString(this.Describe);
        dest.writeByte(this.IsShow ? (byte) 1 : (byte) 0);
    }

    public SysParams() {
    }

    /**
     * Reads back the fields in the order writeToParcel wrote them. ID is left at its default of 0.
     */
    protected SysParams(Parcel in) {
        this.EntID = in.readString();
        this.ParmID = in.readString();
        this.ParmClassID = in.readString();
        this.ParmName = in.readString();
        this.ParmValue = in.readString();
        this.ParmValueType = in.readString();
        this.ParmValueMinLength = in.readString();
        this.ParmValueMaxLength = in.readString();
        this.Describe = in.readString();
        // Any nonzero byte becomes true.
        this.IsShow = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<SysParams> CREATOR = new Creator<SysParams>() {
        @Override
        public SysParams createFromParcel(Parcel source) {
            return new SysParams(source);
        }

        @Override
        public SysParams[] newArray(int size) {
            return new SysParams[size];
        }
    };


    /**
     * 将list转成map,key = SysParams.getParmID
     */
    public static HashMap<String, SysParams> listToMap(List<SysParams> list) {
        // A null list gives an empty map, never null. When two entries share a ParmID, the later
        // one replaces the earlier one. A null element throws NullPointerException at getParmID.
        HashMap<String, SysParams> map = new HashMap<>();
        if (list != null) {
            for (SysParams sysParams : list) {
                map.put(sysParams.getParmID(), sysParams);
            }
        }
        return map;
    }


    /**
     * 存储到本地，已有该企业的数据时先删除再添加
     */
    public static boolean save(String EntID, List<SysParams> list) {
        // Replaces all rows of the enterprise. The && skips the insert when deletion fails. If the
        // insert fails after a successful delete, the previous rows are put back.
        SysParamsDao dao = new SysParamsDao();
        // With no stored rows for the enterprise, the list is inserted directly. Otherwise the old
        // rows are read before the delete, so they are still available for the restore.
        if (dao.getCount(EntID) > 0) {
            List<SysParams> oldList = dao.getByEntID(EntID);
            if (dao.deleteByEntID(EntID) && dao.insert(list)) {
                return true;
            }
            // The results of this delete and reinsert are not checked. false is returned whenever
            // the replacement did not complete.
            dao.deleteByEntID(EntID);
            dao.insert(oldList);
            return false;
        }
        return dao.insert(list);
    }


    public static HashMap<String, SysParams> getByEntID(String EntID) {
        // Goes through listToMap, so a null result from the dao still gives an empty map.
        List<SysParams> list = new SysParamsDao().getByEntID(EntID);
        return listToMap(list);
    }

    public static List<SysParams> getEntSysParams() {
        return new SysParamsDao().queryAll();
    }


    public boolean save() {
        // Writes this object's current fields through the dao's update and returns its success
        // flag.
        return new SysParamsDao().update(this);
    }

    public boolean isShow() {
        return IsShow;
    }

    public void setShow(boolean show) {
        IsShow = show;
    }
}
