/*
 * Drives a form for creating or editing an activity post, keeping the in-progress state in an
 * ActivityItem draft plus the cover, time, rich-text and channel fields. initData wires LiveData
 * observers on the view model, then seeds the draft from the bean argument, offers a saved draft
 * from preferences, or starts empty with rootTag preselected. Picker results arrive through
 * onFragmentResult and onActivityResult, which update the views and the draft and set modified.
 * Before saving or publishing, collectFormData copies the views back into the draft, and
 * canPublish checks it. saveDraft writes the draft to the same preference key that initData reads
 * and the publish-success observer removes.
 */
package app.activity.publish

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.allfuture.comment.model.ActivityItem
import app.allfuture.comment.model.ChannelActivity
import app.allfuture.comment.model.PublishDraft
import app.allfuture.common.paging.CoverInfo
import app.allfuture.common.paging.TimeInfo
import app.base.fragment.ActivityHost
import app.calendar.reminder.DateUtils
import app.config2.AppConfig
import app.model.Filler
import app.richeditor.model.RichContentItem
import app.richeditor.model.RichDocument
import app.ui.share.BaseFragment
import app.ui.share.args.OptionalArgumentDelegate
import app.ui.share.args.RequiredArgumentDelegate
import app.util4.AppUtils2
import app.util4.mapIfNotEmpty
import app.util4.replaceIfEmpty
import app.util6.CommonUtils
import com.alibaba.fastjson.JSONObject
import com.gartanex.future.marble.R
import com.amap.api.services.core.PoiItem
import app.allfuture.common.paging.ImageInfo as ImageObject
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity
import app.tag.CommonTag as TagInfo
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItemEx
import imagepicker.model.ImageItem as PhotoInfo
import com.zalrotro.fragmentation.SupportActivity
import kotlinx.android.synthetic.main.all_future_fragment_post_activity.*
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLEncoder
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.LinkedList
import ui.flow.layout.TagAdapter
import android.view.View as CachedView
import app.activity.publish.CameraPermissionRequest as CoverPermissionAction
import app.activity.publish.PublishViewModel as UgcViewModel
import app.activity.publish.StoragePermissionDeniedRef as CoverPermissionDenied
import app.activity.publish.StoragePermissionNeverAskRef as CoverPermissionNeverAsk
import app.activity.publish.StoragePermissionRationaleRef as CoverPermissionRationale
import app.activity.publish.TrimmedStringMapper as PriceTextMapper
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.constructPermissionsRequest
import unnamed.PriceModeCheckListener
import unnamed.UgcClickListener as FormClickListener

class ActivityEditFragment : BaseFragment(), ActivityHost {
    companion object {
        // The form's members as its Java listeners and permission callbacks call them.
        @JvmStatic fun formatDate(fragment: ActivityEditFragment, year: Int, month: Int, day: Int, hour: Int, minute: Int) =
            fragment.formatDate(year, month, day, hour, minute)

        @JvmStatic fun formatDateTime(fragment: ActivityEditFragment, year: Int, month: Int, day: Int, hour: Int, minute: Int) =
            fragment.formatDateTime(year, month, day, hour, minute)

        @JvmStatic fun getTitle(fragment: ActivityEditFragment) = fragment.getTitleText()

        @JvmStatic fun saveDraft(fragment: ActivityEditFragment) = fragment.saveDraft()

        @JvmStatic fun collectFormStatic(fragment: ActivityEditFragment) = fragment.collectFormData()

        @JvmStatic fun canPublish(fragment: ActivityEditFragment) = fragment.canPublish()

        @JvmStatic fun requireSupportActivity(fragment: ActivityEditFragment) = fragment.requireSupportActivity()

        /** A declined draft: the empty form, with the root channel preselected (as when there is no draft) unless one is chosen (the dialog's dismiss calls this again). */
        @JvmStatic fun refillFromDraft(fragment: ActivityEditFragment) {
            fragment.bindDraft()
            // takeIf passes rootTag only while channels is still empty, so a repeated call adds no
            // second copy: after the first call channels is [rootTag], which is not empty, and the
            // block is skipped.
            fragment.rootTag?.takeIf { fragment.channels.isEmpty() }?.let {
                fragment.channels.add(it)
                fragment.updateChannelViews()
            }
        }

        /** Storage permission: the rationale asks through the dialog; denied and never-ask do nothing. */
        @JvmStatic fun `access$showCalendarPermissionDialog`(fragment: ActivityEditFragment, request: PermissionRequest) =
            fragment.showCalendarPermissionDialog(request)

        @JvmStatic fun `access$showCalendarPermissionNullCheck`(fragment: ActivityEditFragment) {}

        @JvmStatic fun `access$getChecked`(fragment: ActivityEditFragment) {}
    }

