package com.quareto.sociax.t4.model;

/**
 * A message between screens on the EventBus: its type (1: an image was removed) and its data.
 */
public class EventBusModel {
    private final int type;
    private final Object data;

    public EventBusModel(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
