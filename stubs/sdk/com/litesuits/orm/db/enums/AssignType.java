/* Stand-in for the lite ORM library's AssignType (jar distribution, no registry). */
package com.litesuits.orm.db.enums;

/** How a primary key gets its value. */
public enum AssignType {
    AUTO_INCREMENT
}
