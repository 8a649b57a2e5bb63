/*
 * Shows a user card built only from intent extras, with no server call: avatar, name, intro, the
 * uid in a formatted string, and group badges when a user_group list is given.
 */
package com.quareto.sociax.t4.android.erweima;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.tschat.widget.ImageLoader;

import java.util.ArrayList;

import lt.ahhledu.com.R;

/**
 * The user's card, from the extras it is given: avatar (userImg), name, intro, uid and groups.
 */
public class ActivityScan extends QuaretoAbscractActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate builds the title bar and inflates activity_scan, so the views looked
        // up below exist.
        super.onCreate(savedInstanceState);
        // A missing string extra gives null, and a missing uid shows as 0.
        ImageLoader.with(this).displayImage(getIntent().getStringExtra("userImg"), (ImageView) findViewById(R.id.iv_card_head));
        ((TextView) findViewById(R.id.tv_card_name)).setText(getIntent().getStringExtra("userName"));
        ((TextView) findViewById(R.id.tv_card_intro)).setText(getIntent().getStringExtra("userIntro"));
        ((TextView) findViewById(R.id.tv_card_uid)).setText(getString(R.string.format_card_uid, getIntent().getIntExtra("uid", 0)));
        ArrayList<String> groups = getIntent().getStringArrayListExtra("user_group");
        // Without a user_group extra, the group row stays as the layout defines it.
        if (groups != null) {
            new UnitSociax(this).addUserGroup(groups, (LinearLayout) findViewById(R.id.ll_card_group));
        }
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_card);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }
}
