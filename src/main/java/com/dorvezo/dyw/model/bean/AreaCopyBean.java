/*
 * Holds province, city and district records as a tree in which each province owns its cities and
 * each city owns its districts. Every list starts as an empty ArrayList, so entries can be added
 * without a null check.
 */
package com.dorvezo.dyw.model.bean;

import java.util.ArrayList;
import java.util.List;

public class AreaCopyBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ProvinceBean> provinceList = new ArrayList<>();

        public static class ProvinceBean {
            public int provinceid;
            public String province;
            public List<CityBean> cityBeanList = new ArrayList<>();

            public static class CityBean {
                public int cityid;
                public int fatherid;
                public String city;
                public List<DistrictBean> districtBeanList = new ArrayList<>();

                public static class DistrictBean {
                    public int areaid;
                    public int fatherid;
                    public String area;
                }
            }
        }
    }
}
