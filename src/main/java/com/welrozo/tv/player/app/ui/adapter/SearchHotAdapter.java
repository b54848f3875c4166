/*
 * Lists hot search tags, writing each tag's name into tv_name; nothing else is bound and no click
 * handling is set here.
 */
package com.welrozo.tv.player.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.SearchTagBean;
import com.qmtx.live.app.R;

/**
 * 热门搜索adapter
 */
public class SearchHotAdapter extends BaseQuickAdapter<SearchTagBean, BaseViewHolder> {
    /**
     * Protected; 0 is handed to the base class as the layout id.
     */
    protected SearchHotAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTagBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
