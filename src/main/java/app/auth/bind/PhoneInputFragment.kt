package app.auth.bind

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.fragmentation.FutureSupportActivity
import com.brimemex.future.marble.moudle.auth.ui.NationCodeActivity
import kotlinx.android.synthetic.main.fragment_all_future_auth_input_phone_number.*
import app.util.ResourceUtils
import app.util4.AppUtils2
import app.util6.CommonUtils
import app.param.ParamMap
import app.page.Analytics
import app.page.JsonPair
import app.ui.share.BaseFragment
import app.ui.share.args.OptionalArgumentDelegate
import app.ui.share.args.RequiredArgumentDelegate
import app.auth.repository.AuthRepository
import app.auth.bind.widget.AuthMode
import app.auth.bind.widget.AuthOrigin
import app.auth.bind.widget.ImageAdapter
import app.auth.bind.widget.KeyboardVisibilityHelper
import app.auth.bind.widget.QuickAuthItem
import app.auth.bind.widget.SubSequenceSpan
import app.calendar.reminder.SoftInputDetector
import app.feed.adapter.DelegateListHost
import app.recycler.adapter.DividerItemDecoration
import allfuture.profile.dialog.LoadingDialogFragment

/**
 * Phone-number entry screen shared by the auth, bind and verify modes. Its arguments live in
 * delegated properties that newInstance sets, and its views are reached through the synthetic
 * layout accessors of the layout named in getLayoutId.
 */
class PhoneInputFragment : BaseFragment() {

    /**
     * Each delegate backs one property below. newInstance assigns all four, and the three required
     * ones (origin, mode, nation code) are read by pageName, isPhoneNumberValid and the click
     * handling.
     */
    private val authOriginProp = RequiredArgumentDelegate<AuthOrigin>()
    private val modeProp = RequiredArgumentDelegate<AuthMode>()
    private val enterPhoneNumberProp = OptionalArgumentDelegate<String?>()
    private val nationCodeProp = RequiredArgumentDelegate<String>()
    var authOrigin by authOriginProp
    var mode by modeProp
    private var enterPhoneNumber by enterPhoneNumberProp
    /**
     * The setter is renamed for the JVM to storeNationCode. A plain property setter would have the
     * same JVM signature as the public setNationCode(String) below, which also updates the length
     * filter and the label.
     */
    @set:JvmName("storeNationCode") var nationCode by nationCodeProp
    /**
     * The loading dialog is created only on first access, which happens when a code is requested.
     * Later requests reuse the same instance.
     */
    private val authViewModelLazy = lazy { LoadingDialogFragment() }
    val authViewModel: LoadingDialogFragment get() = authViewModelLazy.value
    /**
     * The list is given its delegate and items only in MODE_AUTH. In other modes it stays
     * unattached to any RecyclerView.
     */
    @JvmField val quickAuthAdapter = DelegateListHost<List<QuickAuthItem>>()
    private val quickAuthCallback = ImageAdapter()
    @JvmField val authRepository = AuthRepository()

    /**
     * Name used as the analytics page for every event here. The when has no else branch, so it
     * must cover every AuthMode value.
     */
    val pageName: String
        get() = when (mode) {
            AuthMode.MODE_AUTH -> "inputphone"
            AuthMode.MODE_BIND -> "bindphone"
            AuthMode.MODE_VERIFY -> "verifyphone"
        }

