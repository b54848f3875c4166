// Stand-in for EaseIMKit: chat row style options (whether rows show the avatar).
package com.hyphenate.easeui.modules.chat.model;

public class EaseChatSetStyle {
    private boolean showAvatar = true;

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }
}
