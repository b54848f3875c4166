/*
 * Lists locally kept search strings, putting each string unchanged into tv_name.
 */
package com.welrozo.tv.player.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmtx.live.app.R;

public class SearchLocalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Protected, so only this package or subclasses build it; 0 is passed as the layout id.
     */
    protected SearchLocalAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
