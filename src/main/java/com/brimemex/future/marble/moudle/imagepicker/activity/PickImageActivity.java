package com.brimemex.future.marble.moudle.imagepicker.activity;

import com.brimemex.future.marble.moudle.allFuture.mine.avatar.FuturePickImageActivity;

/**
 * The picture picker step under the name its callers use (missing from the first commit): it is
 * FuturePickImageActivity, whose start methods (album or camera, crop, cover, upload, custom permission) open that
 * screen.
 */
public class PickImageActivity extends FuturePickImageActivity {
}
