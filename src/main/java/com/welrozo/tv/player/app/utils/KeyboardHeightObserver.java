/*
 * Captures the screen height, a detection threshold and the decor view for one Activity, and
 * attaches visibility listeners to it. The package-level layout listener and check task read these
 * fields, and the task updates keyboardHeight.
 */
package com.welrozo.tv.player.app.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightObserver {

    Activity activity;
    /**
     * keyboardHeight starts at 0; the check task overwrites it with the covered height it sees
     * while the keyboard counts as hidden.
     */
    int screenHeight, keyboardHeight, threshold;

    View decorView;

    public KeyboardHeightObserver(Activity activity) {
        this.activity = activity;

        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        screenHeight = display.heightPixels;//获取屏幕高度
        // For example, a 1920-pixel screen gives 320.
        threshold = screenHeight / 6;//判断软键盘出现/隐藏的阈值

        decorView = this.activity.getWindow().getDecorView();
    }

    public void addKeyboardListener(KeyboardVisibilityListener listener) {

        // Each call adds one more listener, so calling this twice reports every change twice.
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this, listener);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    public interface KeyboardVisibilityListener {

        void onKeyboardShown(int mShownHeight);

        void onKeyboardHidden();

    }
}
