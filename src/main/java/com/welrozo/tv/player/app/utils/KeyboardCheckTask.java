/*
 * After a layout change, works out how much of the screen bottom the visible window frame leaves
 * out, and reports the keyboard as hidden or shown to the listener.
 */
package com.welrozo.tv.player.app.utils;

import android.graphics.Rect;

class KeyboardCheckTask implements Runnable {
    final KeyboardLayoutListener layoutListener;

    KeyboardCheckTask(KeyboardLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void run() {
        Rect rect = new Rect();
        layoutListener.observer.decorView.getWindowVisibleDisplayFrame(rect);

        //屏幕底部被遮挡的高度
        int rectHeight = layoutListener.observer.screenHeight - (rect.bottom);
        // A covered height below the threshold counts as no keyboard and becomes the baseline.
        // With a 1920 screen, threshold 320 and a 120 nav bar, it stores 120; a later bottom of
        // 1000 gives 920, which is reported as 800.
        if (rectHeight < layoutListener.observer.threshold) {
            layoutListener.observer.keyboardHeight = rectHeight;
            if (layoutListener.listener != null) {
                layoutListener.listener.onKeyboardHidden();
            }
        } else {
            int mShownHeight = (rectHeight - layoutListener.observer.keyboardHeight);
            if (layoutListener.listener != null) {
                layoutListener.listener.onKeyboardShown(mShownHeight);
            }
        }
    }
}
