// Stand-in for the Hyphenate IM SDK: a joined chat room.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String roomId;

    public EMChatRoom(String roomId) {
        this.roomId = roomId;
    }

    public String getId() {
        return roomId;
    }
}
