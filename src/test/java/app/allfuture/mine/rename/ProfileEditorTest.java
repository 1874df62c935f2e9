package app.allfuture.mine.rename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimemex.future.marble.moudle.allFuture.mine.avatar.FutureCropImageActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.information.EditActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.information.RenameActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.bratelor.dls.marble.baseui.view.wheelpicker.WheelPicker;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.mine.UserManager;
import app.util.GlUtils;
import app.mine.task.UserInfoViewModel;
import backend.BackendRule;

/** The nickname and signature editors: their rules, the save, and the saved value read back. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        backend.signIn(1001);
        UserInfo user = new UserInfo();
        user.setId(1001);
        user.setUserName("Marble Tester");
        user.setSummary("Likes concerts and festivals");
        UserManager.getInstance().saveUserInfo(user);
    }

    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    @Test
    public void aNicknameOutsideTheRulesShowsItsMessageAndIsNotSaved() {
        RenameActivity activity = renameActivity();
        EditText name = activity.findViewById(R.id.et_userName);
        TextView tips = activity.findViewById(R.id.tv_tips);

        name.setText("ab");
        assertEquals(activity.getString(R.string.rename_error_toLongOrToShort), tips.getText().toString());
        name.setText("bad name!");
        assertEquals(activity.getString(R.string.rename_error_userNameInvalid), tips.getText().toString());
        activity.findViewById(R.id.tv_save).performClick();
        idleFor(300);

        assertEquals("Marble Tester", backend.get().find("users", "id", 1001).getString("userName"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aValidNicknameIsSavedAndComesBackOnTheNextRead() {
        RenameActivity activity = renameActivity();
        EditText name = activity.findViewById(R.id.et_userName);

        name.setText("玩家_moon");
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_tips)).getText().toString());
        activity.findViewById(R.id.tv_save).performClick();
        waitFor(activity::isFinishing);

        assertEquals("玩家_moon", reread().getUserName());
    }

    @Test
    public void aFingerOnTheBackArrowLeavesWithoutSavingAndSaveSaves() {
        RenameActivity leaving = renameActivity();
        ((EditText) leaving.findViewById(R.id.et_userName)).setText("Moon_walker");
        tap(leaving, leaving.findViewById(R.id.iv_back));
        waitFor(leaving::isFinishing);
        idleFor(300);
        assertEquals("Marble Tester", backend.get().find("users", "id", 1001).getString("userName"));

        RenameActivity saving = renameActivity();
        ((EditText) saving.findViewById(R.id.et_userName)).setText("Moon_walker");
        tap(saving, saving.findViewById(R.id.tv_save));
        waitFor(saving::isFinishing);
        assertEquals("Moon_walker", reread().getUserName());
    }

    /** A finger tap on the target, through the window of the drawn page. */
    private static void tap(Activity page, View target) {
        View window = page.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        target.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theSignatureIsCappedAtSixtyBytesAndSaved() {
        SupportActivity host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        EditSummaryFragment editor = new EditSummaryFragment();
        host.loadRootFragment(android.R.id.content, editor);
        ShadowLooper.idleMainLooper();
        EditText text = editor.requireView().findViewById(R.id.et_summary);
        TextView save = editor.requireView().findViewById(R.id.tv_save);
        assertFalse(save.isEnabled());

        text.setText("这是一段超过三十个汉字长度的个人签名文字用来检查签名的字节数上限是否生效呢");
        assertEquals(30, text.getText().length());
        assertTrue(save.isEnabled());
        save.performClick();
        waitFor(() -> editor.isDetached() || editor.getView() == null || reread().getSummary().length() == 30);

        assertEquals(text.getText().toString(), reread().getSummary());
    }

    @Test
    public void aCroppedAvatarIsUploadedAndBecomesTheSavedAvatar() throws Exception {
        GlUtils.maxTextureSize = 4096; // the device GPU's answer, which Robolectric has no GL for
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent crop = new Intent(RuntimeEnvironment.getApplication(), FutureCropImageActivity.class)
                .putExtra("image_path", picked.getPath()).putExtra("outputX", 720).putExtra("outputY", 720).putExtra("upload", true);
        FutureCropImageActivity cropper = Robolectric.buildActivity(FutureCropImageActivity.class, crop).setup().get();
        cropper.findViewById(R.id.tv_crop_confirm).performClick();
        waitFor(cropper::isFinishing);
        Intent cropped = Shadows.shadowOf(cropper).getResultIntent();
        String avatarUrl = cropped.getStringExtra("data");
        assertTrue(avatarUrl, avatarUrl.startsWith(backend.get().url() + "/files/"));

        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        InformationEditFragment editor = (InformationEditFragment) edit.getSupportFragmentManager().getFragments().get(0);
        editor.onActivityResult(104, Activity.RESULT_OK, cropped);
        waitFor(() -> avatarUrl.equals(reread().getAvatar()));
    }

    @Test
    public void aFutureBirthdayIsRefusedAndAPastOneIsSaved() {
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        InformationEditFragment editor = (InformationEditFragment) edit.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> editor.pickerValues != null && editor.userInfo != null);

        pickBirthday(editor, 2999, 1, 1);
        assertEquals(editor.getString(R.string.all_future_birthday_note), ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.get().find("users", "id", 1001).getString("birthday"));

        pickBirthday(editor, 1990, 3, 7);
        waitFor(() -> "1990-3-7 00:00:00".equals(reread().getBirthday()));
    }

    @Test
    public void aFebruaryBirthdayOffersOnlyFebruarysDays() {
        backend.get().find("users", "id", 1001).put("birthday", "1990-02-10 00:00:00");
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        InformationEditFragment editor = (InformationEditFragment) edit.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> editor.pickerValues != null && editor.userInfo != null);

        editor.requireView().findViewById(com.brimemex.future.marble.R$id.layout_birthday).performClick();
        ShadowLooper.idleMainLooper();
        View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(28, ((WheelPicker) picker.findViewById(R.id.picker_day)).getData().size());
    }

    /** Opens the birthday row's picker, turns its wheels to the date and confirms. */
    private static void pickBirthday(InformationEditFragment editor, int year, int month, int day) {
        editor.requireView().findViewById(com.brimemex.future.marble.R$id.layout_birthday).performClick();
        ShadowLooper.idleMainLooper();
        View picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelPicker) picker.findViewById(R.id.picker_year)).setSelectedItemPosition(year - 1, false);
        ((WheelPicker) picker.findViewById(R.id.picker_month)).setSelectedItemPosition(month - 1, false);
        ((WheelPicker) picker.findViewById(R.id.picker_day)).setSelectedItemPosition(day - 1, false);
        picker.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private RenameActivity renameActivity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenameActivity.class).putExtra("userName", "Marble Tester");
        RenameActivity activity = Robolectric.buildActivity(RenameActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The signed-in user's profile as the next read returns it. */
    private UserInfo reread() {
        UserInfoViewModel model = new UserInfoViewModel();
        model.loadUserInfo(null);
        waitFor(() -> model.userInfoLiveData.getValue() != null);
        return model.userInfoLiveData.getValue();
    }

    private static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(10);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(10);
        }
    }
}
