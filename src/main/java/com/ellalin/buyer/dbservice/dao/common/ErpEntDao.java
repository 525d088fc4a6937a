/*
 * Binds the generic Dao to ErpEnt records and adds no queries of its own.
 */
package com.ellalin.buyer.dbservice.dao.common;

import com.ellalin.android.common.dao.Dao;
import com.ellalin.buyer.bean.erp.ErpEnt;

public class ErpEntDao extends Dao<ErpEnt> {

    public ErpEntDao() {
        super(ErpEnt.class);
    }
}
