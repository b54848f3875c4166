/*
 * Plain mutable holder with one getter and setter per field; every field starts as null or 0 until
 * set, and no setter checks its value.
 */
package com.welrozo.tv.player.app.bean;

/**
 * A tab of a sport/category pager. Java, because Kotlin callers use both its setters and property
 * syntax.
 */
public class TitleSortBean {
    private String sportsName;
    private String sportsId;
    /**
     * A number, unlike sportsId, which is text.
     */
    private int sportType;
    private int position;
    private String extendId;

    public String getSportsName() {
        return sportsName;
    }

    public void setSportsName(String sportsName) {
        this.sportsName = sportsName;
    }

    public String getSportsId() {
        return sportsId;
    }

    public void setSportsId(String sportsId) {
        this.sportsId = sportsId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getExtendId() {
        return extendId;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }
}
