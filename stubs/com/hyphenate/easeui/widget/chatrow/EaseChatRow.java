// Stand-in for EaseIMKit: base of chat rows. The row builds its views (onInflateView, onFindViewById)
// when made and fills them for a message in setUpView.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.model.EaseChatSetStyle;

public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected Context context;
    protected EMMessage message;
    protected int position;
    protected boolean isSender;
    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected TextView usernickView;

    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        this.context = context;
        this.isSender = isSender;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        onFindViewById();
        // A row layout without an avatar still gets one (unattached), so avatar options apply safely.
        if (userAvatarView == null) userAvatarView = new ImageView(context);
    }

    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        setTimestamp(message);
        // Every row shows its time as HH:mm in this stub, while the EaseIMKit row hides the stamp
        // when the message is close in time to the one before it.
        setAvatarOptions(new EaseChatSetStyle());
        setAvatarAndNick();
        onSetUpView();
    }

    public void setTimestamp(EMMessage message) {
        if (timeStampView != null) timeStampView.setText(DateFormat.format("HH:mm", message.getMsgTime()));
    }

    protected void setAvatarOptions(EaseChatSetStyle chatSetStyle) {
        userAvatarView.setVisibility(chatSetStyle.isShowAvatar() ? VISIBLE : GONE);
    }

    protected void setAvatarAndNick() {
        if (usernickView != null) usernickView.setText(message.getFrom());
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();
}
