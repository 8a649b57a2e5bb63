/*
 * Hosts FragmentMyWeiboList inside R.id.ll_content of the activity_my_weibo layout, under a title
 * bar with a back icon and a fixed title string. The fragment is added through the inherited
 * fragmentTransaction, which must be ready once super.onCreate returns. Refresh does nothing, and
 * no touch listener is supplied.
 */
package com.quareto.sociax.t4.android.weibo;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.listener.OnTouchListListener;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.fragment.FragmentMyWeiboList;

import lt.ahhledu.com.R;

public class ActivityMyWeibo extends QuaretoAbscractActivity {
	Fragment fragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new FragmentMyWeiboList();
		fragmentTransaction.add(R.id.ll_content, fragment);
		fragmentTransaction.commit();

	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public String getTitleText() {
		return "我的分享";
	}

	@Override
	protected CustomTitle createTitle() {
		return new LeftAndRightTitle(R.drawable.img_back,this);
	}

	@Override
	public OnTouchListListener getTouchListener() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_weibo;
	}

}
