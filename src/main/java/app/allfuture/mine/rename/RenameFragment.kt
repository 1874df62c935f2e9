/*
 * Lets the user edit their nickname and save it. Every change to the text field is checked against
 * a GBK byte-length range and an allowed-character pattern, and the result turns the save button
 * on or off. Saving shows a loading popup and passes the name to UserInfoViewModel.modifyUserInfo.
 * One nested listener class serves the clear, save and back buttons, choosing its behaviour by an
 * integer code. The starting text comes from the "username" argument and, when a current user
 * exists, from UserManager.
 */
package app.allfuture.mine.rename

import android.graphics.Color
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.gartanex.future.marble.R
import com.gartanex.future.marble.R.id
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import com.brimemex.future.marble.moudle.allFuture.mine.information.RenameActivity
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo
import app.ui.share.BaseFragment
import app.ui.insets.InsetsHelper
import app.mine.UserManager
import app.mine.task.UserInfoViewModel
import app.page.Analytics
import app.popup.BasePopupWindow
import app.util.ResourceUtils
import app.util3.Utils
import app.util4.AppUtils2
import app.util6.CommonUtils
import java.nio.charset.Charset
import java.util.regex.Pattern

class RenameFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_rename
    }

    companion object {
        // 4个字节=2个字符
        private const val MIN_BYTE_LENGTH = 4

        // 30个字节=15个字符
        private const val MAX_BYTE_LENGTH = 30

        /**
         * GBK encodes ASCII letters, digits, '_' and '-' as one byte each and the Chinese range
         * allowed by NAME_PATTERN as two bytes. For example, "ab" is 2 bytes and too short, while
         * two Chinese characters make 4 bytes and pass.
         */
        private val CHARSET: Charset = Charset.forName("gbk")
    }

    /**
     * 保存按钮的可用状态，是否可点击
     */
    private var mSaveEnabled = true

    /**
     * The anchors make find() succeed only when the whole name is digits, ASCII letters,
     * U+4E00..U+9FA5, underscore or hyphen, so spaces and other symbols fail.
     */
    private val NAME_PATTERN: Pattern = Pattern.compile("^[0-9a-zA-Z\\u4e00-\\u9fa5_\\-]+$")

    private var mOriginalName: String = ""
    /**
     * Holds at most one popup: each save replaces it, and onDestroyView dismisses it.
     */
    var mLoadingDialog: BasePopupWindow? = null

    private lateinit var viewModel: UserInfoViewModel

    /**
     * mCode selects the action: 0 clears the field, 1 saves and 2 goes back.
     */
    class RenameFragmentClickListener(private val mCode: Int, val fragment: RenameFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when (mCode) {
                // Clearing fires the text watcher, so validateName("") shows the too-short tip and
                // disables saving.
                0 -> fragment.requireView().findViewById<EditText>(R.id.et_userName)!!.setText(null)
                1 -> {
                    // False means the last validation failed, so the click is ignored without any
                    // message.
                    if (!fragment.mSaveEnabled) {
                        return
                    }
                    // 上报
                    if ("editname".isNotEmpty()) {
                        val analysis: Analysis = Analytics.newAnalysis()
                        analysis.setPageName("editname")
                        analysis.setActionType("saveclick")
                        Analytics.AnalysisReporter.report(analysis)
                    }
                    val nickName: String = fragment.requireView().findViewById<EditText>(R.id.et_userName)!!.text.toString()
                    // Catches an empty field while save is still enabled from its initial value.
                    if (TextUtils.isEmpty(nickName)) {
                        AppUtils2.showFormattedToast(R.string.all_future_username_toast)
                        return
                    }
                    val loadingView: View = fragment.layoutInflater.inflate(R.layout.layout_rename_loading, null, false)
                    val builder = BasePopupWindow.Builder(fragment.activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    builder.setDimAmount(1.0f)
                    val popupWindow = builder.popup
                    popupWindow.focusable = false
                    popupWindow.dismissListener = NoOpDismissListener.INSTANCE
                    popupWindow.contentView = loadingView
                    popupWindow.layoutResId = -1
                    val basePopupWindow = builder.build()
                    // Dismisses any earlier popup before the reference is overwritten, so repeated
                    // saves don't leave a popup open.
                    fragment.mLoadingDialog?.dismiss()
                    basePopupWindow.showAtLocation(fragment.requireView().findViewById<ConstraintLayout>(R.id.top_bar)!!, Gravity.CENTER, 0, 0)
                    fragment.mLoadingDialog = basePopupWindow
                    // The result comes back through saveResult, which initData observes. viewModel
                    // is lateinit and assigned there, so it must be set before this runs.
                    fragment.viewModel.modifyUserInfo(fragment.requireView().findViewById<EditText>(R.id.et_userName)!!.text.toString(), "NAME")
                }
                2 -> {
                    // Inside RenameActivity the activity's back handling is used; otherwise this
                    // fragment is popped.
                    if (fragment._mActivity is RenameActivity) {
                        fragment._mActivity.onBackPressed()
                    } else {
                        fragment.pop()
                    }

                    if ("editname".isNotEmpty()) {
                        val analysis: Analysis = Analytics.newAnalysis()
                        analysis.setPageName("editname")
                        analysis.setActionType("returnclick")
                        Analytics.AnalysisReporter.report(analysis)
                    }
                }
            }
        }

    }

    override fun initView(view: View, instanceState: Bundle?) {
        val insetsHelper = InsetsHelper()
        insetsHelper.mInsetsListener = TopBarInsetsListener(this)
        insetsHelper.attach(requireView().findViewById<ConstraintLayout>(R.id.top_bar)!!)

        // 上报
        if ("editname".isNotEmpty()) {
            val analysis: Analysis = Utils.createAnalysis("editname", "show")
            Analytics.AnalysisReporter.report(analysis)
        }

        if (mOriginalName.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.et_userName)!!.setText(mOriginalName)
        }
        requireView().findViewById<ImageView>(R.id.iv_delete)!!.setOnClickListener(RenameFragmentClickListener(0, this))
        // Waits 200 ms before focusing and opening the keyboard, and does nothing if the view is
        // gone by then.
        requireView().findViewById<ImageView>(R.id.iv_delete)!!.postDelayed({ view?.findViewById<EditText>(R.id.et_userName)?.let { CommonUtils.focusAndShowKeyboard(it) } }, 200)

        //字数限制根据是字节大小
        requireView().findViewById<EditText>(R.id.et_userName)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val nickName = s.toString()
                // Changing the Editable here re-enters afterTextChanged, so an over-long paste is
                // trimmed one character at a time from the end until it fits. For example, 16
                // Chinese characters (32 bytes) lose one and become 30 bytes, which are then
                // validated.
                if (nickName.toByteArray(CHARSET).size > mMaxByteLength) {
                    s.delete(nickName.length - 1, nickName.length)
                    return
                }
                validateName(nickName)
            }

        })
        requireView().findViewById<TextView>(R.id.tv_save)!!.setOnClickListener(RenameFragmentClickListener(1, this))
        requireView().findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(RenameFragmentClickListener(2, this))
    }

    /** The view lookup that kotlin-android-extensions generated for the Java helpers. */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    private val mMinByteLength = MIN_BYTE_LENGTH
    private val mMaxByteLength = MAX_BYTE_LENGTH

    /**
     * Length is checked first, so a name that is both short and invalid shows only the length tip.
     * The upper limit is enforced by the watcher, not here.
     */
    private fun validateName(name: String) {
        var flag = false
        when {
            name.toByteArray(CHARSET).size < mMinByteLength -> requireView().findViewById<TextView>(R.id.tv_tips)!!.setText(R.string.rename_error_toLongOrToShort)
            NAME_PATTERN.matcher(name).find() -> flag = true
            else -> requireView().findViewById<TextView>(R.id.tv_tips)!!.setText(R.string.rename_error_userNameInvalid)
        }
        // Only a passing name clears the tip and turns save black; a failing one leaves its tip,
        // greys the button and blocks clicks.
        if (flag) {
            requireView().findViewById<TextView>(R.id.tv_tips)!!.also { it.text = null }
            requireView().findViewById<TextView>(R.id.tv_save)!!.setTextColor(Color.BLACK)
            mSaveEnabled = true
        } else {
            mSaveEnabled = false
            requireView().findViewById<TextView>(R.id.tv_save)!!.setTextColor(ResourceUtils.getColor2(R.color.text_9))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null "username" is kept; otherwise mOriginalName stays empty and initView
        // leaves the field unset.
        arguments?.run {
            val name = getString("username")
            if (name != null) {
                mOriginalName = name
            }
        }
    }

    override fun onDestroyView() {
        // Dismissed before super so the popup does not outlive the view it was anchored to.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
        super.onDestroyView()
    }

    override fun initData(view: View, instanceState: Bundle?) {
        val userInfo: UserInfo? = UserManager.getInstance().userInfo
        // Scoped to this fragment, so the view model and its pending save live as long as the
        // fragment does.
        viewModel = ViewModelProvider(this).get(UserInfoViewModel::class.java)

        viewModel.saveResult.observe(this, RenameResultObserver<Any>(this))

        if (userInfo != null) {
            requireView().findViewById<EditText>(R.id.et_userName)!!.setText(userInfo.userName)
            // Moves the cursor to the end. validateName is also called directly so the tip and
            // save state match the loaded name.
            requireView().findViewById<EditText>(R.id.et_userName)!!.setSelection(userInfo.userName.length)
            validateName(userInfo.userName)
        }
    }

}
