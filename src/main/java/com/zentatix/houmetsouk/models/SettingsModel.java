package com.zentatix.houmetsouk.models;

/**
 * An entry of the settings menu: its name and whether it is the one shown.
 */
public class SettingsModel {
    /**
     * The label shown in the menu.
     */
    String nom;
    /**
     * StreamActivity.showSetting keeps exactly one entry true.
     */
    boolean active;

    public SettingsModel(String nom, boolean active) {
        this.nom = nom;
        this.active = active;
    }

    public String getNom() {
        return nom;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
