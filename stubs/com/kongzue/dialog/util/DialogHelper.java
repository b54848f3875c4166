// Stand-in for Kongzue DialogV3 (not served): DialogHelper, here a holder of the android.app.Dialog a BaseDialog shows.
package com.kongzue.dialog.util;

import android.app.Dialog;

/**
 * A plain holder here; in DialogV3 DialogHelper is a DialogFragment.
 */
public class DialogHelper {
    private final Dialog dialog;

    public DialogHelper(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
