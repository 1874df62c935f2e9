/*
 * A host activity that turns a report request into a ReportFragment shown as the root fragment.
 * The start helper packs the module, content id and title into private intent keys. initView reads
 * them back and copies them into a Bundle under plain names as the fragment's arguments.
 */
package com.brimemex.future.marble.moudle.allFuture.report

import android.content.Intent
import android.os.Bundle
import app.base.fragment.ActivityHost
import app.report.ReportFragment
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import app.util6.CommonUtils

class ReportActivity : FutureSupportActivity(), ActivityHost {
    override fun getContentViewID(): Int {
        return R.layout.all_future_activity_report
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        CommonUtils.setLightStatusBar(window)
        CommonUtils.setLightStatusBar(window)

        // Missing extras default to 0, and the title may be null, so the fragment can receive 0
        // ids and a null title.
        val module = intent.getIntExtra(MODULE, 0)
        val contentId = intent.getLongExtra(CONTENT_ID, 0)
        val title = intent.getStringExtra(REPORT_TITLE)

        // The argument names differ from the intent keys, so both sides must be changed together.
        val bundle = Bundle()
        bundle.putInt("module", module)
        bundle.putLong("contentId", contentId)
        bundle.putString("reportTitle", title)

        val report: ReportFragment = ReportFragment()
        report.arguments = bundle

        loadRootFragment(R.id.fl_container, report)
    }

    companion object {
        fun start(starter: ActivityHost, module: Int, contentId: Long, title: String?) {
            val intent = Intent(starter.context, ReportActivity::class.java)
            intent.putExtra(MODULE, module)
            intent.putExtra(CONTENT_ID, contentId)
            intent.putExtra(REPORT_TITLE, title)
            starter.context.startActivity(intent)
        }

        /**
         * These keys are private, so start is the only way to build an intent this activity reads
         * correctly.
         */
        private const val MODULE = "intent_param_1"
        private const val CONTENT_ID = "intent_param_2"
        private const val REPORT_TITLE = "intent_param_3"

    }

}
