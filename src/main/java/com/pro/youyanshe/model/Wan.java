/*
 * Parcelable holder for one game entry. It writes its three strings as title, imgUrl, desc and
 * reads them back in that same order. The only constructor is the protected parcel one.
 */
package com.pro.youyanshe.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game from wan/wan.json.
 */
public class Wan implements Parcelable {
    private String title;
    private String imgUrl;
    private String desc;

    /**
     * Reads in the order writeToParcel writes; when a field is added, both places must change
     * together.
     */
    protected Wan(Parcel in) {
        title = in.readString();
        imgUrl = in.readString();
        desc = in.readString();
    }

    public static final Creator<Wan> CREATOR = new Creator<Wan>() {
        @Override
        public Wan createFromParcel(Parcel in) {
            return new Wan(in);
        }

        @Override
        public Wan[] newArray(int size) {
            return new Wan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(desc);
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDesc() {
        return desc;
    }
}
