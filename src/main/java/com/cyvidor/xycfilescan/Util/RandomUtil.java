/*
 * Returns a uniform int from min to max inclusive; max below min throws.
 */
package com.cyvidor.xycfilescan.Util;

import java.util.Random;

public class RandomUtil {
    public static int getRandomNum(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }
}
