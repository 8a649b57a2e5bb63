// Stand-in for daimajia AndroidSwipeLayout's RecyclerSwipeAdapter: a RecyclerView adapter whose rows
// are SwipeLayouts; in Single mode opening one row closes the others.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

/**
 * Unlike the library's RecyclerSwipeAdapter, this stub has no item manager and none of its
 * openItem, closeItem or closeAllItems methods, so Single mode acts only through the open listener
 * that it sets on attach.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Attributes.Mode mode = Attributes.Mode.Multiple;

    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        final SwipeLayout swipe = holder.itemView.findViewById(getSwipeLayoutResourceId(holder.getAdapterPosition()));
        if (swipe == null) {
            return;
        }
        swipe.setOnOpenInternal(new Runnable() {
            @Override
            public void run() {
                android.view.ViewParent list = swipe.getParent();
                while (list != null && !(list instanceof RecyclerView)) {
                    list = list.getParent();
                }
                if (mode == Attributes.Mode.Single && list != null) {
                    closeOthers((ViewGroup) list, swipe);
                }
            }
        });
    }

    private void closeOthers(ViewGroup list, SwipeLayout opened) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            SwipeLayout other = list.getChildAt(i).findViewById(opened.getId());
            if (other != null && other != opened && other.isOpen()) {
                other.close();
            }
        }
    }
}
