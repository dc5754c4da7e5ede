package com.pro.youyanshe.model;

/**
 * One block of an article or question body: type "text" holds text, any other type an image url.
 */
public class Content {
    /**
     * Only the exact value "text" marks a text block; every other value means content is an image
     * url.
     */
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
