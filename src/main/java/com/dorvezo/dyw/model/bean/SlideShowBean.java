/*
 * A String code plus one banner; the banner's img is a list of Strings rather than a single one.
 */
package com.dorvezo.dyw.model.bean;

import java.util.List;

public class SlideShowBean {

    public String code;
    public BannerBean banner;

    public static class BannerBean {

        public int id;
        public String title;
        public int addtime;
        public String type;
        public String url;
        public List<String> img;
    }
}
