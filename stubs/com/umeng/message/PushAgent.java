// Stand-in for Umeng push (vendor servers, native code): no-op PushAgent; registration never completes.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The callback is never called here, unlike Umeng, which reports onSuccess or onFailure.
     */
    public void register(UPushRegisterCallback callback) {
    }
}