    /**
     * setNationCode runs first so the length filter and validation rule match the nation code
     * before the prefilled number is written into the field and checked.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        setNationCode(nationCode)
        tv_nationCode.setOnClickListener(ActionClickListener(ActionClickListener.ACTION_SELECT_NATION, this))
        iv_clear.setOnClickListener(ActionClickListener(ActionClickListener.ACTION_CLEAR_PHONE_NUMBER, this))
        // Captured by the watcher so the "input" event is reported once per view creation, on the
        // first text change. The prefill set below also passes through the watcher.
        var sendAnalysis = false
        et_input.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val phoneNumber = s.toString()
                val sp = SpannableString(phoneNumber)
                // The button is enabled and tinted on every edit. For example, with nation code
                // "86" it turns on at exactly 11 characters and off again at 10.
                val isValid = isPhoneNumberValid(phoneNumber)
                if (isValid) {
                    AppUtils2.setBackgroundTintColor(tv_getVerificationCode, ResourceUtils.getColor(R.color.color_3975f6))
                    tv_getVerificationCode.setEnabled(true)
                } else {
                    AppUtils2.setBackgroundTintColor(tv_getVerificationCode, ResourceUtils.getColor(R.color.color_4D22C09F))
                    tv_getVerificationCode.setEnabled(false)
                }
                // The watcher is detached while setText swaps in the spanned copy; otherwise
                // setText would call onTextChanged again without end. setText resets the
                // selection, so the cursor is read first and restored afterwards.
                et_input.removeTextChangedListener(this)
                val cursorPos = et_input.selectionStart
                // widen the characters at these positions so the number shows in groups
                for (pos in intArrayOf(2, 6)) {
                    // A span goes on index pos only when at least one character follows it. For
                    // "1234567" (length 7), index 2 is padded (needs 4) but index 6 is not (needs
                    // 8).
                    if (phoneNumber.length >= pos + 2) {
                        sp.setSpan(PaddedSizeSpan(), pos, pos + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                et_input.setText(sp)
                et_input.setSelection(cursorPos)
                et_input.addTextChangedListener(this)
                if (!sendAnalysis) {
                    sendAnalysis = true
                    val page = pageName
                    if (page.isNotEmpty()) {
                        val analysis = Analytics.newAnalysis()
                        analysis.setPageName(page)
                        analysis.setActionType("input")
                        Analytics.reporter.report(analysis)
                    }
                }
                // INVISIBLE rather than GONE keeps the clear icon's space in the layout, so the
                // row does not shift as text appears.
                iv_clear.visibility = if (sp.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // After the prefill, the button is disabled directly when the number is invalid. For
        // example, a null prefill has length 0, which fails under both rules.
        et_input.setText(enterPhoneNumber)
        if (!isPhoneNumberValid(enterPhoneNumber)) {
            AppUtils2.setBackgroundTintColor(tv_getVerificationCode, ResourceUtils.getColor(R.color.color_4D22C09F))
            tv_getVerificationCode.setEnabled(false)
        }
        // The helper's global layout listener goes on the activity's decor view, and the same view
        // is stored as contentView. The observer removes the listener from contentView when the
        // view lifecycle reaches ON_DESTROY, so it does not outlive this view.
        val keyboardVisibilityHelper = KeyboardVisibilityHelper()
        keyboardVisibilityHelper.lifecycleOwner = this
        keyboardVisibilityHelper.contentView = this.activity?.window?.decorView
        this.activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardVisibilityHelper.layoutListener)
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                keyboardVisibilityHelper.contentView?.viewTreeObserver
                    ?.removeOnGlobalLayoutListener(keyboardVisibilityHelper.layoutListener)
            }
        })
        // Reports "inputclick" each time the keyboard becomes visible; hiding it reports nothing.
        keyboardVisibilityHelper.listener = object : KeyboardVisibilityHelper.KeyboardListener {
            override fun onKeyboardVisibilityChanged(visible: Boolean, keyboardHeight: Int) {
                if (visible) {
                    val page = pageName
                    val params = arrayOf<JsonPair>()
                    if (page.isNotEmpty()) {
                        val analysis = Analytics.newAnalysis()
                        analysis.setPageName(page)
                        analysis.setActionType("inputclick")
                        if (params.isNotEmpty()) {
                            val param = ParamMap()
                            for (pair in params) {
                                param.put(pair.key, pair.value)
                            }
                            analysis.setParam(param)
                        }
                        Analytics.reporter.report(analysis)
                    }
                }
            }
        }
        tv_getVerificationCode.setOnClickListener(ActionClickListener(ActionClickListener.ACTION_GET_VERIFICATION_CODE, this))
        // Auth mode shows the quick-auth list and the agreement statement. Bind mode shows the
        // back button and a title instead. Verify mode keeps the layout as inflated.
        when (mode) {
            AuthMode.MODE_AUTH -> {
                iv_back.visibility = View.GONE
                group.visibility = View.VISIBLE
                quickAuthAdapter.addDelegate(quickAuthCallback)
                quickAuthAdapter.items = mutableListOf(QuickAuthItem(R.drawable.future_share_wechat, WeChatLoginClick(this)))
                rv_quickAuth.adapter = quickAuthAdapter
                rv_quickAuth.addItemDecoration(DividerItemDecoration(0, 1, 30.0f, 0.0f, 0.0f))
                CommonUtils.setItemClickListener(rv_quickAuth, AgreementCheckClick(this))
                val statementStr = ResourceUtils.getString(R.string.all_future_statement)
                val sp = SpannableString(statementStr)
                // Spans use fixed character offsets into the statement string (end exclusive). The
                // resource must be at least 39 characters long or setSpan throws, and the offsets
                // must match its link text.
                sp.setSpan(UserAgreementSpan(this), 7, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                sp.setSpan(UserBehaviorSpan(this), 18, 29, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                sp.setSpan(PrivacySpan(this), 30, 39, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                // LinkMovementMethod is what lets any ClickableSpan in the text receive taps. The
                // transparent highlight hides the tap selection color.
                tv_allFutureStatement.movementMethod = LinkMovementMethod.getInstance()
                tv_allFutureStatement.text = sp
                tv_allFutureStatement.highlightColor = Color.TRANSPARENT
                tv_allFutureStatement.setOnClickListener(CheckBoxToggleClick(this))
                // The box starts unchecked on every view creation, and a code request is refused
                // with a tip until it is ticked.
                checkbox.isChecked = false
            }
            AuthMode.MODE_BIND -> {
                iv_back.visibility = View.VISIBLE
                group.visibility = View.GONE
                iv_back.setOnClickListener(ReturnClick(this))
                tv_title.setText(R.string.pleaseInputRightPhoneNum)
            }
            else -> {
            }
        }
        // When the soft input appears, the root view scrolls so the button's bottom clears
        // extraHeight. Example: top at y=1500, height 120, elevation 0, extraHeight 1400 gives
        // 1620 > 1400, so it scrolls to 220 over 200 ms. When the soft input hides, it scrolls
        // back to 0.
        SoftInputDetector(viewLifecycleOwner, this._mActivity.window) { pop, extraHeight ->
            if (pop) {
                val loc = IntArray(2)
                tv_getVerificationCode.getLocationInWindow(loc)
                if (loc[1] + tv_getVerificationCode.measuredHeight > extraHeight) {
                    AppUtils2.smoothScrollTo(
                        view,
                        0,
                        loc[1] + tv_getVerificationCode.measuredHeight + tv_getVerificationCode.elevation.toInt() - extraHeight,
                        200L
                    )
                }
            } else {
                AppUtils2.smoothScrollTo(view, 0, 0, 200L)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 987 is the request code passed when the nation picker is launched. Other codes and
        // non-OK results are ignored, and a missing extra falls back to "86".
        if (requestCode == 987 && resultCode == Activity.RESULT_OK) {
            val nationCode = data?.getStringExtra("nationCode") ?: "86"
            setNationCode(nationCode)
        }
    }

    /**
     * Reports "show" on every resume, including the return from the nation picker.
     */
    override fun onResume() {
        super.onResume()
        val page = pageName
        val params = arrayOf<JsonPair>()
        if (page.isNotEmpty()) {
            val analysis = Analytics.newAnalysis()
            analysis.setPageName(page)
            analysis.setActionType("show")
            if (params.isNotEmpty()) {
                val param = ParamMap()
                for (pair in params) {
                    param.put(pair.key, pair.value)
                }
                analysis.setParam(param)
            }
            Analytics.reporter.report(analysis)
        }
    }

