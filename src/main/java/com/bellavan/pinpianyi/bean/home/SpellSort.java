/*
 * Top-level category node for a tree list. It extends TreeItem, reports level 0 and hands back its
 * subCategoryList as its children. It also carries brand data, the goods loaded so far and paging
 * state for that category.
 */
package com.bellavan.pinpianyi.bean.home;

import com.bellavan.baseutillib.entity.TreeItem;
import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpellSort extends TreeItem implements Serializable {
    public String menuCode;
    public String menuName;
    public int menuType;
    public String code;
    public String name;
    public String type;
    public String labelAndTypeCode;
    public String labelAndTypeName;
    public List<BrandList> brandList;
    public String labelOrCategoryCode;
    public String labelOrCategoryName;
    /**
     * Starts as an empty list, so getChilds returns an empty list rather than null unless the
     * field is reassigned.
     */
    public List<SubCategoryListBean> subCategoryList = new ArrayList<>();
    public boolean isSelect;
    public boolean isNogoods;
    public String goodsType;//0：普通商品 1:普通目录问题商品 2：补货目录商品
    public boolean isOpen = false;
    public List<NewGoodsList> list = new ArrayList<>();
    public int firstItemPosition = 0;
    /**
     * Paging for this category's goods starts at page 1, with firstItemPosition at 0.
     */
    public int pageNo = 1;

    public SpellSort() {
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public List getChilds() {
        return subCategoryList;
    }

}
