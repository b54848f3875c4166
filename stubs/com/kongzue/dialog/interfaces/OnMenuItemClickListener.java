// Stand-in for Kongzue DialogV3 (not served): the BottomMenu item click callback.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
