// Stand-in for the Hyphenate IM SDK (native library, vendor cloud): EMClient, an in-process client.
// Login accepts any non-empty user id; callbacks arrive on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** Error codes as the SDK numbers them. */
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_NOT_IN_CHATROOM = 702;

    private static final EMClient INSTANCE = new EMClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager(this);
    private Context context;
    private EMOptions options;
    private boolean debugMode;
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing here needs init to run first, whereas the SDK must be initialised before login.
     */
    public void init(Context context, EMOptions options) {
        this.context = context;
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Ignores the password, which the SDK checks with the server.
     */
    public void login(String userName, String password, EMCallBack callback) {
        post(() -> {
            if (userName == null || userName.isEmpty()) {
                callback.onError(INVALID_USER_NAME, "invalid user name");
                return;
            }
            currentUser = userName;
            callback.onSuccess();
        });
    }

    /** Logs out and leaves every joined room; returns 0 (no error). */
    public int logout(boolean unbindToken) {
        currentUser = null;
        chatroomManager.leaveAll();
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
