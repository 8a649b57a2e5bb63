package com.quareto.sociax.t4.android;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.listener.OnTouchListListener;

import butterknife.ButterKnife;
import lt.ahhledu.com.R;

/**
 * Base of the app's screens: a title bar (CustomTitle) above the content layout, whose views
 * ButterKnife binds.
 * The screens name some hooks in several ways; each name below hands on to the next, so
 * whichever a screen overrides is the one that counts.
 */
public abstract class QuaretoAbscractActivity extends AppCompatActivity {
    private CustomTitle customTitle;
    /** A transaction begun once the content is set, for a screen that adds its fragment. */
    protected FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initActivity(savedInstanceState);
    }

    /** Creates the screen with its title bar. */
    protected void initActivity(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        customTitle = getCustomTitle();
        if (customTitle != null) {
            customTitle.setCenterText(getTitleCenter());
            customTitle.setLeftListener(getLeftListener());
            customTitle.setRightListener(getRightListener());
            root.addView(customTitle.getTitleView());
        }
        if (getLayoutResId() != 0) {
            View content = LayoutInflater.from(this).inflate(getLayoutResId(), root, false);
            root.addView(content, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        ButterKnife.bind(this);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
    }

    protected void onCreateBase(Bundle savedInstanceState) {
        initActivity(savedInstanceState);
    }

    /** Creates the screen without a title bar. */
    protected void initOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
            ButterKnife.bind(this);
        }
    }

    protected int getLayoutResId() {
        return getLayoutId();
    }

    protected int getLayoutId() {
        return 0;
    }

    public String getTitleCenter() {
        return getPageTitle();
    }

    public String getPageTitle() {
        return getTitleText();
    }

    public String getTitleText() {
        return null;
    }

    /** The title bar, created on first use. */
    protected CustomTitle getCustomTitle() {
        if (customTitle == null) {
            customTitle = createCustomTitle();
        }
        return customTitle;
    }

    protected CustomTitle createCustomTitle() {
        return createTitleBar();
    }

    protected CustomTitle createTitleBar() {
        return createTitle();
    }

    protected CustomTitle createTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }

    public View.OnClickListener getLeftListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    public View.OnClickListener getRightListener() {
        return getRightClickListener();
    }

    public View.OnClickListener getRightClickListener() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Quareto.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        Quareto.setCurrentActivity(null);
        super.onPause();
    }

    public void onRefresh() {
    }

    public void onPlaceholderClick() {
    }

    public OnTouchListListener getTouchListener() {
        return null;
    }
}
