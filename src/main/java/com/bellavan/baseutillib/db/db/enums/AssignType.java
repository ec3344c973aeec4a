package com.bellavan.baseutillib.db.db.enums;

/**
 * Who gives the primary key its value.
 */
public enum AssignType {
    /** The app sets the key before insert. */
    BY_MYSELF,
    /** The database numbers the rows; insert writes the new key back into the object. */
    AUTO_INCREMENT
}
