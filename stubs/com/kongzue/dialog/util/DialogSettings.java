// Stand-in for Kongzue DialogV3 (not served): DialogSettings, the global dialog options the app sets.
package com.kongzue.dialog.util;

public class DialogSettings {
    /**
     * Not read by the dialogs here; DialogV3 blurs behind dialogs when it is on.
     */
    public static boolean isUseBlur = false;
    /** Colour the app picks for dialog backgrounds (kept; the dialogs set their own window background). */
    public static int backgroundColor = -1;
    /** When true, a dialog shown while another is open waits until that one is dismissed. */
    public static boolean modalDialog = false;

    public static void init() {
    }
}
