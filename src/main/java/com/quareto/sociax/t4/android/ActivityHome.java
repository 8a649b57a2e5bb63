/*
 * Builds the home screen without a title bar. It has three tabs, and each tab is a fragment plus a
 * label in the tab bar. Only one fragment is shown at a time, in fl_home_content. addTab keeps the
 * tabs list and the bar's children in the same order, and selectTab relies on that order to mark
 * the chosen label. clearUnreadMessage keeps one count per message type and shows their sum on the
 * badge.
 */
package com.quareto.sociax.t4.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quareto.sociax.edu.modules.forum.FragmentForum;
import com.quareto.sociax.edu.modules.home.EduHomeFragment;
import com.quareto.sociax.t4.android.fragment.FragmentMy;
import com.quareto.sociax.t4.service.AppUpgradeService;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

/**
 * The launcher: a tab bar over the app's main screens, and the unread-message badge.
 */
public class ActivityHome extends QuaretoAbscractActivity {
    private final List<Fragment> tabs = new ArrayList<>();
    private final SparseIntArray unread = new SparseIntArray();
    private LinearLayout tabBar;
    private TextView unreadBadge;
    /**
     * -1 means no tab is shown yet, so the first selectTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initOnCreate(savedInstanceState);
        tabBar = (LinearLayout) findViewById(R.id.ll_home_tabs);
        unreadBadge = (TextView) findViewById(R.id.tv_home_unread);
        addTab(R.string.tab_home, new EduHomeFragment());
        addTab(R.string.tab_forum, new FragmentForum());
        addTab(R.string.tab_me, new FragmentMy());
        // With no tabs, nothing is selected and the content area stays empty.
        if (!tabs.isEmpty()) {
            selectTab(0);
        }
        startService(new Intent(this, AppUpgradeService.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    private void addTab(int title, Fragment fragment) {
        // The size is read before the add, so index is both the fragment's position in tabs and
        // its label's position in the bar.
        final int index = tabs.size();
        tabs.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // The colour comes from a state list, so the setSelected calls in selectTab are what
        // recolour the label.
        tab.setTextColor(getResources().getColorStateList(R.color.home_tab_text));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        // Width 0 with weight 1 shares the bar evenly: with three tabs, each label gets a third.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    private void selectTab(int index) {
        // Tapping the tab that is already open does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs.get(current));
        }
        Fragment fragment = tabs.get(index);
        // A fragment is added only the first time it is chosen; after that it is hidden and shown,
        // so it keeps its views while another tab is open.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_home_content, fragment);
        }
        transaction.commit();
        // Relies on the bar holding only the tab labels, in addTab order.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        current = index;
    }

    /** Sets the unread count of one message type; the badge shows the total, hidden at 0. */
    public void clearUnreadMessage(int type, int count) {
        // put replaces any earlier count for the same type. For example, type 1 at 3 and type 2 at
        // 2 give a total of 5 and show the badge; setting both to 0 gives 0 and hides it.
        unread.put(type, count);
        int total = 0;
        for (int i = 0; i < unread.size(); i++) {
            total += unread.valueAt(i);
        }
        unreadBadge.setText(String.valueOf(total));
        unreadBadge.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }
}
