package com.welrozo.tv.player.app.bean;

/**
 * The account returned by login, cached under "user_bean"; isVip 1 means VIP.
 */
public class UserBean {
    private int id;
    /**
     * An int, so a missing value reads 0, which is not VIP.
     */
    private int isVip;

    public int getId() {
        return id;
    }

    public int getIsVip() {
        return isVip;
    }
}
