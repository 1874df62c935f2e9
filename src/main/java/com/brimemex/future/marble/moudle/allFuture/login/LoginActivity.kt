/*
 * Starts and hosts the phone-based authentication screen. The companion helpers put an AuthMode
 * into an Intent under "intent_param_1" and launch this activity; all of them except
 * actionStartRoot use request code 1937, so the caller receives a result. initView styles the
 * status bar and reads the session id and nation code from AppSettings. It then loads
 * PhoneInputFragment as the root fragment with those values and starts an upgrade check.
 */
package com.brimemex.future.marble.moudle.allFuture.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.upgrade.UpgradeManager
import app.upgrade.view.DefaultUpgradeStrategy
import app.settings.AppSettings
import app.auth.bind.PhoneInputFragment
import app.auth.bind.widget.AuthMode
import app.auth.bind.widget.AuthOrigin

import app.util4.AppUtils2

import app.util6.CommonUtils

class LoginActivity : FutureSupportActivity() {

    companion object {

        @JvmStatic
        fun actionStartAuth(ctx: Context) {
            start(ctx, AuthMode.MODE_AUTH)
        }

        @JvmStatic
        fun actionStartBind(ctx: Context) {
            start(ctx, AuthMode.MODE_BIND)
        }

        /**
         * Clears the current task and makes this activity its new root, always in MODE_AUTH, and
         * expects no result back.
         */
        @JvmStatic
        fun actionStartRoot(ctx: Context) {
            val intent = Intent(ctx, LoginActivity::class.java)
            intent.putExtra("intent_param_1", AuthMode.MODE_AUTH)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }

        /**
         * Starting through the fragment means onActivityResult for request 1937 is delivered to
         * that fragment rather than only to its host activity.
         */
        @JvmStatic
        fun fragmentActionStartForResult(fragment: Fragment, authMode: AuthMode) {
            val intent = Intent(fragment.requireContext(), LoginActivity::class.java)
            intent.putExtra("intent_param_1", authMode)
            fragment.startActivityForResult(intent, 1937)
        }

        @JvmStatic
        fun actionStartForResult(ctx: Context, authMode: AuthMode) {
            start(ctx, authMode)
        }

        /**
         * ctx is cast to Activity because startActivityForResult needs one, so callers of these
         * helpers must pass an Activity context.
         */
        private fun start(ctx: Context, authMode: AuthMode) {
            val intent = Intent(ctx, LoginActivity::class.java)
            intent.putExtra("intent_param_1", authMode)
            (ctx as Activity).startActivityForResult(intent, 1937)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // window styling
        CommonUtils.setTransparentStatusBar(window)
        CommonUtils.setLightStatusBar(window)

        // pass sessionId & nationCode
        val sessionId = AppSettings.getSessionId() ?: ""
        // "86" is handed to replaceIfEmpty with the stored nation code. On the next statement,
        // findFragment skips adding a second PhoneInputFragment when a recreated activity already
        // restored one. Every companion helper puts an AuthMode extra, which is cast there without
        // a null check.
        val nationCode = AppUtils2.replaceIfEmpty(AppSettings.INSTANCE.getNationCode2(), "86")

        // to auth page
        findFragment(PhoneInputFragment::class.java) ?: loadRootFragment(R.id.fragment_container, PhoneInputFragment.newInstance(intent.getSerializableExtra("intent_param_1") as AuthMode, sessionId, nationCode, AuthOrigin.NORMAL_AUTH))

        // Runs each time initView runs, after the root fragment is in place.
        UpgradeManager.Holder.manager.startUpgradeCheck(DefaultUpgradeStrategy())
    }

    override fun getContentViewID(): Int = R.layout.all_future_activity_login

    override fun initData(savedInstanceState: Bundle?) {

    }

}
