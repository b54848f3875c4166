package com.welrozo.tv.player.app.event;

/**
 * Event carrying one string, which may be null; it is stored as passed.
 */
public class StringHolder {

    private String text;

    public StringHolder(String text) {
        this.text = text;
    }
    public String getText(){
        return text;
    }

    /** The text under the name the subscribers read (same as getText()). */
    public String getMessage() {
        return text;
    }
}
