/*
 * Shows the current user's verification request and lets them act on it. initView first fills the
 * labels from the cached user's verified record. loadDetails then fetches fresh details on create
 * and again on every resume, and showDetails fills the labels, the attachment grid and the action
 * button. The state kept in verifyState picks the button: 1 offers cancel through a confirm
 * dialog, 2 offers resubmit, which opens DoVerifyHomeActivity with the details, and 0 hides it.
 * details holds the last fetched record, which the grid clicks and resubmit read.
 */
package com.quareto.sociax.t4.android.verify;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quareto.sociax.api.ApiClient;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.constant.Verify;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.dialog.MessageDialog;
import com.quareto.sociax.t4.android.img.ActivityViewPager;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.component.SmallDialog;
import com.quareto.sociax.t4.model.ModelAttach;
import com.quareto.sociax.t4.model.ModelBackMessage;
import com.quareto.sociax.t4.model.ModelPhoto;
import com.quareto.sociax.t4.model.VerifyDetails;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

import okhttp3.Call;

/**
 * 认证详情
 */

public class VerifyDetailsActivity extends QuaretoAbscractActivity {
    @BindView(R.id.tv_verify_state)
    TextView mTvVerifyState;
    @BindView(R.id.tv_verify_type)
    TextView mTvVerifyType;
    @BindView(R.id.ll_verify_classify)
    LinearLayout mLlVerifyClassify;
    @BindView(R.id.tv_verify_classify)
    TextView mTvVerifyClassify;
    @BindView(R.id.ll_organization_name)
    LinearLayout mLlOrganizationName;
    @BindView(R.id.tv_organization_name)
    TextView mTvOrganizationName;
    @BindView(R.id.tv_key_real_name)
    TextView mTvKeyRealName;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_identity_id)
    TextView mTvIdentityId;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_extra)
    TextView mTvExtra;
    @BindView(R.id.ll_attach_container)
    LinearLayout mLlAttachContainer;
    @BindView(R.id.gv_attach)
    GridView mGvAttach;
    @BindView(R.id.btn_action)
    Button mBtnAction;
    @BindView(R.id.tv_verify_attach_dec)
    TextView mTvAttachDec;

    /**
     * Shown for each details request and dismissed by either callback; a tap outside does not
     * close it.
     */
    private SmallDialog loadingDialog;
    private AttachGridAdapter attachAdapter;
    /**
     * Last fetched record; null until a request succeeds, so reVerify does nothing before then.
     */
    private VerifyDetails details;
    /**
     * Verified state last shown, which onClick reads to choose between cancel and resubmit.
     */
    private int verifyState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        loadDetails();
    }

    private void initView() {
        loadingDialog = new SmallDialog(this, getString(R.string.please_wait));
        loadingDialog.setCanceledOnTouchOutside(false);

        // The cached user may have no verified record; the layout then keeps its defaults until
        // the fetch returns.
        VerifyDetails verifyDetails = Quareto.getCurrentUser().getVerified();
        if (verifyDetails != null) {
            int userGroupID = verifyDetails.getUsergroup_id();
            // Group id 6 shows the organisation row and switches the name label and the attachment
            // hint; every other id hides that row.
            if (6 == userGroupID) {
                mLlOrganizationName.setVisibility(View.VISIBLE);
                mTvKeyRealName.setText(R.string.key_manager_name);
                mTvAttachDec.setHint(R.string.hint_verify_attach_organization);
            } else {
                mLlOrganizationName.setVisibility(View.GONE);
                mTvKeyRealName.setText(R.string.key_real_name);
                mTvAttachDec.setHint(R.string.hint_verify_attach_other);
            }

            showVerifyState(verifyDetails.getVerified());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so a first start sends one request from each; later
        // resumes refresh the details after the user returns.
        loadDetails();
    }

    private void loadDetails() {
        loadingDialog.show();
        ApiClient.getInstance().getVerifyDetails(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                VerifyDetails details = (VerifyDetails) data;
                showDetails(details);
            }

            @Override
            public void onError(Object reason) {
                loadingDialog.dismiss();
                ToastUtil.showToast(reason == null ?
                        getString(R.string.net_fail) : String.valueOf(reason));
            }
        });
    }

    /**
     * Fills the screen from a fetched record and does nothing on null. The group and state
     * branches repeat initView's, so fresh data overrides the cached values.
     */
    private void showDetails(VerifyDetails verifyDetails) {
        if (verifyDetails != null) {
            this.details = verifyDetails;
            showVerifyState(verifyDetails.getVerified());
            mTvVerifyType.setText(verifyDetails.getUser_group_name());

            if (6 == verifyDetails.getUsergroup_id()) {
                mLlOrganizationName.setVisibility(View.VISIBLE);
                mTvOrganizationName.setText(verifyDetails.getCompany());
                mTvKeyRealName.setText(R.string.key_manager_name);
                mTvAttachDec.setHint(R.string.hint_verify_attach_organization);
            } else {
                mLlOrganizationName.setVisibility(View.GONE);
                mTvKeyRealName.setText(R.string.key_real_name);
                mTvAttachDec.setHint(R.string.hint_verify_attach_other);
            }

            if (verifyDetails.getUser_verified_category() != null) {
                mLlVerifyClassify.setVisibility(View.VISIBLE);
                mTvVerifyClassify.setText(verifyDetails.getUser_verified_category().getTitle());
            } else {
                mLlVerifyClassify.setVisibility(View.GONE);
            }

            mTvRealName.setText(verifyDetails.getRealname());
            mTvIdentityId.setText(verifyDetails.getIdcard());
            mTvContact.setText(verifyDetails.getPhone());
            // The reason is written only when it is non-empty, so an empty reason leaves the
            // earlier text in place.
            if (!TextUtils.isEmpty(verifyDetails.getReason())) {
                mTvExtra.setText(verifyDetails.getReason());
            }

            if (verifyDetails.getAttach_id() != null && !verifyDetails.getAttach_id().isEmpty()) {
                mLlAttachContainer.setVisibility(View.VISIBLE);
                mGvAttach.setVisibility(View.VISIBLE);
                mTvAttachDec.setVisibility(View.GONE);
                // A fresh adapter is built on each fetch, so reloading on resume replaces the grid
                // contents rather than adding to them.
                attachAdapter = new AttachGridAdapter(this, mGvAttach, false, Verify.MAX_ATTACH_COUNT);
                mGvAttach.setAdapter(attachAdapter);
                attachAdapter.setAttachList(verifyDetails.getAttach_id());
            } else {
                mGvAttach.setVisibility(View.GONE);
                mTvAttachDec.setVisibility(View.VISIBLE);
            }

            mGvAttach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The photo list is built at tap time from the latest details, so it matches
                    // the grid after any reload; the viewer opens at the tapped index.
                    List<ModelAttach> attachList = details.getAttach_id();
                    List<ModelPhoto> photoList = new ArrayList<>();
                    for (ModelAttach attach : attachList) {
                        ModelPhoto photo = new ModelPhoto();
                        photo.setOriUrl(attach.getImage_url());
                        photoList.add(photo);
                    }

                    Intent mIntent = new Intent(view.getContext(), ActivityViewPager.class);
                    mIntent.putExtra("index", position);
                    mIntent.putParcelableArrayListExtra("photolist", (ArrayList) photoList);
                    startActivity(mIntent);
                }
            });
        }
    }

    /**
     * The button is made visible first, so states 1 and 2 show it even after an earlier 0 hid it.
     * Values other than 0 to 2 leave both texts unchanged but keep the button visible.
     */
    private void showVerifyState(int verifyState) {
        this.verifyState = verifyState;
        mBtnAction.setVisibility(View.VISIBLE);
        switch (verifyState) {
            case 0:
                mTvVerifyState.setText(R.string.state_verify_checking);
                mBtnAction.setVisibility(View.GONE);
                break;
            case 1:
                mTvVerifyState.setText(R.string.state_verify_pass);
                mBtnAction.setText(R.string.action_verify_cancel);
                break;
            case 2:
                mTvVerifyState.setText(R.string.state_verify_reject);
                mBtnAction.setText(R.string.action_verify_re_commit);
                break;
        }
    }

    /**
     * Parses the reply into ModelBackMessage and shows its message; the screen closes only on
     * success. A network error shows the generic failure toast.
     */
    private void cancelVerify() {
        ApiClient.getInstance().cancelVerify(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(R.string.net_fail);
            }

            @Override
            public void onResponse(String response, int id) {
                ModelBackMessage backMessage = new ModelBackMessage(response);
                ToastUtil.showToast(backMessage.getMsg());
                if (backMessage.isSuccess()) {
                    finish();
                }
            }
        });
    }

    /**
     * Hands the current details to DoVerifyHomeActivity under "detail", where they preselect the
     * matching type. finish removes this screen so Back does not return to the rejected record.
     */
    private void reVerify() {
        if (details != null) {
            Intent intent = new Intent(this, DoVerifyHomeActivity.class);
            intent.putExtra("detail", details);
            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.btn_action)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_action:
                // State 0 hides the button, so only 1 and 2 act here.
                if (2 == verifyState) {
                    reVerify();
                } else if (1 == verifyState) {
                    showCancelDialog();
                }
                break;
        }
    }

    /**
     * Asks for confirmation before cancelling. The positive button dismisses the dialog and calls
     * cancelVerify; the negative button only dismisses it.
     */
    private void showCancelDialog() {
        MessageDialog.AlertDialogBuilder builder = new MessageDialog.AlertDialogBuilder(this);
        builder.setMessage(getString(R.string.warn_cancel_verify), 18);
        builder.setTitle(null, 0);
        builder.setPositiveButton(getString(R.string.action_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                cancelVerify();
            }
        });

        builder.setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    @Override
    public String getTitleText() {
        return getString(R.string.title_verify_home_verify);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_details;
    }

    @Override
    protected CustomTitle createCustomTitle() {
        return new LeftAndRightTitle(R.drawable.img_back, this);
    }
}
