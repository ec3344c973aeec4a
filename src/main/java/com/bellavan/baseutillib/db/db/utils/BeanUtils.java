/*
 * Reads an object's non-null field values by reflection into a map keyed by field name. It walks
 * from the object's own class up through its superclasses.
 */
package com.bellavan.baseutillib.db.db.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class BeanUtils {

    /**
     * The bean's instance fields as name -> value (fields of its superclasses too); null values are left out.
     */
    public static HashMap<String, Object> convertToMap(Object bean) {
        HashMap<String, Object> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        // Stops before Object. The subclass is visited first.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static and synthetic fields are skipped. When a subclass and a superclass both
                // declare a field of the same name, the subclass value wins.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    // Needed to read private fields.
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is left out, and the loop goes on.
                    e.printStackTrace();
                }
            }
        }
        return map;
    }
}
