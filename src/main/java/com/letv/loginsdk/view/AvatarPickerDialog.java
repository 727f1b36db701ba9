package com.letv.loginsdk.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picks a new profile picture: from the gallery (result 3) or the camera (result 4), then crops it
 * (result 5) in the activity that opened this.
 */
public class AvatarPickerDialog extends PopupWindow {

    /** Where the camera wrote its picture; null when it only returns a thumbnail. */
    public static Uri cameraImageUri;

    private final Activity activity;

    public AvatarPickerDialog(final Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        Button gallery = new Button(activity);
        gallery.setText("Gallery");
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                activity.startActivityForResult(pick, 3);
            }
        });
        Button camera = new Button(activity);
        camera.setText("Camera");
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 6);
                } else {
                    openCamera();
                }
            }
        });
        content.addView(gallery);
        content.addView(camera);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void openCamera() {
        cameraImageUri = null;
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 4);
    }

    /** Asks the system to crop the picture to a square; the result comes back as request 5. */
    public void cropImage(Uri uri) {
        Intent crop = new Intent("com.android.camera.action.CROP");
        crop.setDataAndType(uri, "image/*");
        crop.putExtra("crop", "true");
        crop.putExtra("aspectX", 1);
        crop.putExtra("aspectY", 1);
        crop.putExtra("outputX", 200);
        crop.putExtra("outputY", 200);
        crop.putExtra("return-data", true);
        activity.startActivityForResult(crop, 5);
    }

    /** Writes the picture as a PNG under the app's cache folder; returns its path, or null. */
    public String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "avatar.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
