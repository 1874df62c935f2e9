/*
 * Waits for a resume of a lifecycle owner, then either answers a web page's callback with the
 * current login state or reloads the page.
 */
package com.brimemex.future.marble.moudle.webview.webNativeBridge

import app.mine.UserManager
import app.webview.jsbridge.LoginFactory
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

import kotlin.jvm.internal.Ref

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LoginFactoryOnJsCallObserver(
    private val jsCall: LoginFactory,
    private val skipResume: Ref.BooleanRef,
    private val requireLogin: Boolean,
    private val callback: (JSONObject) -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The flag is a shared Ref, so the caller can make one resume be ignored; it is
            // cleared here so the next resume is handled.
            if (skipResume.element) {
                skipResume.element = false
                return
            }
            // Removing itself first makes the handling below run at most once.
            source.lifecycle.removeObserver(this)

            if (requireLogin) {
                val userInfo = UserManager.getInstance().getUserInfo()

                callback(JSONObject().apply {
                    userInfo?.let {
                        put("userInfo", JSON.toJSON(userInfo))
                    }
                    // With no user the JSON holds only isLoginSucess set to false.
                    put("isLoginSucess", userInfo != null)
                })
            } else {
                jsCall.webFragment.reloadPage()
            }
        }
    }
}
