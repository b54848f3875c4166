// Stand-in for EaseIMKit: a message type of the chat list; it says which messages it shows and makes
// their row and holder.
package com.hyphenate.easeui.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public abstract class EaseMessageAdapterDelegate<T, VH extends RecyclerView.ViewHolder> {
    public abstract boolean isForViewType(T item, int position);

    protected abstract EaseChatRow getChatRow(ViewGroup parent, boolean isSender);

    protected abstract VH createViewHolder(View view);

    public VH onCreateViewHolder(ViewGroup parent, boolean isSender) {
        return createViewHolder(getChatRow(parent, isSender));
    }
}
