/*
 * Hosts a composer for either a comment or a circle post, chosen by isPost, with text, an optional
 * title, images or one video, and for posts a bar of circle tags. initData wires the view models:
 * a finished comment or circle post reaches handleCommentResult, which returns the result to the
 * host activity or pops, and recommended tags arrive in onTagsLoaded. The picker buttons ask for
 * storage permission before opening the image or video picker, and the pickers answer in
 * onActivityResult. The picked media, the selected circles, the content and the title all feed
 * updatePostButton, which this class calls after each of these changes to decide whether posting
 * is allowed.
 */
package app.comment

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.gartanex.future.marble.R
import app.util.ResourceUtils
import app.image.ImageCache
import app.toast.ToastUtils
import app.ui.share.BaseFragment
import app.ui.share.args.OptionalArgumentDelegate
import app.ui.share.args.RequiredArgumentDelegate
import app.util6.CommonUtils
import app.comment.reply.ImageEditAdapter
import app.allfuture.comment.model.Comment as CommentItem
import app.allfuture.comment.model.SocialPost
import app.config2.AppConfig
import app.future.view.GridSpacingDecoration
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import app.model.Item as CommentEvent
import app.page.Analytics.AnalysisReporter
import app.page.PageNameProvider
import app.page.JsonPair as ReportParam
import com.brimemex.future.marble.moudle.allFuture.common.report.bean.Analysis
import app.allfuture.channel.tag.ChannelTagAdapter
import app.allfuture.channel.tag.ChannelTagViewModel
import app.tag.CommonTag as TagInfo
import app.tag.TagWrapper
import app.allfuture.common.paging.VideoInfo
import imagepicker.model.ImageItem as PhotoInfo
import app.imagepicker.media.MediaBeanHelper
import app.media.picker.model.MediaBean
import kotlinx.android.synthetic.main.all_future_fragment_post_comment.*
import org.greenrobot.eventbus.EventBus
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.constructPermissionsRequest
import unnamed.PictureClickListener
import unnamed.PublishClickListener
import com.brimemex.future.marble.moudle.allFuture.common.comment.PostCommentActivity
import androidx.fragment.app.Fragment
import app.page.PageNameResolver
import app.base.fragment.ActivityHost

class PostCommentFragment : BaseFragment(), PageNameProvider, ActivityHost {

    companion object {
        /**
         * Builds a fragment with each argument assigned through its delegate property. The
         * defaults give a circle-type post from the activity entrance with no circle, text or
         * media preselected. selMedia 1 opens the image picker and 2 the video picker once the
         * view is built; other values open neither.
         */
        fun newInstance(
            socialId: Long = 0L,
            socialType: String? = "circle",
            entrance: String = "ACTIVITY",
            isPost: Boolean = true,
            rootTagInfo: TagInfo? = null,
            content: String? = null,
            targetComment: CommentItem? = null,
            selMedia: Int = 0,
            toUserId: Long = 0L
        ): PostCommentFragment {
            return PostCommentFragment().apply {
                this.socialId = socialId
                this.socialType = socialType
                this.entrance = entrance
                this.isPost = isPost
                this.rootTagInfo = rootTagInfo
                this.content = content
                this.targetComment = targetComment
                this.selMedia = selMedia
                this.toUserId = toUserId
            }
        }

        /** A post into the circle of commonTag; type is the entrance ("SOCIAL" or "ACTIVITY"). */
        fun newInstance(type: String, commonTag: TagInfo?): PostCommentFragment =
            newInstance(entrance = type, rootTagInfo = commonTag)

        /**
         * Reads a result sent back by handleCommentResult. Only request code 12332 with result
         * code 1 and a non-null intent yields data, taken from the "result_data" extra; every
         * other combination gives null.
         */
        fun getCommentResult(
            requestCode: Int,
            resultCode: Int,
            intent: Intent?
        ): PostCommentResultData? {
            if (REQUEST_CODE_COMMENT_MARBLE_CIRCLE != requestCode || resultCode != 1 || intent == null) {
                return null
            }
            return intent.getSerializableExtra("result_data") as PostCommentResultData?
        }

        const val REQUEST_CODE_COMMENT_MARBLE_CIRCLE = 12332
        /**
         * Request codes that onActivityResult matches for the image and video pickers.
         */
        const val REQUEST_CODE_PICK_IMAGE = 1111
        const val REQUEST_CODE_PICK_VIDEO = 1112

        /** The storage permission callbacks, by the names the request's function objects call. */
        @JvmStatic
        fun onStoragePermissionShowRationale(fragment: PostCommentFragment, request: PermissionRequest) =
            fragment.showCalendarPermissionDialog(request)

        @JvmStatic
        fun onStoragePermissionDenied(fragment: PostCommentFragment) = fragment.onStoragePermissionDenied()

        @JvmStatic
        fun onStoragePermissionNeverAskAgain(fragment: PostCommentFragment) = fragment.onStoragePermissionNeverAsk()
    }

