/*
 * Search page data: two search-find numbers, a rank show flag, ranking lists of RankListDTO and
 * hot-search words.
 */
package com.bellavan.pinpianyi.view.search.bean;

import java.util.List;

/**
 * 搜索页面热搜词榜单
 */
public class SearchPageBaseBean {

    public int searchFindNum;
    public int searchFindShow;
    public int rankShow;
    public List<RankListDTO> rankList;
    public List<WordsListDTO> wordsList;

    /**
     * One hot word, with action type, content, parameters and URLs for what it triggers.
     */
    public static class WordsListDTO {

        public String words;

        public String actionContent;
        public String actionType;
        public String actionParam;
        public String actionUrl;
        public String miniUrl;
        public String authorized;
    }
}
