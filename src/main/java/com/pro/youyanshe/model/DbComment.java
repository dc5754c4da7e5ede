package com.pro.youyanshe.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A comment on an article or an answer to a question; doc_id is stored under the column "doc_ic",
 * the name every comment query reads.
 */
@Table(name = "comment")
public class DbComment {
    /**
     * autoGen means the database assigns id on save, so new comments leave it 0.
     */
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "username")
    private String username;
    /**
     * The field is doc_id but the column is doc_ic; queries must use the column name.
     */
    @Column(name = "doc_ic")
    private String doc_id;
    @Column(name = "content")
    private String content;
    @Column(name = "avatar")
    private String avatar;
    /**
     * time is stored as whatever text it was set with.
     */
    @Column(name = "time")
    private String time;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * doc_id has no getter, so it can only be matched through a query on doc_ic.
     */
    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
