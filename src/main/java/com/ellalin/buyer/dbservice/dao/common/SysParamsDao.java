/*
 * Reads, counts, deletes and replaces SysParams rows, which are identified by tenant EntID
 * together with the ParmID column. Updating is done by deleting the stored row and saving the new
 * one, so it depends on getByID finding the existing record first.
 */
package com.ellalin.buyer.dbservice.dao.common;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.config.SysParams;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.List;

/**
 * @file SysParamsDao .java
 * @brief 系统参数接口
 **/
public class SysParamsDao  extends Dao<SysParams>{

    public SysParamsDao() {
        super(SysParams.class);
    }

    public List<SysParams> getByEntID(String entID) {
        return super.getQueryByWhere("EntID", entID);
    }

    public SysParams getByID(String entID, String paramID) {
        List<SysParams> data = getOrm().query(new QueryBuilder(SysParams.class)
                .where("EntID = ? and ParmID = ? ",new String[] {entID, paramID}));
        return (data!=null && !data.isEmpty()) ? data.get(0) : null;
    }

    @Override
    public boolean update(SysParams value) {
        if (value != null) {
            String entID = value.getEntID();
            String parmID = value.getParmID();
            if (entID != null && parmID != null) {
                SysParams oldValue = getByID(entID, parmID);
                if (oldValue != null) {
                    int deleteSuccess = getOrm().delete(oldValue);
                    if (deleteSuccess > 0) {
                        // save reports a positive value on success, and that becomes the result.
                        long saveSuccess = getOrm().save(value);
                        return saveSuccess > 0;
                    }
                }
            }
        }
        return false;
    }

    public boolean deleteByEntID(String entID) {
        // Returns true only when at least one row was removed.
        if (getOrm().delete(new WhereBuilder(SysParams.class)
                .where("EntID = ?", new String[]{entID})) > 0)
            return true;
        else return false;
    }

    public long getCount(String entID) {
        return getOrm().queryCount(new QueryBuilder(SysParams.class).where("EntID = ?", new String[]{entID}));
    }
}
