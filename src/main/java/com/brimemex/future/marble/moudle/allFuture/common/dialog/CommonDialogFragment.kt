package com.brimemex.future.marble.moudle.allFuture.common.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.gartanex.future.marble.R

/**
 * Confirm dialog. Arguments: intent_param_1 title, intent_param_2 message (hidden when null),
 * intent_param_3 cancel text, intent_param_4 confirm text, intent_param_5 whether a tap outside or
 * back closes it. Each button reports to the listener and closes the dialog; closing reports
 * onDismiss.
 */
open class CommonDialogFragment : DialogFragment() {

    interface CommonDialogListener {
        fun onConfirm()

        fun onCancel() {}

        fun onDismiss() {}
    }

    interface OnDialogClickListener : CommonDialogListener

    interface OnDialogListener : CommonDialogListener

    interface DialogCallback : CommonDialogListener

    interface OnActionListener : CommonDialogListener

    /** Callers set the listener under any of these names; the first one set is used. */
    @JvmField
    var listener: CommonDialogListener? = null

    @JvmField
    var dialogListener: CommonDialogListener? = null

    @JvmField
    var callback: CommonDialogListener? = null

    @JvmField
    var clickListener: CommonDialogListener? = null

    private val actionListener: CommonDialogListener?
        get() = listener ?: dialogListener ?: callback ?: clickListener

    fun setListener(listener: CommonDialogListener?) {
        this.listener = listener
    }

    fun setCallback(callback: CommonDialogListener?) {
        this.listener = callback
    }

    fun listener(listener: CommonDialogListener?): CommonDialogFragment {
        this.listener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val args = arguments ?: Bundle()
        isCancelable = args.getBoolean("intent_param_5", false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.all_future_dialog_common, container, false)
        view.findViewById<TextView>(R.id.title)!!.text = args.getString("intent_param_1")
        val message = args.getString("intent_param_2")
        view.findViewById<TextView>(R.id.desc)!!.apply {
            text = message
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.btn_cancel)!!.apply {
            args.getString("intent_param_3")?.let { text = it }
            setOnClickListener {
                actionListener?.onCancel()
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<TextView>(R.id.btn_confirm)!!.apply {
            args.getString("intent_param_4")?.let { text = it }
            setOnClickListener {
                actionListener?.onConfirm()
                dismissAllowingStateLoss()
            }
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        actionListener?.onDismiss()
    }

    /** Shows the dialog, also after the host saved its state. */
    fun showDialog(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    fun showFragment(manager: FragmentManager, tag: String?) {
        showDialog(manager, tag)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            text: String?,
            subText: String? = null,
            cancelText: String?,
            confirmText: String?,
            isAutoDismiss: Boolean,
            listener: CommonDialogListener? = null
        ): CommonDialogFragment {
            val fragment = CommonDialogFragment()
            fragment.arguments = Bundle().apply {
                putString("intent_param_1", text)
                putString("intent_param_2", subText)
                putString("intent_param_3", cancelText)
                putString("intent_param_4", confirmText)
                putBoolean("intent_param_5", isAutoDismiss)
            }
            fragment.listener = listener
            return fragment
        }

        @JvmStatic
        fun newInstanceWithSubTitle(
            text: String?, subText: String?, cancelText: String?, confirmText: String?, isAutoDismiss: Boolean
        ): CommonDialogFragment = newInstance(text, subText, cancelText, confirmText, isAutoDismiss)
    }
}
