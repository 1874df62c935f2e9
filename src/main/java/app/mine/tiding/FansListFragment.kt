/*
 * Shows a paged list of users who liked a message, with follow and unfollow buttons on each row.
 * The arguments give the message id and a type, and the type picks the title format. initData
 * watches three LiveData values on the notice view model and asks for the first page. Each page
 * arriving appends rows, records the page number and turns load-more off after the last page.
 * Follow clicks are throttled to one per second and launched in the view model's scope. The button
 * flips its state only when followPosition reports that row.
 */
package app.mine.tiding

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler
import app.mine.task.NoticeViewModel
import app.user.bean.AttentionRelation
import app.user.bean.UserProfile as FavorUser
import app.allfuture.common.paging.PageData
import app.ui.share.BaseFragment
import app.ui.partclick.PartClickListener
import app.util4.AppUtils2 as AppUtils
import androidx.lifecycle.viewModelScope
import app.mine.task.saveUserFollow
import kotlinx.coroutines.launch
import app.util.ResourceUtils
import app.common.adapter.BaseQuickAdapter
import app.common.adapter.listener.ItemClickListener

class FansListFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_all_future_fans_list
    }

    /**
     * Holds the intent_param_1 argument, which newInstance fills from userMsgId; it is the id
     * passed to getFavorUsers.
     */
    @JvmField var userId : String? = null
     /**
      * Holds the intent_param_2 argument; only the value "LIKE_COMMENT" switches the title to the
      * comment format.
      */
     var listType : String? = null

    private val viewModelLazy by lazy {
        ViewModelProvider(this)[NoticeViewModel::class.java]
    }


    /**
     * Tracks the latest page number returned by the view model; it starts at 1 for the first
     * request.
     */
    @JvmField var currentPage = 1
    @JvmField val pageSize = 20
    /**
     * Uptime in milliseconds of the last accepted follow request; 0 means none has been accepted
     * yet.
     */
    var lastClickTime: Long = 0

    companion object {
        /** The people who liked the message userMsgId; type picks the title (LIKE_COMMENT or a post). */
        fun newInstance(userMsgId: String?, type: String?): FansListFragment = FansListFragment().apply {
            // Keys are written only for non-null values, so onCreate leaves the matching field
            // null when a value is missing.
            arguments = Bundle().apply {
                userMsgId?.let { putString("intent_param_1", it) }
                type?.let { putString("intent_param_2", it) }
            }
        }
    }

    override fun initData(contentView: View, savedInstanceState: Bundle?) {

        // Every page updates the title with the total count. When the total is below 1, the empty
        // view is shown and no rows are added. In every case loadMoreComplete ends the current
        // loading state.
        viewModelLazy.favorUsers.observe(this, Observer<PageData<FavorUser>> { t ->
            if (listType == "LIKE_COMMENT") {
                requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setMainTitle(getString(R.string.all_future_favor_title_comment, t.totalElements))
            } else {
                requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setMainTitle(getString(R.string.all_future_favor_title_social, t.totalElements))
            }
            if (t.totalElements < 1) {
                requireView().findViewById<LinearLayout>(R.id.no_data)!!.visibility = View.VISIBLE
            } else {
                // Null entries are dropped before appending, so the adapter holds only real
                // profiles.
                adapter.addData(t.list.filterNotNull())
                currentPage = t.page
                // Example: with totalPages = 3, a reply for page 3 turns load-more off; pages 1
                // and 2 leave it on.
                if (currentPage >= t.totalPages) {
                    adapter.setEnableLoadMore(false)
                }
            }
            adapter.loadMoreComplete()
        })
        // The value is used as an adapter position. A row that has no bound view, such as one
        // scrolled off screen, gets no toast and no button change.
        viewModelLazy.followPosition.observe(this, Observer<Int> { integer ->
            (adapter.getViewByPosition(integer, R.id.fb_follow) as FollowButton?)?.let {
                if (it.isFollow) {
                    // The toast reflects the state before the flip: a button that showed
                    // "following" reports an unfollow.
                    AppUtils.showToast(ResourceUtils.getString(R.string.all_future_unfollow_success))
                } else {
                    AppUtils.showToast(ResourceUtils.getString(R.string.all_future_follow_success))
                }
                it.isFollow = !it.isFollow
            }
        })
        viewModelLazy.errorMessage.observe(
            this,
            Observer { error ->
                AppUtils.showToast(error)
            }
        )
        viewModelLazy.getFavorUsers(currentPage,pageSize,userId)
    }

    override fun initView(contentView: View, savedInstanceState: Bundle?) {
        super.initView(contentView, savedInstanceState)
        requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setOnTopbarClickListener(object :
            PartClickListener {
            override fun onLeftPartClick() {
                _mActivity.onBackPressed()
            }
        })
        // A fixed placeholder title that the first page's title replaces.
        requireView().findViewById<TopbarLayout>(R.id.top_bar)!!.setMainTitle("点赞列表")
        requireView().findViewById<RecyclerView>(R.id.rv_data)!!.addOnItemTouchListener(object : ItemClickListener() {

            // Tapping a row opens that user's main page through the scheme link built by
            // buildMainPageLink.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val userProfile = adapter?.getItem(position) as FavorUser
                SchemeHandler.getInstance().handleLink(buildMainPageLink(userProfile.userid), true, SchemeHandler.FROM_OTHERS)
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                when(view.id) {
                    R.id.fb_follow -> {
                        val button = view as FollowButton
                        val userProfile = adapter?.getItem(position) as FavorUser

                        // Unfollowing needs confirmation in a dialog; following is sent right
                        // away. The dialog receives the message, a null second value, the cancel
                        // and confirm labels, and false.
                        if (button.isFollow) {
                            val dialogFragment = CommonDialogFragment()
                            val dialogArguments = Bundle()
                            dialogArguments.putString("intent_param_1", getString(R.string.all_future_unfollow_confirm))
                            dialogArguments.putString("intent_param_2", null)
                            dialogArguments.putString("intent_param_3", getString(R.string.cancel))
                            dialogArguments.putString("intent_param_4", getString(R.string.confirm))
                            dialogArguments.putBoolean("intent_param_5", false)
                            dialogFragment.arguments = dialogArguments
                            dialogFragment.dialogListener = object : CommonDialogFragment.OnDialogListener {
                                override fun onConfirm() {
                                    followUser(userProfile, false,position)
                                }

                                override fun onCancel() {
                                }
                            }
                            dialogFragment.showDialog(requireActivity().supportFragmentManager,"")
                        } else {
                            followUser(userProfile, true,position)
                        }

                    }
                }
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rv_data)!!.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_data)!!.layoutManager = LinearLayoutManager(context)
        adapter.setEnableLoadMore(true)
        adapter.setPreLoadNumber(10)
        // The load-more listener is built with this fragment and bound to the list.
        adapter.setOnLoadMoreListener(FansLoadMoreListener(this), requireView().findViewById<RecyclerView>(R.id.rv_data)!!)
    }
    private fun buildMainPageLink(userId: Long)            = "allfuture:///mainPage?userId=$userId"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getArguments() != null && getArguments()!!.containsKey("intent_param_1")) {
            userId = getArguments()?.getString("intent_param_1")
        }
        if (getArguments() != null && getArguments()!!.containsKey("intent_param_2")) {
            listType = getArguments()?.getString("intent_param_2")
        }
    }

    /**
     * Property initializers run when the fragment is constructed, so the adapter exists before
     * initView and initData use it even though it is declared below them.
     */
    private val adapter = FansAdapter(ArrayList())

    private fun followUser(userProfile: FavorUser, follow: Boolean,position:Int) {
        // Example: a request accepted at 5000 ms blocks one at 5600 ms and allows one at 6000 ms.
        // A blocked request is dropped silently, including one confirmed from the dialog.
        if (lastClickTime  == 0L || SystemClock.uptimeMillis() - lastClickTime  >= 1000) {
            lastClickTime  = SystemClock.uptimeMillis()
            val attentionRelation = AttentionRelation()
            attentionRelation.toId = userProfile.userid
            if (follow) {
                // relationType is 1 to follow and 0 to unfollow; attentionType is always 0 here.
                attentionRelation.relationType = 1
            } else {
                attentionRelation.relationType = 0
            }
            attentionRelation.attentionType = 0
            // The row position goes along with the request; the button changes only when the
            // followPosition observer above receives a position.
            viewModelLazy.viewModelScope.launch { viewModelLazy.saveUserFollow(attentionRelation, position) }
        }

    }
}
