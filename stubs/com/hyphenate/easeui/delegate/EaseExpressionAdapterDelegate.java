// Stand-in for EaseIMKit: the big-expression message type (shown as a text row here).
package com.hyphenate.easeui.delegate;

import com.hyphenate.chat.EMMessage;

public class EaseExpressionAdapterDelegate extends EaseTextAdapterDelegate {
    @Override
    public boolean isForViewType(EMMessage item, int position) {
        return item.getType() == EMMessage.Type.TXT && item.getBooleanAttribute("em_is_big_expression", false);
    }
}
