/*
 * Groups playback entries under one date string: the outer bean pairs that date with a list of
 * entries, and each entry holds cover, anchor, room and time strings. Every field is a String or a
 * list and stays null until set.
 */
package com.welrozo.tv.player.app.bean;

import java.util.List;

public class LivePlaybackListBean {
  private String date;
  /**
   * The getter hands out this same list reference, and it is null until setInfos is called.
   */
  private List<LivePlaybackBean> infos;

  public String getDate() {
    return date;
  }

  public List<LivePlaybackBean> getInfos() {
    return infos;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setInfos(List<LivePlaybackBean> infos) {
    this.infos = infos;
  }

  public static class LivePlaybackBean {

    private String anchorCover;
    private String anchorName;
    private String roomCover;
    private String roomId;
    private String roomName;
    /**
     * Kept as a raw string; nothing here parses it or relates it to the outer date.
     */
    private String time;

    public String getAnchorCover() {
      return anchorCover;
    }

    public String getAnchorName() {
      return anchorName;
    }

    public String getRoomCover() {
      return roomCover;
    }

    public String getRoomId() {
      return roomId;
    }

    public String getRoomName() {
      return roomName;
    }

    public String getTime() {
      return time;
    }

    public void setAnchorCover(String anchorCover) {
      this.anchorCover = anchorCover;
    }

    public void setAnchorName(String anchorName) {
      this.anchorName = anchorName;
    }

    public void setRoomCover(String roomCover) {
      this.roomCover = roomCover;
    }

    public void setRoomId(String roomId) {
      this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
      this.roomName = roomName;
    }

    public void setTime(String time) {
      this.time = time;
    }
  }
}
