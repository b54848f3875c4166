// Stand-in for EaseIMKit (Hyphenate's UI kit; not runnable here): EaseIM starts the client and registers
// the chat presenter as a message listener.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.manager.EaseChatPresenter;

public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();

    private EaseChatPresenter chatPresenter;

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        return true;
    }

    public EaseIM addChatPresenter(EaseChatPresenter presenter) {
        if (chatPresenter != null) EMClient.getInstance().chatManager().removeMessageListener(chatPresenter);
        chatPresenter = presenter;
        EMClient.getInstance().chatManager().addMessageListener(presenter);
        return this;
    }

    public EaseChatPresenter getChatPresenter() {
        return chatPresenter;
    }
}
