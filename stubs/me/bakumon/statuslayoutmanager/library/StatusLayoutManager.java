// Stand-in for Bakumon StatusLayoutManager (not served): swaps a content view in its parent for a
// loading, empty or error layout and back.
package me.bakumon.statuslayoutmanager.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public class StatusLayoutManager {
    private final View contentLayout;
    private final View loadingLayout;
    private final int emptyLayoutID;
    private final int errorLayoutID;
    private final int emptyClickViewId;
    private final int errorClickViewId;
    private final int defaultBackgroundColor;
    private final OnStatusChildClickListener onStatusChildClickListener;

    private View emptyLayout;
    private View errorLayout;
    private View currentLayout;

    private StatusLayoutManager(Builder builder) {
        contentLayout = builder.contentLayout;
        loadingLayout = builder.loadingLayout;
        emptyLayoutID = builder.emptyLayoutID;
        errorLayoutID = builder.errorLayoutID;
        emptyClickViewId = builder.emptyClickViewId;
        errorClickViewId = builder.errorClickViewId;
        defaultBackgroundColor = builder.defaultBackgroundColor;
        onStatusChildClickListener = builder.onStatusChildClickListener;
        currentLayout = contentLayout;
    }

    public void showSuccessLayout() {
        showLayout(contentLayout);
    }

    public void showLoadingLayout() {
        // Without setLoadingLayout this does nothing, while the real library falls back to its own
        // built-in loading layout.
        if (loadingLayout != null) showLayout(loadingLayout);
    }

    public void showEmptyLayout() {
        // Empty and error layouts exist only when a layout resource was set, else the call does
        // nothing; the real library inflates its default layouts with their retry buttons.
        if (emptyLayout == null && emptyLayoutID != 0) {
            emptyLayout = inflate(emptyLayoutID);
            bindClick(emptyLayout, emptyClickViewId, true);
        }
        if (emptyLayout != null) showLayout(emptyLayout);
    }

    public void showErrorLayout() {
        if (errorLayout == null && errorLayoutID != 0) {
            errorLayout = inflate(errorLayoutID);
            bindClick(errorLayout, errorClickViewId, false);
        }
        if (errorLayout != null) showLayout(errorLayout);
    }

    private View inflate(@LayoutRes int layoutId) {
        View view = LayoutInflater.from(contentLayout.getContext()).inflate(layoutId, null);
        view.setBackgroundColor(defaultBackgroundColor);
        return view;
    }

    private void bindClick(View layout, @IdRes int viewId, final boolean empty) {
        View clickView = viewId == 0 ? null : layout.findViewById(viewId);
        if (clickView == null) return;
        clickView.setOnClickListener(v -> {
            if (onStatusChildClickListener == null) return;
            if (empty) onStatusChildClickListener.onEmptyChildClick(v);
            else onStatusChildClickListener.onErrorChildClick(v);
        });
    }

    /** Puts {@code layout} where the shown layout is: same parent, index and layout params. */
    private void showLayout(View layout) {
        if (layout == currentLayout) return;
        ViewGroup parent = (ViewGroup) currentLayout.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(currentLayout);
        ViewGroup.LayoutParams params = currentLayout.getLayoutParams();
        parent.removeViewAt(index);
        if (layout.getParent() instanceof ViewGroup) ((ViewGroup) layout.getParent()).removeView(layout);
        parent.addView(layout, index, params);
        currentLayout = layout;
    }

    public static final class Builder {
        private final View contentLayout;
        private View loadingLayout;
        private int emptyLayoutID;
        private int errorLayoutID;
        private int emptyClickViewId;
        private int errorClickViewId;
        private int defaultBackgroundColor;
        private OnStatusChildClickListener onStatusChildClickListener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setLoadingLayout(View loadingLayout) {
            this.loadingLayout = loadingLayout;
            return this;
        }

        public Builder setEmptyLayout(@LayoutRes int emptyLayoutResId) {
            this.emptyLayoutID = emptyLayoutResId;
            return this;
        }

        public Builder setErrorLayout(@LayoutRes int errorLayoutResId) {
            this.errorLayoutID = errorLayoutResId;
            return this;
        }

        public Builder setEmptyClickViewID(@IdRes int emptyClickViewId) {
            this.emptyClickViewId = emptyClickViewId;
            return this;
        }

        public Builder setErrorClickViewID(@IdRes int errorClickViewId) {
            this.errorClickViewId = errorClickViewId;
            return this;
        }

        public Builder setDefaultLayoutsBackgroundColor(@ColorInt int color) {
            this.defaultBackgroundColor = color;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.onStatusChildClickListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
