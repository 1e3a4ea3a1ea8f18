package com.quavero.model.adatper;

/** One home grid entry: its label and its R.mipmap icon. */
public class MainGridActionBean {
    public String action;
    public int icon;

    public MainGridActionBean(String action, int icon) {
        this.action = action;
        this.icon = icon;
    }
}
