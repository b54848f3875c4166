/*
 * Carries a list of chat messages as one event object; getMessages returns the very list passed
 * in.
 */
package com.welrozo.tv.player.app.event;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public class MessageList {

    private List<EMMessage> messageList;

    public MessageList(List<EMMessage> messageList) {
        this.messageList = messageList;
    }
    public List<EMMessage> getMessages(){
        return messageList;
    }
}
