/*
 * Plain data holder for a web call's parameters. It carries an int type, a module name and
 * content, plus a nested DataBean with page fields, a referrer event id and a TypeBean of three
 * ints.
 */
package com.bellavan.pinpianyi.bean.web;

public class WebParamBean {

    public int type;
    public String module;
    public DataBean data;
    public String content;

    public static class DataBean {

        public String id;
        public String title;
        public String url;
        public String code;
        public String content;
        public TypeBean type;
        public String imgUrl;
        public String referrerEventId;
        public static class TypeBean {

            public int a;
            public int b;
            public int c;
        }
    }
}
