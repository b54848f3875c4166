package com.welrozo.tv.player.app.event;

/**
 * Event carrying a single boolean flag, read back through isLove().
 */
public class FlagHolder {

    private boolean islove;

    public FlagHolder(boolean islove) {
        this.islove = islove;
    }

    public boolean isLove() {
        return islove;
    }

    /** The flag under the name the subscribers read (same as isLove()). */
    public boolean isFlag() {
        return islove;
    }
}
