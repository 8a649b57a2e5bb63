// Stand-in for the zhy base-adapter's obfuscated MultiItemTypeAdapter "b_2": its item listener a_2,
// whose a() and b() are the plain listener's onItemClick() and onItemLongClick().
package com.zhy.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class b_2 {
    public interface a_2 extends MultiItemTypeAdapter.OnItemClickListener {
        void a(View view, RecyclerView.ViewHolder holder, int position);

        boolean b(View view, RecyclerView.ViewHolder holder, int position);

        @Override
        default void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            a(view, holder, position);
        }

        @Override
        default boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return b(view, holder, position);
        }
    }
}
