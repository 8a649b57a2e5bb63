// Stand-in for the zhy base-adapter's obfuscated CommonAdapter "a_2": one item layout, bound through
// the obfuscated holder a.c.
package com.zhy.a.a;

import android.content.Context;
import android.view.View;

import com.zhy.a.a.a.c;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class a_2 extends CommonAdapter<Object> {
    public a_2(Context context, int layoutId, List data) {
        super(context, layoutId, data);
    }

    @Override
    protected ViewHolder createHolder(View itemView) {
        return new c(itemView);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        convert((c) holder, item, position);
    }

    protected abstract void convert(c holder, Object item, int position);
}
