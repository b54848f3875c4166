package com.dorrivex.baselibrary.base;

import androidx.fragment.app.Fragment;

/**
 * A tab/page fragment of the app; the host activity offers it the back key first.
 */
public abstract class BaseContext<P> extends Fragment {

    /**
     * @return true when the fragment handled the back key
     */
    public boolean onBackPressed() {
        // False by default, so the host handles the back key itself.
        return false;
    }
}
