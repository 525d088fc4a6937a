/*
 * Holds one row of the ConvesationRecord SQLite table and moves it between memory and the
 * database. Instance methods turn the fields into ContentValues through getContentValue, then
 * insert, update or delete the row matched by the PeerID and UserID pair. Static methods query
 * rows and copy each column back into new records through the setters. Each call looks up the
 * application Context from ImManager and opens the database through DataOperation, and no database
 * handle is kept in the object. PeerID and UserID must be set before any instance write or delete,
 * because they form the match condition.
 */
package com.ellalin.imchat_data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellalin.imchat_application.ImManager;
import com.ellalin.imchat_database.DataOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields mirror table columns of the same names. getContentValue writes them and the three query
 * methods read them back by those names, so a renamed column has to change in all four places.
 */
public class HbbConversationRecord {

    private String CvsID; // conversationID
    private String UserID; // 登录用户ID
    private String PeerID; // 对方用户ID
    private int Type; //"1表示单聊，2表示群聊"
    private int unreadMessageNum; // 未读消息数量
    /**
     * Stored as text and used as the first descending sort key in getListRecordFromDB, ahead of
     * LastUpdateTime.
     */
    private String Sorted; // 排序号
    private int IsTips; // 0不是，1是
    private String LastMsg; // 提示消息
    private String NickName; //单聊用
    private String JobName; //单聊用
    private String HeadImage;//单聊用
    private String EntName;  //单聊+团队会话用到
    private String EntID;   //单聊用
    private String GroupName; //群聊(讨论组)用
    /**
     * Second sort key in getListRecordFromDB and the only sort key in the EntID lookup, newest
     * first in both.
     */
    private long LastUpdateTime; //最后更新时间
    private String CustomType;  //系统会话时才使用

