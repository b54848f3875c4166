// Stand-in for EaseIMKit: the text chat row (time, avatar, nick, text), built in code.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;

public class EaseChatRowText extends EaseChatRow {
    protected TextView contentView;

    public EaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        setGravity(isSender ? Gravity.END : Gravity.START);
        timeStampView = new TextView(context);
        userAvatarView = new ImageView(context);
        usernickView = new TextView(context);
        contentView = new TextView(context);
        addView(timeStampView);
        addView(userAvatarView);
        addView(usernickView);
        addView(contentView);
    }

    /**
     * Empty here, since onInflateView builds the views in code, while EaseIMKit's text row
     * inflates a layout and looks the views up here.
     */
    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        if (message.getBody() instanceof EMTextMessageBody) {
            contentView.setText(EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage()));
        } else {
            contentView.setText("[" + message.getType() + "]");
        }
    }
}
