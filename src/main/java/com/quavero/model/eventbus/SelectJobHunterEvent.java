package com.quavero.model.eventbus;

/** An entered person was chosen on the selection screen; id is the record id. */
public class SelectJobHunterEvent {
    public String id;

    public SelectJobHunterEvent(String id) {
        this.id = id;
    }
}
