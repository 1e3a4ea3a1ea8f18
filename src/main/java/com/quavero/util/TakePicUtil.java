package com.quavero.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/** Camera (request 291) and album (request 292) picks; results arrive in the activity's onActivityResult. */
public class TakePicUtil {
    /** The one file a photo is taken into and compressed into before upload. */
    public static final String TAKE_ROOT = new File(Environment.getExternalStorageDirectory(), "quavero/take.jpg").getPath();

    /** Starts the camera writing to path; returns the uri it writes to. */
    public static Uri takePic(Activity activity, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 291);
        return uri;
    }

    public static void pickPic(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 292);
    }
}
