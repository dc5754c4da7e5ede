/*
 * Maps one row of the zan table: one user's like and collect flags for one document, each stored
 * as the text "1" or "0". The id column is not generated, so the caller must call setId with a
 * unique value before saving; two rows given the same id clash on the primary key.
 */
package com.pro.youyanshe.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One user's like ("1"/"0") and collect ("1"/"0") of one document; the id is set by the caller.
 */
@Table(name = "zan")
public class Zan {
    @Column(name = "id", isId = true, autoGen = false)
    private long id;
    @Column(name = "userId")
    private int userId;
    @Column(name = "doc_id")
    private String doc_id;
    @Column(name = "zan")
    private String zan;
    @Column(name = "shoucang")
    private String shoucang;

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public String getShoucang() {
        return shoucang;
    }

    public void setShoucang(String shoucang) {
        this.shoucang = shoucang;
    }
}
