package com.brimemex.future.marble.moudle.allFuture.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brimemex.future.marble.moudle.allFuture.login.auth.widget.VerificationCodeView;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.auth.bind.PhoneInputFragment;
import app.auth.bind.VerificationCodeFragment;
import app.auth.bind.widget.AuthMode;
import app.share2.UserSession;
import backend.BackendRule;
import backend.MainLooper;

/**
 * Phone login: the number, the agreement box, the code the stand-in sends by SMS; a wrong code is
 * refused with the server's message, the right one signs the known profile in with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        MainLooper.await(condition);
        assertTrue(condition.getAsBoolean());
    }

    private static Fragment top(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void smsCodeSignsInAndAWrongCodeIsRefused() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("intent_param_1", AuthMode.MODE_AUTH);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PhoneInputFragment input = (PhoneInputFragment) top(activity);
        TextView send = input.requireView().findViewById(R.id.tv_getVerificationCode);
        ((EditText) input.requireView().findViewById(R.id.et_input)).setText("1380000000");
        assertTrue(!send.isEnabled());
        ((EditText) input.requireView().findViewById(R.id.et_input)).setText("13800000000");
        assertTrue(send.isEnabled());

        send.performClick();
        assertEquals(activity.getString(R.string.all_future_not_agree_statement_tip), ShadowToast.getTextOfLatestToast());
        ((CheckBox) input.requireView().findViewById(R.id.checkbox)).setChecked(true);
        send.performClick();
        waitFor(() -> top(activity) instanceof VerificationCodeFragment);

        String sent = backend.get().find("smsCodes", "phone", "13800000000").getString("code");
        VerificationCodeView code = top(activity).requireView().findViewById(R.id.verificationCodeInput);
        code.getEditText().setText(sent.equals("000000") ? "111111" : "000000");
        waitFor(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", code.getVerificationCode());

        code.getEditText().setText(sent);
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13800000000", UserSession.getInstance().getUserInfo().getPhone());
    }
}
