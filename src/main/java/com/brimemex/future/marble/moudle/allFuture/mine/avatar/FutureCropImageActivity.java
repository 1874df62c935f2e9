package com.brimemex.future.marble.moudle.allFuture.mine.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import com.brimemex.future.marble.common.base.BaseActivity;
import com.gartanex.future.marble.R;

import app.api.ImageUploader;
import mine.avatar.task.AvatarUploadTask;
import mine.avatar.task.ImageLoadTask;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * The crop step of FuturePickImageActivity (request code 3): shows the picked image and, on
 * confirm, cuts its centre to the outputX:outputY shape at that size (the whole image when a size
 * is 0) as a JPEG. Upload mode sends it through AvatarUploadTask and returns the image address as
 * "data"; file mode writes it to "file_path". Cancel returns RESULT_CANCELED.
 */
public class FutureCropImageActivity extends BaseActivity {
    public ImageView imageView;

    public static void startToUpload(Activity activity, String path, int outputX, int outputY, int requestCode) {
        activity.startActivityForResult(intent(activity, path, outputX, outputY).putExtra("upload", true), requestCode);
    }

    public static void startForFile(Activity activity, String path, int outputX, int outputY, String outputPath, int requestCode) {
        activity.startActivityForResult(intent(activity, path, outputX, outputY).putExtra("file_path", outputPath), requestCode);
    }

    private static Intent intent(Activity activity, String path, int outputX, int outputY) {
        return new Intent(activity, FutureCropImageActivity.class).putExtra("image_path", path)
                .putExtra("outputX", outputX).putExtra("outputY", outputY);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_future_crop_image;
    }

    @Override
    public int getTopbarId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        imageView = findViewById(R.id.iv_crop_image);
        new ImageLoadTask(this, getIntent().getStringExtra("image_path")).run();
        findViewById(R.id.tv_crop_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.tv_crop_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
            return;
        }
        byte[] jpeg = crop(((BitmapDrawable) drawable).getBitmap(),
                getIntent().getIntExtra("outputX", 0), getIntent().getIntExtra("outputY", 0));
        if (getIntent().getBooleanExtra("upload", false)) {
            AvatarUploadTask task = new AvatarUploadTask(this, jpeg, ImageUploader.getUploadUrl());
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Object url;
                try {
                    url = task.call();
                } catch (Exception e) {
                    url = null;
                }
                Object data = url;
                main.post(() -> finishWith(data == null ? null : new Intent().putExtra("data", data.toString())));
            }).start();
            return;
        }
        String outputPath = getIntent().getStringExtra("file_path");
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            out.write(jpeg);
            finishWith(new Intent().putExtra("file_path", outputPath));
        } catch (Exception e) {
            finishWith(null);
        }
    }

    private void finishWith(Intent result) {
        if (result == null) {
            Toast.makeText(this, R.string.picker_image_error, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, result);
        }
        finish();
    }

    static byte[] crop(Bitmap source, int outputX, int outputY) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap cropped = source;
        if (outputX > 0 && outputY > 0) {
            // The largest centred part of the image with the output's shape.
            int cutWidth = Math.min(width, height * outputX / outputY);
            int cutHeight = Math.min(height, width * outputY / outputX);
            cropped = Bitmap.createBitmap(source, (width - cutWidth) / 2, (height - cutHeight) / 2, cutWidth, cutHeight);
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
