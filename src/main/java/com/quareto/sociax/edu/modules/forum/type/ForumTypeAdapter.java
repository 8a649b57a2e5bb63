/*
 * Renders each ForumTypeBean as one tab row in a RecyclerView and draws the selected category
 * differently. Selection is stored on the beans, so callers change isSelected and then refresh the
 * adapter.
 */
package com.quareto.sociax.edu.modules.forum.type;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quareto.sociax.edu.bean.ForumTypeBean;
import com.quareto.sociax.edu.decoration.DisplayUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import lt.ahhledu.com.R;

public class ForumTypeAdapter extends CommonAdapter<Object> {

    /**
     * Items are typed Object, so the list passed in must hold only ForumTypeBean, or this cast
     * throws ClassCastException.
     */
    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (ForumTypeBean) item, position);
    }

    public ForumTypeAdapter(Context context, List list) {
        super(context, R.layout.edu_forum_type_item, list);
    }

    /**
     * Both branches set every property because ViewHolders are reused. A selected row gets a white
     * background, zero left padding and the indicator drawable on its left. An unselected row gets
     * a light grey background, a left inset from dp2px(…, 7) and no drawable (0).
     */
    protected void bindItem(ViewHolder holder, ForumTypeBean bean, int pos) {
        LinearLayout layout = holder.getView(R.id.tab_container);
        layout.setBackgroundColor(bean.isSelected()
                ? Color.WHITE
                : Color.parseColor("#ededed"));
        TextView textView = holder.getView(R.id.name);
        textView.setSelected(bean.isSelected());
        textView.setText(bean.getName());
        textView.setPadding(bean.isSelected() ? 0
                        : DisplayUtil.dp2px(textView.getContext(), 7),
                0, 0, 0);
        textView.setCompoundDrawablesWithIntrinsicBounds(bean.isSelected()
                        ? R.drawable.edu_theme_indicator : 0,
                0, 0, 0);
    }
}
