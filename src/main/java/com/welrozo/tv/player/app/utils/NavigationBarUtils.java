/*
 * Decides whether the device shows an on-screen navigation bar and uses that result to make the
 * system bars translucent.
 */
package com.welrozo.tv.player.app.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class NavigationBarUtils {
    /**
     * 手机是否有底部导航键
     */
    public static boolean hasNavigationBar(Activity activity) {
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        // getIdentifier returns 0 when the framework has no such bool, and the result then stays
        // false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // SystemProperties is not public API, so it is reached by reflection; get is static,
            // so the receiver argument is ignored.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // The property overrides the resource: "1" means no bar and "0" forces one, while any
            // other value or a failed lookup keeps the resource result.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * 设置透明色
     */
    public static void setTransparentBars(Activity activity) {
        // The translucent flags exist from API 19, so older versions are left unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Only a device without an on-screen navigation bar gets a translucent one.
            if (!hasNavigationBar(activity)) {
                //没有导航键时设置底部导航栏透明
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }
}
