package com.welrozo.tv.player.app.ui.im;

import android.view.ViewGroup;

import com.hyphenate.easeui.delegate.EaseTextAdapterDelegate;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * The default chat message type: shows a message with CustomTextRow.
 */
public class ChatTextDelegate extends EaseTextAdapterDelegate {

    @Override
    protected EaseChatRow getChatRow(ViewGroup parent, boolean isSender) {
        // Only the row differs from the base delegate: a CustomTextRow for the sender or receiver
        // side.
        return new CustomTextRow(parent.getContext(), isSender);
    }
}
