package com.dorrivex.baselibrary.base;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Loading / content / empty switcher of a fragment, over the StatusLayoutManager of the view the
 * fragment registered. The fragment bases hand it out under several names (getStatusView(),
 * getStateHelper(), loadingView, ...). Without a registered view it does nothing.
 */
public class StatusView {

    private final BaseFragment<?> fragment;

    StatusView(BaseFragment<?> fragment) {
        this.fragment = fragment;
    }

    public void showLoading() {
        // Looked up on each call rather than kept. A rebuilt view's manager is used, and a cleared
        // one turns the call into a no-op.
        StatusLayoutManager manager = fragment.getStatusLayoutManager();
        if (manager != null) manager.showLoadingLayout();
    }

    public void showContent() {
        StatusLayoutManager manager = fragment.getStatusLayoutManager();
        if (manager != null) manager.showSuccessLayout();
    }

    public void showEmpty() {
        StatusLayoutManager manager = fragment.getStatusLayoutManager();
        if (manager != null) manager.showEmptyLayout();
    }

    public void showSuccess() {
        showContent();
    }

    /**
     * Hiding the loading layout shows the content, even if the empty layout was up.
     */
    public void hideLoading() {
        showContent();
    }
}
