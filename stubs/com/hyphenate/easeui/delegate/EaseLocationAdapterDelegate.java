// Stand-in for EaseIMKit: the location message type (shown as a text row here).
package com.hyphenate.easeui.delegate;

import com.hyphenate.chat.EMMessage;

public class EaseLocationAdapterDelegate extends EaseTextAdapterDelegate {
    @Override
    public boolean isForViewType(EMMessage item, int position) {
        return item.getType() == EMMessage.Type.LOCATION;
    }
}