    /**
     * 插入会话记录
     *
     * @return
     */
    public boolean insertRecord() {
        // Stays false unless insert returns a row id, because SQLiteDatabase.insert reports
        // failure by returning -1 rather than throwing; a caught exception also leaves it false.
        boolean result = false;
        Context context = ImManager.getIntance().getApplication();

        try {
            SQLiteDatabase database = DataOperation.getWriteableDatabase(context);
            ContentValues contentValues = getContentValue();
            // The table name is spelled ConvesationRecord here and in every other query in this
            // class, and the spellings must stay identical.
            long flag = database.insert("ConvesationRecord",null,contentValues);
            if(flag != -1){
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 修改会话记录,根据peerId、userId
     *
     * @return
     */
    public boolean upDateRecord() {
        // True only if at least one row matched PeerID and UserID. When no row exists, nothing is
        // written and false is returned, so a first save needs insertRecord or insertOrUpdate.
        boolean result = false;
        Context context = ImManager.getIntance().getApplication();
        try {
            SQLiteDatabase database = DataOperation.getWriteableDatabase(context);
            String where = "PeerID = ? AND UserID = ?";
            String[] selectionArgs = new String[]{PeerID, UserID};
            // Every column, CvsID included, is overwritten with this object's current values, so
            // fields never set are written as null strings or 0.
            ContentValues contentValues = getContentValue();
            long flag = database.update("ConvesationRecord", contentValues, where, selectionArgs);
            if(flag > 0){
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除会话记录
     *
     * @return
     */
    public boolean deleteRecrod() {
        boolean result = false;
        Context context = ImManager.getIntance().getApplication();
        try {
            SQLiteDatabase mSQLiteDatabase = DataOperation.getWriteableDatabase(context);
            String where = "PeerID = ? AND UserID = ?";
            String[] selectionArgs = new String[]{PeerID, UserID};
            // Removes every row with this PeerID and UserID pair, so duplicate rows are deleted
            // together.
            long flag = mSQLiteDatabase.delete("ConvesationRecord", where, selectionArgs);
            if(flag != -1){
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更新会话记录的未读数量
     * @return
     */
    public boolean updateUnReadMsg(){
        // Performs the same full-row update as upDateRecord, writing all columns from
        // getContentValue. Set unreadMessageNum on a fully loaded record, for example one returned
        // by getRecordFromDB, or the other columns are replaced with whatever this object holds.
        boolean result = false;
        Context context = ImManager.getIntance().getApplication();
        try {
            SQLiteDatabase database = DataOperation.getWriteableDatabase(context);
            String where = "PeerID = ? AND UserID = ?";
            String[] selectionArgs = new String[]{PeerID, UserID};
            ContentValues contentValues = getContentValue();
            long flag = database.update("ConvesationRecord", contentValues, where, selectionArgs);
            if(flag > 0){
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 插入或者更新会话记录，根据peerId和userId
     *
     * @return
     */
    public synchronized boolean insertOrUpdate() {
        // synchronized locks only this instance. The existence check and the following write are
        // not atomic against other record objects or other writers of the table.
        boolean result = false;
        Context context = ImManager.getIntance().getApplication();

        try {
            SQLiteDatabase database = DataOperation.getWriteableDatabase(context);
            // Looks up by this object's PeerID and UserID. A null result means no row exists yet,
            // so it inserts; otherwise it overwrites all columns of the matching rows. A failure
            // to open the database during the lookup lands in the catch below and yields false.
            if (getRecordFromDB(this.PeerID,this.UserID) == null) {
                long flag = database.insert("ConvesationRecord",null,getContentValue());
                if(flag != -1){
                    result = true;
                }
            } else {
                String where = "PeerID = ? AND UserID = ?";
                String[] selectionArgs = new String[]{PeerID, UserID};
                ContentValues contentValues = getContentValue();
                long flag = database.update("ConvesationRecord", contentValues, where, selectionArgs);
                if(flag != -1){
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据EntID获取会话记录
     * @param entId
     * @return
     * @throws Exception
     */
    public static List<HbbConversationRecord> getRecordFromDB(String entId) throws Exception {
        // Returns an empty list, never null, when nothing matches or the query throws inside the
        // try.
        List<HbbConversationRecord> records = new ArrayList<HbbConversationRecord>();
        Cursor cursor = null;
        Context context = ImManager.getIntance().getApplication();
        // Opened outside the try, so a failure here reaches the caller as the declared Exception;
        // the other two lookups open the database the same way.
        SQLiteDatabase database = DataOperation.getWriteableDatabase(context);
        // Matches on EntID alone, so rows for every stored UserID are returned, newest
        // LastUpdateTime first.
        String sql = "EntID = ?";
        try {
            cursor = database.query("ConvesationRecord", null, sql, new String[]{entId}, null, null,
                    "LastUpdateTime desc", null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    HbbConversationRecord record = new HbbConversationRecord();
                    record.setCvsID(cursor.getString(cursor.getColumnIndex("CvsID")));
                    record.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                    record.setPeerID(cursor.getString(cursor.getColumnIndex("PeerID")));
                    record.setIsTips(cursor.getInt(cursor.getColumnIndex("IsTips")));
                    record.setType(cursor.getInt(cursor.getColumnIndex("Type")));
                    record.setUnreadMessageNum(cursor.getInt(cursor.getColumnIndex("unreadMessageNum")));
                    record.setSorted(cursor.getString(cursor.getColumnIndex("Sorted")));
                    record.setLastMsg(cursor.getString(cursor.getColumnIndex("LastMsg")));
                    record.setNickName(cursor.getString(cursor.getColumnIndex("NickName")));
                    record.setJobName(cursor.getString(cursor.getColumnIndex("JobName")));
                    record.setHeadImage(cursor.getString(cursor.getColumnIndex("HeadImage")));
                    record.setEntName(cursor.getString(cursor.getColumnIndex("EntName")));
                    record.setEntID(cursor.getString(cursor.getColumnIndex("EntID")));
                    record.setGroupName(cursor.getString(cursor.getColumnIndex("GroupName")));
                    record.setLastUpdateTime(cursor.getLong(cursor.getColumnIndex("LastUpdateTime")));
                    record.setCustomType(cursor.getString(cursor.getColumnIndex("CustomType")));
                    records.add(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * 根据peerId,userId获取会话记录
     * @param peerId
     * @param userId
     * @return
     * @throws Exception
     */
    public static HbbConversationRecord getRecordFromDB(String peerId, String userId) throws Exception {
        // Null tells the caller that no row matched, and insertOrUpdate relies on that to choose
        // insert over update.
        HbbConversationRecord record = null;
        Cursor cursor = null;
        Context context = ImManager.getIntance().getApplication();
        SQLiteDatabase database = DataOperation.getWriteableDatabase(context);
        String sql = "PeerID = ? AND UserID = ?";
        try {
            cursor = database.query("ConvesationRecord", null, sql, new String[]{peerId, userId},
                    null , null , null ,null);
            if (cursor != null && cursor.getCount() > 0) {
                // 只有完整读取后才返回记录，读取出错时返回null
                HbbConversationRecord found = new HbbConversationRecord();
                // Each matching row overwrites the same object, so with duplicate PeerID and
                // UserID rows the last row the cursor yields wins. No ORDER BY is given, so SQLite
                // decides that order.
                while (cursor.moveToNext()) {
                    found.setCvsID(cursor.getString(cursor.getColumnIndex("CvsID")));
                    found.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                    found.setPeerID(cursor.getString(cursor.getColumnIndex("PeerID")));
                    found.setIsTips(cursor.getInt(cursor.getColumnIndex("IsTips")));
                    found.setType(cursor.getInt(cursor.getColumnIndex("Type")));
                    found.setUnreadMessageNum(cursor.getInt(cursor.getColumnIndex("unreadMessageNum")));
                    found.setSorted(cursor.getString(cursor.getColumnIndex("Sorted")));
                    found.setLastMsg(cursor.getString(cursor.getColumnIndex("LastMsg")));
                    found.setNickName(cursor.getString(cursor.getColumnIndex("NickName")));
                    found.setJobName(cursor.getString(cursor.getColumnIndex("JobName")));
                    found.setHeadImage(cursor.getString(cursor.getColumnIndex("HeadImage")));
                    found.setEntName(cursor.getString(cursor.getColumnIndex("EntName")));
                    found.setEntID(cursor.getString(cursor.getColumnIndex("EntID")));
                    found.setGroupName(cursor.getString(cursor.getColumnIndex("GroupName")));
                    found.setLastUpdateTime(cursor.getLong(cursor.getColumnIndex("LastUpdateTime")));
                    found.setCustomType(cursor.getString(cursor.getColumnIndex("CustomType")));
                }
                record = found;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;
    }

    /**
     * 根据limit 获取对应数量的会话
     * @param userId
     * @param limit  0：获取全部
     * @return
     * @throws Exception
     */
    public static List<HbbConversationRecord> getListRecordFromDB(String userId,int limit) throws Exception {
        // Null rather than an empty list when the user has no rows or reading fails, so callers
        // must check for null.
        List<HbbConversationRecord> records = null;
        // 0 means no limit, because count can never reach Integer.MAX_VALUE here.
        if(limit == 0){
            limit = Integer.MAX_VALUE;
        }
        int count = 0;
        Cursor cursor = null;
        Context context = ImManager.getIntance().getApplication();
        SQLiteDatabase database = DataOperation.getWriteableDatabase(context);
        String sql = "  UserID = ?";

        try {
            // Orders by Sorted, then LastUpdateTime, both descending, and the limit is applied in
            // Java afterwards, so the rows kept are those that sort first.
            cursor = database.query("ConvesationRecord", null, sql, new String[]{userId}, null, null,
                    "Sorted DESC,LastUpdateTime DESC", null);
            if (cursor != null && cursor.getCount() > 0) {
                // 读取出错时返回null
                List<HbbConversationRecord> found = new ArrayList<HbbConversationRecord>();
                while (cursor.moveToNext()) {
                    // Checked before a row is read, so at most limit rows are taken. With limit 3
                    // and 5 rows, count reaches 3 after the third row and the fourth pass breaks.
                    // A negative limit breaks at once and returns an empty list rather than null.
                    if(count >= limit){
                        break;
                    }
                    count ++;
                    HbbConversationRecord record = new HbbConversationRecord();
                    record.setCvsID(cursor.getString(cursor.getColumnIndex("CvsID")));
                    record.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
                    record.setPeerID(cursor.getString(cursor.getColumnIndex("PeerID")));
                    record.setIsTips(cursor.getInt(cursor.getColumnIndex("IsTips")));
                    record.setType(cursor.getInt(cursor.getColumnIndex("Type")));
                    record.setUnreadMessageNum(cursor.getInt(cursor.getColumnIndex("unreadMessageNum")));
                    record.setSorted(cursor.getString(cursor.getColumnIndex("Sorted")));
                    record.setLastMsg(cursor.getString(cursor.getColumnIndex("LastMsg")));
                    record.setNickName(cursor.getString(cursor.getColumnIndex("NickName")));
                    record.setJobName(cursor.getString(cursor.getColumnIndex("JobName")));
                    record.setHeadImage(cursor.getString(cursor.getColumnIndex("HeadImage")));
                    record.setEntName(cursor.getString(cursor.getColumnIndex("EntName")));
                    record.setEntID(cursor.getString(cursor.getColumnIndex("EntID")));
                    record.setGroupName(cursor.getString(cursor.getColumnIndex("GroupName")));
                    record.setLastUpdateTime(cursor.getLong(cursor.getColumnIndex("LastUpdateTime")));
                    record.setCustomType(cursor.getString(cursor.getColumnIndex("CustomType")));
                    found.add(record);
                }
                records = found;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    public String getCvsID() {
        return CvsID;
    }

    public void setCvsID(String cvsID) {
        CvsID = cvsID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getPeerID() {
        return PeerID;
    }

    public void setPeerID(String peerID) {
        PeerID = peerID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getUnreadMessageNum() {
        return unreadMessageNum;
    }

    public void setUnreadMessageNum(int unreadMessageNum) {
        this.unreadMessageNum = unreadMessageNum;
    }

    public String getSorted() {
        return Sorted;
    }

    public void setSorted(String sorted) {
        Sorted = sorted;
    }

    public int getIsTips() {
        return IsTips;
    }

    public void setIsTips(int isTips) {
        IsTips = isTips;
    }

    public String getLastMsg() {
        return LastMsg;
    }

    public void setLastMsg(String lastMsg) {
        LastMsg = lastMsg;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getEntName() {
        return EntName;
    }

    public void setEntName(String entName) {
        EntName = entName;
    }

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String entID) {
        EntID = entID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public long getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public String getCustomType() {
        return CustomType;
    }

    public void setCustomType(String customType) {
        CustomType = customType;
    }

    /**
     * 组装数据表的ContentValue
     *
     * @return
     */
    public ContentValues getContentValue() {
        // Puts all 16 columns, with null for unset strings and 0 for unset numbers, so every
        // insert and update writes the full row.
        ContentValues values = new ContentValues();
        values.put("CvsID", getCvsID());
        values.put("PeerID", getPeerID());
        values.put("UserID", getUserID());
        values.put("Type", getType());
        values.put("unreadMessageNum", getUnreadMessageNum());
        values.put("Sorted", getSorted());
        values.put("IsTips", getIsTips());
        values.put("JobName", getJobName());
        values.put("LastMsg", getLastMsg());
        values.put("NickName", getNickName());
        values.put("HeadImage", getHeadImage());
        values.put("GroupName", getGroupName());
        values.put("LastUpdateTime", getLastUpdateTime());
        values.put("EntName", getEntName());
        values.put("EntID", getEntID());
        values.put("CustomType", getCustomType());

        return values;
    }
}
