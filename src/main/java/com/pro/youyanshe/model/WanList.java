package com.pro.youyanshe.model;

/**
 * An entry of wan/wen_list.json; type is a 10-character date followed by the description, tag
 * holds space-separated tags and doc_ic names its content/<doc_ic>.json.
 */
public class WanList {
    private String title;
    private String score;
    /**
     * Date first (characters 0 to 9), description after: substring(0, 10) and substring(10).
     */
    private String type;
    private String imgUrl;
    /**
     * Splitting on spaces gives the tag list, for example "a b" gives ["a", "b"].
     */
    private String tag;
    private String doc_ic;

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public String getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getDoc_ic() {
        return doc_ic;
    }
}
