// Stand-in for EaseIMKit: the RecyclerView holder of a chat row.
package com.hyphenate.easeui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class EaseChatRowViewHolder extends RecyclerView.ViewHolder {
    public EaseChatRowViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(EMMessage item, int position) {
        ((EaseChatRow) itemView).setUpView(item, position);
    }
}
