/*
 * A read-only holder of an event category's id and name, with no setters; being Serializable, it
 * can go into a Bundle.
 */
package com.quareto.sociax.t4.model;

import java.io.Serializable;

/**
 * An event category.
 */
public class EventCiModel implements Serializable {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
