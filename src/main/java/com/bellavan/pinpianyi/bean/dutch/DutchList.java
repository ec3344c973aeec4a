/*
 * Holds street code and name, shop name, tags, a surplusTime integer and a list of NewGoodsList
 * entries. Both lists are null until filled.
 */
package com.bellavan.pinpianyi.bean.dutch;

import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.io.Serializable;
import java.util.List;

/**
 * 集单商详实体类
 */
public class DutchList implements Serializable {
    public String streetCode;//街道的code
    public String streetName;//街道的名称
    public String shopName;
    public List<NewGoodsList> spellList;
    public List<String> tagList;
    public int surplusTime;
}
