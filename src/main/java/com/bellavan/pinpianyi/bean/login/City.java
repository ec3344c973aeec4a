package com.bellavan.pinpianyi.bean.login;

/**
 * A city of the city picker: read from assets/city1.json, sorted by pinyin; hot marks the server's hot cities.
 */
public class City {
    private String id;
    private String name;
    private String pinyin;
    private boolean hot;

    /**
     * Needed to read cities from JSON; hot stays false until it is set.
     */
    public City() {
    }

    /**
     * The city starts as not hot; mark the server's hot cities afterwards with setHot.
     */
    public City(String id, String name, String pinyin) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }
}
