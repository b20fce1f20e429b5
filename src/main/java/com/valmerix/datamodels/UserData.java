/*
 * Holds user profile values that are read through getters only; nothing in this class sets them.
 */
package com.valmerix.datamodels;

/**
 * The signed-in user as sign-in stored it, or any user's profile as GetUserInfo gives it.
 */
public class UserData {
    /**
     * This is an int, while Person keeps userId as a String, so comparing the two needs a
     * conversion such as String.valueOf(userId).
     */
    private int userId;
    private String name;
    private boolean mobileVerified;
    private boolean subscribed;
    private String image;
    private int level;
    private int followers;
    private int following;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public boolean isMobileVerified() {
        return mobileVerified;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public String getImage() {
        return image;
    }

    public int getLevel() {
        return level;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFollowing() {
        return following;
    }
}
