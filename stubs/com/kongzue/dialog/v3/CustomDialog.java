// Stand-in for Kongzue DialogV3 (not served): CustomDialog inflates a layout, lets the caller bind it, and shows it.
package com.kongzue.dialog.v3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    public static CustomDialog show(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog();
        if (context == null) return customDialog;
        View view = LayoutInflater.from(context).inflate(layoutResId, null, false);
        customDialog.create(context, view);
        if (onBindView != null) onBindView.onBind(customDialog, view);
        customDialog.showDialog();
        return customDialog;
    }

    public CustomDialog setAlign(ALIGN align) {
        applyAlign(align);
        return this;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }
}
