/*
 * Maps the user table through xUtils annotations and also holds the logged-in account in a static
 * field. getInstance() returns null until setUser() is called. id is generated by the database, so
 * it is 0 on a User that has never been saved or read back.
 */
package com.pro.youyanshe.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An account in the local database; the logged-in one is held by getInstance()/setUser().
 */
@Table(name = "user")
public class User {
    /**
     * Shared by the whole process; setUser replaces it, and setUser(null) is the only way in this
     * class to clear it.
     */
    private static User user;

    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "phone")
    private String phone;
    @Column(name = "password")
    private String password;
    @Column(name = "username")
    private String username;
    @Column(name = "avatar")
    private String avatar;
    /**
     * gold is stored as text rather than a number, so any arithmetic on it needs parsing first.
     */
    @Column(name = "gold")
    private String gold;
    @Column(name = "desc")
    private String desc;
    /**
     * Unlike the other columns, createTime is a long; its unit is whatever the caller of
     * setCreateTime passes.
     */
    @Column(name = "createTime")
    private long createTime;
    @Column(name = "zannum")
    private int zannum;
    @Column(name = "huifu")
    private int huifu;

    public static User getInstance() {
        return user;
    }

    public static void setUser(User user) {
        User.user = user;
    }

    public int getId() {
        return id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getZannum() {
        return zannum;
    }

    public void setZannum(int zannum) {
        this.zannum = zannum;
    }

    public int getHuifu() {
        return huifu;
    }

    public void setHuifu(int huifu) {
        this.huifu = huifu;
    }
}
