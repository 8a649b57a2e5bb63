package com.quareto.sociax.t4.android.temp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes a photo with the camera app into a file of the app's own (result 155), whose path
 * getPhotoPath gives.
 */
public class CameraHelper {
    public static final int REQUEST_TAKE_PHOTO = 155;
    private final Activity activity;
    private String photoPath;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    public void takePhoto() {
        File photo = new File(activity.getExternalFilesDir(null), "photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
