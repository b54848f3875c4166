// Stand-in for GSYVideoPlayer (not served): one player option (category, name, value).
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
    private final int category;
    private final String name;
    private final String value;

    public VideoOptionModel(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
