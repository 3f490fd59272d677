package com.zentatix.houmetsouk.models;

/**
 * One entry of the splash screen's permission walk: the panel's title, icon, text and colour, and
 * the permission that its button requests.
 */
public class PermissionModel {
    String title;
    /**
     * A drawable resource id for the panel icon.
     */
    int img;
    String description;
    /**
     * A Manifest permission name, passed as the single entry of the request.
     */
    String permission;
    /**
     * An ARGB colour int for the panel.
     */
    int color;

    public PermissionModel(String title, int img, String description, String permission, int color) {
        this.title = title;
        this.img = img;
        this.description = description;
        this.permission = permission;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }

    public String getPermission() {
        return permission;
    }

    public int getColor() {
        return color;
    }
}
