/*
 * Runs the composer through steps that subclasses override. onCreate reads the intent and starts a
 * draft, then, after super.onCreate, finds the inputs and applies the channel. It then shows or
 * hides the title, content and add-image controls and loads the data. Chosen images live in the
 * static ImageSelection.selectedPaths, which loadDraft clears and the picker result replaces;
 * currentType switches between the base type and 26 to match that list. Sending calls onPrepare,
 * validateInput, fillModel and send, in that order. Going back, by the key or the title's left
 * button, saves a draft when the inputs hold text.
 */
package com.quareto.sociax.t4.android.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.modle.AppConfigModel;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.data.Config;
import com.quareto.sociax.t4.android.img.ImageSelection;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.model.ModelDraft;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.model.ModelWeibo;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.network.ApiCallbacks;
import com.quareto.sociax.thinksnsbase.utils.ByteUtils;
import com.quareto.sociax.unit.AppConfigManager;

import java.util.ArrayList;

import lt.ahhledu.com.R;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The composer of a weibo (and, through its subclasses, of a repost or a forum post): the text,
 * images, and the draft it came from or becomes. Leaving with unsaved changes keeps the draft;
 * sending it removes the draft from the store.
 */
public class ActivityCreateBase extends QuaretoAbscractActivity {
    /**
     * Request code of the image picker, checked in onActivityResult.
     */
    private static final int REQUEST_IMAGES = 156;
    protected ModelDraft draft;
    /** The kind of weibo (23 text, 25 video, 26 images, 27 forum post, 28 repost). */
    protected int type = 23;
    /**
     * The type a draft is saved with: 26 once images are picked, and back to type when the pick
     * comes back empty.
     */
    protected int currentType = 23;
    protected String content = "";
    protected String videoPath;
    protected String address;
    protected double latitude;
    protected double longitude;
    protected SociaxItem postModel;
    protected int titleMaxLength = Config.AppConfig.DEFAULT_MAX_CONTENT_COUNT;
    /**
     * A value of 0 or less turns off the length check in validateInput.
     */
    protected int contentMaxLength = Config.AppConfig.DEFAULT_MAX_CONTENT_COUNT;
    private EditText titleInput;
    private EditText contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // handleIntent and loadDraft run before super.onCreate and before the inputs are found.
        // They may set fields such as type, content and postModel, but titleInput and contentInput
        // are still null there.
        handleIntent(getIntent());
        loadDraft();
        super.onCreate(savedInstanceState);
        titleInput = (EditText) findViewById(R.id.et_title);
        contentInput = (EditText) findViewById(R.id.et_content);
        // applyChannel writes into contentInput, so it must follow the lookups.
        applyChannel();
        // The title input is shown only when the model is a forum post.
        titleInput.setVisibility(postModel instanceof ModelPost ? View.VISIBLE : View.GONE);
        contentInput.setVisibility(isContentEnabled() ? View.VISIBLE : View.GONE);
        View addImage = findViewById(R.id.tv_add_image);
        addImage.setVisibility(isImageEnabled() ? View.VISIBLE : View.GONE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityCreateBase.this, MultiImageSelectorActivity.class);
                // At most 9 images can be picked. The current selection goes in as a copy, so the
                // picker starts from it without sharing the static list.
                intent.putExtra("max_select_count", 9);
                intent.putStringArrayListExtra("default_list", new ArrayList<>(ImageSelection.selectedPaths));
                startActivityForResult(intent, REQUEST_IMAGES);
            }
        });
        // onPrepare runs first, then initData loads the word limit, then the image count label is
        // drawn.
        onPrepare();
        initData();
        showImages();
    }

    /** Reads what the starting intent asks for; the first step, before the draft loads. */
    protected void handleIntent(Intent intent) {
    }

    /** A new composer starts a new draft of its type. */
    protected void loadDraft() {
        // The draft starts with the composer's type. Clearing the shared image list keeps images
        // picked in an earlier composer from carrying over.
        draft = new ModelDraft();
        draft.setType(type);
        currentType = type;
        ImageSelection.selectedPaths.clear();
    }

    /** Puts the draft's text into the inputs; the model is a weibo unless a subclass set another. */
    protected void applyChannel() {
        // A model set earlier by a subclass is kept; only a missing one becomes a plain weibo.
        if (postModel == null) {
            postModel = new ModelWeibo();
        }
        setContentInput(content);
    }

    /** Called before the screen's data loads and before each send. */
    protected void onPrepare() {
    }

    protected void initData() {
        loadWordLimit();
    }

    /** Reads the content limit from the app's configuration; false when there is none. */
    protected boolean loadWordLimit() {
        AppConfigModel config = AppConfigManager.getAppConfig(this);
        // A missing config, a missing word limit or a limit of 0 all keep the current
        // contentMaxLength and return false.
        if (config == null || config.getWordLimit() == null || AppConfigManager.getWordLimitCount(config.getWordLimit().weiboContent) == 0) {
            return false;
        }
        // For example, if the config's weiboContent gives 140, content whose
        // ByteUtils.getTextLength exceeds 140 is refused when sending.
        contentMaxLength = AppConfigManager.getWordLimitCount(config.getWordLimit().weiboContent);
        return true;
    }

    /**
     * These switches are for subclasses to override. This class reads only the content and image
     * switches, in onCreate; location, vote, at and topic are false here and unused in this class.
     */
    protected boolean isContentEnabled() {
        return true;
    }

    protected boolean isImageEnabled() {
        return true;
    }

    protected boolean isLocationEnabled() {
        return false;
    }

    protected boolean isVoteEnabled() {
        return false;
    }

    protected boolean isAtEnabled() {
        return false;
    }

    protected boolean isTopicEnabled() {
        return false;
    }

    public String getContentInput() {
        // The text is trimmed, so text of only spaces counts as empty in every check.
        return contentInput.getText().toString().trim();
    }

    public void setContentInput(String text) {
        contentInput.setText(text);
    }

    public String getTitleInput() {
        return titleInput.getText().toString().trim();
    }

    public void setTitleInput(String text) {
        titleInput.setText(text);
    }

    protected boolean validateInput() {
        if (TextUtils.isEmpty(getContentInput())) {
            ToastUtil.showToast(R.string.alert_no_content);
            return false;
        }
        // The length is checked only when a limit is set: with a limit of 140, a length of 141
        // shows the formatted message naming 140.
        if (contentMaxLength > 0 && ByteUtils.getTextLength(getContentInput()) > contentMaxLength) {
            ToastUtil.showToast(String.format(getString(R.string.format_out_of_content_length), contentMaxLength));
            return false;
        }
        return true;
    }

    protected void fillModel() {
        ((ModelWeibo) postModel).setContent(getContentInput());
    }

    /** Whether the inputs hold anything the draft doesn't. */
    protected boolean hasUnsavedChanges() {
        // A hidden title never counts, and selected images on their own do not count as a change
        // either.
        return !getContentInput().isEmpty() || (titleInput.getVisibility() == View.VISIBLE && !getTitleInput().isEmpty());
    }

    /** Keeps what the inputs hold as the draft. */
    protected void saveDraft() {
        draft.setContent(getContentInput());
        draft.setTitle(getTitleInput());
        // The draft is given the static selection list itself.
        draft.setImageList(ImageSelection.selectedPaths);
        draft.setVideoPath(videoPath);
        draft.setLocation(address, latitude, longitude);
        // A draft whose type is still 0 takes currentType, so an image draft is saved as 26; a
        // type already set stays as it is.
        if (draft.getType() == 0) {
            draft.setType(currentType);
        }
        // The helper is closed right after each use, here and after a delete.
        Quareto.getDraftHelper().saveDraft(draft);
        Quareto.closeDraftHelper();
    }

    /** Sends the weibo (a subclass sends a repost or a post), then drops the draft and closes. */
    public void onSendClick(View view) {
        // Runs before validation, so any field a subclass updates in onPrepare is current when it
        // is checked.
        onPrepare();
        if (!validateInput()) {
            return;
        }
        // The model is filled only after validation passes; if validation fails, nothing is sent.
        fillModel();
        send(new ApiCallbacks.ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                // Only a stored draft, with an id above 0, is removed from the store.
                if (draft.getId() > 0) {
                    Quareto.getDraftHelper().deleteDraft(draft.getId());
                    Quareto.closeDraftHelper();
                }
                ToastUtil.showToast(R.string.send_success);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Object reason) {
                // On error the screen stays open with its inputs intact, so the user can send
                // again.
                ToastUtil.showToast(String.valueOf(reason));
            }
        });
    }

    protected void send(ApiCallbacks.ApiCallback callback) {
        // The model's class picks the API. Forum posts go to WeibaApi.addPost with the weiba id,
        // title and content; anything else is cast to ModelWeibo and sent with its type and the
        // shared image paths.
        if (postModel instanceof ModelPost) {
            ModelPost post = (ModelPost) postModel;
            new Api.WeibaApi().addPost(post.getWeiba_id(), post.getTitle(), post.getContent(), callback);
        } else {
            ModelWeibo weibo = (ModelWeibo) postModel;
            new Api.Weibo().post(weibo.getContent(), weibo.getType(), ImageSelection.selectedPaths, callback);
        }
    }

    /** Leaving keeps a draft of unsaved changes. */
    @Override
    public void onBackPressed() {
        // The draft is saved before super.onBackPressed closes the screen.
        if (hasUnsavedChanges()) {
            saveDraft();
        }
        super.onBackPressed();
    }

    @Override
    public View.OnClickListener getLeftListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's left button goes through onBackPressed, so it saves drafts the same
                // way as the back key.
                onBackPressed();
            }
        };
    }

    @Override
    public View.OnClickListener getRightListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClick(v);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one with no data leaves the selection untouched.
        if (requestCode == REQUEST_IMAGES && resultCode == RESULT_OK && data != null) {
            ImageSelection.selectedPaths.clear();
            ImageSelection.selectedPaths.addAll(data.getStringArrayListExtra("select_result"));
            // For example, picking 3 images sets currentType to 26 and the label to that count; an
            // empty pick returns to type, 23 by default.
            currentType = ImageSelection.selectedPaths.isEmpty() ? type : 26;
            showImages();
        }
    }

    /**
     * The label is left blank when there are no images; otherwise it shows the count through
     * format_image_count.
     */
    private void showImages() {
        ((TextView) findViewById(R.id.tv_image_count)).setText(ImageSelection.selectedPaths.isEmpty() ? ""
                : getString(R.string.format_image_count, ImageSelection.selectedPaths.size()));
    }

    @Override
    protected CustomTitle createTitle() {
        return new LeftAndRightTitle(this, getString(R.string.action_back), getString(R.string.send));
    }

    @Override
    public String getTitleText() {
        // The title follows the model, so it reads as a post composer whenever postModel is a
        // ModelPost.
        return getString(postModel instanceof ModelPost ? R.string.title_create_post : R.string.title_create_weibo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_weibo;
    }
}
