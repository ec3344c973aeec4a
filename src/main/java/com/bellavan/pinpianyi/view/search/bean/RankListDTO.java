/*
 * One ranking: its name, code, type and goods list, parsed from JSON by the presenter.
 */
package com.bellavan.pinpianyi.view.search.bean;

import com.bellavan.pinpianyi.bean.purchase.NewGoodsList;

import java.util.List;

public class RankListDTO {

    public String rankName;
    public String rankCode;
    public int rankType;
    public List<NewGoodsList> rankDataList;
}
