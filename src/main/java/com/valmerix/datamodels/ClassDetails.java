/*
 * Holds a class's analysis as four ranked member lists, reached through getAnalysis and then one
 * getter per list. Every entry carries a profile image, a user name and an average rank as
 * strings, and each list adds the measure it ranks by. Nothing in these classes assigns a field,
 * so every value is read-only here.
 */
package com.valmerix.datamodels;

import java.util.List;

/**
 * A class, with the top and bottom lists of its members' test analysis.
 */
public class ClassDetails {
    /**
     * Never assigned in this class, so it stays null unless set from outside; check it before
     * reading the lists.
     */
    private AnalysisBean analysis;

    public AnalysisBean getAnalysis() {
        return analysis;
    }

    /**
     * Members ranked by average percentage, by accuracy, and by the number of tests taken (most
     * and least).
     */
    public static class AnalysisBean {
        /**
         * Each of the four lists may be null or empty on its own; nothing here ties their lengths
         * or orders together.
         */
        private List<MostScoredBean> mostScored;
        private List<MostAcurateBean> mostAcurate;
        private List<MostActiveBean> mostActive;
        private List<LeastActiveBean> leastActive;

        public List<MostScoredBean> getMostScored() {
            return mostScored;
        }

        public List<MostAcurateBean> getMostAcurate() {
            return mostAcurate;
        }

        public List<MostActiveBean> getMostActive() {
            return mostActive;
        }

        public List<LeastActiveBean> getLeastActive() {
            return leastActive;
        }

        public static class MostScoredBean {
            private String profileImg;
            private String userName;
            /**
             * avgRank and avgPercentage are strings, so sorting or comparing them by number needs
             * parsing first; compared as strings, "10" comes before "9".
             */
            private String avgRank;
            private String avgPercentage;

            public String getProfileImg() {
                return profileImg;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvgRank() {
                return avgRank;
            }

            public String getAvgPercentage() {
                return avgPercentage;
            }
        }

        public static class MostAcurateBean {
            private String profileImg;
            private String userName;
            private String avgRank;
            /**
             * avgAccuracy, the measure this list ranks by, is kept as a string like the other
             * beans' measures.
             */
            private String avgAccuracy;

            public String getProfileImg() {
                return profileImg;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvgRank() {
                return avgRank;
            }

            public String getAvgAccuracy() {
                return avgAccuracy;
            }
        }

        public static class MostActiveBean {
            private String profileImg;
            private String userName;
            private String avgRank;
            /**
             * count is an int, unlike the string measures of the other beans, so it compares
             * directly; LeastActiveBean inherits it.
             */
            private int count;

            public String getProfileImg() {
                return profileImg;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvgRank() {
                return avgRank;
            }

            public int getCount() {
                return count;
            }
        }

        /** The same fields as MostActiveBean, for the other end of the list. */
        public static class LeastActiveBean extends MostActiveBean {
        }
    }
}
