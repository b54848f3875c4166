/*
 * Relays each global layout change of the observer's decor view to a new KeyboardCheckTask.
 */
package com.welrozo.tv.player.app.utils;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardHeightObserver observer;
    final KeyboardHeightObserver.KeyboardVisibilityListener listener;

    KeyboardLayoutListener(KeyboardHeightObserver observer, KeyboardHeightObserver.KeyboardVisibilityListener listener) {
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        View view = observer.decorView;
        // Posting defers the frame check to the view's message queue, so it runs after the current
        // layout pass.
        view.post(new KeyboardCheckTask(this));
    }
}
