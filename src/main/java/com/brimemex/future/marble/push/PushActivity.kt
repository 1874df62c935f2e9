/*
 * Receives notification clicks through the Umeng click activity and forwards them to the
 * application's notification handler without showing any screen of its own. onCreate finishes at
 * once. onMessage rebuilds the message from the "body" JSON extra, marks it as clicked or
 * dismissed, and passes it on; malformed JSON is silently dropped.
 */
package com.brimemex.future.marble.push

import android.content.Intent
import android.os.Bundle
import com.brimemex.future.marble.MyApplication
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import org.json.JSONException
import org.json.JSONObject

class PushActivity : UmengNotifyClickActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    override fun onMessage(intent: Intent) {
        super.onMessage(intent)

        val body = intent.getStringExtra("body")!!

        try {
            val uMessage = UMessage(JSONObject(body))
            uMessage.clickOrDismiss = true
            MyApplication.getInstance().notificationHandler.handleMessage(this, uMessage)
        } catch (e: JSONException) {
            // ignore
        }

    }

    companion object {

    }
}
