package com.pro.youyanshe.utils;

import java.util.Random;

public class RandomUtils {
    /**
     * Public and non-final because tests assign it.
     */
    public static Random r = new Random();

    /**
     * A number from 0 to n - 1.
     */
    public static int getRandomInt(int n) {
        // n must be positive; 0 throws IllegalArgumentException.
        return r.nextInt(n);
    }
}
