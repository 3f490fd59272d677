package com.zentatix.houmetsouk.models;

/**
 * A streaming platform: its name, its server link and its icon, and whether it is the chosen one.
 */
public class PlatformModel {
    String name;
    /**
     * Has a setter, so an entry's server can be changed after the model is built.
     */
    String linkServer;
    int img;
    /**
     * The tests show only one platform ticked at a time.
     */
    boolean selected;

    public PlatformModel(String name, String linkServer, int img) {
        this.name = name;
        this.linkServer = linkServer;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public String getLinkServer() {
        return linkServer;
    }

    public void setLinkServer(String linkServer) {
        this.linkServer = linkServer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
