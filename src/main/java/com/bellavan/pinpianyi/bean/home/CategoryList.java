/*
 * Category id, name and checked marker, all held as public Strings.
 */
package com.bellavan.pinpianyi.bean.home;

public class CategoryList {
    public String categoryId;
    public String categoryName;
    public String checked;

}
