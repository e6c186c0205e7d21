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
        // Math.random() is below 1, so the index falls in [0, length).
        return splashbgs[(int) (Math.random() * splashbgs.length)];
    }

    public static int getmainBg() {
        // The index uses splashbgs.length. It stays in range only while mainbg is at least as long
        // as splashbgs.
        return mainbg[(int) (Math.random() * splashbgs.length)];
    }
}
