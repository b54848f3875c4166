/*
 * Models one page of live rooms as paging counters plus a list of room entries, each carrying
 * anchor, room and sport fields through plain getters and setters. Nothing here validates or
 * derives values, so the fields hold whatever a caller or deserializer sets. Unset ints stay 0 and
 * unset references stay null.
 */
package com.welrozo.tv.player.app.bean;

import java.util.List;

public class LiveBean {

  /**
   * Set only through its setter; none of the paging fields are checked against each other or
   * against the size of dataList.
   */
  private int countSize;
  private int pageNo;
  private int pageSize;
  /**
   * Null until set; the getter returns this same list reference, so edits made through it change
   * this object.
   */
  private List<DataListBean> dataList;

  public int getCountSize() {
    return countSize;
  }

  public void setCountSize(int countSize) {
    this.countSize = countSize;
  }

  public int getPageNo() {
    return pageNo;
  }

  public void setPageNo(int pageNo) {
    this.pageNo = pageNo;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public List<DataListBean> getDataList() {
    return dataList;
  }

  public void setDataList(List<DataListBean> dataList) {
    this.dataList = dataList;
  }

  /**
   * One room entry in dataList; it holds no reference back to the page that contains it.
   */
  public static class DataListBean {

    private String anchorAvatar;
    private String anchorName;
    private int hotNum;
    private String matchCutImg;
    private int recommend;
    private String roomId;
    private String roomName;
    private String roomNum;
    /**
     * roomStatus and recommend are bare ints with no meaning defined here, and 0 is also the value
     * they keep when never set.
     */
    private int roomStatus;
    private String sportsShortName;

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public int getHotNum() {
        return hotNum;
    }

    public String getMatchCutImg() {
        return matchCutImg;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    public String getSportsShortName() {
        return sportsShortName;
    }

    public void setAnchorAvatar(String anchorAvatar) {
      this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorName(String anchorName) {
      this.anchorName = anchorName;
    }

    public void setHotNum(int hotNum) {
      this.hotNum = hotNum;
    }

    public void setMatchCutImg(String matchCutImg) {
      this.matchCutImg = matchCutImg;
    }

    public void setRecommend(int recommend) {
      this.recommend = recommend;
    }

    public void setRoomId(String roomId) {
      this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
      this.roomName = roomName;
    }

    public void setRoomNum(String roomNum) {
      this.roomNum = roomNum;
    }

    public void setRoomStatus(int roomStatus) {
      this.roomStatus = roomStatus;
    }

    public void setSportsShortName(String sportsShortName) {
      this.sportsShortName = sportsShortName;
    }
  }
}
