/*
 * Stores a city zone's code and name in table city_zones, keyed by code with AssignType.BY_MYSELF.
 */
package com.bellavan.pinpianyi.bean.city;

import com.bellavan.baseutillib.db.db.annotation.PrimaryKey;
import com.bellavan.baseutillib.db.db.annotation.Table;
import com.bellavan.baseutillib.db.db.enums.AssignType;

@Table("city_zones")
public class CityZones {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String code;
    public String name;
}
