// Stand-in for LiteOrm's key assignment (com.litesuits.orm.db.enums.AssignType).
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The app sets the key before saving. */
    BY_MYSELF,
    /** SQLite assigns the key on insert; it is written back into the object. */
    AUTO_INCREMENT
}
