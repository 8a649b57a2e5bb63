/*
 * Builds the two fragments in onCreate and adds both to their containers with one commit on the
 * inherited fragmentTransaction. The right title button later reads each fragment's data list,
 * copies it into an ArrayList so it can travel as an intent extra, starts the service with both
 * lists and closes the screen.
 */
package com.quareto.sociax.t4.android.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.fragment.FragmentRecommendChannel;
import com.quareto.sociax.t4.android.fragment.FragmentRecommendFriend;
import com.quareto.sociax.t4.service.AddRcdFriendService;

import java.util.ArrayList;

import lt.ahhledu.com.R;

/**
 * The recommended users above the recommended channels; "完成" hands the chosen ones to
 * AddRcdFriendService, which follows them.
 */
public class ActivityRecommendFollow extends QuaretoAbscractActivity {
    private FragmentRecommendFriend friends;
    private FragmentRecommendChannel channels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friends = new FragmentRecommendFriend();
        channels = new FragmentRecommendChannel();
        // Both adds share the inherited transaction, so the single commit below shows the two
        // fragments together.
        fragmentTransaction.add(R.id.fl_rcd_friend, friends);
        fragmentTransaction.add(R.id.fl_rcd_channel, channels);
        fragmentTransaction.commit();
    }

    @Override
    public String getTitleText() {
        return "推荐关注";
    }

    @Override
    protected CustomTitle createTitle() {
        return new LeftAndRightTitle(this, getString(R.string.action_back), "完成");
    }

    @Override
    public View.OnClickListener getRightClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityRecommendFollow.this, AddRcdFriendService.class);
                // The copy into an ArrayList matters because ArrayList is Serializable, which lets
                // putExtra take the list; the service receives the extras users and channel.
                intent.putExtra("users", new ArrayList<>(friends.getDataList()));
                intent.putExtra("channel", new ArrayList<>(channels.getDataList()));
                startService(intent);
                // The screen closes at once, and the following work continues in the started
                // service.
                finish();
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }
}