    /** The view of this id in the form (the Java listeners look their views up by it). */
    fun `_$_findCachedViewById`(id: Int): CachedView? = view?.findViewById(id)

    /**
     * These three values come from the fragment's arguments. A non-null bean seeds the draft in
     * initData, and released decides whether that draft keeps the bean's id or records it as
     * originalActivityId.
     */
    var bean: FeedItemEx? by OptionalArgumentDelegate()
    var rootTag: TagInfo? by OptionalArgumentDelegate()
    var released: Boolean by RequiredArgumentDelegate()

    /**
     * The draft is created in initData or bindDraft. collectFormData, saveDraft, canPublish and
     * the result handlers dereference it with !! and rely on one of those having run.
     */
    @JvmField var draft: ActivityItem? = null
    private var selectedPoi: PoiItem? = null
    /**
     * Each cover pick clears the other field: a local photo (request 1111) sets coverPhoto and
     * nulls coverImage, and an image from request 2000 sets coverImage and nulls coverPhoto.
     */
    @JvmField var coverPhoto: PhotoInfo? = null
    @JvmField var coverImage: ImageObject? = null
    /**
     * These mirror the start and end labels, and canPublish validates them. bindDraft sets them to
     * "" rather than null when the draft's time lacks a value.
     */
    @JvmField var startTime: String? = null
    @JvmField var endTime: String? = null
    @JvmField var editorData: RichDocument? = null
    /**
     * Set by each result handler that changes the form and cleared by saveDraft.
     * onBackPressedSupport shows the exit dialog only while it is true.
     */
    @JvmField var modified: Boolean = false
    @JvmField var lastUpdateTime: Long = 0
    /**
     * Replaced whole by the channel picker result and extended by rootTag. Its ids become
     * templateChannelIds in collectFormData, and canPublish refuses an empty list.
     */
    @JvmField var channels: MutableList<TagInfo> = mutableListOf()

    /**
     * viewModel
     */
    lateinit var ugcViewModel: UgcViewModel

    /**
     * 频道标签适配器
     */
    private lateinit var channelTagAdapter: TagAdapter<TagInfo>

    /**
     * Drops trailing zeros after the decimal point: 12.50 becomes "12.5" and 12.00 becomes "12".
     */
    private val priceFormat: DecimalFormat = DecimalFormat("0.##")

    /**
     * Used for the view model's message stream. It only hides the loading indicator and does not
     * use the message text.
     */
    object ErrorObserver : Observer<String> {
        override fun onChanged(errorInfo: String) {
            CommonUtils.dismissLoading()
        }
    }

