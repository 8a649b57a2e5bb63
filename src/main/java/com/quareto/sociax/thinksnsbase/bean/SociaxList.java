package com.quareto.sociax.thinksnsbase.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A typed list of items: one row of a list of rows, its type choosing how the row shows.
 */
public class SociaxList<T> {
    private final int type;
    private List<T> list;

    public SociaxList(int type, List<T> list) {
        this.type = type;
        this.list = list;
    }

    public SociaxList(int type) {
        this(type, new ArrayList<T>());
    }

    public int getType() {
        return type;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
