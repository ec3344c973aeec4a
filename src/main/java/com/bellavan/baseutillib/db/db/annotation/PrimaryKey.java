package com.bellavan.baseutillib.db.db.annotation;

import com.bellavan.baseutillib.db.db.enums.AssignType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The primary key field, and who assigns its value.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryKey {
    /**
     * Required on every use, as there is no default; each key must name BY_MYSELF or
     * AUTO_INCREMENT.
     */
    AssignType value();
}
