package com.garviza.zidian.ui.main.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Takes one photo with the system camera and returns its file path in the extra "photo_back";
 * a cancelled capture returns RESULT_CANCELED. It has no layout of its own.
 */
public class TakePhotoActivity extends Activity {

    public static final String PHOTO_BACK = "photo_back";

    private static final int REQUEST_CAMERA = 1;

    /**
     * The file the camera writes into, handed to it through the app's FileProvider.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the directory already exists; the result is not needed.
        dir.mkdirs();
        // The timestamp in the name gives each capture its own file.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getUriForFile needs a provider declared with this authority and a path covering the
        // pictures dir.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));
        // Lets the camera app write into the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture is in photoFile, so the result intent's data is not read.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra(PHOTO_BACK, photoFile.getAbsolutePath()));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
