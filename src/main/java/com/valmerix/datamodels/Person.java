/*
 * Holds one person's row in a people list, with profile text and two follow flags that point in
 * opposite directions. Only follow has a setter, so a follow or unfollow tap can update the row in
 * place while following stays as loaded.
 */
package com.valmerix.datamodels;

/**
 * A row of a people list. follow: the viewer follows this person; following: this person follows
 * the viewer.
 */
public class Person {
    private String userId;
    private String name;
    private String designation;
    private String institution;
    private String level;
    private String city;
    private String image;
    private boolean follow;
    private boolean following;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getDesignation() {
        return designation;
    }

    public String getInstitution() {
        return institution;
    }

    public String getLevel() {
        return level;
    }

    public String getCity() {
        return city;
    }

    public String getImage() {
        return image;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * Changes only the viewer's side; following has no setter.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollowing() {
        return following;
    }
}
