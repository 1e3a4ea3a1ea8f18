package com.quavero.model.eventbus;

/** Shows or hides the home page's new-message dot. */
public class NewMsgEvent {
    public boolean hasNewMsg;

    public NewMsgEvent(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }
}
