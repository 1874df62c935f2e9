/*
 * Shows a screen where the user enters an SMS code sent to a phone number. It formats and shows
 * the number, runs a 60-second countdown, and resends or checks the code through AuthRepository
 * according to mode. create must set all four required arguments before the view is built, because
 * initView and the listeners read them. A finished code is sent for checking with BindCodeCallback
 * while a loading dialog shows, and a resend is only sent while timerState is 1. A keyboard
 * detector scrolls the page so the code input stays visible, and onDestroyView cancels the
 * countdown.
 */
package app.auth.bind

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.auth.bind.widget.AuthMode
import app.auth.bind.widget.AuthOrigin
import app.auth.bind.widget.QuickAuthSession
import app.auth.repository.AuthRepository
import app.page.Analytics
import app.ui.share.BaseFragment
import app.ui.share.args.RequiredArgumentDelegate
import app.calendar.reminder.SoftInputDetector
import app.util4.AppUtils2
import com.gartanex.future.marble.R as LayoutR
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.login.auth.widget.VerificationCodeView
import com.brimemex.future.marble.moudle.auth.model.bean.AuthResult
import allfuture.profile.dialog.LoadingDialogFragment
import com.bratelor.dls.marble.basesdk.common.net.NetBaseBean
import io.reactivex.Observable

class VerificationCodeFragment : BaseFragment() {

