/*
 * Binds the fragment's NestedScrollView (R.id.nes) on top of the base list bindings.
 * findRequiredViewAsType throws if the layout lacks that id or the view has another type.
 */
package com.quareto.sociax.edu.modules.home.info_list;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.internal.Utils;

import com.quareto.sociax.edu.base.BaseListFragment_ViewBinding;

import lt.ahhledu.com.R;

public class InfoListFragment_ViewBinding<T extends InfoListFragment> extends BaseListFragment_ViewBinding<T> {
    @UiThread
    public InfoListFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nes, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // Target is read before super.unbind, so the field can still be cleared even if the base
        // unbind drops its reference.
        T target = this.target;

        super.unbind();

        target.mNestedScrollView = null;
    }
}
