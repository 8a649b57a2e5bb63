/*
 * Binds each community in the strip to the edu_my_forum item layout. convert passes every item to
 * the protected convertWeiba, so a subclass can change the binding.
 */
package com.quareto.sociax.edu.modules.forum;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.quareto.sociax.t4.component.GlideRoundTransform;
import com.quareto.sociax.t4.model.ModelWeiba;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import lt.ahhledu.com.R;

public class WeibaAdapter extends CommonAdapter<ModelWeiba> {
    @Override
    protected void convert(ViewHolder holder, ModelWeiba item, int position) {
        convertWeiba(holder, item, position);
    }

    public WeibaAdapter(Context context, List<ModelWeiba> datas) {
        super(context, R.layout.edu_my_forum, datas);
    }

    protected void convertWeiba(ViewHolder holder, ModelWeiba weiba, int position) {
        ImageView img = holder.getView(R.id.img);
        // Non-null items show the avatar, center-cropped and then passed to GlideRoundTransform
        // with 4, plus the community name. The null entry that FragmentForum appends shows the add
        // icon with a fixed label instead; tapping it opens ForumTypeActivity.
        if (weiba != null) {
            Glide.with(img.getContext())
                    .load(weiba.getAvatar_middle())
                    .transform(new CenterCrop(img.getContext()), new GlideRoundTransform(img.getContext(), 4))
                    .into(img);
            TextView label = holder.getView(R.id.label);
            label.setText(weiba.getWeiba_name());
        }else {
            img.setImageResource(R.mipmap.icon_add);
            TextView label = holder.getView(R.id.label);
            label.setText("更多社区");
        }
    }
}
