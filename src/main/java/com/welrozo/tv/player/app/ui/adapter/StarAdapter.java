/*
 * Lists stars with an avatar and a name. On the hot tab the first three positions also get rank
 * badges 1, 2 and 3, and later rows hide the badge. The tab type is fixed at construction and
 * decides for every row whether the badge step runs.
 */
package com.welrozo.tv.player.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.tv.player.app.bean.StarBean;
import com.welrozo.tv.player.app.utils.GlideImageLoader;
import com.qmtx.live.app.R;
import com.dorrivex.baselibrary.base.BaseContext;

/**
 * 明星列表adapter
 */
public class StarAdapter extends BaseQuickAdapter<StarBean.ListBean, BaseViewHolder> {

    /**
     * Context used both for the badge drawables and for avatar loading.
     */
    private BaseContext context;
    /**
     * Compared with "hot" on every bind, so it must not be null.
     */
    private String tabType;


    protected StarAdapter(BaseContext context, String tabType) {
        super(0);
        this.context = context;
        this.tabType = tabType;
    }

    @Override
    protected void convert(BaseViewHolder helper, StarBean.ListBean item) {
        // Rank badges appear only on the hot tab.
        if (tabType.equals("hot")) {
            ImageView ivLevel = helper.getView(R.id.iv_level);
            ivLevel.setVisibility(View.VISIBLE);
            // Position 0 gets badge 1, position 1 badge 2 and position 2 badge 3, while position 5
            // falls to the default and hides the view. The view is set visible first, so a
            // recycled row that was hidden shows its badge again.
            switch (helper.getPosition()) {
                case 0:
                    ivLevel.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_level_1));
                    break;
                case 1:
                    ivLevel.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_level_2));
                    break;
                case 2:
                    ivLevel.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_level_3));
                    break;
                default:
                    ivLevel.setVisibility(View.GONE);
                    break;
            }
        }
        GlideImageLoader.loadTeamLogo(context, item.getPicPath(), helper.getView(R.id.iv_actor));
        helper.setText(R.id.tv_name, item.getStartName());
    }
}
