/*
 * Parcelable holder for one hot review; every field is read-only and moves between screens through
 * the parcel. writeToParcel and the parcel constructor handle the eight fields in one fixed order.
 * xing is the only float: it is written with writeFloat and read with readFloat, in the third slot
 * both times.
 */
package com.pro.youyanshe.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hot review from wan/hot_list.json; xing is its star rating.
 */
public class WanHot implements Parcelable {
    private String avatar;
    private String username;
    /**
     * A float, so ratings such as 4.5 keep their fraction.
     */
    private float xing;
    private String desc;
    private String title;
    private String imgUrl;
    private String time;
    private String content;

    /**
     * If a field is added on one side only, every later field shifts; for example, reading xing
     * with readString instead of readFloat would misread it and all the strings after it.
     */
    protected WanHot(Parcel in) {
        avatar = in.readString();
        username = in.readString();
        xing = in.readFloat();
        desc = in.readString();
        title = in.readString();
        imgUrl = in.readString();
        time = in.readString();
        content = in.readString();
    }

    public static final Creator<WanHot> CREATOR = new Creator<WanHot>() {
        @Override
        public WanHot createFromParcel(Parcel in) {
            return new WanHot(in);
        }

        @Override
        public WanHot[] newArray(int size) {
            return new WanHot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeFloat(xing);
        dest.writeString(desc);
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(time);
        dest.writeString(content);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public float getXing() {
        return xing;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
