package com.pro.youyanshe.utils;

import android.content.Context;

import java.io.IOException;

/**
 * Picks avatars from the images shipped in assets/avatar.
 */
public class ImgUtils {
    /**
     * Stays empty, not null, when listing fails. getImg needs at least one file, since nextInt(0)
     * throws.
     */
    private String[] avatars = new String[0];

    public ImgUtils(Context context) {
        try {
            avatars = context.getAssets().list("avatar");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A random avatar's address, for Glide.
     */
    public String getImg() {
        return "file:///android_asset/avatar/" + avatars[RandomUtils.getRandomInt(avatars.length)];
    }
}
