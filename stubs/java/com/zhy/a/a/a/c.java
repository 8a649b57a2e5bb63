// Stand-in for the zhy base-adapter's obfuscated view holder "a.c": the ViewHolder under its short
// names a(id, visible), a(id) and a().
package com.zhy.a.a.a;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;

public class c extends ViewHolder {
    public c(View itemView) {
        super(itemView);
    }

    public c a(int viewId, boolean visible) {
        setVisible(viewId, visible);
        return this;
    }

    public View a(int viewId) {
        return getView(viewId);
    }

    public View a() {
        return getConvertView();
    }
}
