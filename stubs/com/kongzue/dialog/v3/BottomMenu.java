// Stand-in for Kongzue DialogV3 (not served): BottomMenu lists an adapter's items at the bottom of the screen
// and reports the tapped one.
package com.kongzue.dialog.v3;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {

    public static BottomMenu show(AppCompatActivity context, BaseAdapter customAdapter, OnMenuItemClickListener onMenuItemClickListener) {
        BottomMenu menu = new BottomMenu();
        // No cancel button is added in this stub, unlike DialogV3's BottomMenu, which shows one
        // under the items by default.
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(customAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.onClick(String.valueOf(customAdapter.getItem(position)), position);
            }
            menu.doDismiss();
        });
        menu.create(context, list);
        menu.applyAlign(ALIGN.BOTTOM);
        if (menu.dialog.get() != null && menu.dialog.get().getDialog().getWindow() != null) {
            menu.dialog.get().getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        menu.showDialog();
        return menu;
    }
}
