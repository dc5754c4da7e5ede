/*
 * Parcelable holder for one question; eight strings and then the int commentSize go through the
 * parcel in one fixed order. commentSize is the only field with a setter, so it is the only value
 * changed after parsing. Because it is parcelled too, a screen that receives a Wenda sees the
 * count as it stood when it was sent.
 */
package com.pro.youyanshe.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A question from wenda/wenda_list.json; type is its status ("待解决" while open) and commentSize
 * the number of answers stored for doc_id.
 */
public class Wenda implements Parcelable {
    private String type;
    private String title;
    private String gold;
    private String avatar;
    private String username;
    private String time;
    private String tab;
    private String doc_id;
    private int commentSize;

    /**
     * Mirrors writeToParcel exactly; commentSize is read last because it is written last.
     */
    protected Wenda(Parcel in) {
        type = in.readString();
        title = in.readString();
        gold = in.readString();
        avatar = in.readString();
        username = in.readString();
        time = in.readString();
        tab = in.readString();
        doc_id = in.readString();
        commentSize = in.readInt();
    }

    public static final Creator<Wenda> CREATOR = new Creator<Wenda>() {
        @Override
        public Wenda createFromParcel(Parcel in) {
            return new Wenda(in);
        }

        @Override
        public Wenda[] newArray(int size) {
            return new Wenda[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(gold);
        dest.writeString(avatar);
        dest.writeString(username);
        dest.writeString(time);
        dest.writeString(tab);
        dest.writeString(doc_id);
        dest.writeInt(commentSize);
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getGold() {
        return gold;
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

    public String getTab() {
        return tab;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public int getCommentSize() {
        return commentSize;
    }

    /**
     * Set from the number of answers stored for doc_id; for example, three saved answers give 3.
     */
    public void setCommentSize(int commentSize) {
        this.commentSize = commentSize;
    }
}
