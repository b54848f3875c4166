// Stand-in for Kongzue DialogV3 (not served): BaseDialog shows its content in an android.app.Dialog,
// queueing dialogs one after another while DialogSettings.modalDialog is on.
package com.kongzue.dialog.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog {
    public enum ALIGN {
        DEFAULT, TOP, BOTTOM
    }

    private static BaseDialog showing;
    private static final List<BaseDialog> waiting = new ArrayList<>();

    public WeakReference<DialogHelper> dialog = new WeakReference<>(null);
    private DialogHelper helper;
    protected Activity activity;

    /** Builds the window around the content; null activity leaves the dialog empty (nothing is shown). */
    protected void create(Activity activity, View content) {
        if (activity == null) return;
        this.activity = activity;
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = d.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(0));
        d.setOnDismissListener(di -> onDismissed());
        helper = new DialogHelper(d);
        dialog = new WeakReference<>(helper);
    }

    protected void showDialog() {
        if (helper == null) return;
        if (DialogSettings.modalDialog && showing != null && showing != this && showing.isShowingIn(activity)) {
            waiting.add(this);
            return;
        }
        showing = this;
        if (activity.isFinishing()) {
            onDismissed();
            return;
        }
        helper.getDialog().show();
    }

    /**
     * Still on screen in the app of {@code current} (a dialog left behind by a destroyed activity, or by an
     * earlier start of the app in this process, does not count).
     */
    private boolean isShowingIn(Activity current) {
        return helper.getDialog().isShowing() && !activity.isDestroyed() && activity.getApplication() == current.getApplication();
    }

    private void onDismissed() {
        if (showing == this) showing = null;
        waiting.remove(this);
        if (showing == null && !waiting.isEmpty()) waiting.remove(0).showDialog();
    }

    protected void applyAlign(ALIGN align) {
        if (helper == null || helper.getDialog().getWindow() == null) return;
        Window window = helper.getDialog().getWindow();
        window.setGravity(align == ALIGN.BOTTOM ? Gravity.BOTTOM : align == ALIGN.TOP ? Gravity.TOP : Gravity.CENTER);
    }

    protected void applyCancelable(boolean cancelable) {
        if (helper != null) helper.getDialog().setCancelable(cancelable);
    }

    public void doDismiss() {
        if (helper == null) return;
        if (helper.getDialog().isShowing()) {
            helper.getDialog().dismiss();
        } else {
            onDismissed();
        }
    }
}
