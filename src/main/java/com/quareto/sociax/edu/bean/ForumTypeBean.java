package com.quareto.sociax.edu.bean;

/**
 * A category of communities; selected marks the one the browser shows.
 */
public class ForumTypeBean {
    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
