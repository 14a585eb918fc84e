/*
 * Holds an activity's ranking in three layers: the outer object carries the user's own standing
 * and the totals, RankBoardBean carries the host, reward terms and the ordered ranked users, and
 * each RanklistBean carries one user with an ExtendBean score. The user's place appears twice, as
 * myRankNum here and inside each ExtendBean, both starting at -1, and nothing in these classes
 * keeps them in step. RankListBeanWrap puts one entry together with sharing targets. Every class
 * is filled through setters with no validation.
 */
package com.hn.d.valley.game.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking of an activity: the board, the user's place on it (myRankNum, -1 none) with the
 * details, how many took part and whether the user reached the daily limit (touchLimit).
 */
public class RankboardBean {

    /**
     * An int flag that reads 0 until set; the class does not interpret it.
     */
    private int touchLimit;
    /**
     * Starts at -1 so an unset place can be told apart from any real place, including 0.
     */
    private int myRankNum = -1;
    /**
     * Set on its own; nothing here ties it to the size of rankBoard's ranklist.
     */
    private int totalNum;
    /**
     * Null until set. It carries the same five score fields as RanklistBean.ExtendBean but is a
     * separate class without myRankNum or totalTopic, so moving a score between them means copying
     * field by field.
     */
    private MyRankDetailBean myRankDetail;
    private RankBoardBean rankBoard;

    public int getTouchLimit() {
        return touchLimit;
    }

    public void setTouchLimit(int touchLimit) {
        this.touchLimit = touchLimit;
    }

    public int getMyRankNum() {
        return myRankNum;
    }

