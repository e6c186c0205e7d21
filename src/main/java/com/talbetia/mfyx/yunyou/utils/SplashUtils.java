/*
 * Picks a random drawable id for the splash and main backgrounds; since each array holds one
 * entry, both methods always return loading_backgroud.
 */
package com.talbetia.mfyx.yunyou.utils;

import com.xm.bm.cisha.mi.R;

public class SplashUtils {

    private static final int[] splashbgs = {
            R.drawable.loading_backgroud,
    };

    private static final int[] mainbg = {
            R.drawable.loading_backgroud,
    };

    public static int getSplashBg() {
        return splashbgs[(int) (Math.random() * splashbgs.length)];
    }

    public static int getmainBg() {
        return mainbg[(int) (Math.random() * mainbg.length)];
    }
}
