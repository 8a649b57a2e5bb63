package com.quareto.sociax.thinksnsbase.bean;

import java.util.ArrayList;

/**
 * A page of items as the lists show them.
 */
public class ListData<T> extends ArrayList<T> {
    /** The lists that ListCacheHelper keeps. */
    public enum DataType {
        RECOMMEND_WEIBO
    }
}
