package com.quavero.model.eventbus;

/** A message row's delete was tapped; position is its row in the list. */
public class DeleteMsgEvent {
    public int position;

    public DeleteMsgEvent(int position) {
        this.position = position;
    }
}
