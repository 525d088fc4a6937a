/*
 * Holds a user ID string and an integer group ID. Both are given at construction and can be
 * changed later through the setters.
 */
package com.ellalin.android.componentlib.api;

public class ConditionField {

    private String UserID;
    private int GroupID;

    public ConditionField(String userID, int groupID) {
        UserID = userID;
        GroupID = groupID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int groupID) {
        GroupID = groupID;
    }
}