    public void setMyRankNum(int myRankNum) {
        this.myRankNum = myRankNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public MyRankDetailBean getMyRankDetail() {
        return myRankDetail;
    }

    public void setMyRankDetail(MyRankDetailBean myRankDetail) {
        this.myRankDetail = myRankDetail;
    }

    public RankBoardBean getRankBoard() {
        return rankBoard;
    }

    public void setRankBoard(RankBoardBean rankBoard) {
        this.rankBoard = rankBoard;
    }

    /**
     * A score: right and wrong answers, time used, points and reward in cents.
     */
    public static class MyRankDetailBean {

        /**
         * There is no totalTopic here, so the answered count has to be summed from correct and
         * mistake by hand.
         */
        private int correct;
        private int mistake;
        private int use_time;
        private int score;
        private int reward;

        public int getCorrect() {
            return correct;
        }

        public void setCorrect(int correct) {
            this.correct = correct;
        }

        public int getMistake() {
            return mistake;
        }

        public void setMistake(int mistake) {
            this.mistake = mistake;
        }

        public int getUse_time() {
            return use_time;
        }

        public void setUse_time(int use_time) {
            this.use_time = use_time;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }
    }

    /**
     * The board: the host, type (0 score, else answers), the reward in cents for the first copy_num
     * and the ranked users.
     */
    public static class RankBoardBean {

        private String uid;
        private String username;
        private String avatar;
        private int type;
        /**
         * Kept as an int of cents beside copy_num; the class does not split or multiply it, so
         * whether it is per place or in total is up to the data.
         */
        private int reward;
        private int copy_num;
        /**
         * Starts as an empty list, so getRanklist is not null unless setRanklist(null) was called;
         * the getter returns this live list, so changes to it change the board.
         */
        private List<RanklistBean> ranklist = new ArrayList<>();

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getReward() {
            return reward;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public int getCopy_num() {
            return copy_num;
        }

        public void setCopy_num(int copy_num) {
            this.copy_num = copy_num;
        }

        public List<RanklistBean> getRanklist() {
            return ranklist;
        }

        public void setRanklist(List<RanklistBean> ranklist) {
            this.ranklist = ranklist;
        }

        /**
         * A ranked user and the score (extend); rankIndex is the place the client puts the user at.
         * Two entries of the same user are equal.
         */
        public static class RanklistBean {

            /**
             * The one field equals and hashCode use, so entries compared or put in sets before it
             * is set all behave as null-uid entries.
             */
            private String uid;
            private String username;
            private String avatar;
            private String activityId;
            private ExtendBean extend;
            /**
             * Reads 0 until set and takes no part in equals or hashCode.
             */
            private int rankIndex;//修正后的名次

            /**
             * Compares uid alone: activityId, extend and rankIndex are ignored, so the same user
             * from two activities, or with different scores, counts as one entry in contains,
             * remove or a HashSet.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                // A null argument fails this check and returns false, as does any object that is
                // not a RanklistBean.
                if (!(o instanceof RanklistBean)) {
                    return false;
                }
                // Worked case: entries with uid u1 and rankIndex 3 and 5 are equal; an entry with
                // a null uid equals only itself, even against another null-uid entry.
                return uid != null && uid.equals(((RanklistBean) o).uid);
            }

            @Override
            public int hashCode() {
                // Hashes uid alone to match equals, so equal entries share a hash; a null uid
                // hashes to 0.
                return uid == null ? 0 : uid.hashCode();
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getActivityId() {
                return activityId;
            }

            public void setActivityId(String activityId) {
                this.activityId = activityId;
            }

            public ExtendBean getExtend() {
                return extend;
            }

            public void setExtend(ExtendBean extend) {
                this.extend = extend;
            }

            public int getRankIndex() {
                return rankIndex;
            }

            public void setRankIndex(int rankIndex) {
                this.rankIndex = rankIndex;
            }

            /**
             * The score: right and wrong answers, time used, points, reward in cents and the place
             * (myRankNum).
             */
            public static class ExtendBean {

                private int correct;
                private int mistake;
                private int use_time;
                private int score;
                private int reward;
                /**
                 * Starts at -1 like the outer myRankNum, but is a separate field that can hold a
                 * different place.
                 */
                private int myRankNum = -1;

                /**
                 * The questions answered.
                 */
                public int totalTopic() {
                    // Summed on each call, not stored; correct 7 and mistake 3 give 10.
                    return correct + mistake;
                }

                public int getCorrect() {
                    return correct;
                }

                public void setCorrect(int correct) {
                    this.correct = correct;
                }

                public int getMistake() {
                    return mistake;
                }

                public void setMistake(int mistake) {
                    this.mistake = mistake;
                }

                public int getUse_time() {
                    return use_time;
                }

                public void setUse_time(int use_time) {
                    this.use_time = use_time;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public int getReward() {
                    return reward;
                }

                public void setReward(int reward) {
                    this.reward = reward;
                }

                public int getMyRankNum() {
                    return myRankNum;
                }

                public void setMyRankNum(int myRankNum) {
                    this.myRankNum = myRankNum;
                }
            }
        }

        /**
         * A ranking to share: the entry, the room (rid) and whom it goes to, the game and the rank
         * text.
         */
        public static class RankListBeanWrap {

            /**
             * The constructor stores the reference itself, so later changes to that entry show
             * through the wrap.
             */
            private RanklistBean ranklistBean;
            private String to_uid;
            private String rid;
            private String gameName;
            private String rankTip;

            /**
             * Only the entry is set here; to_uid, rid, gameName and rankTip stay null until their
             * setters are called.
             */
            public RankListBeanWrap(RanklistBean ranklistBean) {
                this.ranklistBean = ranklistBean;
            }

            public RanklistBean getRanklistBean() {
                return ranklistBean;
            }

            public void setRanklistBean(RanklistBean ranklistBean) {
                this.ranklistBean = ranklistBean;
            }

            public String getTo_uid() {
                return to_uid;
            }

            public void setTo_uid(String to_uid) {
                this.to_uid = to_uid;
            }

            public String getRid() {
                return rid;
            }

            public void setRid(String rid) {
                this.rid = rid;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public String getRankTip() {
                return rankTip;
            }

            public void setRankTip(String rankTip) {
                this.rankTip = rankTip;
            }
        }
    }
}
