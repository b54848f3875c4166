// Stand-in for Kongzue DialogV3 (not served): TipDialog. Nothing in the app shows a tip dialog, so
// dismissing one has nothing to close.
package com.kongzue.dialog.v3;

public class TipDialog {
    public static void dismiss() {
    }
}
