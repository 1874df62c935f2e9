/*
 * Shows a user profile page made of a header with user details, a horizontal row of channel
 * entries and a paged feed list. onCreate reads the target user id from the arguments, where no id
 * means the signed-in user. initData wires the view-model observers and starts the feed and
 * channel loads as coroutines in the view model's scope, and initView sets up the lists and their
 * listeners. Results come back through observers that hold this fragment, and bindUserInfo fills
 * the header and attaches the profile click listeners. Whether the page belongs to the signed-in
 * user decides the edit-or-follow button, the analytics page name and whether global follow
 * changes are observed, and the EventBus registration lasts from onCreate to onDestroy.
 */
package app.certification

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimemex.future.marble.moudle.allFuture.festival.FestivalActivity
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.TidingAdapter
import com.brimemex.future.marble.moudle.allFuture.mine.adapter.UserChannelAdapter
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo
import com.brimemex.future.marble.moudle.allFuture.template.ChannelModelActivity
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.generateDefaultChannelInfo
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import com.zalrotro.fragmentation.SupportActivity
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener
import app.mine.UserManager
import app.mine.follow.FollowStatus as UserRelationManager
import app.mine.task.MineViewModel
import app.mine.task.UserInfoViewModel
import app.page.Analytics
import app.player.core.VideoModel
import app.remind.calendar.VideoFragment
import app.ui.share.BaseFragment
import unnamed.ProfileActionClickListener
import app.user.bean.AttentionRelation
import app.user.bean.NewsItem as Tiding
import app.user.bean.VideoHolder
import app.util.ResourceUtils
import app.util3.Utils
import app.util4.AppUtils2
import kotlinx.android.synthetic.main.fragment_all_future_personal_page.*
import androidx.lifecycle.viewModelScope
import app.mine.task.GetTidingListTask
import app.mine.task.GetUserChannelInfoTask
import app.ui.insets.InsetsHelper
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration as o

class PersonalFragment : BaseFragment() {  //个人主页

    companion object {
        /**
         * A null userId stores no argument, so onCreate leaves userId null and the page shows the
         * signed-in user's own profile.
         */
        fun newInstance(userId: Long? = null): PersonalFragment =
                PersonalFragment().apply {
                    arguments = Bundle().apply {
                        userId?.let {
                            putLong("intent_param_1", it)
                        }
                    }
                }

        // the decompiled listeners of this package call these as statics
        @JvmStatic fun showContent(fragment: PersonalFragment) = fragment.showContent()
        @JvmStatic fun showNetError(fragment: PersonalFragment) = fragment.showNetError()
        @JvmStatic fun showEmpty(fragment: PersonalFragment) = fragment.showEmpty()
        @JvmStatic fun requestFollow(fragment: PersonalFragment, follow: Boolean) = fragment.requestFollow(follow)
        @JvmStatic fun pageNameOf(fragment: PersonalFragment) = fragment.getPageName()
    }

    private lateinit var mineViewModel: MineViewModel
    private lateinit var userInfoViewModel: UserInfoViewModel
    @JvmField var userInfo: UserInfo? = null
    /**
     * Null means the signed-in user; it is set only in onCreate, from the "intent_param_1"
     * argument.
     */
    @JvmField var userId: Long? = null
    /**
     * When true, initView collapses the app bar; it is read from the "intent_param_2" argument,
     * which newInstance never sets.
     */
    private var showTitleBar: Boolean = false
    /**
     * Feed page number; loadTidings reads whatever value it holds at the moment of the call.
     */
    @JvmField var page = 1
    private val pageSize = 20
    /**
     * Captured once at construction, so every own-profile check compares against the user who was
     * signed in at that moment.
     */
    private var currentUser = UserManager.getInstance().userInfo
    /**
     * Example: userId 42 with current user id 7 gives "hispage", and a null userId gives
     * "personal". The value is fixed on first read, so userId must already be set by onCreate
     * before getPageName is first called.
     */
    private val pageNameLazy: String by lazy {
        if (userId == null || userId == currentUser?.id) {
            "personal"
        } else {
            "hispage"
        }
    }

    @JvmField var lastLoadTime: Long = 0

    @JvmField var tidingAdapter: TidingAdapter = TidingAdapter(ArrayList())
    /**
     * The channel row starts with one default GoldenPositionBean rather than an empty list.
     */
    @JvmField var channelAdapter = UserChannelAdapter(mutableListOf(GoldenPositionBean()))