    var socialId: Long by RequiredArgumentDelegate()
    var socialType: String? by OptionalArgumentDelegate()
    var entrance: String by RequiredArgumentDelegate()
    var content: String? by OptionalArgumentDelegate()
    /**
     * Read only in initView, where 1 schedules the image picker and 2 the video picker.
     */
    private var selMedia: Int? by OptionalArgumentDelegate()
    var isPost: Boolean by RequiredArgumentDelegate()
    var targetComment: CommentItem? by OptionalArgumentDelegate()
    var rootTagInfo: TagInfo? by OptionalArgumentDelegate()
    var toUserId: Long by RequiredArgumentDelegate()

    /**
     * Created empty in initView if still null and handed to the image adapter, so picked images
     * are added to this same list. It never gains images while selectedVideo is set, because
     * requestPickImages refuses in that case.
     */
    @JvmField var selectedImages: MutableList<PhotoInfo>? = null

    /**
     * Set only by updatePostButton, in step with the post button's text colour.
     */
    @JvmField var postEnabled: Boolean = false
    /**
     * Only its length is checked here; more than 50 characters disables posting.
     */
    @JvmField var inputTitle: String? = null

    lateinit var commentViewModel: CommentViewModel
    lateinit var channelTagViewModel: ChannelTagViewModel

    lateinit var adapter: ImageEditAdapter

    /**
     * The one picked video. It is set in onActivityResult and turned into a VideoInfo by
     * getToVideoBean.
     */
    @JvmField var selectedVideo: MediaBean? = null

    // Circles chosen for a post
    @JvmField var selectedTags: MutableList<TagInfo>? = null
    /**
     * Assigned only in onTagsLoaded, so onFragmentResult needs the tags to have loaded first.
     */
    lateinit var tagAdapter: ChannelTagAdapter

    /**
     * Items shown in tag_bar: the root circle (type 1, checked), up to eight recommendations (type
     * 0) and a trailing "more" item (type 2).
     */
    @JvmField var tagItems: MutableList<TagWrapper>? = null

    /**
     * The empty name for comments makes onResume skip its show report.
     */
    override fun getPageName(): String =
        if (isPost) "circlepublishpage" else ""

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Both view models are scoped to this fragment.
        commentViewModel = ViewModelProvider(this).get(CommentViewModel::class.java)
        channelTagViewModel = ViewModelProvider(this).get(ChannelTagViewModel::class.java)

        commentViewModel.newComment.observe(this, Observer<PostCommentResultData?> { data ->
            handleCommentResult(data)
        })
        // A posted circle arrives as a SocialPost. It is converted into a comment stamped with
        // this socialId, then takes the same exit as a new comment.
        commentViewModel.circlePosted.observe(this, Observer<SocialPost> { postCircleModel ->
            val comment = postCircleModel.convertToComment()
            comment.setSocialId(socialId)
            val data = PostCommentResultData(null, comment)
            handleCommentResult(data)
        })
        // Errors only dismiss the loading indicator and leave the composer open.
        commentViewModel.errorMessage.observe(this, HideKeyboardObserver)

        channelTagViewModel.recommendTags.observe(this, Observer { list ->
            onTagsLoaded(list)
        })

