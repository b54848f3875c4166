// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh.layout; the served 2.x builds need the old support
// library): a FrameLayout around the list that reports a refresh to its listener and tracks whether one is running.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean refreshing;
    private OnRefreshListener refreshListener;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    /**
     * Only autoRefresh fires this listener; there is no pull gesture here, unlike the library.
     */
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Starts a refresh as a pull would, after the given delay in milliseconds. */
    public boolean autoRefresh(int delayed) {
        if (!enableRefresh || refreshing) return false;
        refreshing = true;
        postDelayed(() -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
        }, delayed);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        // Clears at once and ignores delayed; the library finishes only after that delay.
        refreshing = false;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }
}
