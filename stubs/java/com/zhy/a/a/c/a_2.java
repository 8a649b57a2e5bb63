// Stand-in for the zhy base-adapter's obfuscated wrapper "c.a_2": a wrapper adapter around the list's
// own adapter, here the HeaderAndFooterWrapper with no header added.
package com.zhy.a.a.c;

import android.support.v7.widget.RecyclerView;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

public class a_2<T> extends HeaderAndFooterWrapper<T> {
    public a_2(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}
