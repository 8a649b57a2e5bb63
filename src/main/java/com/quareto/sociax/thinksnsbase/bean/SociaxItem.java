package com.quareto.sociax.thinksnsbase.bean;

import java.io.Serializable;

/**
 * Base of the items that the lists show.
 */
public abstract class SociaxItem implements Serializable {
    public boolean checkValid() {
        return true;
    }

    public String getUserface() {
        return null;
    }
}
