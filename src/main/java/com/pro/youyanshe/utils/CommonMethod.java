package com.pro.youyanshe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public class CommonMethod {
    /**
     * The screen as {width, height} in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Blurs with a box of the given radius, once across and once down; the given bitmap is
     * changed only when canReuseInBitmap is true and it is mutable.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // Copying leaves the caller's bitmap untouched, and setPixels below needs a mutable
        // bitmap.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // A second buffer, so a pass never reads pixels it has already averaged.
        int[] across = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Row pass: start y * w, step 1. For example, with w = 4, row 2 starts at index 8.
            blurLine(pixels, across, y * w, 1, w, radius);
        }
        for (int x = 0; x < w; x++) {
            // Column pass: start x, step w, n = h. The result lands back in pixels.
            blurLine(across, pixels, x, w, h, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each of the n pixels from start (step apart) with its neighbours within radius.
     */
    private static void blurLine(int[] in, int[] out, int start, int step, int n, int radius) {
        for (int i = 0; i < n; i++) {
            // The window is clipped at the ends, so edge pixels average fewer neighbours. With
            // radius 2, i = 0 averages indices 0 to 2; with radius 0, each pixel is copied as is.
            int from = Math.max(0, i - radius);
            int to = Math.min(n - 1, i + radius);
            int a = 0, r = 0, g = 0, b = 0;
            for (int j = from; j <= to; j++) {
                int p = in[start + j * step];
                // >>> keeps alpha in 0 to 255 instead of going negative when the top bit is set.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            // For example, radius 2 in mid-line gives count 5; at i = 0 it gives 3.
            int count = to - from + 1;
            // Each average stays within 0 to 255, so channels never spill into each other.
            // Division truncates.
            out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
        }
    }
}
