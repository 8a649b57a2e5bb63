package com.quareto.sociax.edu.modules.download_center.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import lt.ahhledu.com.R;

/**
 * The in-app preview of an office or PDF file. A PDF shows its first page (PdfRenderer); the office
 * formats have no renderer here, so the file's name is shown with a hint to open it in another
 * app. show() asks the listener for the file, which it hands back through displayFile.
 */
public class FilePreview extends FrameLayout {
    private OnGetFilePathListener listener;
    private PdfRenderer renderer;

    public interface OnGetFilePathListener {
        void onGetFilePath(FilePreview filePreview);
    }

    public FilePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onGetFilePath(this);
        }
    }

    public void displayFile(File file, String type) {
        removeAllViews();
        if ("pdf".equals(type)) {
            try {
                renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                PdfRenderer.Page page = renderer.openPage(0);
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView image = new ImageView(getContext());
                image.setImageBitmap(bitmap);
                addView(image);
                return;
            } catch (IOException | RuntimeException e) {
                release();
            }
        }
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(getContext().getString(R.string.format_preview_open_with, file.getName()));
        addView(text);
    }

    public void release() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }
}
