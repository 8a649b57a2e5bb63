/*
 * Lets the user write a comment or reply, attach photos from the gallery or the camera, and post
 * it through the injected presenter. onCreate reads the intent extras, builds the views, injects
 * the presenter, binds the listeners and then sets up the word counter and the input mode.
 * selectedImages holds the image state: real paths followed by a null "add" entry while fewer than
 * maxImageCount paths are held. Every caller strips that trailing null before passing paths on.
 * The soft keyboard and the emoji panel take turns through keyboard callbacks, and the presenter
 * reports back through the CommentInputView callbacks.
 */
package com.quareto.sociax.t4.android.weiba.post_comment_input;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.edu.decoration.DisplayUtil;
import com.quareto.sociax.edu.decoration.SpacingDecoration;
import com.quareto.sociax.modle.AppConfigModel;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.data.Config;
import com.quareto.sociax.t4.android.dialog.ActionDialog;
import com.quareto.sociax.t4.android.img.PhotoActivity;
import com.quareto.sociax.t4.android.temp.CameraHelper;
import com.quareto.sociax.t4.android.video.ToastUtil;
import com.quareto.sociax.t4.component.SmallDialog;
import com.quareto.sociax.t4.model.EventBusModel;
import com.quareto.sociax.t4.model.ModelComment;
import com.quareto.sociax.thinksnsbase.activity.widget.ListFaceView;
import com.quareto.sociax.thinksnsbase.utils.ByteUtils;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.utils.WordCount;
import com.quareto.sociax.unit.AppConfigManager;
import com.quareto.tschat.util.SoftKeyboardWatcher;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityCommentInput extends QuaretoAbscractActivity implements View.OnClickListener, CommentInputView, SoftKeyboardWatcher.OnKeyboardStateListener {

    /**
     * Starts the camera from showImageSourceDialog and supplies the photo path that
     * onActivityResult reads back.
     */
    protected CameraHelper cameraHelper;

    /**
     * Passed unchanged to presenter.postComment with each submission.
     */
    private boolean postFlag = false;

    //表情和相机按钮
    private ImageView faceButton, cameraButton;

    //内容
    private EditText contentInput;

    //按钮布局
    private LinearLayout buttonLayout;

    //选中的图片列表
    private List<String> selectedImages = new ArrayList<>();

    //图片列表
    private RecyclerView imageList;

    //图片列表适配器
    private MultiItemTypeAdapter imageAdapter;

    //同意使用表情的控件，切换显示时使用
    private ListFaceView faceView;

    //是否已经显示表情
    private boolean faceViewVisible = false;

    //最大图片数
    private int maxImageCount = 50;

    /**
     * Package-private so that ActivityCommentInputMembersInjector, in the same package, can assign
     * it; it stays null until injectDependencies runs in onCreate.
     */
    CommentInputPresenter presenter;

    //进度对话框
    private SmallDialog sendingDialog;

    //评论的文字统计
    private WordCount wordCount;

    //文字统计TextView
    private TextView wordCountView;

    //评论类型
    private String commentType;

    //评论目标
    private int targetId;

    //附加数据
    //回复对象
    private ModelComment replyComment;
    //回复提示文字
    private String replyHint;
    //回复评论/回复
    private int replyCommentId;
    //回复用户id
    private int replyUid;

    //键盘是否显示
    private boolean keyboardShown;

    //表情切换是否在键盘收起后
    private boolean pendingFaceShow;

    /**
     * Registers with EventBus so updateImageList receives image-removal events, and onDestroy
     * unregisters it. initViews must run before bindListeners, because the adapter that
     * bindListeners attaches to is created there. It must also run before setupInputState, which
     * needs contentInput and wordCountView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        //一定要保证先读取参数，再执行super.onCreate();
        readIntent();
        super.onCreate(savedInstanceState);
        initViews();
        // Sets presenter before any listener is bound, so a submit click cannot reach
        // submitComment while presenter is still null.
        injectDependencies();
        bindListeners();
        setupInputState();
    }

    private void initWordCount() {
        AppConfigModel appConfig = AppConfigManager.getAppConfig(this);
        // The limit comes from the app config. No config, no word limits or an empty value fall back
        // to 140, and a non-numeric value makes Integer.parseInt throw.
        wordCount = new WordCount(contentInput, wordCountView, appConfig == null || appConfig.getWordLimit() == null
                || TextUtils.isEmpty(appConfig.getWordLimit().weibaComment) ? Config.AppConfig.DEFAULT_MAX_CONTENT_COUNT : Integer.parseInt(appConfig.getWordLimit().weibaComment));
        // Shows the limit itself before any text is entered.
        wordCountView.setText(String.valueOf(wordCount.getMaxCount()));
        contentInput.addTextChangedListener(wordCount);
    }

    @Override
    public String getTitleCenter() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_input;
    }

    /**
     * Reads the comment type, the target id (0 when the extra is missing) and an optional comment
     * being replied to. For a reply, the hint names the remark when one is set and the user name
     * otherwise. The replied comment's uid must be numeric, or parseInt throws.
     */
    public void readIntent() {
        Intent intent = getIntent();
        commentType = intent.getStringExtra("type");
        targetId = intent.getIntExtra("id", 0);
        replyComment = (ModelComment) intent.getSerializableExtra("comment");
        if (replyComment != null) {
            if (!TextUtils.isEmpty(replyComment.getRemark())) {
                replyHint = String.format(getString(R.string.comment_format_reply), replyComment.getRemark());
            } else {
                replyHint = String.format(getString(R.string.comment_format_reply), replyComment.getUname());
            }
            replyCommentId = replyComment.getComment_id();
            replyUid = Integer.parseInt(replyComment.getUid());
        }
    }

    public void initViews() {
        buttonLayout = (LinearLayout) findViewById(R.id.btn_layout);
        contentInput = (EditText) findViewById(R.id.et_send_content);
        faceButton = (ImageView) findViewById(R.id.img_face);
        cameraButton = (ImageView) findViewById(R.id.img_camera);
        wordCountView = (TextView) findViewById(R.id.overWordCount);
        faceView = (ListFaceView) findViewById(R.id.face_view);
        imageList = (RecyclerView) findViewById(R.id.img_list);
        // 绑定表情选择的监听
        faceView.initSmileView(contentInput);
        if (!TextUtils.isEmpty(replyHint))
            contentInput.setHint(replyHint);

        // Seeds the list with only the trailing null "add" entry, which is why the list stays
        // hidden until a real path is added.
        selectedImages.add(null);
        // 图片列表
        imageList.setVisibility(View.GONE);
        imageList.addItemDecoration(new SpacingDecoration(DisplayUtil.dp2px(this, 4f), DisplayUtil.dp2px(this, 4f), DisplayUtil.dp2px(this, 4f), 0));
        // Lays the thumbnails out in one horizontal row with vertical scrolling turned off.
        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        imageList.setAdapter(imageAdapter = new CommonAdapter<String>(ActivityCommentInput.this, R.layout.item_common_single_img, selectedImages) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ImageView view = holder.getView(R.id.item_grid_image);
                Glide.with(ActivityCommentInput.this)
                        .load(s)
                        .error(R.drawable.icon_addpic_unfocused)
                        .centerCrop()
                        .into(view);
            }
        });

        sendingDialog = new SmallDialog(this, "发送中..");

        cameraHelper = new CameraHelper(this);
        // Keyboard show and hide events are delivered to onKeyboardStateChanged, which completes a
        // deferred emoji-panel show.
        new SoftKeyboardWatcher(this).setOnKeyboardStateListener(this);
    }

    public void injectDependencies() {
        CommentInputComponent.builder()
                .appComponent(EduApplication.getAppComponent())
                .module(new CommentInputModule(this))
                .build()
                .injectMembers(this);
    }

    /**
     * faceViewVisible is still false here, so the screen starts in keyboard mode with the face
     * icon.
     */
    public void setupInputState() {
        initWordCount();
        switchInputMode(faceViewVisible);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindListeners() {
        faceButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        // Any touch on the text field closes the emoji panel and brings the keyboard back.
        // Returning false lets the EditText still handle the touch itself, for example to move the
        // cursor.
        contentInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                faceView.setVisibility(View.GONE);
                faceViewVisible = false;
                switchInputMode(faceViewVisible);
                return false;
            }
        });
        imageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                UnitSociax.hideSoftKeyboard(ActivityCommentInput.this, contentInput);
                // A null entry is the add tile and opens the source dialog; a real path opens
                // PhotoActivity at that index with the list of paths.
                if (selectedImages.get(position) == null) {
                    UnitSociax.hideSoftKeyboard(ActivityCommentInput.this.getApplicationContext(), contentInput);
                    showImageSourceDialog(view);
                } else {
                    Intent intent = new Intent(ActivityCommentInput.this, PhotoActivity.class);
                    intent.putExtra("ID", position);
                    // Drops the trailing null entry when present, so [a, b, null] gives [a, b],
                    // while a full list of real paths is passed whole.
                    intent.putExtra("data", new ArrayList<String>(selectedImages.subList(0, selectedImages.get(selectedImages.size() - 1) == null ? selectedImages.size() - 1 : selectedImages.size())));
                    startActivityForResult(intent, 169);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected CustomTitle getCustomTitle() {
        return new LeftAndRightTitle(this, "取消", "发布");
    }

    /**
     * Blank or whitespace-only text shows a toast, and text over the limit is refused by
     * isWithinWordLimit. Otherwise targetId goes into the comment's comment_id field. A reply
     * prefixes the text with the replied user's name and records that comment's id. Only the
     * weibaComment type is handed to submitComment.
     */
    @Override
    public View.OnClickListener getRightListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentInput.getText().toString();
                if (TextUtils.isEmpty(content.trim())) {
                    ToastUtil.showToast(getResources().getString(R.string.alert_no_content));
                } else {
                    if (isWithinWordLimit(content)) {
                        ModelComment comment = new ModelComment();
                        comment.setComment_id(targetId);
                        if (replyComment != null) {
                            content = "回复@" + replyComment.getUname() + "：" + content;
                            comment.setReplyCommentId(replyComment.getComment_id());
                        }
                        comment.setContent(content);
                        sendingDialog.show();
                        //微吧评论交给presenter提交
                        if ("weibaComment".equals(commentType)) {
                            submitComment(comment);
                        }
                    }
                }
            }
        };
    }

    /**
     * Passes the real image paths (trailing null removed), the comment and postFlag to the
     * presenter, which answers through the view callbacks below.
     */
    private void submitComment(ModelComment comment) {
        ArrayList<String> images = new ArrayList<>(selectedImages.subList(0, selectedImages.get(selectedImages.size() - 1) == null ? selectedImages.size() - 1 : selectedImages.size()));
        presenter.postComment(images,comment,postFlag);
    }

    @Override
    public View.OnClickListener getLeftListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitSociax.hideSoftKeyboard(ActivityCommentInput.this, contentInput);
                finish();
            }
        };
    }

    /**
     * true means the key icon with the keyboard hidden, so the emoji panel can take its place;
     * false means the face icon with the keyboard shown.
     */
    private void switchInputMode(boolean toFaceMode) {
        if (toFaceMode) {
            faceButton.setImageResource(R.drawable.key_bar);
            UnitSociax.hideSoftKeyboard(this, contentInput);
        } else {
            faceButton.setImageResource(R.drawable.face_bar);
            UnitSociax.showSoftKeyborad(this, contentInput);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //表情切换按钮
            case R.id.img_face:
                // With no keyboard on screen the panel appears at once; otherwise pendingFaceShow
                // hands the show to onKeyboardStateChanged.
                if (faceView.getVisibility() == View.GONE) {
                    if (keyboardShown) {
                        //先收起键盘，键盘收起后再显示表情
                        pendingFaceShow = true;
                        UnitSociax.hideSoftKeyboard(this, contentInput);
                    } else {
                        faceView.setVisibility(View.VISIBLE);
                        faceButton.setImageResource(R.drawable.key_bar);
                    }
                } else if (faceView.getVisibility() == View.VISIBLE) {
                    faceView.setVisibility(View.GONE);
                    switchInputMode(false);
                    faceViewVisible = false;
                }
                break;
            //相机切换
            case R.id.img_camera:
                UnitSociax.hideSoftKeyboard(getApplicationContext(), contentInput);
                showImageSourceDialog(v);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        UnitSociax.hideSoftKeyboard(this, contentInput);
        super.onPause();
    }

    /**
     * Every resume starts in keyboard mode with the emoji panel closed, whatever state was left
     * when the activity paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        faceView.setVisibility(View.GONE);
        switchInputMode(false);
    }

    //判断是否在限定文字数目内
    private boolean isWithinWordLimit(String co) {
        // Returns true when the text fits. When the config holds word limits, only weibaComment is
        // checked, against the length ByteUtils.getTextLength reports for the trimmed text, and a
        // limit of 0 or less means no limit; other types pass. Without config, the trimmed
        // character count is compared with DEFAULT_MAX_CONTENT_COUNT. Example: a limit of 140 and
        // a measured length of 150 show the formatted toast and return false.
        AppConfigModel appConfig = AppConfigManager.getAppConfig(this);
        if (appConfig != null && appConfig.getWordLimit() != null) {
            if ("weibaComment".equals(commentType)) {
                int maxLength = AppConfigManager.getWordLimitCount(appConfig.getWordLimit().weibaComment);
                if (maxLength > 0 && ByteUtils.getTextLength(co.trim()) > maxLength) {
                    ToastUtil.showToast(String.format(getString(R.string.format_out_of_content_length), maxLength));
                    return false;
                }
            }
        } else {
            if (co.trim().length() > Config.AppConfig.DEFAULT_MAX_CONTENT_COUNT) {
                ToastUtil.showToast(R.string.out_of_content_length);
                return false;
            }
        }
        return true;
    }

    /**
     * 监听键盘事件，决定是否弹出表情
     *
     * @param keyboardShown 键盘是否显示
     */
    @Override
    public void onKeyboardStateChanged(boolean keyboardShown) {
        this.keyboardShown = keyboardShown;
        if (pendingFaceShow && !keyboardShown) {
            faceButton.setImageResource(R.drawable.key_bar);
            faceView.setVisibility(View.VISIBLE);
            faceViewVisible = true;
        }
        // Cleared on every callback, so a keyboard-shown event drops a pending show instead of
        // keeping it for later.
        pendingFaceShow = false;
    }

    /**
     * Menu positions follow list order: 0 opens the gallery, 1 the camera, and any other position
     * dismisses the dialog.
     */
    private void showImageSourceDialog(View view) {
        final ActionDialog.ActionMenuDialog actionMenuDialog = new ActionDialog.ActionMenuDialog(view.getContext());
        actionMenuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // 进入相册
                    Intent intent = new Intent(ActivityCommentInput.this, MultiImageSelectorActivity.class);
                    intent.putExtra("max_select_count", maxImageCount);
                    intent.putExtra("show_category", "show_img");
                    intent.putExtra("show_camera", false);
                    intent.putExtra("select_count_mode", 1);
                    // Passes the current real paths as the selector's starting selection; result
                    // 156 then replaces the whole list.
                    intent.putStringArrayListExtra("default_list", new ArrayList<String>(selectedImages.subList(0, selectedImages.get(selectedImages.size() - 1) == null ? selectedImages.size() - 1 : selectedImages.size())));
                    startActivityForResult(intent, 156);
                } else if (position == 1) {
                    // The camera is allowed unless the list holds maxImageCount real paths. With a
                    // maximum of 50, fifty paths give size 50 and a non-null last entry, so the
                    // toast shows instead.
                    if (selectedImages.size() != maxImageCount || selectedImages.get(selectedImages.size() - 1) == null) {
                        cameraHelper.takePhoto();
                    } else {
                        ToastUtil.showToast("图片已达到上限!");
                    }
                } else {
                    actionMenuDialog.dismiss();
                }
            }
        });
        List<String> sourceType = new ArrayList<>();
        sourceType.add("本地图片");
        sourceType.add("相机拍照");
        sourceType.add("取消");
        actionMenuDialog.showItems(sourceType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CameraHelper.REQUEST_TAKE_PHOTO:
                    //拍照返回
                    String filePath = cameraHelper.getPhotoPath();
                    // Duplicate paths are ignored. Removing the last entry drops the null add
                    // tile, which relies on showImageSourceDialog never starting the camera when
                    // the list is full. Example: [null] becomes [p, null], size 2, so the list is
                    // shown.
                    if (!selectedImages.contains(filePath)) {
                        selectedImages.remove(selectedImages.size() - 1);
                        selectedImages.add(filePath);
                        if (selectedImages.size() < maxImageCount) {
                            selectedImages.add(null);
                        }
                        imageAdapter.notifyDataSetChanged();
                        imageList.setVisibility(selectedImages.size() == 1 ? View.GONE : View.VISIBLE);
                    }
                    break;
                case 156:
                    //选择图片返回
                    if (data != null) {
                        ArrayList<String> path = data.getStringArrayListExtra("select_result");
                        selectedImages.clear();
                        // The selector result replaces every entry, and the null tile is re-added
                        // only below the cap, so 50 picked paths leave no add tile.
                        selectedImages.addAll(path);
                        if (selectedImages.size() < maxImageCount) {
                            selectedImages.add(null);
                        }
                        imageAdapter.notifyDataSetChanged();
                        imageList.setVisibility(selectedImages.size() == 1 ? View.GONE : View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void updateImageList(EventBusModel eventBusModel) {
        if (eventBusModel.getType() == 1) {
            selectedImages.remove(eventBusModel.getData());
            if (selectedImages.size() == maxImageCount - 1 && selectedImages.get(maxImageCount - 2) != null) {
                selectedImages.add(null);
            } else if (selectedImages.size() == 1 && selectedImages.get(0) == null) {
                imageList.setVisibility(View.GONE);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    //MVP回掉
    @Override
    public void finishWithResult() {
        // Reports RESULT_OK to the launching activity before closing.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        sendingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Dismisses only while the dialog is showing.
        if (sendingDialog.isShowing())
            sendingDialog.dismiss();
    }
}
