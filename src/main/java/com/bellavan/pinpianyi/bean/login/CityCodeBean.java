/*
 * City record mapped to the city_area_street table and keyed by its code, with its districts
 * nested beneath it as AreaBean entries.
 */
package com.bellavan.pinpianyi.bean.login;

import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.enums.AssignType;

import java.util.ArrayList;

@Table("city_area_street")
public class CityCodeBean {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String code;
    public String name;

    public ArrayList<AreaBean> districts;
}
