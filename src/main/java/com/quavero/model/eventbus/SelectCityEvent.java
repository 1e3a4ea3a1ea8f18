package com.quavero.model.eventbus;

/** A city was chosen; isLocation is true when it comes from the device location, not the city list. */
public class SelectCityEvent {
    public String id;
    public String areaName;
    public boolean isLocation;

    public SelectCityEvent(String id, String areaName, boolean isLocation) {
        this.id = id;
        this.areaName = areaName;
        this.isLocation = isLocation;
    }
}
