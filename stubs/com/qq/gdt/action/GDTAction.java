// Stand-in for Tencent GDT user-action SDK (vendor SDK): no-op GDTAction.
package com.qq.gdt.action;

import android.content.Context;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String secretKey, ChannelType channelType, String channelId) {
    }

    public static void setPrivateController(PrivateController controller) {
    }

    public static void logAction(String actionType) {
    }

    public static void setUserUniqueId(String userUniqueId) {
    }
}
