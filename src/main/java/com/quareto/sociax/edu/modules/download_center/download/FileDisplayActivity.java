/*
 * Shows a downloaded file, given its path, extension and size through launch. Images load into an
 * ImageView with Glide, office documents and PDFs go to a FilePreview view, and every other type
 * gets a card with an icon, name, size and an open button. Both the card button and the title
 * bar's right button hand the file to another app through an ACTION_VIEW intent. That intent's
 * MIME type comes from the extension of the file on disk.
 */
package com.quareto.sociax.edu.modules.download_center.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.component.LeftAndRightTitle;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.video.ToastUtil;

import java.io.File;

import lt.ahhledu.com.R;

public class FileDisplayActivity extends QuaretoAbscractActivity {

    private static final String KEY_PATH = "path";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SIZE = "size";

    /**
     * Only the views of the chosen preview branch are looked up; the others stay null.
     */
    private FilePreview filePreview;
    private ImageView imageView;
    private LinearLayout unknownTypeLayout;


    /**
     * These are set from the intent extras; fileType stays null when the type extra is empty.
     */
    String filePath;
    String fileType;
    String fileSize;
    private ImageView fileTypeIcon;
    private TextView fileNameView;
    private TextView fileSizeView;
    private TextView openFileButton;

    @Override
    public String getTitleText() {
        return "文件预览";
    }

    @Override
    protected CustomTitle createTitleBar() {
        return new LeftAndRightTitle(this, R.drawable.img_back, R.drawable.ic_more);
    }

    @Override
    public View.OnClickListener getRightClickListener() {

        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filePath == null) {
                    return;
                }
                File file = new File(filePath);
                openWithExternalApp(file);
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadFileFromIntent();
    }

    /**
     * Reads path, type and size, sets the title to the last path segment, and picks a preview. For
     * example, /storage/d/report.pdf gives report.pdf; a path with no slash gives lastIndexOf -1
     * and so the whole path.
     */
    public void loadFileFromIntent() {
        Intent intent = getIntent();
        String path = intent.getStringExtra(KEY_PATH);
        String type = intent.getStringExtra(KEY_TYPE);
        fileSize = intent.getStringExtra(KEY_SIZE);
        if (!TextUtils.isEmpty(path)){
            setFilePath(path);
            int lastIndexOf = path.lastIndexOf("/");
            getCustomTitle().setCenterText(path.substring(lastIndexOf+1));
        }else {
            getCustomTitle().setCenterText("文件预览");
        }
        if (!TextUtils.isEmpty(type)){
            setFileType(type);
        }
        // Cases match lowercase extensions only, so "PDF" gets the unknown-type card, and so does
        // no type extra.
        setupPreviewByType(type == null ? "" : type);
    }

    private void setupPreviewByType(String type) {
        switch (type) {
            case "png":
            case "jpeg":
            case "jpg":
            case "gif":
                imageView = (ImageView) findViewById(R.id.img_file);
                imageView.setVisibility(View.VISIBLE);
                // Glide loads straight from the file path, and the view is invalidated once the
                // drawable is ready so that it redraws.
                Glide.with(this)
                                        .load(filePath)
                                        .into(new GlideDrawableImageViewTarget(imageView) {
                                            @Override
                                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                                super.onResourceReady(resource, animation);
                                                imageView.invalidate();
                                            }
                                        });
                break;
            case "doc":
            case "xls":
            case "ppt":
            case "docx":
            case "xlsx":
            case "pptx":
            case "pdf":
                filePreview = (FilePreview) findViewById(R.id.file_preview);
                filePreview.setVisibility(View.VISIBLE);
                // FilePreview calls this listener to get the file, and the listener reads filePath
                // and fileType at the moment of the call.
                filePreview.setOnGetFilePathListener(new FilePreview.OnGetFilePathListener() {
                    @Override
                    public void onGetFilePath(FilePreview filePreview) {
                        filePreview.displayFile(new File(getFilePath()), fileType);
                    }
                });
                filePreview.show();
                break;
            default:
                unknownTypeLayout = (LinearLayout) findViewById(R.id.file_unknown);
                unknownTypeLayout.setVisibility(View.VISIBLE);
                fileTypeIcon = (ImageView) findViewById(R.id.file_type_icon);
                fileNameView = (TextView) findViewById(R.id.file_name);
                fileSizeView = (TextView) findViewById(R.id.file_size);
                openFileButton = (TextView) findViewById(R.id.open_file);
                setFileIcon(fileTypeIcon, type);
                // The card shows the same last path segment as the title, and no name without a path.
                if (filePath != null) {
                    int lastIndexOf = filePath.lastIndexOf("/");
                    String substring = filePath.substring(lastIndexOf + 1);
                    fileNameView.setText(substring);
                }
                // The size string is shown exactly as it was passed to launch.
                fileSizeView.setText(fileSize);
                openFileButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (filePath == null) {
                            return;
                        }
                        File file = new File(filePath);
                        openWithExternalApp(file);
                    }
                });
                break;
        }
    }

    /**
     * The MIME type comes from the extension of filePath, not of the file argument. An unknown or
     * empty type shows a toast instead of starting an activity, and having no app for the type
     * shows a different toast.
     */
    private void openWithExternalApp(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String fileType  = getMimeType(filePath);
        intent.setDataAndType(Uri.fromFile(file), fileType);
        if (TextUtils.isEmpty(fileType)){
            ToastUtil.showToast("未知的文件类型");
        }else {
            try {
                startActivity(intent);
            }catch (ActivityNotFoundException e){
                ToastUtil.showToast("没有可以打开该类型的应用");
            }
        }
    }

    /**
     * Returns the text after the last dot of the file's name, or empty when the file does not
     * exist, has no dot, or starts with its only dot. For example, report.v2.docx gives docx and
     * .nomedia gives an empty string.
     */
    private static String getFileExtension(String path) {
        File f = new File(path);
        if(!f.exists()){
            return "";
        }
        String name = f.getName();
        int dotIndex = name.lastIndexOf(".");
        return (dotIndex <= 0) ? "" :
                name.substring(dotIndex+1);

    }

    /**
     * MimeTypeMap returns null for an extension it does not know, which openWithExternalApp treats
     * as an unknown type.
     */
    private String getMimeType(String path){
        String fileExt = getFileExtension(path);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the document branch creates filePreview, so other types have nothing to release.
        if (null != filePreview) {
            filePreview.release();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_display;
    }

    /**
     * Can start the activity from any context, such as the download service's application context,
     * which needs the new-task flag.
     */
    public static void launch(Context context, String filePath, String extension, String size) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PATH, filePath);
        bundle.putString(KEY_TYPE, extension);
        bundle.putString(KEY_SIZE, size);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private void setFileType(String fileType) {
        this.fileType = fileType;
    }
    private String getFilePath(){
        return filePath;
    }

    /**
     * zip falls through to rar's icon; mp3, dwg and every other type share the unknown icon.
     */
    private void setFileIcon(ImageView fileTypeIcon, String type) {
        switch (type){
            case "zip":

            case "rar":
                fileTypeIcon.setImageResource(R.drawable.icon_zip);
                break;
            case "mp3":
            case "dwg":
            default:
                fileTypeIcon.setImageResource(R.drawable.icon_unknown);
        }
    }
}
