/*
 * Shows all stars as a sectioned list. Rows of view type 1 show a star's avatar and name, and
 * every other row is a section header. A header whose type is "hot" gets a fixed label, and other
 * headers show their type text itself.
 */
package com.welrozo.tv.player.app.ui.adapter;


import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.StarBean;
import com.welrozo.tv.player.app.utils.GlideImageLoader;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.base.BaseContext;

/**
 * 全部明星adapter
 */
public class StarAllAdapter extends BaseMultiItemQuickAdapter<StarBean.ListBean, BaseViewHolder> {

    private BaseContext context;

    protected StarAllAdapter(BaseContext context) {
        super(null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StarBean.ListBean item) {
        String type = item.getType();
        if (helper.getItemViewType() == 1) {
            GlideImageLoader.loadTeamLogo(context, item.getPicPath(), helper.getView(R.id.iv_actor));
            helper.setText(R.id.tv_name, item.getStartName());
        } else {
            // On header rows the type must not be null, since equals is called on it; only "hot"
            // is swapped for the fixed label.
            if (type.equals("hot")) {
                helper.setText(R.id.tv_index, "热门女优");
            } else {
                helper.setText(R.id.tv_index, type);
            }

        }
    }
}
