/*
 * Runs a consent screen that shows protocol text with linked spans and three buttons. Each click
 * sets a status on the shared ProtocolStatus and submits it through ProtocolViewModel, whose
 * resultLiveData feeds a ProtocolStatusObserver. The reject button works in two stages. The first
 * click swaps in a second text with three links, relabels the button "browse" and reveals
 * reject-and-quit. The second click submits BROWSE. Back presses are ignored, so leaving goes
 * through the buttons.
 */
package com.brimemex.future.marble.other.protocol

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.permission.protocol.ProtocolStatusObserver
import app.permission.protocol.RedLinkSpanFive
import app.permission.protocol.RedLinkSpanFour
import app.permission.protocol.RedLinkSpanOne
import app.permission.protocol.RedLinkSpanThree
import app.permission.protocol.RedLinkSpanTwo
import app.permission.protocol.model.ProtocolViewModel
import app.permission.core.ui.module.protocol.status.ProtocolStatus
import com.gartanex.future.marble.R
import com.brimemex.future.marble.other.popmanager.PopActivity

/**
 * [ProtocolActivity]
 * @description: 协议Activity
 */
class ProtocolActivity : PopActivity() {

    /**
     * Its resultLiveData is observed in initView; the listener calls submitProtocol on it for
     * every status.
     */
    private val consentHandler = ProtocolViewModel()

    /**
     * The one instance is re-marked by setStatus and submitted again on each click, rather than
     * built fresh.
     */
    @JvmField
    var protocol: ProtocolStatus = ProtocolStatus()

    companion object

    /**
     * Index 0 is tv_reject, 1 is tv_accept and 2 is tv_reject_and_quit, as wired in initView.
     */
    class ProtocolClickListener(private val index: Int, private val host: Any) : View.OnClickListener{
        override fun onClick(v: View?) {
            with(host as ProtocolActivity) {
                when (index) {
                    0 -> {
                        // The button's current label tells which stage it is in; a label matching
                        // neither string does nothing.
                        if (getString(R.string.reject) == findViewById<TextView>(R.id.tv_reject)!!.text) {
                            setProtocolSpan2()
                            findViewById<TextView>(R.id.tv_reject)!!.text = getString(R.string.browse)
                            findViewById<TextView>(R.id.tv_reject_and_quit)!!.visibility = View.VISIBLE
                        }else if (getString(R.string.browse) == findViewById<TextView>(R.id.tv_reject)!!.text) {
                            protocol.setStatus("BROWSE")
                            consentHandler.submitProtocol(protocol)
                        }
                    }
                    1 -> {
                        protocol.setStatus("ACCEPT")
                        consentHandler.submitProtocol(protocol)
                    }
                    2 -> {
                        protocol.setStatus("REJECT")
                        consentHandler.submitProtocol(protocol)
                    }
                    else -> throw NullPointerException()
                }
            }
        }
    }

    // Finishes and removes every task of this app
    fun quitApp() {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (task in activityManager.appTasks) {
            task.finishAndRemoveTask()
        }
    }

    private fun setProtocolSpan2() {
        val text = getString(R.string.protocol_text_2)
        val ssb = SpannableString(text)
        //先索引左 书名号，再索引右 书名号
        val startIndex1: Int =
            text.indexOfFirst {
                // These code points are the left and right title marks that later searches also
                // use as literals. The text must contain them, or the -1 index fails in setSpan.
                it == 0x300A.toChar()
            }

        val endIndex1: Int =
            text.indexOfFirst {
                it == 0x300B.toChar()
            }+1

        // The search starts after the first closing mark, so it finds the second pair. For
        // "A《X》B《Y》C《Z》" the first span is 1..4, this one 5..8 and the last-pair span 9..12.
        val startIndex2: Int =
            text.indexOf('《', endIndex1, true)

        val endIndex2: Int =
            text.indexOf('》', endIndex1, true)+1

        // Searching from the end gives the third pair only if the text has three; with two pairs
        // it repeats the second span.
        val startIndex3: Int =
            text.indexOfLast {
                it == 0x300A.toChar()
            }

        val endIndex3: Int =
            text.indexOfLast {
                it == 0x300B.toChar()
            }+1

        // Each span covers its title marks as well, because the end index is one past the closing
        // mark.
        ssb.setSpan(RedLinkSpanThree(), startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(RedLinkSpanFour(), startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(RedLinkSpanFive(), startIndex3, endIndex3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        with(findViewById<TextView>(R.id.tv_protocol)!!) {
            this.text = ssb
        }
        with(findViewById<TextView>(R.id.tv_protocol)!!) {
            // LinkMovementMethod lets the TextView pass taps to clickable spans in its text.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        val text = getString(R.string.protocol_text_1)
        val ssb = SpannableString(text)
        //先索引左 书名号，再索引右 书名号
        val startIndex1: Int =
            text.indexOfFirst {
                it == 0x300A.toChar()
            }

        val endIndex1: Int =
            text.indexOfFirst {
                it == 0x300B.toChar()
            }+1

        // protocol_text_1 is expected to hold exactly two marked titles: the first pair and the
        // last pair.
        val startIndex2: Int =
            text.indexOfLast {
                it == 0x300A.toChar()
            }

        val endIndex2: Int =
            text.indexOfLast {
                it == 0x300B.toChar()
            }+1

        ssb.setSpan(RedLinkSpanOne(), startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(RedLinkSpanTwo(), startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        with(findViewById<TextView>(R.id.tv_protocol)!!) {
            this.text = ssb
        }
        with(findViewById<TextView>(R.id.tv_protocol)!!) {
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<TextView>(R.id.tv_reject)!!.setOnClickListener(ProtocolClickListener(0, this))
        findViewById<TextView>(R.id.tv_accept)!!.setOnClickListener(ProtocolClickListener(1, this))
        findViewById<TextView>(R.id.tv_reject_and_quit)!!.setOnClickListener(ProtocolClickListener(2, this))
        // The observer receives this activity and is tied to its lifecycle, so results arrive only
        // while it is active.
        consentHandler.resultLiveData.observe(this, ProtocolStatusObserver<Boolean>(this))

    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getContentViewID(): Int = R.layout.activity_protocol

    /**
     * Leaving the method empty blocks the default finish, so the user must answer through the
     * buttons.
     */
    override fun onBackPressed() {
        //Do nothing
    }

    override fun getTopbarId(): Int = 0
}
