package com.valmerix.datamodels;

/**
 * The signed-in user as sign-in stored it.
 */
public class UserData {
    private int userId;
    private String name;
    private boolean mobileVerified;
    private boolean subscribed;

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
}
