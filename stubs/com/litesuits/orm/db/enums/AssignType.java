// Stand-in for LiteOrm's com.litesuits.orm.db.enums.AssignType (LiteOrm is not served by any registry).
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF, AUTO_INCREMENT
}
