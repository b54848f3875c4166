package com.welrozo.tv.player.app.bean;

/**
 * The user's invitation earnings: how many were invited and the amount earned.
 */
public class WithdrawBean {
    /**
     * The count of people invited; amount below is kept as text and shown as received.
     */
    private int total;
    private String amount;

    public int getTotal() {
        return total;
    }

    public String getAmount() {
        return amount;
    }
}
