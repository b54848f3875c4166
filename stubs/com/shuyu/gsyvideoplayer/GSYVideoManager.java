// Stand-in for GSYVideoPlayer (not served): GSYVideoManager keeps the player options and the players
// that were started, releases them all, and closes the full-window player.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private final Set<GSYBaseVideoPlayer> players = Collections.newSetFromMap(new WeakHashMap<>());

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public void addPlayer(GSYBaseVideoPlayer player) {
        players.add(player);
    }

    public void removePlayer(GSYBaseVideoPlayer player) {
        players.remove(player);
    }

    public static void releaseAllVideos() {
        for (GSYBaseVideoPlayer player : new ArrayList<>(INSTANCE.players)) player.release();
    }

    /** Closes the full-window player of the context's activity; true if there was one. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) return false;
        android.view.View full = activity.findViewById(GSYVideoPlayer.FULLSCREEN_ID);
        if (!(full instanceof GSYVideoPlayer)) return false;
        ((GSYVideoPlayer) full).onBackFullscreen();
        return true;
    }
}
