/*
 * Carries one news article between screens as a Parcelable. The parcel constructor reads the
 * fields in the same order writeToParcel writes them: seven strings, then hotNum. data is not
 * written to the parcel, so getData() on an Article rebuilt from a parcel returns null.
 */
package com.pro.youyanshe.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A news article from data/new_home_list.json; data is the body read from content/<fileId>.
 */
public class Article implements Parcelable {
    private String title;
    private String imgUrl;
    private String avatar;
    private String username;
    private String time;
    private String fileId;
    private String doc_id;
    private int hotNum;
    private List<Content> data;

    public Article() {
    }

    /**
     * Must stay in step with writeToParcel field for field; swapping two readString calls would
     * silently swap those two fields.
     */
    protected Article(Parcel in) {
        title = in.readString();
        imgUrl = in.readString();
        avatar = in.readString();
        username = in.readString();
        time = in.readString();
        fileId = in.readString();
        doc_id = in.readString();
        hotNum = in.readInt();
    }

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    /**
     * 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeString(time);
        dest.writeString(fileId);
        dest.writeString(doc_id);
        dest.writeInt(hotNum);
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getTime() {
        return time;
    }

    /**
     * time and hotNum are the only fields with setters, so they are the only values a caller can
     * change after the article is built.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getFileId() {
        return fileId;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public int getHotNum() {
        return hotNum;
    }

    public void setHotNum(int hotNum) {
        this.hotNum = hotNum;
    }

    public List<Content> getData() {
        return data;
    }
}