    /**
     * 回调
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Only result code 1 is handled. The three request checks are independent ifs, so each
        // branch runs only for its own code.
        if (resultCode != 1) return

        // The location picker returns a PoiItem. Its snippet goes to both the address label and
        // the draft, and adCode is stored in the order province, city, district.
        if (requestCode == AppConfig.firstCode) {
            selectedPoi = data?.getParcelable<PoiItem>("intent_param_result")
            selectedPoi?.let {
                tv_address.text = it.snippet
            }
            selectedPoi?.let {
                draft!!.address = it.snippet
                val adCode = mutableListOf<String>()
                adCode.add(it.provinceCode)
                adCode.add(it.cityCode)
                adCode.add(it.adCode)
                draft!!.adCode = adCode
                it.latLonPoint?.let {
                    // Stored as "longitude,latitude": a point with longitude 116.4 and latitude
                    // 39.9 gives "116.4,39.9".
                    draft!!.gps = "${it.longitude},${it.latitude}"
                }
            }

            modified = true
        }
        if (requestCode == AppConfig.secondCode) {
            data?.getString("intent_param_result")?.let {
                // The result is a JSON array of tags that replaces the whole selection rather than
                // merging with it.
                channels = JSONObject.parseArray(it, TagInfo::class.java)
                updateChannelViews()
                modified = true
            }
        }
        // The cover chooser returns one of two results. A non-empty "result_choose_local" asks for
        // the local photo route, which requests storage permission first. Otherwise a ready image
        // comes back under "result_img".
        if (requestCode == 2000) {
            val isCamera = data?.getString("result_choose_local");
            if (!isCamera.isNullOrEmpty()) {
                // The rationale, denied, never-ask and granted callbacks are objects cast to the
                // function types constructPermissionsRequest takes. CoverPermissionAction runs
                // only once permission is granted.
                constructPermissionsRequest(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        onShowRationale = CoverPermissionRationale(this) as (PermissionRequest) -> Unit,
                        onPermissionDenied = CoverPermissionDenied(this) as () -> Unit,
                        onNeverAskAgain = CoverPermissionNeverAsk(this) as () -> Unit,
                        requiresPermission = CoverPermissionAction(this, 1) as () -> Unit
                ).launch()
            } else {
                // The chosen image supplies the draft's coverUrl and is shown at once. coverPhoto
                // is then cleared so that this image, not an earlier local photo, is the cover.
                val cover = data?.getSerializable("result_img") as ImageObject

                draft!!.coverUrl = cover.url
                coverImage = cover

                CommonUtils.getRequestManager(requireContext())
                        .loadDrawableFromPath(cover.url)
                        .disableTransitions()
                        .placeholder(R.drawable.all_future_bg_node_page_header1)
                        .into(image_cover)

                coverPhoto = null

                btn_add_cover.visibility = View.GONE
                btn_change_post.visibility = View.VISIBLE

                modified = true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The local photo picker returns a list under "photo_list", and only its first entry
        // becomes the cover.
        if (requestCode == 1111 && data != null && data.hasExtra("photo_list")) {
            coverPhoto = (data.getSerializableExtra("photo_list") as ArrayList<PhotoInfo>)[0]
            CommonUtils.getRequestManager(requireContext())
                    .loadDrawableFromPath(coverPhoto!!.absolutePath)
                    .disableTransitions()
                    .placeholder(R.drawable.all_future_bg_node_page_header)
                    .into(image_cover)

            btn_add_cover.visibility = View.GONE
            btn_change_post.visibility = View.VISIBLE

            coverImage = null
            modified = true
        }
        // The rich-text editor returns its document as JSON. The hint stays visible when the list
        // is null or empty, and a null list is shown as an empty LinkedList.
        if (requestCode == 12311 && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("intent_param_result")?.let {
                editorData = JSONObject.parseObject(it, RichDocument::class.java)
                editorData?.let { doc ->
                    rv_editor.setData(doc.list ?: LinkedList())

                    if (doc.list != null && doc.list!!.isNotEmpty()) {
                        detail_hint.visibility = View.GONE
                    } else {
                        detail_hint.visibility = View.VISIBLE
                    }
                    modified = true
                }
            }
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        ugcViewModel = ViewModelProvider(this).get(UgcViewModel::class.java)
        // This observer handles publish success. It removes the saved draft so the next open does
        // not offer it, replaces this fragment with PostSuccessFragment, and posts a Filler event
        // on EventBus.
        ugcViewModel.resultCode.observe(this,
                object : Observer<Int> {
                    override fun onChanged(resultCode: Int) {
                        CommonUtils.dismissLoading()

                        CommonUtils.removePref("activity_draft", "activity_draft_key")

                        requireSupportActivity().startWithPop(PostSuccessFragment())

                        EventBus.getDefault().post(Filler())
                    }
                })
        ugcViewModel.messageLiveData.observe(this, ErrorObserver)
        // This observer handles preview: the returned ChannelActivity is serialized, URL-encoded
        // and wrapped under "content" for the H5 preview page.
        ugcViewModel.stateLiveData.observe(this, object : Observer<ChannelActivity> {
            override fun onChanged(data: ChannelActivity) {
                CommonUtils.dismissLoading()
                JSONObject().apply {
                    // URLEncoder uses form encoding, which turns spaces into "+". Replacing "+"
                    // with "%20" makes "a b" arrive as "a%20b" instead of "a+b".
                    put("content", URLEncoder.encode(JSONObject.toJSONString(data)).replace("+", "%20"))
                }.toJSONString().also {
                    AllFutureH5Activity.actionStartDetailPreview(requireContext(), data.channelCode, it)
                }
            }
        })

        bean?.let {
            draft = ActivityItem().apply {
                // When released is true, the new draft carries no id and keeps the source id in
                // originalActivityId. Otherwise it keeps the bean's id.
                id = if (released) null else it.id
                if (released) {
                    originalActivityId = it.id
                }
                title = it.title
                // Both the cover URL and coverImage are taken from the first entry of coverMedias,
                // cast to CoverInfo.
                coverUrl = (it.coverMedias[0] as CoverInfo).imageUrl
                this@ActivityEditFragment.coverImage = (it.coverMedias[0] as CoverInfo).image
                address = it.address
                isOnline = it.isOnline
                price = it.price
                detail = it.detail
                channelTags = it.commonTagList
                time = it.activityTime
                adCode = it.adCode
                gps = it.gps
            }
            channels.addAll(it.commonTagList)

            it.detail?.let {
                editorData = RichDocument(
                        false,
                        LinkedList<RichContentItem>().apply {
                            for (item in it) {
                                val ritem = RichContentItem().apply {
                                    // An empty index string is replaced by "0" before parsing, so
                                    // an item with index "" gets orderIndex 0.
                                    orderIndex = item.index.replaceIfEmpty("0").toInt()
                                    duration = item.duration
                                    height = item.height
                                    isRemote = false
                                    source = item.text
                                    style = item.style
                                    thumb = item.thumb
                                    width = item.width
                                    url = item.url
                                    // mediaType is 1 only for "VIDEO", and type is 0 only for
                                    // "TEXT". A video item therefore gets mediaType 1 and type 1,
                                    // while a text item gets 0 and 0.
                                    mediaType = if (item.type == "VIDEO") 1 else 0
                                    type = if (item.type != "TEXT") 1 else 0
                                    // An item with a non-null url is marked remote. Items without
                                    // one keep the false set above.
                                    if (this.url != null)
                                        isRemote = true
                                }
                                this.add(ritem)
                            }
                        }
                )
            }
        }

        // The draft is non-null here only when bean seeded it. Without a bean, a parseable saved
        // draft triggers the dialog, whose PublishDialogCallback takes over. Without a saved
        // draft, the empty form is bound with rootTag as the first channel.
        if (draft != null) {
            bindDraft()
        } else {
            val draftString = CommonUtils.getPrefString("activity_draft", "activity_draft_key", null)
            val data = draftString?.let { JSONObject.parseObject(it, PublishDraft::class.java) }
            if (data != null) {
                CommonDialogFragment.newInstance(
                        text = getString(R.string.draft_alert),
                        cancelText = getString(R.string.well_no),
                        confirmText = getString(R.string.go_on_edit),
                        isAutoDismiss = false
                ).listener(PublishDialogCallback(data, this)).show(childFragmentManager, "draft_dialog")
            } else {
                bindDraft()
                rootTag?.let {
                    channels.add(it)
                    updateChannelViews()
                }
            }
        }
    }

    /**
     * Every form button shares the FormClickListener class and is told apart by the number passed
     * with it. The two radio groups share PriceModeCheckListener with codes 0 and 1.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        top_bar.setOnTopbarClickListener(TopbarClickListener(this))
        btn_add_cover.setOnClickListener(FormClickListener(5, this))
        btn_change_post.setOnClickListener(FormClickListener(6, this))

        et_title.addTextChangedListener(TitleLengthWatcher(this))
        start_time.setOnClickListener(StartTimeClickListener(this))
        end_time.setOnClickListener(EndTimeClickListener(this))

        rg_online.setOnCheckedChangeListener(PriceModeCheckListener(0, this))
        rg_price.setOnCheckedChangeListener(PriceModeCheckListener(1, this))
        tv_address.setOnClickListener(FormClickListener(7, this))

        editor_mask.setOnClickListener(FormClickListener(0, this))
        // The inline editor is only a read-only display, and clicks on the detail area go to
        // editor_mask.
        rv_editor.mAdapter.run {
            readOnly = true
            refreshEditorState()
        }

        btn_save_draft.setOnClickListener(FormClickListener(1, this))
        btn_preview.setOnClickListener(FormClickListener(2, this))
        btn_post.setOnClickListener(FormClickListener(3, this))

        channel_selected.setOnTagClickListener(TagClickListener(this))
        btn_select_channel.setOnClickListener(FormClickListener(4, this))
    }

    /**
     * 数据绑定
     */
    fun bindDraft() {
        // Creating an empty ActivityItem here lets every later step, and the !! dereferences
        // elsewhere, assume a draft exists.
        if (draft == null) {
            // 初始化一个草稿
            draft = ActivityItem()
        }
        draft?.let {
            coverPhoto?.let { image ->
                CommonUtils.getRequestManager(requireContext())
                        .loadDrawableFromPath(image.absolutePath)
                        .disableTransitions()
                        .placeholder(R.drawable.all_future_bg_node_page_header)
                        .into(image_cover)

                btn_add_cover.visibility = View.GONE
                btn_change_post.visibility = View.VISIBLE
            }

            // The coverUrl load is issued after the coverPhoto load, so when both are set it is
            // the later request into image_cover.
            it.coverUrl?.let { coverUrl ->
                CommonUtils.getImageDimensions(coverUrl)
                CommonUtils.getRequestManager(requireContext())
                        .asDrawable()
                        .load(coverUrl)
                        .disableTransitions()
                        .placeholder(R.drawable.all_future_bg_node_page_header)
                        .into(image_cover)

                btn_add_cover.visibility = View.GONE
                btn_change_post.visibility = View.VISIBLE
            }

            it.title?.let { title ->
                et_title.setText(title)
            }

            it.time?.let { time ->
                if (!time.timeList.isNullOrEmpty()) {
                    start_time.text = time.startTime ?: ""
                    startTime = time.startTime ?: ""
                    end_time.text = ""
                    endTime = ""
                } else {
                    start_time.text = time.startTime ?: ""
                    startTime = time.startTime ?: ""
                    end_time.text = time.endTime ?: ""
                    endTime = time.endTime ?: ""
                }
            }

            rg_online.check(
                    if (it.isOnline) R.id.option_online else R.id.option_offline
            )

            // An online activity hides the address row, and the offline option shows it.
            tv_address.visibility = if (it.isOnline) View.GONE else View.VISIBLE
            it.address?.let { address ->
                tv_address.text = address
            }

            rg_price.check(
                    if (it.price > 0) R.id.option_not_free else R.id.option_free
            )
            et_price.visibility = if (it.price > 0) View.VISIBLE else View.GONE
            // The price is cut to two decimals with FLOOR and then formatted: 19.999 shows as
            // "19.99", and 20.0 shows as "20".
            if (it.price > 0) {
                et_price.setText(priceFormat.format(BigDecimal.valueOf(it.price).setScale(2, RoundingMode.FLOOR)))
            }

            // The editor list is replaced only when it has items, but the hint is updated either
            // way.
            editorData?.let { doc ->
                if (!(doc.list.isNullOrEmpty())) {
                    rv_editor.setData(doc.list)
                }

                if (doc.list != null && doc.list!!.isNotEmpty()) {
                    detail_hint.visibility = View.GONE
                } else {
                    detail_hint.visibility = View.VISIBLE
                }
            }

            // channels is never null, so this always rebuilds the channel chips.
            channels?.let {
                updateChannelViews()
            }
        }
    }

