package com.quareto.sociax.t4.model;

/**
 * An area that events take place in.
 */
public class EventCityModel {
    private int area_id;
    private String title;

    public int getArea_id() {
        return area_id;
    }

    public String getTitle() {
        return title;
    }
}
