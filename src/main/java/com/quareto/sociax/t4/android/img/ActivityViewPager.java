/*
 * Builds a ViewPager whose adapter makes an ImageView for each photo on demand, loads its
 * original-size url into it, and removes the view when the pager drops that page. The adapter
 * captures the photo list from the intent, so that list's size fixes the page count.
 */
package com.quareto.sociax.t4.android.img;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.model.ModelPhoto;
import com.quareto.tschat.widget.ImageLoader;

import java.util.List;

import lt.ahhledu.com.R;

/**
 * Pages through photos (extra "photolist"), opening on the one at "index".
 */
public class ActivityViewPager extends QuaretoAbscractActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<ModelPhoto> photos = getIntent().getParcelableArrayListExtra("photolist");
        ViewPager pager = (ViewPager) findViewById(R.id.vp_photos);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // A page's key object is the ImageView itself, because instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                ImageLoader.with(container.getContext()).displayImage(photos.get(position).getOriUrl(), image);
                // The adapter has to add the view to the container itself; returning it alone
                // would not show it.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the position exists; without the extra, the pager opens on the
        // first photo.
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_pager;
    }
}
