/*
 * Read-only holder for one game page; every field has only a getter, so all values come from the
 * JSON it is parsed from. By the class comment, time holds a 10-character date followed by the
 * type, so splitting it at index 10 separates the two.
 */
package com.pro.youyanshe.model;

import java.util.List;

/**
 * A game page from content/<doc_id>.json; time is a 10-character date followed by the type.
 */
public class GameInfo {
    private String tag;
    private String title;
    private String nickname;
    private String time;
    private String gameScore;
    private String scoreNum;
    /**
     * scores and tags are lists, unlike the single-string tag field above.
     */
    private List<String> scores;
    private List<String> tags;
    private String headImg;

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTime() {
        return time;
    }

    public String getGameScore() {
        return gameScore;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public List<String> getScores() {
        return scores;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getHeadImg() {
        return headImg;
    }
}
