/*
 * newInstance stores the details and the type model as arguments. onCreateView inflates the form,
 * then calls setVerifyModel, which needs root to exist, and wires the submit button. The category
 * spinner lists the titles of the model's children in order, so at submit time a spinner position
 * maps straight to a child index. Submit checks the required fields, posts through ApiClient, and
 * closes the hosting activity only on a successful reply.
 */
package com.quareto.sociax.t4.android.verify;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quareto.sociax.api.ApiClient;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.ModelBackMessage;
import com.quareto.sociax.t4.model.VerifyDetails;
import com.quareto.sociax.t4.model.VerifyModel;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

/**
 * The application form of one verification type: its category (when the type has any), the
 * real name, id card, phone and a note, filled from earlier details when re-applying, and sent to
 * the server.
 */
public class VerifyFragment extends Fragment {
    private VerifyModel model;
    private VerifyDetails details;
    private View root;

    /**
     * Both values go into the arguments Bundle as Serializable, so they are kept when the fragment
     * is recreated. details may be null for a first application.
     */
    public static VerifyFragment newInstance(VerifyDetails details, VerifyModel model) {
        VerifyFragment fragment = new VerifyFragment();
        Bundle args = new Bundle();
        args.putSerializable("detail", details);
        args.putSerializable("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_verify, container, false);
        // This call must follow the inflate, because setVerifyModel looks its views up in root.
        setVerifyModel((VerifyModel) getArguments().getSerializable("model"), (VerifyDetails) getArguments().getSerializable("detail"));
        root.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return root;
    }

    /** Shows the form of the type, filled from the details when they are given. */
    public void setVerifyModel(VerifyModel model, VerifyDetails details) {
        this.model = model;
        this.details = details;
        ((TextView) root.findViewById(R.id.tv_verify_type_name)).setText(model.getTitle());
        List<String> categories = new ArrayList<>();
        // Child titles keep the children's order, so spinner position i stands for child i.
        for (VerifyModel child : model.getChild()) {
            categories.add(child.getTitle());
        }
        Spinner category = (Spinner) root.findViewById(R.id.sp_verify_category);
        category.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, categories));
        // A type with no children hides the spinner, and submit then sends an empty category id.
        category.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
        // Without details, the fields keep whatever the layout gives them.
        if (details != null) {
            field(R.id.et_real_name).setText(details.getRealname());
            field(R.id.et_id_card).setText(details.getIdcard());
            field(R.id.et_phone).setText(details.getPhone());
            field(R.id.et_info).setText(details.getInfo());
        }
    }

    private EditText field(int id) {
        return (EditText) root.findViewById(id);
    }

    private String text(int id) {
        return field(id).getText().toString().trim();
    }

    private void submit() {
        // Real name, id card and phone are required after trimming, so a name of only spaces
        // counts as empty; the note may be left empty.
        if (TextUtils.isEmpty(text(R.id.et_real_name)) || TextUtils.isEmpty(text(R.id.et_id_card)) || TextUtils.isEmpty(text(R.id.et_phone))) {
            ToastUtil.showToast(R.string.verify_fill_all);
            return;
        }
        Spinner category = (Spinner) root.findViewById(R.id.sp_verify_category);
        // The selected position indexes the child list directly: choosing the second title sends
        // the second child's verify_id.
        String categoryId = model.getChild().isEmpty() ? "" : model.getChild().get(category.getSelectedItemPosition()).getVerify_id();
        // Every value sent here has been trimmed by text().
        ApiClient.getInstance().submitVerify(model.getVerify_id(), categoryId, text(R.id.et_real_name), text(R.id.et_id_card),
                text(R.id.et_phone), text(R.id.et_info), new ApiCallbacks.ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        ModelBackMessage result = (ModelBackMessage) data;
                        ToastUtil.showToast(result.getMsg());
                        // getActivity can be null when the reply arrives after the fragment has
                        // left its activity, so it is checked first. When the reply is not a
                        // success, the form stays open and shows the message.
                        if (result.isSuccess() && getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Object reason) {
                        // String.valueOf shows a null reason as the text null.
                        ToastUtil.showToast(String.valueOf(reason));
                    }
                });
    }
}
