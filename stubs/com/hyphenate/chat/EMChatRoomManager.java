// Stand-in for the Hyphenate IM SDK: chat rooms joined in this process.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.HashSet;
import java.util.Set;

public class EMChatRoomManager {
    private final EMClient client;
    private final Set<String> joinedRooms = new HashSet<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        client.post(() -> {
            if (client.getCurrentUser() == null) {
                if (callback != null) callback.onError(EMClient.USER_NOT_LOGIN, "user not login");
                return;
            }
            // Any room id is accepted once logged in and is kept only in this process's set,
            // whereas the SDK joins the room through its server.
            joinedRooms.add(roomId);
            if (callback != null) callback.onSuccess(new EMChatRoom(roomId));
        });
    }

    public void leaveChatRoom(String roomId) {
        joinedRooms.remove(roomId);
    }

    public boolean isJoined(String roomId) {
        return joinedRooms.contains(roomId);
    }

    void leaveAll() {
        joinedRooms.clear();
    }
}
