// Stand-in for the Hyphenate IM SDK: sending and message listeners. A message sent to a joined chat
// room is delivered, on the main thread, to every message listener of this process (the EaseUI chat
// presenter among them); messages to users or groups only report success.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message) {
        client.post(() -> {
            if (client.getCurrentUser() == null) {
                if (message.statusCallback != null) message.statusCallback.onError(EMClient.USER_NOT_LOGIN, "user not login");
                return;
            }
            boolean toRoom = message.getChatType() == EMMessage.ChatType.ChatRoom;
            if (toRoom && !client.chatroomManager().isJoined(message.getTo())) {
                if (message.statusCallback != null) message.statusCallback.onError(EMClient.USER_NOT_IN_CHATROOM, "not in chat room");
                return;
            }
            if (message.statusCallback != null) message.statusCallback.onSuccess();
            if (toRoom) {
                List<EMMessage> messages = Collections.singletonList(message);
                // Hands the sender's own room message to local listeners, which the SDK does not
                // do.
                for (EMMessageListener listener : listeners) listener.onMessageReceived(messages);
            }
        });
    }
}
