/*
 * Keeps the intent's path list and an index into it. show writes the index as a 1-based counter in
 * the title and loads that path. A tap moves the index on, wrapping to the start. The title's
 * right button removes the shown path and posts it, then closes the screen if no paths remain or
 * shows the path now at that index.
 */
package com.quareto.sociax.t4.android.img;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.model.EventBusModel;
import com.quareto.tschat.widget.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lt.ahhledu.com.R;

/**
 * Previews the chosen images (extras "data", the paths, and "ID", the one shown first); a tap
 * shows the next, and the delete button removes the shown one (posted as EventBusModel type 1).
 */
public class PhotoActivity extends QuaretoAbscractActivity {
    private ArrayList<String> paths;
    private int index;
    private ImageView photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = getIntent().getStringArrayListExtra("data");
        index = getIntent().getIntExtra("ID", 0);
        photo = (ImageView) findViewById(R.id.iv_photo);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps from the last path to the first: with 3 paths, index 2 becomes 0.
                index = (index + 1) % paths.size();
                show();
            }
        });
        show();
    }

    private void show() {
        // The counter is 1-based: index 0 of 4 paths reads "1/4".
        getCustomTitle().setCenterText((index + 1) + "/" + paths.size());
        ImageLoader.with(this).displayImage(paths.get(index), photo);
    }

    @Override
    protected CustomTitle createTitle() {
        return new LeftAndRightTitle(this, getString(R.string.action_back), getString(R.string.delete));
    }

    @Override
    public View.OnClickListener getRightListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removed path is what gets posted, so a subscriber can drop the same path
                // from its own selection.
                EventBus.getDefault().post(new EventBusModel(1, paths.remove(index)));
                if (paths.isEmpty()) {
                    finish();
                } else {
                    // Keeps the index in range after a removal: deleting the last of 3 paths at
                    // index 2 leaves 2 paths and index 0, while deleting index 0 shows the path
                    // that moved into slot 0.
                    index = index % paths.size();
                    show();
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }
}
