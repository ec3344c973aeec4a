/*
 * Four-level tree of province, city, district and street. Each level has a code, a name, a list of
 * its children and its own isSel flag.
 */
package com.bellavan.pinpianyi.view.login.bean;

import java.util.List;

public class CityInfo {

    public String provinceCode;
    public String provinceName;
    public List<GeoCityListDTO> geoCityList;

    /**
     * Each level's isSel is independent: nothing here keeps parent and child flags in step.
     */
    public boolean isSel;

    public static class GeoCityListDTO {

        public String cityCode;
        public String cityName;
        public List<ZoneListDTO> zoneList;

        public boolean isSel;

        public static class ZoneListDTO {

            public String districtCode;
            public String districtName;
            public List<StreetListDTO> streetList;

            public boolean isSel;

            public static class StreetListDTO {

                public String streetCode;
                public String streetName;

                public boolean isSel;
            }
        }
    }
}