    companion object {
        /**
         * Sets the four delegated properties on a fresh instance; initView and the input listeners
         * read each of them, so none may be skipped.
         */
        fun create(
                nationCode: String,
                phoneNumber: String,
                mode: AuthMode,
                authOrigin: AuthOrigin
        ): VerificationCodeFragment {
            val fragment = VerificationCodeFragment()
            fragment.phoneNumber = phoneNumber
            fragment.nationCode = nationCode
            fragment.mode = mode
            fragment.authOrigin = authOrigin
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return LayoutR.layout.fragment_all_future_auth_input_verifition_code
    }

    private val pageName = "inputcode"

    var mode: AuthMode by RequiredArgumentDelegate()

    var authOrigin: AuthOrigin by RequiredArgumentDelegate()


    var nationCode: String by RequiredArgumentDelegate()
    var phoneNumber: String by RequiredArgumentDelegate()
    /**
     * Holds the latest resend Observable and is replaced on each accepted resend click.
     */
    private var pendingRequest: Observable<NetBaseBean<*>>? = null

    /**
     * Lazily created loading dialog, first needed when a complete code is submitted.
     */
    val navigator: LoadingDialogFragment by lazy { LoadingDialogFragment() }

    private val authModel = AuthRepository()

    // 0 while counting down, 1 once the resend link is enabled
    @JvmField
    var timerState: Int = 0
    private var countDownTimer: CountDownTimer? = null

    /**
     * Uses the same timing as initView: 60,000 ms in total with a tick every 1,000 ms.
     */
    fun startCountdown() {
        countDownTimer = CodeCountDownTimer(this, 60 * 1000, 1000).start()
    }

    override fun onResume() {
        super.onResume()
        Analytics.onEvent(pageName, "show")
    }

    /**
     * Converts the user id to Long and hands the result to a QuickAuthSession, with
     * ProfileInitAction and ProfileFetchFailedAction as its two outcomes. The session is not kept
     * by this fragment.
     */
    fun onAuthResult(result: AuthResult) {
        QuickAuthSession(
                this,
                result.userInfo.userId.toLong(),
                ProfileInitAction(this, result),
                ProfileFetchFailedAction(this)
        )

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // For example, nationCode "86" and phoneNumber "13812345678" give "+8613812345678". Spaces
        // after indexes 2, 5 and 9 turn it into "+86 138 1234 5678", and trim drops a trailing
        // space when the string ends right after index 9.
        val str = "+" + nationCode + phoneNumber
        val sb = StringBuilder()
        // group the digits by inserting a space after the characters at these positions
        val blanks = mutableSetOf(2, 5, 9)
        str.forEachIndexed { index, char ->
            sb.append(char)
            if (blanks.contains(index)) {
                sb.append(' ')
            }

        }
        view.findViewById<TextView>(R.id.tv_phoneNumber)!!.text = sb.toString().trim()
        // The countdown starts as soon as the view is built, so resending is held back at first.
        countDownTimer = CodeCountDownTimer(this, 60 * 1000, 1000).start()

        view.findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener {
            Analytics.onEvent(pageName, "returnclick")
            pop()
        }

        view.findViewById<TextView>(R.id.tv_tips)!!.setOnClickListener {
            if (timerState == 1) {
                Analytics.onEvent(pageName, "resendclick")
                // MODE_VERIFY uses a separate send call; the other modes pass their scene string to
                // sendSms.
                pendingRequest = when (mode) {
                    AuthMode.MODE_AUTH -> authModel.sendSms(nationCode, phoneNumber, "LOGIN")
                    AuthMode.MODE_BIND -> authModel.sendSms(nationCode, phoneNumber, "BIND")
                    AuthMode.MODE_VERIFY -> authModel.sendVerificationCode(nationCode, phoneNumber)
                }
                // The response is handled by SendCodeCallback, which gets this fragment.
                pendingRequest?.subscribe(SendCodeCallback(this))
            }
        }
        val verificationCodeInput: VerificationCodeView = view.findViewById(R.id.verificationCodeInput)!!

        verificationCodeInput.setVerificationCodeListener(object : VerificationCodeView.VerificationCodeListener {

            // Lives in this listener object, so "numinput" is logged once per view creation, not
            // once per keystroke.
            private var isIncomplete = false
            override fun onIncomplete(s: String) {
                if (!isIncomplete) {
                    isIncomplete = true
                    Analytics.onEvent(pageName, "numinput")
                }
            }

            override fun onComplete(verificationCode: String) {
                Analytics.onEvent(pageName, "numinputfinish")
                val request = when (mode) {
                    AuthMode.MODE_AUTH -> authModel.checkSms(nationCode, phoneNumber, verificationCode, "LOGIN")
                    AuthMode.MODE_BIND -> authModel.checkSms(nationCode, phoneNumber, verificationCode, "BIND")
                    // MODE_VERIFY is checked with the "VERIFY" scene.
                    AuthMode.MODE_VERIFY -> authModel.checkSms(nationCode, phoneNumber, verificationCode, "VERIFY")
                }
                // BindCodeCallback receives the check result, and the loading dialog opens right
                // after the request is subscribed.
                request.subscribe(BindCodeCallback(this@VerificationCodeFragment))
                // Hidden again by BindCodeCallback.
                navigator.showLoading(_mActivity as FutureSupportActivity, true, null)
            }
        })
        verificationCodeInput.setCellAdapter(object : VerificationCodeView.CellAdapter() {

        })
        // Posting runs requestInput after the input's edit text has been laid out, not during
        // initView.
        verificationCodeInput.editText.post({
            //强制触发，唤起键盘
            verificationCodeInput.requestInput()
        })
        val window = _mActivity.window
        SoftInputDetector(viewLifecycleOwner, window) { show, height ->
            if (show) {
                val array = IntArray(2)
                verificationCodeInput.getLocationInWindow(array)
                // Bottom of the input in window coordinates minus the keyboard height. For
                // example, a top of 1500 with a height of 200 and a keyboard of 800 gives 900, so
                // the page scrolls to y 900 over 200 ms.
                val offsetY = array[1] + verificationCodeInput.measuredHeight - height
                //push up
                if (offsetY > 0) {
                    AppUtils2.smoothScrollTo(view, 0, offsetY, 200)
                }
                Unit
            } else {
                // When the keyboard hides, the page scrolls back to the top.
                AppUtils2.smoothScrollTo(view, 0, 0, 200)
            }
        }
    }

    // What the synthetic-views plugin gave this class: the Java helpers look its views up here.
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        // Cancelled before the view is torn down so ticks stop once the views are gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }
}
