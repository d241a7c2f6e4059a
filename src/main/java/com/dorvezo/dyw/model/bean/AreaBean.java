/*
 * Wraps a code, a message and a data block. The data block holds three separate flat lists of
 * provinces, cities and districts. Cities and districts each carry a fatherid beside their own id,
 * and nothing in this class joins the lists.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

public class AreaBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ProvinceBean> p;
        public List<CityBean> c;
        public List<DistrictBean> d;

        public static class ProvinceBean {

            public int provinceid;
            public String province;
        }

        public static class CityBean {

            public int cityid;
            public int fatherid;
            public String city;
        }

        public static class DistrictBean {

            public int areaid;
            public int fatherid;
            public String area;
        }
    }
}