    /**
     * 数据收集
     */
    fun collectFormData() {
        draft!!.title = getTitleText()
        draft!!.importance = 3
        // A new TimeInfo with minute accuracy and an empty timeList replaces whatever time the
        // draft held.
        val time = TimeInfo().apply {
            startTime = this@ActivityEditFragment.startTime ?: ""
            endTime = this@ActivityEditFragment.endTime ?: ""
            accuracy = "MINUTE"
            timeList = emptyList()
        }
        draft!!.time = time
        draft!!.templateChannelIds = channels.map { it.id }
        draft!!.isOnline = (rg_online.checkedRadioButtonId == R.id.option_online)
        // Only the not-free option reads et_price. Empty text leaves the draft's price unchanged,
        // and non-empty text such as "12.5" is stored as 12.5. The "" returned from the lambda is
        // discarded.
        when (rg_price.checkedRadioButtonId) {
            R.id.option_free -> {
                if (draft!!.price < 0) {
                    // not set
                } else if (draft!!.price == 0.0) {
                    // free
                } else {
                    // not free
                }
            }
            else -> {
                et_price.text.toString().mapIfNotEmpty {
                    draft!!.price = it.toDouble()
                    ""
                }
            }
        }
    }

    fun updateChannelViews() {
        // A new adapter is built on each call, so the chips always reflect the current list. The
        // prompt text shows only when no channel is selected.
        channelTagAdapter = ChannelTagAdapter(channels)
        channel_selected.adapter = channelTagAdapter

        if (channels.isEmpty()) {
            btn_select_channel.text = getString(R.string.select_channel_tags)
        } else {
            btn_select_channel.text = ""
        }
    }

