/*
 * Holds the database file name and version that DataOperation and DataStLayer pass to
 * DataBaseHelper, plus the SQL that creates and drops the conversation and user tables.
 */
package com.ellalin.imchat_database;

/**
 * description: 数据库名、版本及建表/删表语句
 */
public class DatabaseSystemField {
    /**
     * Name and version are public and non-final, so they can be reassigned at run time; each
     * database opening above reads the current values.
     */
    public static String databaseName = "HbbImDatabase.db3";// 数据库名字
    public static int databaseVersion = 2;

    /**
     * IF NOT EXISTS leaves an existing table untouched; every column is text-typed except IsTips,
     * and the ConvesationRecord spelling must match the name used by the queries in DataBasePlus.
     */
    public static final String Create_ConvesationRecord_Sql = "CREATE TABLE IF NOT EXISTS ConvesationRecord " +
            " ( [_id]  [varchar] (50) , " +
            " [CvsID]  [varchar] (50) , " +
            "\t[UserID] [nvarchar] (50)  " +
            ", \t[PeerID] [nvarchar] (50)  " +
            ", \t[Type] [nvarchar] (50)  " +
            ", \t[unreadMessageNum] [nvarchar] (50)  " +
            ", \t[Sorted] [nvarchar] (50)  " +
            ", \t[IsTips] [integer] , " +
            " [LastMsg]  [varchar] (50) , " +
            " [NickName]  [varchar] (50) , " +
            "\t[JobName] [nvarchar] (50)  " +
            ", \t[HeadImage] [nvarchar] (250)  " +
            ", \t[EntName] [nvarchar] (50)  " +
            ", \t[EntID] [nvarchar] (50)  " +
            ", \t[GroupName] [nvarchar] (50)  " +
            ",  [CustomType] [nvarchar] (50) " + ", \t[LastUpdateTime] [nvarchar] (50) " +
            ")";

    public static final String Create_ImUserModel_Sql = "CREATE TABLE IF NOT EXISTS ImUserModel (" +
            " [_id]  [varchar] (50) , " +
            " [UserID]  [varchar] (50) , " +
            "\t[NickName] [nvarchar] (50)  " +
            ", \t[Sex] [nvarchar] (50)  " +
            ", \t[BirthDay] [nvarchar] (50)  " +
            ", \t[Signature] [nvarchar] (50)  " +
            ", \t[JobName] [nvarchar] (50)  " +
            ", \t[HeadImg] [nvarchar] (50)  " +
            ", \t[EntName] [nvarchar]  (50) " +
            ",  [Remark] [nvarchar]  (50))";

    /**
     * IF EXISTS keeps these drops from failing when the table is absent.
     */
    public static final String DROP_ConversationRecord = "DROP TABLE IF EXISTS ConvesationRecord";
    public static final String DROP_ImUserModel = "DROP TABLE IF EXISTS ImUserModel";
}