    /**
     * "86" caps input at 11 characters and any other code at 100. Replacing the array drops any
     * other filters on the field, and text already present is not cut, since filters apply only to
     * new edits.
     */
    fun setNationCode(nationCode: String) {
        this.nationCode = nationCode
        if (nationCode == "86") {
            et_input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        } else {
            et_input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(100))
        }
        tv_nationCode.text = ResourceUtils.getFormattedString(R.string.auth_nation_code, nationCode)
    }

    /**
     * Only length is checked, not which characters are typed. "86" needs exactly 11; any other
     * code accepts any non-empty text; null counts as empty.
     */
    fun isPhoneNumberValid(phoneNumber: String?): Boolean {
        if (nationCode != "86") {
            return phoneNumber.orEmpty().length > 0
        }
        return phoneNumber.orEmpty().length == 11
    }

    /**
     * Hiding the keyboard uses the input field's window token, so the field must still be
     * attached.
     */
    fun showNotAgreeTip() {
        AppUtils2.showFormattedToast(R.string.all_future_not_agree_statement_tip)
        CommonUtils.hideSoftInput(et_input.windowToken)
    }

    // What the synthetic-views plugin gave this class: the Java helpers look its views up here.
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_auth_input_phone_number
    }


    /**
     * One listener type serves three buttons, chosen by the action code. The host gives access to
     * the fragment's views, mode, nation code and repository.
     */
    private class ActionClickListener(
        val action: Int,
        val host: PhoneInputFragment
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            when (action) {
                ACTION_SELECT_NATION -> {
                    NationCodeActivity.actionStart(host, 987)
                }
                ACTION_CLEAR_PHONE_NUMBER -> {
                    // Clearing goes through the text watcher, which disables the button and hides
                    // the clear icon.
                    host.et_input.setText(null as CharSequence?)
                }
                ACTION_GET_VERIFICATION_CODE -> {
                    // Order of checks: an invalid number shows an error toast, and an unticked
                    // agreement shows the tip. Otherwise the click is reported, a request is
                    // chosen by mode, loading is shown and the request is subscribed.
                    val phoneNumber = host.et_input.text.toString()
                    val isValid = host.isPhoneNumberValid(phoneNumber)
                    if (!isValid) {
                        AppUtils2.showFormattedToast(R.string.all_future_phone_number_style_error)
                    } else {
                        val checked = host.checkbox.isChecked
                        if (checked) {
                            val page = host.pageName
                            if (page.isNotEmpty()) {
                                val analysis = Analytics.newAnalysis()
                                analysis.setPageName(page)
                                analysis.setActionType("codeclick")
                                Analytics.reporter.report(analysis)
                            }
                            // Auth and bind share the SMS call and differ only in the type string.
                            // Verify uses a separate call that takes no type.
                            val observable = when (host.mode) {
                                AuthMode.MODE_AUTH -> {
                                    host.authRepository.sendSms(host.nationCode, phoneNumber, "LOGIN")
                                }
                                AuthMode.MODE_BIND -> {
                                    host.authRepository.sendSms(host.nationCode, phoneNumber, "BIND")
                                }
                                AuthMode.MODE_VERIFY -> {
                                    host.authRepository.sendVerificationCode(host.nationCode, phoneNumber)
                                }
                            }
                            // The loading dialog is shown before subscribing. The `as` cast throws
                            // ClassCastException if the host activity is not a
                            // FutureSupportActivity.
                            host.authViewModel.showLoading(host._mActivity as FutureSupportActivity, true, null)
                            observable.doOnSubscribe(DisposableConsumer.instance).subscribe(PhoneCodeSubscriber(host, phoneNumber))
                        } else {
                            host.showNotAgreeTip()
                        }
                    }
                }
            }

        }

        /**
         * These codes are only compared inside onClick, so they need only stay distinct from one
         * another.
         */
        companion object {
            /**
             * 点击选择国家
             */
            val ACTION_SELECT_NATION = 0

            /**
             * 点击从输入框清除电话号码
             */
            val ACTION_CLEAR_PHONE_NUMBER = 1

            /**
             * 点击获取验证码
             */
            val ACTION_GET_VERIFICATION_CODE = 2
        }
    }

    /**
     * The reported width is the measured width of the covered text plus one trailing space,
     * truncated toward zero by toInt. This is how a grouped character gains its extra room.
     */
    private class PaddedSizeSpan : SubSequenceSpan() {

        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            return paint.measureText(text.subSequence(start, end).toString() + " ").toInt()
        }
    }

    companion object {
        /**
         * All four arguments are stored on a new instance. A null enterPhoneNumber leaves the
         * field empty with the button disabled.
         */
        fun newInstance(mode: AuthMode, enterPhoneNumber: String?, nationCode: String, authOrigin: AuthOrigin): PhoneInputFragment {
            return PhoneInputFragment().apply {
                this.mode = mode
                this.nationCode = nationCode
                this.enterPhoneNumber = enterPhoneNumber
                this.authOrigin = authOrigin
            }
        }
    }
}
