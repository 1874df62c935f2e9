/*
 * Shows a dialog-style screen with two buttons: one only closes it, and the other closes it and
 * opens this app's notification settings. If that launch throws, it falls back to the app's system
 * details screen. The index given to each ButtonClickListener in initView picks the branch in
 * onClick. The host passed as Any is cast back to this activity in every branch.
 */
package com.brimemex.future.marble.other.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.gartanex.future.marble.R
import com.brimemex.future.marble.other.popmanager.PopActivity

class NotificationDialogActivity : PopActivity() {
    override fun initView(savedInstanceState: Bundle?) {
        // Index 0 is the dismiss button and index 1 the open-settings button, matching the
        // branches of ButtonClickListener.onClick.
        findViewById<View>(R.id.v_not)!!.setOnClickListener(ButtonClickListener(0, this))
        findViewById<View>(R.id.v_open)!!.setOnClickListener(ButtonClickListener(1, this))

    }

    class ButtonClickListener(private val index: Int, private val host: Any) : View.OnClickListener{
        override fun onClick(view: View) {
            when(index){
                0 -> {(host as NotificationDialogActivity).finish()}
                1 -> {
                    (host as NotificationDialogActivity).finish()
                    val intent = Intent()
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    try {
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        // Both the platform package extra and the "app_package"/"app_uid" pair are
                        // sent, so whichever key set the settings screen reads is filled.
                        intent.putExtra("android.provider.extra.APP_PACKAGE", (host as NotificationDialogActivity).packageName)
                        intent.putExtra("app_package", (host as NotificationDialogActivity).packageName)
                        intent.putExtra("app_uid", (host as NotificationDialogActivity).applicationInfo.uid)
                        (host as NotificationDialogActivity).startActivity(intent)
                        // Returning here skips the fallback once the notification settings screen
                        // has been launched without an exception.
                        return
                    } catch (e: Exception) {
                        // If startActivity throws, for example when no activity handles the
                        // action, the trace is printed and the code falls through. The same intent
                        // object is reused, keeping its flags and the extras already added.
                        e.printStackTrace()
                    }
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.putExtra("package", (host as NotificationDialogActivity).packageName)
                    // The package URI names this app for the details screen. This second launch
                    // has no catch, so any failure propagates to the click handler.
                    intent.data = Uri.fromParts("package", (host as NotificationDialogActivity).packageName, null)
                    (host as NotificationDialogActivity).startActivity(intent)
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getContentViewID(): Int = R.layout.activity_notification_dialog

    override fun getTopbarId(): Int = 0
}
