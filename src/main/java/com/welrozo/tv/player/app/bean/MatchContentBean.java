/*
 * Describes a schedule of matches as a tree: a list of groups, each holding a time string and its
 * matches, and each match holding scores, home and away team objects, a list of guide entries and
 * a subscribe flag. Every class in the tree implements Serializable, so a whole graph can go
 * through Java serialization in one pass. Only getters and setters exist, and nothing computes,
 * validates or links values between levels.
 */
package com.welrozo.tv.player.app.bean;

import java.io.Serializable;
import java.util.List;

public class MatchContentBean implements Serializable {

  /**
   * Null until set; the getter returns the stored reference itself rather than a copy.
   */
  private List<MatchListsBean> matchLists;

  public List<MatchListsBean> getMatchLists() {
    return matchLists;
  }

  public void setMatchLists(List<MatchListsBean> matchLists) {
    this.matchLists = matchLists;
  }

  /**
   * One group of matches under a shared matchTime string. Its matches also carry their own
   * matchTime, and nothing here keeps the two equal.
   */
  public static class MatchListsBean implements Serializable{

    private String matchTime;
    private List<MatchInfosBean> matchInfos;

    public String getMatchTime() {
      return matchTime;
    }

    public void setMatchTime(String matchTime) {
      this.matchTime = matchTime;
    }

    public List<MatchInfosBean> getMatchInfos() {
      return matchInfos;
    }

    public void setMatchInfos(List<MatchInfosBean> matchInfos) {
      this.matchInfos = matchInfos;
    }

    /**
     * One match. Serializing it walks into its team and guide objects, so any field type added
     * anywhere under it must also be Serializable, or writeObject throws NotSerializableException.
     * Scores appear twice, as awayScore and homeScore here and as score inside each team object.
     * Each setter updates only its own field, so a caller that changes one copy must change the
     * other to keep them in step.
     */
    public static class MatchInfosBean implements Serializable{

      private String matchDate;
      private int awayScore;
      private AwayTeamBean awayTeam;
      private int homeScore;
      private HomeTeamBean homeTeam;
      private String id;
      private String matchDays;
      private String matchName;
      private String matchTime;
      private String matchShortName;
      /**
       * sportsType and status are bare ints with no meaning fixed here. When never set they read
       * as 0, which callers cannot tell apart from a real 0.
       */
      private int sportsType;
      private int status;
      /**
       * May be null or empty. getGuides returns the stored list, so edits made through it change
       * this match.
       */
      private List<GuidesBean> guides;
      /**
       * False for a newly built match until setSubscribe(true) is called; the getter is
       * isSubscribe, following the boolean naming convention.
       */
      private boolean subscribe;

      public int getAwayScore() {
        return awayScore;
      }

      public AwayTeamBean getAwayTeam() {
        return awayTeam;
      }

      public List<GuidesBean> getGuides() {
        return guides;
      }

      public int getHomeScore() {
        return homeScore;
      }

      public HomeTeamBean getHomeTeam() {
        return homeTeam;
      }

      public String getId() {
        return id;
      }

      public String getMatchName() {
        return matchName;
      }

      public String getMatchTime() {
        return matchTime;
      }

      public int getStatus() {
        return status;
      }

      public int getSportsType() {
        return sportsType;
      }

      public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
      }

      public void setAwayTeam(AwayTeamBean awayTeam) {
        this.awayTeam = awayTeam;
      }

      public void setGuides(List<GuidesBean> guides) {
        this.guides = guides;
      }

      public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
      }

      public void setHomeTeam(HomeTeamBean homeTeam) {
        this.homeTeam = homeTeam;
      }

      public void setId(String id) {
        this.id = id;
      }

      public void setMatchName(String matchName) {
        this.matchName = matchName;
      }

      public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
      }

      public void setStatus(int status) {
        this.status = status;
      }

      public void setSportsType(int sportsType) {
        this.sportsType = sportsType;
      }


      public String getMatchDate() {
        return matchDate;
      }

      public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
      }

      public String getMatchDays() {
        return matchDays;
      }

      public void setMatchDays(String matchDays) {
        this.matchDays = matchDays;
      }


      public boolean isSubscribe() {
        return subscribe;
      }

      public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
      }

      public String getMatchShortName() {
        return matchShortName;
      }

      public void setMatchShortName(String matchShortName) {
        this.matchShortName = matchShortName;
      }

      /**
       * The away-side team. It has the same fields as HomeTeamBean, but the two are distinct
       * types, so an instance of one cannot be assigned to the other's field.
       */
      public static class AwayTeamBean implements Serializable{

        private String id;
        private int score;
        private String teamIcon;
        private String teamName;

        public String getId() {
          return id;
        }

        public int getScore() {
          return score;
        }


        public String getTeamIcon() {
          return teamIcon;
        }

        public String getTeamName() {
          return teamName;
        }

        public void setId(String id) {
          this.id = id;
        }

        public void setScore(int score) {
          this.score = score;
        }

        public void setTeamIcon(String teamIcon) {
          this.teamIcon = teamIcon;
        }

        public void setTeamName(String teamName) {
          this.teamName = teamName;
        }
      }

      /**
       * The home-side team. Its score is independent of homeScore on the enclosing match.
       */
      public static class HomeTeamBean implements Serializable {

        private String id;
        private int score;
        private String teamIcon;
        private String teamName;

        public String getId() {
          return id;
        }

        public int getScore() {
          return score;
        }

        public String getTeamIcon() {
          return teamIcon;
        }

        public String getTeamName() {
          return teamName;
        }

        public void setId(String id) {
          this.id = id;
        }

        public void setScore(int score) {
          this.score = score;
        }

        public void setTeamIcon(String teamIcon) {
          this.teamIcon = teamIcon;
        }

        public void setTeamName(String teamName) {
          this.teamName = teamName;
        }
      }

      /**
       * One guide entry attached to a match. Its sport field is named sportType with getSportType,
       * while the match uses sportsType with getSportsType, so code copying between them must use
       * both names.
       */
      public static class GuidesBean implements Serializable {

        private String avatar;
        private int hotNum;
        private String id;
        private String name;
        private String roomId;
        private int status;
        private int sportType;
        private String sportsShortName;
        private String roomName;
        private String matchCutImg;

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        /**
         * Declared after its accessors; Java lets methods use a field declared later in the class,
         * so this order has no effect on behaviour.
         */
        private int recommend;

        public String getAvatar() {
          return avatar;
        }

        public int getHotNum() {
          return hotNum;
        }

        public String getId() {
          return id;
        }

        public String getName() {
          return name;
        }

        public String getRoomId() {
          return roomId;
        }

        public int getStatus() {
          return status;
        }

        public void setAvatar(String avatar) {
          this.avatar = avatar;
        }

        public void setHotNum(int hotNum) {
          this.hotNum = hotNum;
        }

        public void setId(String id) {
          this.id = id;
        }


        public void setName(String name) {
          this.name = name;
        }

        public void setRoomId(String roomId) {
          this.roomId = roomId;
        }

        public void setStatus(int status) {
          this.status = status;
        }

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

         public String getSportsShortName() {
             return sportsShortName;
         }

         public void setSportsShortName(String sportsShortName) {
             this.sportsShortName = sportsShortName;
         }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

        public String getMatchCutImg() {
            return matchCutImg;
        }

        public void setMatchCutImg(String matchCutImg) {
            this.matchCutImg = matchCutImg;
        }
    }
    }
  }
}
