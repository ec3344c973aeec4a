/*
 * Sub-category node that can nest further sub-categories. Two instances are equal when both their
 * code and their name match, so they behave consistently as keys in sets and maps.
 */
package com.bellavan.pinpianyi.bean.home;

import java.util.List;
import java.util.Objects;

public class SubCategoryListBean {
    public List<SubCategoryListBean> subCategoryList;
    public String code;
    public String name;
    public boolean isSelect;

    public SubCategoryListBean() {
    }

    public SubCategoryListBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because getClass is compared, a subclass instance never equals a base instance.
        // subCategoryList and isSelect take no part in equality, so a selected copy and an
        // unselected copy compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SubCategoryListBean that = (SubCategoryListBean) o;
        return Objects.equals(code, that.code) &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, name);
    }
}
