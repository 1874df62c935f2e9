/*
 * Pop-up screen that presents an UpgradeInfo passed in the launching intent, showing its title and
 * description. When the upgrade is forced, it hides the close button and refuses back presses.
 * Dismissing an upgrade that is not forced, by back or by close, tells UpgradeManager to ignore
 * it. The update button hands the info to MarketLink. The start method is the entry point and
 * packs the info under the "upgrade" extra, which initData reads back.
 */
package com.brimemex.future.marble.other.upgrade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.share2.MarketLink
import app.upgrade.UpgradeManager
import app.upgrade.bean.UpgradeInfo
import com.gartanex.future.marble.R
import com.brimemex.future.marble.other.popmanager.PopActivity

class UpgradeActivity : PopActivity() {

    private var upgrade: UpgradeInfo? = null

    override fun initData(savedInstanceState: Bundle?) {
        upgrade = intent.getSerializableExtra("upgrade") as UpgradeInfo
    }

    override fun initView(savedInstanceState: Bundle?) {
        upgrade?.run {
            val tvTitle = findViewById<TextView>(R.id.tv_title)!!
            tvTitle.text = title
            val tvContent = findViewById<TextView>(R.id.tv_content)!!
            tvContent.text = desc

            findViewById<ImageView>(R.id.iv_head)!!.setImageResource(R.drawable.app_upgrade)

            if (isForce) {
                val ivClose = findViewById<ImageView>(R.id.iv_close)!!
                ivClose.visibility = View.GONE
            }
        }

        // Close goes through onBackPressed, so the forced check and the ignore call apply to it as
        // well.
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tv_update)!!.setOnClickListener {
            if (upgrade != null) {
                MarketLink.instance.shareAppUpgrade(this, upgrade!!)
            }
        }
    }

    override fun onBackPressed() {
        // A forced upgrade cannot be dismissed
        if (upgrade == null || !upgrade!!.isForce) {
            // Without upgrade info there is nothing to ignore, so the screen just closes.
            if (upgrade != null)
                UpgradeManager.Holder.manager.ignore()
            super.onBackPressed()
        }
    }

    override fun getContentViewID(): Int {
        return R.layout.activity_update
    }

    override fun getTopbarId(): Int {
        return 0
    }

    companion object {
        fun start(context: Context, upgrade: UpgradeInfo) {
            val intent = Intent()
            intent.setClass(context, UpgradeActivity::class.java)
            intent.putExtra("upgrade", upgrade)
            // FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