    /**
     * 保存草稿
     */
    fun saveDraft() {
        // The form is collected first, so the stored draft includes unsaved edits. The JSON is
        // written under the same preference name and key that initData reads.
        collectFormData()

        CommonUtils.putPrefString("activity_draft", "activity_draft_key", JSONObject.toJSONString(PublishDraft(draft!!, editorData, coverPhoto, channels)))

        AppUtils2.showToast(getString(R.string.save_success))

        modified = false
    }

    /**
     * 检查是否满足发布条件
     */
    fun canPublish(): Boolean {
        // The checks run in order, and only the first failure shows a toast and returns false.
        // With neither a cover nor a title, only the cover message appears. A cover counts if
        // either coverUrl or coverPhoto is present.
        when {
            draft!!.coverUrl.isNullOrEmpty() && coverPhoto == null -> AppUtils2.showToast(getString(R.string.error_no_post))
            getTitleText().isEmpty() -> AppUtils2.showToast(getString(R.string.error_no_title))
            startTime.isNullOrEmpty() -> AppUtils2.showToast(getString(R.string.error_no_starttime))
            endTime.isNullOrEmpty() -> AppUtils2.showToast(getString(R.string.error_no_endtime))
            (!endTime.isNullOrEmpty() && !DateUtils.isStartNotAfterEnd(startTime, endTime)) -> AppUtils2.showToast(getString(R.string.error_endtime))
            (rg_online.checkedRadioButtonId == R.id.option_offline && draft!!.address == null) -> AppUtils2.showToast(getString(R.string.error_no_address))
            (rg_price.checkedRadioButtonId == R.id.option_not_free) && ((et_price.text.toString().mapIfNotEmpty(PriceTextMapper.INSTANCE).toDoubleOrNull() ?: 0.0) <= 0) -> AppUtils2.showToast(getString(R.string.error_no_price))
            channels.isEmpty() -> AppUtils2.showToast(getString(R.string.error_no_channels))
            else -> return true
        }
        return false
    }