    // gives the click listeners of this package access to the protected host activity
    internal val hostActivity: SupportActivity
        get() = _mActivity

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        // Both view models are scoped to this fragment, so every observer registered below watches
        // the same instances the launched tasks receive.
        mineViewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        userInfoViewModel = ViewModelProvider(this).get(UserInfoViewModel::class.java)

        // Each observer uses this fragment as lifecycle owner and most receive the fragment
        // itself, which is how results of the tasks launched below get back into the page.
        userInfoViewModel.userInfoLiveData.observe(this, UserInfoObserver(this))
        mineViewModel.errorMessage.observe(this, ToastObserver.INSTANCE)
        mineViewModel.toastMessage.observe(this, MessageObserver(this))
        mineViewModel.exchangeLiveData.observe(this, FeedPageObserver(this))
        mineViewModel.userProfileLiveData.observe(this, ChannelListObserver(this))
        mineViewModel.followSavedLiveData.observe(this, FollowStateObserver(this))
        // Only the signed-in user's own profile subscribes to global follow changes.
        if (userId == null || userId == currentUser?.id) {
            UserRelationManager.getInstance().followChanged.observe(this, ResetFeedObserver(this))
        }

        //获取新鲜事数据
        loadTidings()

        // Only the own profile is bound right away, from the cached signed-in user; another user's
        // header is not bound here.
        if (userId == null) {
            UserManager.getInstance().userInfo?.let {
                bindUserInfo(it)
            }
        }
        // Channel info is requested for userId, which stays null on the own profile.
        mineViewModel.viewModelScope.launch { GetUserChannelInfoTask(mineViewModel, userId).execute() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        // The insets listener is assigned before attach, so it is already in place when the helper
        // is attached to the top bar.
        top_bar.apply {
            InsetsHelper().let {
                it.mInsetsListener = InsetsListener(this@PersonalFragment)
                it.attach(this)
            }
        }
        iv_more.apply {
            visibility = View.GONE
        }
        app_bar.addOnOffsetChangedListener(ToolbarOffsetListener(this))

        //新鲜事
        rv_active.apply {
            isNestedScrollingEnabled = true
            adapter = tidingAdapter
            layoutManager = LinearLayoutManager(this@PersonalFragment.context)
            // Vertical divider between feed rows; if the drawable lookup returns null, the
            // decoration keeps its default drawable.
            addItemDecoration(o(this@PersonalFragment.context, LinearLayoutManager.VERTICAL).apply {
                ResourceUtils.getDrawable(com.gartanex.future.marble.R.drawable.all_future_bg_divider)?.let {
                    setDrawable(it)
                }
            })
            addOnItemTouchListener(object : ItemClickListener() {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    // Only the avatar child opens another profile, with the row author's id as the
                    // new userId; a null author id therefore opens the own profile.
                    if (view.id == com.gartanex.future.marble.R.id.iv_avatar) {
                        val tiding = adapter?.getItem(position) as Tiding
                        _mActivity.start(newInstance(tiding.userAvatarName?.userid))
                    }
                }

                // Tapping a row only reports an analytics event and opens nothing.
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    getPageName().takeIf { it.isNotEmpty() }?.also { pageName ->
                        Analytics.AnalysisReporter.report(Utils.createAnalysis(pageName, "dynamicclick"))
                    }

                }
            })
        }

        rv_channel.apply {
            adapter = channelAdapter
            layoutManager = LinearLayoutManager(this@PersonalFragment.context, LinearLayoutManager.HORIZONTAL, false)
            addOnItemTouchListener(object : ItemClickListener() {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                    var goldenPositionBean: GoldenPositionBean = adapter?.getItem(position) as GoldenPositionBean;
                    goldenPositionBean?.let {
                        it.code?.also {
                            // Two channel codes open their own activities with a default channel
                            // info built from the code and a fixed feed path. Any other code, or a
                            // null code, hands the bean's action to SchemeHandler as a link.
                            when (it) {
                                "starCalendar" -> {
                                    var channelInfo = generateDefaultChannelInfo(it, "/api/m/future/starCalendar/v1/n/feed")
                                    ChannelModelActivity.actionStart(requireActivity(), channelInfo)
                                }
                                "festival" -> {
                                    var channelInfo = generateDefaultChannelInfo(it, "/api/m/future/festival/v1/n/feed")
                                    FestivalActivity.actionStart(requireActivity(), channelInfo)
                                }
                                else -> {
                                    SchemeHandler.getInstance().handleLink(goldenPositionBean.action, true, SchemeHandler.FROM_OTHERS);
                                }
                            }
                        } ?: SchemeHandler.getInstance().handleLink(goldenPositionBean.action, true, SchemeHandler.FROM_OTHERS);
                    }
                    // The kind-click event is reported after navigation, whichever branch ran.
                    getPageName().takeIf { it.isNotEmpty() }?.also { pageName ->
                        Analytics.AnalysisReporter.report(Utils.createAnalysis(pageName, "kindclick"))
                    }
                }
            })
        }

        iv_back.setOnClickListener(ActionClickListener(0,this@PersonalFragment))
        // Setting a listener makes the top bar clickable, so its taps are taken here and do
        // nothing.
        top_bar.setOnClickListener(EmptyClickListener)
        // onCreate runs before initView, so showTitleBar already holds the argument's value here.
        if (showTitleBar) {
            app_bar.setExpanded(false)
        }

        //加载新鲜事
        btn_refresh.setOnClickListener(ActionClickListener(1,this@PersonalFragment))


        // Load-more is enabled on the feed with a preload count of 5 and reported to a listener
        // that holds this fragment.
        tidingAdapter.setEnableLoadMore(true)
        tidingAdapter.setPreLoadNumber(5)
        tidingAdapter.setOnLoadMoreListener(LoadMoreListener(this),rv_active)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional; without them userId stays null and showTitleBar stays false.
        arguments?.also {
            // containsKey is checked because Bundle.getLong returns 0 for a missing key, which
            // would otherwise be taken as a real user id.
            if (it.containsKey("intent_param_1")) {
                userId = it.getLong("intent_param_1")
            }
            // The flag must be stored as a Boolean, because the Serializable is cast to Boolean
            // without a check.
            it.getSerializable("intent_param_2")?.also {
                showTitleBar = (it as Boolean)
            }
        }
        // This registration pairs with the unregister in onDestroy, so VideoHolder events reach
        // the fragment for its whole lifetime.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Only result code 1 from a started fragment reloads the user info; any other code is
        // ignored.
        if (resultCode == 1) {
            userInfoViewModel.loadUserInfo(userId)
        }
    }

    override fun onVisible() {
        // User info is reloaded every time the page becomes visible, not only on first display.
        userInfoViewModel.loadUserInfo(userId)
    }



    @org.greenrobot.eventbus.Subscribe
    public fun onEvent(action: VideoHolder) {
        // Events that arrive while the page is not visible are dropped, so a hidden profile page
        // never opens the video.
        if (!isSupportVisible) return
        var videoModel: VideoModel = action.videoModel;
        openFragment(VideoFragment.create(videoModel));
    }

    fun openFragment(fragment: BaseFragment) {
        start(fragment)
    }

    fun loadTidings() {
        // Requests page number page with pageSize 20 for userId, launched in the view model's
        // scope.
        mineViewModel.viewModelScope.launch { GetTidingListTask(mineViewModel, page, pageSize, userId).execute() }
    }

    /**
     * Example: follow true for userId 42 sends attention type 0, target 42 and relation 1, while
     * follow false sends relation 0; with a null userId no target id is set.
     */
    internal fun requestFollow(follow: Boolean) {
        val attentionRelation: AttentionRelation = AttentionRelation()
        attentionRelation.setAttentionType(0)
        userId?.let {
            attentionRelation.setToId(it)
        }
        attentionRelation.setRelationType(if (follow) 1 else 0)
        mineViewModel.saveUserFollow(attentionRelation, 0)

    }


    /**
     * Each of these three methods shows exactly one of the feed list, the network-error view and
     * the empty view, and hides the other two.
     */
    internal fun showContent() {
        rv_active.visibility = View.VISIBLE
        net_error.visibility = View.GONE
        no_tiding.visibility = View.GONE
    }

    internal fun showNetError() {
        rv_active.visibility = View.GONE
        net_error.visibility = View.VISIBLE
        no_tiding.visibility = View.GONE
    }

    internal fun showEmpty() {
        rv_active.visibility = View.GONE
        net_error.visibility = View.GONE
        no_tiding.visibility = View.VISIBLE
    }

    /**
     * Each call replaces the click listeners and reports the show events again.
     */
    fun bindUserInfo(userInfo: UserInfo) {
        // The own profile shows the edit button and hides follow; another user's profile does the
        // reverse.
        if (userId == null || userId == currentUser?.id) {
            tv_edit.visibility = View.VISIBLE
            fb_follow.visibility = View.GONE
        } else {
            tv_edit.visibility = View.GONE
            fb_follow.visibility = View.VISIBLE
        }

        var avatar = userInfo.avatar
        iv_pic.also {
            it.visibility = View.VISIBLE
            // Glide is tied to the host activity and shows the default avatar until the image
            // loads.
            Glide.with(_mActivity).load(avatar).placeholder(com.gartanex.future.marble.R.drawable.all_future_default_avatar).into(it)
        }
        fb_follow.setFollow(userInfo.isHasFollowed)
        // Both counts go through AppUtils2.formatCount before being put into their formatted
        // strings.
        tv_follow_count.text = ResourceUtils.getFormattedString(com.gartanex.future.marble.R.string.all_future_follows_count,
                AppUtils2.formatCount(userInfo.followsCount.toLong()))
        tv_fans_count.text = ResourceUtils.getFormattedString(com.gartanex.future.marble.R.string.all_future_fans_count,
                AppUtils2.formatCount(userInfo.fansCount.toLong()))
        tv_title.text = userInfo.userName
        tv_username.text = userInfo.userName
        if (TextUtils.isEmpty(userInfo.summary)) {
            tv_summary.visibility = View.GONE
        } else {
            tv_summary.apply {
                text = userInfo.summary
                visibility = View.VISIBLE
            }
        }
        if(userInfo.isOfficial){
            // ORGANIZATION officials get the blue badge; every other official type gets the orange
            // one.
            icon_certification.setImageResource(
                if(userInfo.officialType == "ORGANIZATION") com.gartanex.future.marble.R.drawable.future_my_v_big_blue else com.gartanex.future.marble.R.drawable.future_my_v_big_orange
            );
        }else{
            icon_certification.visibility = View.GONE
        }
        // && binds tighter than ||, so tags appear for any official, or for a talent with at least
        // one name. Example: an ORGANIZATION official with talent names A and B gets tags of kind
        // 1, 3 and 3, and a non-organization official with no talent names gets a single kind-2
        // tag.
        if(userInfo.isOfficial || userInfo.isTalent && userInfo.talentNames.isNotEmpty()) {
            var list = ArrayList<CertificationTag>();
            if (userInfo.isOfficial) {
                list.add(CertificationTag(if (userInfo.officialType == "ORGANIZATION") 1 else 2, userInfo.officialName));
            }
            userInfo.talentNames.forEach {
                list.add(CertificationTag(3, it));
            }
            var certificationTagAdapter = CertificationTagAdapter(list);

            certification_tags.setAdapter(certificationTagAdapter);
        }else{
            certification_tags.visibility = View.GONE
        }



        fb_follow.setOnClickListener(FollowClickListener(this@PersonalFragment))
        // Five profile actions share ProfileActionClickListener and are told apart by the kind
        // values 0 to 4.
        tv_edit.setOnClickListener(ProfileActionClickListener(0,this@PersonalFragment))
        tv_follow_count.setOnClickListener(ProfileActionClickListener(1,this@PersonalFragment))
        tv_fans_count.setOnClickListener(
            ProfileActionClickListener(
                2,
                this@PersonalFragment
            ))
        iv_pic.setOnClickListener(ProfileActionClickListener(3,this@PersonalFragment))
        tv_username.setOnClickListener(ProfileActionClickListener(4,this@PersonalFragment))


        // The own profile reports eight show events under the page name; another user's profile
        // reports one event, chosen by whether that user is already followed.
        if (userId == null || userId == currentUser?.id) {

            reportPageShow("show")
            reportPageShow("followpageshow")
            reportPageShow("funspageshow")
            reportPageShow("editshow")
            reportPageShow("headshow")
            reportPageShow("nameshow")
            reportPageShow("mattershow")
            reportPageShow("dynamicshow")
        } else {
            getPageName().takeIf { it.isNotEmpty() }?.also { pageName ->
                if (userInfo.isHasFollowed) {
                    Analytics.AnalysisReporter.report(Utils.createAnalysis(pageName, "followshow"))
                } else {
                    Analytics.AnalysisReporter.report(Utils.createAnalysis(pageName, "unfollowshow"))
                }
            }
        }
    }

    private fun reportPageShow(eventName: String) {
        getPageName().takeIf { it.isNotEmpty() }?.also {
            Analytics.AnalysisReporter.report(Utils.createAnalysis(it, eventName))
        }
    }

    override fun getLayoutId(): Int = com.gartanex.future.marble.R.layout.fragment_all_future_personal_page

    fun getPageName(): String = pageNameLazy

    /**
     * Searches the fragment's view on every call with no caching, and returns null before the view
     * is created or after it is destroyed.
     */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)


}