        // For a post, recommended tags are loaded for the root circle's id, or 0 without a root.
        // Comments hide the tag bar and never load tags, so selectedTags stays null for them.
        if (isPost) {
            channelTagViewModel.getRecommendTags(rootTagInfo?.id ?: 0L, false)
        } else {
            tag_bar.visibility = View.GONE
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // This runs before any tags load, so a post starts with the button disabled because
        // selectedTags is still empty.
        updatePostButton()

        btn_cancel.setOnClickListener(PublishClickListener(0, this))
        btn_post.setOnClickListener(PublishClickListener(1, this))

        val currentContent = content
        if (currentContent != null) {
            et_input.setText(currentContent)
        }
        et_input.addTextChangedListener(CommentTextWatcher(this))
        et_title_input.addTextChangedListener(InputTextWatcher(this))

        btn_select_image.setOnClickListener(PictureClickListener(0, this))
        btn_select_video.setOnClickListener(PictureClickListener(1, this))

        // The grid shows the shared selectedImages list three per row with 5 dp spacing. Touches
        // on its items go through DeleteItemClickListener.
        adapter = ImageEditAdapter(null)
        if (selectedImages == null) {
            selectedImages = ArrayList()
        }
        adapter.setNewData(selectedImages)
        rv_image.layoutManager = GridLayoutManager(context, 3)
        rv_image.addItemDecoration(GridSpacingDecoration(ResourceUtils.dp2px(5f), false))
        rv_image.adapter = adapter
        rv_image.addOnItemTouchListener(DeleteItemClickListener(this))

        btn_delete_video.setOnClickListener(VideoCloseListener(this))
        // The picker opens through a DelayedAction posted on top_bar after 100 ms rather than at
        // once. Action 0 asks for images, allowing 9 minus the current count, and action 1 asks
        // for a video.
        if (selMedia != null) {
            if (selMedia == 1) {
                top_bar.postDelayed(DelayedAction(0, this), 100)
            } else if (selMedia == 2) {
                top_bar.postDelayed(DelayedAction(1, this), 100)
            }
        }
        // Comments drop the title field and its hints and use the comment heading and hint; posts
        // keep them.
        if (!isPost) {
            title_line.visibility = View.GONE
            et_title_input.visibility = View.GONE
            option_hint.visibility = View.GONE
            hint_error.visibility = View.GONE
            title.setText(R.string.all_future_post_comment)
            et_input.hint = getString(R.string.comment_default_hint)
        } else {
            title.setText(R.string.all_future_post_article)
            et_input.hint = getString(R.string.comment_default_hint1)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.all_future_fragment_post_comment
    }

    override fun getParentPageName(fragment: Fragment): String = PageNameResolver.resolvePageName(this, fragment)

    /** The view of this id in the composer (the Java listeners look their views up by it). */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    /**
     * An image result appends the returned list and shows the grid only if the list is non-empty.
     * A video result replaces any earlier video, hides the image grid and shows a thumbnail as
     * wide as the screen minus 32 dp, with its height keeping the video's aspect ratio. Both
     * picker buttons are refreshed for every request code, even when no usable data came back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (REQUEST_CODE_PICK_IMAGE == requestCode && intent != null && intent.hasExtra("photo_list")) {
            val list = intent.getSerializableExtra("photo_list") as ArrayList<PhotoInfo>
            selectedImages!!.addAll(list)
            adapter.notifyDataSetChanged()
            if (selectedImages == null || selectedImages!!.size == 0) {
                rv_image.visibility = View.GONE
            } else {
                rv_image.visibility = View.VISIBLE
            }
            updatePostButton()
        }
        if (REQUEST_CODE_PICK_VIDEO == requestCode) {
            val mediaBean = MediaBeanHelper.getMediaBean(intent)
            if (mediaBean != null) {
                selectedVideo = mediaBean
                rv_image.visibility = View.GONE
                video_content.visibility = View.VISIBLE
                val width = ResourceUtils.getScreenWidth() - ResourceUtils.dp2pxFloat(32f)
                val params = video_thumb.layoutParams
                params.width = width.toInt()
                // For example, a 1920×1080 video in a 984-pixel slot gets a height of 1080 * 984 /
                // 1920 = 553 pixels, because integer division drops the fraction.
                params.height = (mediaBean.getHeight() * params.width / mediaBean
                    .getWidth())
                video_thumb.setLayoutParams(params)
                CommonUtils.getRequestManager(this)
                    .load(ImageCache.loadImage(
                        mediaBean.getRemotePath(),
                        mediaBean.getWidth(),
                        mediaBean.getHeight(), false))
                    .placeholder(R.drawable.placeholder_rect_normal)
                    .into(video_thumb)
                updatePostButton()
            }
        }
        updateImageButton()
        updateVideoButton()
    }

    override fun onResume() {
        super.onResume()
        // Forces the soft keyboard visible and focuses the text input on every resume. The show
        // event is reported only for posts, since only their page name is non-empty.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        CommonUtils.focusAndShowKeyboard(et_input)
        val p = pageName
        val params = arrayOf<ReportParam>()
        if (p.isNotEmpty()) {
            val pa = Analysis(p, "show")
            if (params.isNotEmpty()) {
                pa.param = JSONObject().apply {
                    params.forEach {
                        put(it.key, it.value)
                    }
                }
            }
            AnalysisReporter.report(pa)
        }
    }

    /**
     * Copies the picked video's remote path, thumbnail, duration and size into a VideoInfo.
     * Returns null when no video is picked.
     */
    fun getToVideoBean(): VideoInfo? {
        val video = selectedVideo
        if (video != null) {
            val info = VideoInfo()
            info.setUrl(video.getRemotePath())
            info.setThumb(video.getThumb())
            info.setDuration(video.getDuration())
            info.setWidth(video.getWidth())
            info.setHeight(video.getHeight())
            return info
        }
        return null
    }

    /**
     * Accepts only result 1 for AppConfig.secondCode, carrying a JSON array of circles under
     * "intent_param_result". The returned list becomes selectedTags, is matched by id against
     * tagItems, and the bar is redrawn before the post button is re-evaluated.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if (1 == resultCode) {
            if (AppConfig.secondCode == requestCode) {
                val selectedData = data?.getString("intent_param_result")
                if (selectedData != null) {
                    selectedTags = JSON.parseArray(selectedData, TagInfo::class.java)
                    val deleteList = ArrayList<TagInfo>()
                    // This reset leaves only the type 1 root item checked before the returned
                    // circles are applied.
                    tagItems!!.forEach {
                        it.checked = it.checkType == 1
                    }
                    // For example, if ids 5 and 7 come back and only 5 is in the bar, item 5 is
                    // checked and its own TagInfo replaces the parsed one in selectedTags. Id 7
                    // goes to deleteList and is added as a new checked type 0 item.
                    selectedTags?.forEachIndexed { index, commonTag ->
                        var isNew = true
                        for (item in tagItems!!) {
                            if (commonTag.getId() == item.tagInfo.getId()) {
                                item.checked = true
                                selectedTags!![index] = item.tagInfo
                                isNew = false
                                break
                            }
                        }
                        if (isNew) {
                            deleteList.add(commonTag)
                        }
                    }
                    // Circles not yet shown go in front of the trailing "more" item
                    deleteList.forEach {
                        TagWrapper(0, true, it).let { wrapper ->
                            tagItems!!.add(tagItems!!.size - 1, wrapper)
                        }
                    }
                    tagAdapter.notifyDataChanged()
                    updatePostButton()
                }
            }
        }
    }

    /**
     * Refuses while a video is picked. Otherwise it asks for read-storage permission, and once
     * permission is granted it runs CameraPermissionAction with count as the number of images
     * still allowed.
     */
    fun requestPickImages(count: Int) {
        if (selectedVideo != null) {
            ToastUtils.showToast("不能同时选择视频和图片")
            return
        }
        constructPermissionsRequest(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            onShowRationale = ShowRationaleFn(this) as (PermissionRequest) -> Unit,
            onPermissionDenied = DeniedFn(this) as () -> Unit,
            onNeverAskAgain = NeverAskFn(this) as () -> Unit,
            requiresPermission = CameraPermissionAction(this, count) as () -> Unit
        ).launch()
    }

    /**
     * Refuses while any image is picked. Otherwise it uses its own set of permission callbacks and
     * runs PickMediaAction once permission is granted.
     */
    fun requestPickVideo() {
        if (selectedImages != null && selectedImages!!.size > 0) {
            ToastUtils.showToast("不能同时选择视频和图片")
            return
        }
        constructPermissionsRequest(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            onShowRationale = ShowRationaleWrapper(this) as (PermissionRequest) -> Unit,
            onPermissionDenied = DeniedWrapper(this) as () -> Unit,
            onNeverAskAgain = NeverAskWrapper(this) as () -> Unit,
            requiresPermission = PickMediaAction(this) as () -> Unit
        ).launch()
    }

    /**
     * Shows the rationale as a CommonDialogFragment configured through intent_param_1 to
     * intent_param_5, with the second argument null and the fifth false. DialogConfirmListener
     * holds the pending permission request.
     */
    fun showCalendarPermissionDialog(request: PermissionRequest) {
        val listener = DialogConfirmListener(request)
        val cdialog = CommonDialogFragment()
        val args = Bundle()
        args.putString("intent_param_1", "“全未来”想访问您的相册")
        args.putString("intent_param_2", null)
        args.putString("intent_param_3", "不允许")
        args.putString("intent_param_4", "好")
        args.putBoolean("intent_param_5", false)
        cdialog.arguments = args
        cdialog.listener = listener

        cdialog.showDialog(this.parentFragmentManager, "calendar permission")
    }

    /**
     * Ends every successful publish. It dismisses the loading indicator, hides the keyboard and
     * posts an event with priority 1 on the default EventBus. Inside PostCommentActivity the
     * result goes back as result code 1 under "result_data", the pair that getCommentResult reads;
     * in any other host the fragment pops itself.
     */
    private fun handleCommentResult(result: PostCommentResultData?) {
        CommonUtils.dismissLoading()
        CommonUtils.hideSoftInput(et_input.windowToken)

        EventBus.getDefault().post(CommentEvent().apply { priority = 1 })

        if (_mActivity is PostCommentActivity) {
            val intent = Intent()
            intent.putExtra("result_data", result)
            _mActivity.setResult(1, intent)
            _mActivity.finish()
        } else {
            pop()
        }
    }

    /**
     * Rebuilds the tag bar from scratch and drops earlier selections, so selectedTags starts with
     * only the root circle. For example, a root plus 12 recommendations gives 10 items: the root,
     * the first 8 and "more". A null list adds no recommendations and no "more" item.
     */
    fun onTagsLoaded(list: List<TagInfo>?) {
        tagItems = ArrayList()
        selectedTags = ArrayList()

        rootTagInfo?.let { root ->
            tagItems!!.add(TagWrapper(1, true, root))
            selectedTags!!.add(root)
        }

        list?.let {
            // At most 8 circles, followed by a "more" item
            tagItems!!.addAll(
                list.subList(0, if (list.size <= 8) list.size else 8).map { TagWrapper(0, false, it) }
            )
            TagInfo().apply {
                name = getString(R.string.more_circle)
            }.let {
                tagItems!!.add(TagWrapper(2, false, it))
            }
        }

        tagAdapter = ChannelTagAdapter(tagItems!!)
        tag_bar.adapter = tagAdapter
        tag_bar.setOnTagClickListener(TagClickListener(this))
        updatePostButton()
    }

    fun onStoragePermissionDenied() {
    }

    fun onStoragePermissionNeverAsk() {
    }

    /**
     * Images can be added only while no video is picked and fewer than nine images are chosen; a
     * null list counts as empty.
     */
    fun updateImageButton() {
        val enable = selectedVideo == null && (selectedImages == null || (selectedImages!!.size < 9))
        btn_select_image.setImageResource(if (enable) R.drawable.all_future_icon_image_select else R.drawable.future_circle_pic_gray)
        btn_select_image.isEnabled = enable
    }

    /**
     * A video can be added only when nothing is picked, which keeps video and images exclusive.
     */
    fun updateVideoButton() {
        val enable = selectedVideo == null && (selectedImages == null || (selectedImages!!.size == 0))
        btn_select_video.setImageResource(if (enable) R.drawable.future_circle_video else R.drawable.future_circle_video_gray)
        btn_select_video.isEnabled = enable
    }

    /**
     * Reads the content property rather than the edit text, so it depends on that property being
     * kept current.
     */
    fun updatePostButton() {
        val currentContent = content
        var enable = false
        // Over-long content or title, or a post without any circle, keeps the button disabled
        if (currentContent == null || currentContent.length <= 3500) {
            val currentTitle = inputTitle
            if (currentTitle != null && currentTitle.length > 50) {
                btn_post.setTextColor(ResourceUtils.getColor(if (enable) R.color.color_3975f6 else R.color.color_999999))
                postEnabled = enable
                return
            }
            if (isPost && (selectedTags?.size ?: 0) == 0) {
                btn_post.setTextColor(ResourceUtils.getColor(if (enable) R.color.color_3975f6 else R.color.color_999999))
                postEnabled = enable
                return
            }
            // Empty or null content still allows posting if an image or a video is attached. For
            // example, text with no media enables a comment, while a post also needs at least one
            // selected circle.
            enable = if (TextUtils.isEmpty(content)) {
                (selectedImages != null && selectedImages!!.size > 0) || selectedVideo != null
            } else {
                true
            }
        }
        btn_post.setTextColor(ResourceUtils.getColor(if (enable) R.color.color_3975f6 else R.color.color_999999))
        postEnabled = enable
    }
}
