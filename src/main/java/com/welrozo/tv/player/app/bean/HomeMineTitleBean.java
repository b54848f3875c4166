/*
 * Holds one menu entry as a display title plus an Android drawable resource id, and offers a
 * static helper that fills a caller's list with four fixed entries.
 */
package com.welrozo.tv.player.app.bean;

import com.qmtx.live.app.R;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeMineTitleBean implements Serializable {
    private String title;
    private int icon;

    public HomeMineTitleBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    /**
     * Appends four entries in fixed order to the given list and returns that same list, not a
     * copy. A null list returns null with nothing added, and a second call appends the four
     * entries again.
     */
    public static ArrayList<HomeMineTitleBean> addMenu(ArrayList<HomeMineTitleBean> commonMenuList) {
        if (commonMenuList == null) {
            return null;
        }
        commonMenuList.add(new HomeMineTitleBean("我要提款",R.mipmap.icon_mine_withdraw));
        commonMenuList.add(new HomeMineTitleBean("我要兑换",R.mipmap.icon_exchange));
        commonMenuList.add(new HomeMineTitleBean("联系客服",R.mipmap.icon_contract));
        commonMenuList.add(new HomeMineTitleBean("永久官网",R.mipmap.icon_web));
        return commonMenuList;
    }


    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
