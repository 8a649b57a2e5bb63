/*
 * A banner view that stacks a cropped image and a caption anchored to the bottom, and shows one
 * entry of its ad list at a time. setAdsData replaces the list and shows the first entry. show
 * keeps current in step with what is on screen, and the click handler reads current to open that
 * entry's url in NetActivity. Auto-play reposts one Runnable on the view's own message queue:
 * start and stop remove any pending copy first, and each run schedules the next.
 */
package com.quareto.sociax.t4.android.function;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quareto.sociax.t4.android.weibo.NetActivity;
import com.quareto.sociax.t4.model.ModelAds;
import com.quareto.sociax.thinksnsbase.bean.ListData;

import lt.ahhledu.com.R;

/**
 * The banner: shows one ad at a time (image and title) and, while auto-playing, moves to the next
 * every few seconds; a tap opens the ad's page.
 */
public class FunctionAdvertise extends FrameLayout {
    /**
     * Delay in milliseconds, as postDelayed takes it, both before the first advance and between
     * advances.
     */
    private static final long INTERVAL = 3000;
    private final ImageView image;
    private final TextView title;
    private ListData<ModelAds> ads = new ListData<>();
    private int current;
    private boolean autoPlaying;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!ads.isEmpty()) {
                // Wraps to the first ad after the last: with 3 ads, current 2 gives (2 + 1) % 3 =
                // 0.
                show((current + 1) % ads.size());
            }
            // Reposts even while the list is empty, so the cycle keeps going and picks up ads set
            // later; only stopAutoPlay breaks it.
            postDelayed(this, INTERVAL);
        }
    };

    public FunctionAdvertise(Context context) {
        this(context, null);
    }

    public FunctionAdvertise(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(getResources().getColor(R.color.title_text));
        title.setBackgroundColor(0x66000000);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list or an empty url does nothing; current points at the ad on screen.
                if (!ads.isEmpty() && !TextUtils.isEmpty(ads.get(current).getUrl())) {
                    getContext().startActivity(new Intent(getContext(), NetActivity.class)
                            .putExtra("url", ads.get(current).getUrl()).putExtra("flag", 1));
                }
            }
        });
    }

    public void setAdsData(ListData<ModelAds> data) {
        ads = data;
        // With an empty list, nothing is redrawn, so the previous image and title stay on screen.
        if (!ads.isEmpty()) {
            show(0);
        }
    }

    private void show(int index) {
        current = index;
        ModelAds ad = ads.get(index);
        title.setText(ad.getTitle());
        Glide.with(getContext()).load(ad.getImage()).placeholder(R.drawable.image200x172).into(image);
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    public void startAutoPlay() {
        autoPlaying = true;
        // Removing first means a repeated start doesn't queue a second chain of advances.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        removeCallbacks(next);
    }
}
