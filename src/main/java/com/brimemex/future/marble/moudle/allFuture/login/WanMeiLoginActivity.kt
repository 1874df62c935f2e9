/*
 * Runs a third-party single sign-on login. On first entry a license dialog is shown; otherwise
 * startAuth starts the login through the WxLoginApi singleton. The ticket that comes back is sent
 * to LoginViewModel.requestAuth. The token result observed in initData stores the cookie and opens
 * a QuickAuthSession, while ticketResult messages are shown as toasts. When the SDK reports close,
 * a flag makes the next onResume ask whether to quit, and the back key is ignored.
 */
package com.brimemex.future.marble.moudle.allFuture.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.gartanex.future.marble.R
import app.util.Logger
import app.login.AuthFailToast
import app.login.LicenseDialogCallback
import app.login.LoginDialogCallback
import app.login.ProfileInitHandler
import wechat.login.bridge.ResultCallback
import wechat.login.bridge.WxLoginApi.SingletonHolder
import app.config.ThirdPartyKeys
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.common.dialog.LicenseDialogFragment
import app.settings.AppSettings
import app.auth.bind.widget.QuickAuthSession
import app.login.wanmei.LoginViewModel
import login.bean.LoginResult
import app.login.wanmei.request.WanMeiAuthRequest
import app.cookie2.CookieStore

import app.util4.AppUtils2

import app.util6.CommonUtils

class WanMeiLoginActivity : FutureSupportActivity() {

    companion object {
        @JvmStatic
        fun actionStart(activity: Activity) {
            start(activity)
        }

        /**
         * The transition animation is suppressed, then the activity starts for a result with
         * request code 1937, the same code LoginActivity's helpers use.
         */
        fun start(ctx: Activity) {
            ctx.overridePendingTransition(0, 0)
            ctx.startActivityForResult(Intent(ctx, WanMeiLoginActivity::class.java), 1937)
        }

    }

    /**
     * One shared observer instance; each emitted value, including null, goes straight to
     * AppUtils2.showToast.
     */
    object ToastObserver : Observer<String?> {
        override fun onChanged(value: String?) {
            AppUtils2.showToast(value)
        }
    }

    /**
     * Set by the SDK close callback and consumed in onResume, so the quit dialog shows once, the
     * next time this activity resumes.
     */
    private var showCloseDialog = false

    private val tag = "sso_login"

    /**
     * Created lazily on first use in initData and scoped to this activity through
     * ViewModelProvider, so it outlives configuration changes.
     */
    private val authViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    override fun initData(savedInstanceState: Bundle?) {
        authViewModel.tokenResult.observe(this, object : Observer<LoginResult> {
            override fun onChanged(tokenResult: LoginResult?) {
                // The result is force-unwrapped, so a null emission throws NullPointerException;
                // otherwise the token goes into CookieStore before QuickAuthSession is created
                // with the user id.
                CookieStore.getInstance().setCookie(tokenResult!!.token)

                QuickAuthSession(
                    this@WanMeiLoginActivity,
                    tokenResult.userProfile.userId.toLong(),
                    ProfileInitHandler(this@WanMeiLoginActivity, tokenResult),
                    AuthFailToast.instance
                )
            }
        })
        authViewModel.ticketResult.observe(this, ToastObserver)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // window styling
        CommonUtils.setTransparentStatusBar(window)
        CommonUtils.setLightStatusBar(window)

        // The license dialog appears only while AppSettings reports it has not been shown;
        // otherwise authentication begins at once.
        if (!AppSettings.getLoginDialogShown()) {
            val titleRes = getString(R.string.tip)
            val confirmRes = getString(R.string.accept)
            val cancelRes = getString(R.string.reject)
            val callback = LicenseDialogCallback(this)
            val dialog = LicenseDialogFragment()
            // From the variable names, keys 1 to 4 carry the title, message, cancel and confirm
            // text. The message is null, and intent_param_6 passes the license string resource id
            // instead.
            val bundle = Bundle()
            bundle.putString("intent_param_1", titleRes)
            bundle.putString("intent_param_2", null)
            bundle.putString("intent_param_3", cancelRes)
            bundle.putString("intent_param_4", confirmRes)
            bundle.putBoolean("intent_param_5", true)
            bundle.putInt("intent_param_6", R.string.wanmei_login_license)
            dialog.arguments = bundle
            dialog.setCallback(callback)
            dialog.show(supportFragmentManager, "license")
        } else {
            startAuth()
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog is built here rather than in close(), so it is shown while the activity is
        // resumed, when the fragment manager can commit it without a state-loss exception.
        if (showCloseDialog) {
            // login was closed, confirm quitting
            val titleRes: String = getString(R.string.quit_app_confirm)
            val confirmRes = getString(R.string.exit)
            val cancelRes = getString(R.string.cancel)
            val callback = LoginDialogCallback(this)
            val dialog = CommonDialogFragment()
            val bundle = Bundle()
            bundle.putString("intent_param_1", titleRes)
            bundle.putString("intent_param_2", null)
            bundle.putString("intent_param_3", cancelRes)
            bundle.putString("intent_param_4", confirmRes)
            bundle.putBoolean("intent_param_5", true)
            dialog.arguments = bundle
            dialog.setCallback(callback)
            dialog.show(supportFragmentManager, "quit")
            // Cleared right after showing, so later resumes do not stack more quit dialogs.
            showCloseDialog = false
        }
    }

    /**
     * Passes the app id and two keys from ThirdPartyKeys to loginWithParams. On success the ticket
     * and the client id go to requestAuth, whose outcome comes back through the LiveData observed
     * in initData.
     */
    fun startAuth() {
        SingletonHolder.instance.apply {
            loginWithParams(this@WanMeiLoginActivity, ThirdPartyKeys.wmAppId, ThirdPartyKeys.wmFlAppId, ThirdPartyKeys.wmFlKey, object: ResultCallback{
                override fun onResult(ticket: String) {
                    Logger.debug(tag, "login success")
                    authViewModel.requestAuth(WanMeiAuthRequest(ThirdPartyKeys.wmClientId, ticket))
                }

                override fun close() {
                    Logger.debug(tag, "login close")
                    showCloseDialog = true
                }

            })
        }
    }

    override fun getContentViewID(): Int {
        return R.layout.activity_all_future_wanmei_login
    }

    /**
     * This empty override stops the back key from doing anything on this screen.
     */
    override fun onBackPressedSupport() {
    }
}