    fun getTitleText(): String {
        // Surrounding whitespace is removed, so a title of only spaces counts as empty in
        // canPublish.
        return et_title.text?.trim().toString()
    }

    /**
     * 确认退出
     */
    fun confirmExit() {
        val confirmText = getString(R.string.ugc_quit_confirm)
        val okText = getString(R.string.save)
        val cancelText = getString(R.string.well_no)

        // Cancel leaves without saving, while confirm saves the draft first and then finishes the
        // activity.
        val dialogListener = object : CommonDialogFragment.CommonDialogListener {
            override fun onCancel() {
                requireSupportActivity().finish()
            }

            override fun onConfirm() {
                saveDraft()

                _mActivity.finish()
            }
        }

        val dialog = CommonDialogFragment.newInstance(
                text = confirmText,
                cancelText = cancelText,
                confirmText = okText,
                isAutoDismiss = false
        )
        dialog.listener(dialogListener).show(childFragmentManager, "draft_dialog")
    }

    /**
     * Shown as the storage permission rationale. DialogCallback holds the request, so the user's
     * choice in this dialog is what continues or stops it.
     */
    fun showCalendarPermissionDialog(request: PermissionRequest) {
        val dialogListener = DialogCallback(request)

        var dialog = CommonDialogFragment.newInstance(
                text = "“全未来”想访问您的相册",
                cancelText = "不允许",
                confirmText = "好",
                isAutoDismiss = false
        )
        dialog.listener(dialogListener).show(parentFragmentManager, "calendar permission")
    }

    fun formatDate(year: Int, month: Int, day: Int, hour: Int, minute: Int): String {
        // Month, day, hour and minute are zero-padded to two digits, so month 3 and minute 7
        // appear as "03" and "07".
        return String.format("%d-%02d-%02d %02d:%02d", year, month, day, hour, minute)
    }

    fun formatDateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int): String {
        // This is the same layout as formatDate with a seconds field that is always "00".
        return String.format("%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, 0)
    }

    fun requireSupportActivity(): SupportActivity {
        // _mActivity is the SupportActivity from the fragmentation base class, used here for
        // startWithPop and finish.
        return _mActivity
    }

    override fun getLayoutId(): Int {
        return R.layout.all_future_fragment_post_activity
    }

    override fun onBackPressedSupport(): Boolean {
        // With unsaved changes, back is consumed and the exit dialog is shown instead. Otherwise
        // the base class handles back.
        if (modified) {
            confirmExit()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
