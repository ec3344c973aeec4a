package com.bellavan.pinpianyi.bean.home;

/**
服务端返回数据
{
    "searchListHot": 热搜,
    "searchListRef": 为你推荐,
    "searchListHis": 历史搜索,

    }
 **/
public class SerachRecommendBean {
    public String type;//标签类型 0：历史搜索；1：为你推荐；2：热搜
    public String name;//标签名称
    public String checked;//是否选中：checked选中 status：默认
    public String id;//分类id清除对应type为历史时，不传id则表示清空历史
    public String sortNumber;//排序号

    /**
     * The no-arg constructor leaves every field null for reflective parsers.
     */
    public SerachRecommendBean() {
    }

    /**
     * Builds a tag from a name only; type, id and the other fields stay null.
     */
    public SerachRecommendBean(String name) {
        this.name = name;
    }
}
