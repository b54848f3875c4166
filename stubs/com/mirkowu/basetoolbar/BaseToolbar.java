// Stand-in for MirkoWu BaseToolbar (not served): an AppCompat Toolbar with a back button that calls
// the activity's onBackPressed(), room for the status bar, and a Builder that makes one.
package com.mirkowu.basetoolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;

public class BaseToolbar extends Toolbar {
    public BaseToolbar(Context context) {
        this(context, null);
    }

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentInsetsAbsolute(0, 0);
    }

    /** Back arrow on the left; a tap calls the activity's onBackPressed(). */
    public void setBackButton(@DrawableRes int resId) {
        if (resId == 0) return;
        setNavigationIcon(resId);
        setNavigationOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });
    }

    /** Colour of the smaller texts (the subtitle here). */
    public void setSubTextColor(@ColorInt int color) {
        setSubtitleTextColor(color);
    }

    /** Leaves a status-bar-high transparent strip on top, for screens drawn under the status bar. */
    public void setStatusBarTransparent() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), height, getPaddingRight(), getPaddingBottom());
    }

    public static class Builder {
        private final Context mContext;
        private int backResId;
        private int backgroundColor = Color.BLUE;
        private int subTextColor = Color.BLACK;
        private int titleTextColor = Color.BLACK;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setBackButton(@DrawableRes int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setSubTextColor(@ColorInt int color) {
            this.subTextColor = color;
            return this;
        }

        public Builder setTitleTextColor(@ColorInt int color) {
            this.titleTextColor = color;
            return this;
        }

        public BaseToolbar build() {
            BaseToolbar toolbar = new BaseToolbar(mContext);
            toolbar.setBackButton(backResId);
            toolbar.setTitleTextColor(titleTextColor);
            toolbar.setSubTextColor(subTextColor);
            toolbar.setBackgroundColor(backgroundColor);
            return toolbar;
        }
    }
}
