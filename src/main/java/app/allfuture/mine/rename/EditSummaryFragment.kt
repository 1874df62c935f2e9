/*
 * Lets the user edit their profile summary and save it through the user-info view model. The field
 * starts from the navigation "summary" argument, and the signed-in user's stored summary replaces
 * it when one exists. Every edit limits the text to 60 GBK bytes and updates a counter of
 * half-bytes left. It also enables Save only when the text differs from the starting summary. Save
 * shows a dimmed loading popup and sends the text tagged "SIGNATURE". The result comes back
 * through the observer on saveResult.
 */
package app.allfuture.mine.rename

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.ui.insets.InsetsHelper as WindowInsetsListener
import com.gartanex.future.marble.R
import app.mine.UserManager
import app.mine.task.UserInfoViewModel
import app.ui.share.BaseFragment
import app.ui.text2.EmojiFilter
import app.ui.text2.SingleTipDialog
import app.popup.BasePopupWindow
import app.util.ResourceUtils
import app.util6.CommonUtils
import app.page.Analytics
import java.nio.charset.Charset
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

class EditSummaryFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_all_future_summary

    private lateinit var viewModel: UserInfoViewModel
    private lateinit var tipDialog: SingleTipDialog
    lateinit var loadingPopup: BasePopupWindow
    /**
     * In GBK each ASCII character takes 1 byte and each common Chinese character takes 2, so byte
     * counts here weigh Chinese text double.
     */
    private val charset = Charset.forName("gbk")
    private val pattern = Pattern.compile("^[a-zA-Z\\u4e00-\\u9fa5_\\-]+$")
    /**
     * The starting text that Save compares against; it stays empty when neither the arguments nor
     * the user info supply one.
     */
    private var summary = ""
    companion object

    /** The view lookup that kotlin-android-extensions generated for the Java helpers. */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    @SuppressLint("InflateParams")
    private fun showLoadingPopup() {
        // The view is inflated with no parent because the popup window, not a layout, hosts it.
        val contentView = layoutInflater.inflate(R.layout.layout_rename_loading, null, false)

        // A new popup is built on every Save click, and the latest one is stored in loadingPopup
        // so that onDestroyView can dismiss it.
        loadingPopup = BasePopupWindow.Builder(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDimAmount(1f)
            .setFocusable(false)
            .setOnDismissListener { }
            .setContentView(contentView)
            .build()
            .apply {
                // top_bar only supplies the window the popup attaches to; Gravity.CENTER with zero
                // offsets places it in the middle of that window.
                showAtLocation(requireView().findViewById<ConstraintLayout>(R.id.top_bar)!!, Gravity.CENTER, 0, 0)
            }
    }

    override fun initData(contentView: View, savedInstanceState: Bundle?) {
        tipDialog = SingleTipDialog(activity, ResourceUtils.getString(R.string.notSupportEmoji))
        viewModel = ViewModelProvider(this)[UserInfoViewModel::class.java]
        // Save results go to an observer built with this fragment, tied to the fragment's
        // lifecycle.
        viewModel.saveResult.observe(this, NameChangeObserver<Any>(this))
        // When the user has a stored summary, it becomes both the field's text and the Save
        // baseline, replacing any value from the arguments.
        UserManager.getInstance().userInfo?.summary?.let {
            requireView().findViewById<AppCompatEditText>(R.id.et_summary)!!.setText(it)
            summary = it
            // Puts the cursor after the last character; any exception is printed and ignored, so
            // the counter below is still set.
            try {
                requireView().findViewById<AppCompatEditText>(R.id.et_summary)!!.setSelection(it.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Example: "ab中" is 1+1+2 = 4 bytes, so the counter shows 30 − 4/2 = 28. The max keeps
            // the counter from going below zero for long stored text.
            val length = it.toByteArray(charset).size
            requireView().findViewById<TextView>(R.id.tv_text_sum)!!.text =
                String.format(getString(R.string.user_center_signatrue_text_sum),
                    max(30 - length / 2, 0))
        }
        // Save starts disabled at half opacity until an edit makes the text differ from summary.
        requireView().findViewById<TextView>(R.id.tv_save)!!.isEnabled = false
        requireView().findViewById<TextView>(R.id.tv_save)!!.alpha = 0.5f
    }

    @SuppressLint("ResourceType")
    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        WindowInsetsListener().apply {
            mInsetsListener = TopBarInsetsHostListener(this@EditSummaryFragment)
        }.attach(requireView().findViewById<ConstraintLayout>(R.id.top_bar)!!)
        Analytics.report("editintroduction", "show")//打点
        if (!TextUtils.isEmpty(summary)) {
            requireView().findViewById<AppCompatEditText>(R.id.et_summary)!!.setText(summary)
        }
        // The keyboard opens 200 ms later; the lookup goes through view? so nothing happens if the
        // view has already been destroyed.
        requireView().findViewById<AppCompatEditText>(R.id.et_summary)!!.postDelayed(Runnable {
            view?.findViewById<AppCompatEditText>(R.id.et_summary)?.let {
                CommonUtils.focusAndShowKeyboard(it)
            }
        }, 200)
        requireView().findViewById<AppCompatEditText>(R.id.et_summary)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val str = s.toString()
                val length = str.toByteArray(charset).size
                // Deleting from the Editable inside afterTextChanged calls this watcher again. The
                // last character is removed on each pass until the text fits in 60 bytes, and the
                // counter updates only on the pass that fits.
                if (length > 60) {
                    s.delete(str.length - 1, str.length)
                    return
                }
                // The counter refreshes on every change, using half the byte length rounded down.
                requireView().findViewById<TextView>(R.id.tv_text_sum)!!.text =
                    String.format(getString(R.string.user_center_signatrue_text_sum),
                        30 - min(length / 2, 30))
                // Typing back exactly the starting text disables Save again.
                requireView().findViewById<TextView>(R.id.tv_save)!!.isEnabled = requireView().findViewById<AppCompatEditText>(R.id.et_summary)!!.text.toString() != summary
                requireView().findViewById<TextView>(R.id.tv_save)!!.alpha = if (requireView().findViewById<TextView>(R.id.tv_save)!!.isEnabled) 1f else 0.5f
            }
        })
        // This assignment replaces every input filter already on the field with the single emoji
        // filter; each time it strips input, the tip dialog is shown.
        requireView().findViewById<EditText>(R.id.et_summary)!!.filters = arrayOf(EmojiFilter(object : EmojiFilter.OnFilterListener {
            override fun onTextFiltered() {
                tipDialog.show()
            }

        }))
        requireView().findViewById<TextView>(R.id.tv_save)!!.setOnClickListener {
            showLoadingPopup()
            Analytics.report("editintroduction", "saveclick")
            viewModel.modifyUserInfo(requireView().findViewById<AppCompatEditText>(R.id.et_summary)!!.text.toString(), "SIGNATURE")
        }
        requireView().findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener {
            pop()
            Analytics.report("editintroduction", "returnclick")
        }

    }

    override fun onDestroyView() {
        // loadingPopup exists only after the first Save click; the check avoids reading the
        // lateinit property before it is set.
        if (::loadingPopup.isInitialized) loadingPopup.dismiss()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or key leaves summary empty.
        arguments?.getString("summary")?.let {
            summary = it
        }
    }
}
