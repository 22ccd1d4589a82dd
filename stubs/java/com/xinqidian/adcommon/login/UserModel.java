package com.xinqidian.adcommon.login;

/**
 * Stand-in for the maker's library (com.xinqidian.adcommon), not served: the signed-in user.
 */
public class UserModel {

    public static class DataBean {
        private final String mobile;
        private final int userLevel;
        private final String expireDate;

        public DataBean(String mobile, int userLevel, String expireDate) {
            this.mobile = mobile;
            this.userLevel = userLevel;
            this.expireDate = expireDate;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * 0 for no membership; 1 gold, 2 platinum, 3 diamond.
         */
        public int getUserLevel() {
            return userLevel;
        }

        /**
         * Epoch milliseconds as text, or null without a membership.
         */
        public String getExpireDate() {
            return expireDate;
        }
    }
}
