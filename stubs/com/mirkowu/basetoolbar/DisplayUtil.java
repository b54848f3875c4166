// Stand-in for MirkoWu BaseToolbar's DisplayUtil (not served): dp to px and the screen width.
package com.mirkowu.basetoolbar;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
