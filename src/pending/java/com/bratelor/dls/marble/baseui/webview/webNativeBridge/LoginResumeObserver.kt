/*
 * Waits for the screen to resume after a login and then acts once. A shared flag lets one resume
 * pass without action. The next resume removes the observer and, when needUserInfo is false,
 * reloads the fragment's WebView.
 */
package com.bratelor.dls.marble.baseui.webview.webNativeBridge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import app.webview.bridge.LoginFactory

import kotlin.jvm.internal.Ref

/**
 * On resume after login: skips a flagged resume once, then stops observing and reloads the page.
 */
class LoginResumeObserver(
    private val loginHandler: LoginFactory,
    private val skipResume: Ref.BooleanRef,
    val needUserInfo: Boolean
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The flag is a mutable box shared with the code that created the observer, so
            // clearing it here is visible there too.
            if (skipResume.element) {
                skipResume.element = false
            } else {
                // Removed before acting so that a later resume cannot reload again. A null webView
                // means no reload happens.
                source.lifecycle.removeObserver(this)
                when {
                    needUserInfo -> {
                        // todo 获取用户信息
                        TODO("user Info")
                    }
                    else -> {
                        loginHandler.webFragment.webView?.reload()
                    }
                }
            }

        }
    }


}
