/*
 * Runs a screen where the user swipes through interest cards chosen by role and city, then saves
 * channel picks. initData registers LiveData observers before it requests the channel list. The
 * list result fills the first-page and overflow buckets and builds the card deck, and removing the
 * last card calls submitInterests. A successful save calls pop and posts an event, and either
 * failure shows a retry panel that records which request failed. The root view swallows touches
 * that reach it.
 */
package app.future.tuition.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.allfuture.common.paging.City
import com.alibaba.fastjson.JSONObject
import org.greenrobot.eventbus.EventBus
import app.future.tuition.model.TuitionCard
import app.login.phase.viewmodel.PhaseViewModel
import app.mine.UserManager
import app.model.Sentinel
import app.page.Analytics
import app.page.JsonPair
import app.settings.AppSettings
import app.ui.share.BaseFragment
import app.ui.share.args.OptionalArgumentDelegate
import app.util3.Utils
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.home.tuition.flingswipe.SwipeFlingAdapterView
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean
import position.channel.bean.ChannelIdentityBean

class TuitionInterestsFragment : BaseFragment() {
    /**
     * Page key for analytics events; being a fixed non-empty value, the isNotEmpty checks below
     * always pass.
     */
    private val dialogTag: String
        get() = "dlg_newlist"
    private val viewModel: PhaseViewModel by lazy {
        ViewModelProvider(this)[PhaseViewModel::class.java]
    }
    /**
     * The server channel list is split: at most the first eight go to firstPageItems, the rest to
     * overflowItems.
     */
    private val firstPageItems = mutableListOf<GoldenPositionBean>()
    private val overflowItems = mutableListOf<GoldenPositionBean>()
    /**
     * Gender and role fall back to fixed defaults when settings hold none; role picks which card
     * deck is built.
     */
    private val sex: String = AppSettings.getGender() ?: "MALE"
    private val role: String = AppSettings.getRole() ?: "PARENT"

    private val cityDelegate = OptionalArgumentDelegate<City>()
    private val city by cityDelegate

    // channels placed before the first page items when submitting
    private var pendingItems = mutableListOf<GoldenPositionBean>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_tuition_interests_check
    }

    override fun onBackPressedSupport(): Boolean {
        return true
    }

    override fun initData(view: View, bundle: Bundle?) {
        viewModelOf().channelList.observe(this, Observer<List<GoldenPositionBean>> {
            // For 12 channels, indexes 0 to 7 land in firstPageItems and 8 to 11 in overflowItems;
            // for 5, all five go to the first bucket. Each emission appends without clearing.
            firstPageItems.addAll(it!!.subList(0, if(it.size <= 8) it.size else 8))
            if(it.size > 8) {
                overflowItems.addAll(it.subList(8, it.size))
            }
            CommonUtils.dismissLoading()
            // The counter starts at card 1 of the deck size written below.
            view.findViewById<TextView>(R.id.cur_index).text = "1"
            val categories = TuitionCategories

            val defaultList = when(role) {
                "PARENT" -> {
                    with(categories.PARENT_CHILD) {
                        // Only the three listed city ids swap the parent-child card's images,
                        // writing onto that card object itself; any other id or a null city leaves
                        // its images as they were.
                        when(city?.id) {
                            1653 -> {
                                contentImage =R.drawable.tuition_content_parent_child_bj
                                topImage = R.drawable.tuition_top_parent_child_bj
                            }
                            1725 -> {
                                contentImage =R.drawable.tuition_content_parent_child_sh
                                topImage = R.drawable.tuition_top_parent_child_sh
                            }
                            1848 -> {
                                contentImage =R.drawable.tuition_content_parent_child_gz
                                topImage = R.drawable.tuition_top_parent_child_gz
                            }
                        }
                    }
                    listOf(
                            categories.PARENT_CHILD ,
                            categories.KICK_CHILD,
                            categories.ART,
                            categories.HUMANITY,
                            categories.MOVIE
                    )
                }
                "WORKER" -> listOf(
                        categories.MY_CITY,
                        categories.ART,
                        categories.HUMANITY,
                        categories.MOVIE
                )
                else -> listOf(
                        categories.MY_CITY,
                        categories.ART,
                        categories.HUMANITY,
                        categories.MOVIE,
                        categories.CARTOON
                )
            }
            interests = defaultList.toMutableList()
           // Every role branch yields at least four cards, so this check passes; size is captured
           // once as the deck length for the counter.
           if (!interests!!.isEmpty()) {
               val size = interests!!.size
               view.findViewById<TextView>(R.id.all_count).text = " / $size"
               view.findViewById<SwipeFlingAdapterView>(R.id.swipe_view).needSwipe = true
               // The adapter gets the same list object as interests, so removing from adapter.data
               // also shrinks interests, which the counter math relies on.
               val adapter = InterestAdapter(requireContext(), interests as MutableList<TuitionCard>)
               view.findViewById<SwipeFlingAdapterView>(R.id.swipe_view).adapter = adapter
               view.findViewById<SwipeFlingAdapterView>(R.id.swipe_view).setFlingListener(object :SwipeFlingAdapterView.SwipeFlingListener{
                   // Called when the top card leaves. With a five-card deck, the first removal
                   // leaves four, so the counter shows 5 - 4 + 1 = 2. Removing the last card hides
                   // the counters and submits the picks.
                   override fun removeFirstObjectInAdapter() {
                       adapter.data.removeAt(0)
                       adapter.notifyDataSetChanged()
                       if (interests!!.isEmpty()) {
                           view.findViewById<TextView>(R.id.cur_index).visibility = View.GONE
                           view.findViewById<TextView>(R.id.all_count).visibility = View.GONE
                           submitInterests()
                       } else
                           view.findViewById<TextView>(R.id.cur_index).text = "${size - interests!!.size + 1}"


                   }

                   // Left and right exits send the same event with the card's name, so analytics
                   // does not record the swipe direction; a non-TuitionCard object would throw on
                   // the cast.
                   override fun onLeftCardExit(dataObject: Any?) {
                       val dialogTag = dialogTag
                       val paramList = arrayOf(JsonPair("whichpic",(dataObject as TuitionCard).name))
                       if (dialogTag.isNotEmpty()) {
                           val analysis = Utils.createAnalysis(dialogTag, "changepic")
                           if (paramList.isNotEmpty()) {
                               val params = JSONObject()
                               for (paramSet in paramList) {
                                   params.put(paramSet.key, paramSet.value)
                               }
                               analysis.setParam(params)
                           }
                           Analytics.instance.report(analysis)
                       }
                   }

                   override fun onAdapterAboutToEmpty(itemsInAdapter: Int) {

                   }

                   override fun onRightCardExit(dataObject: Any?) {
                       val dialogTag = dialogTag
                       val paramList = arrayOf(JsonPair("whichpic",(dataObject as TuitionCard).name))
                       if (dialogTag.isNotEmpty()) {
                           val analysis = Utils.createAnalysis(dialogTag, "changepic")
                           if (paramList.isNotEmpty()) {
                               val params = JSONObject()
                               for (paramSet in paramList) {
                                   params.put(paramSet.key, paramSet.value)
                               }
                               analysis.setParam(params)
                           }
                           Analytics.instance.report(analysis)
                       }
                   }

                   override fun onScroll(scrollProgressPercent: Float, direction: Float) {

                   }

                   override fun onCardExited(isLeft: Boolean, dataObject: Any?) {
                   }
               })
               // The top card's buttons are routed to a TuitionSwipeListener built with this
               // fragment.
               adapter.listener = TuitionSwipeListener(this)

           }
        })
        // A successful save dismisses the spinner, calls pop and posts a Sentinel event on the
        // default bus.
        viewModelOf().saveResult.observe(this, Observer<String> {
            CommonUtils.dismissLoading()
            pop()
            EventBus.getDefault().post(Sentinel())
        })
        // The flag passed to showNetError records which request failed: false for the channel
        // load, true for the save.
        viewModelOf().channelError.observe(this, Observer<String> {
            CommonUtils.dismissLoading()
            showNetError(false)
        })
        viewModelOf().saveError.observe(this, Observer<String> {
            CommonUtils.dismissLoading()
            showNetError(true)
        })

        // Observers are registered above first so no result of this load is missed; the spinner
        // shown next is dismissed by whichever observer fires.
        viewModelOf().loadChannelList(sex,role)
        CommonUtils.showLoading()
    }

    /**
     * Reports a show event with no parameters, then makes the root view consume every touch that
     * child views do not take.
     */
    override fun initView(view: View, state: Bundle?) {
        val dialogTag = dialogTag
        val paramList = emptyArray<JsonPair>()
        if (dialogTag.isNotEmpty()) {
            val analysis = Utils.createAnalysis(dialogTag, "show")
            if (paramList.isNotEmpty()) {
                val params = JSONObject()
                for (paramSet in paramList) {
                    params.put(paramSet.key, paramSet.value)
                }
                analysis.setParam(params)
            }
            Analytics.instance.report(analysis)
        }
        val onTouchListener = ConsumeTouchListener
        requireView().setOnTouchListener(onTouchListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private object ConsumeTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }
    }

    /**
     * Card deck for the screen; assigned in the channel-list observer and shared with the adapter.
     */
    var interests: List<TuitionCard>? = null


    companion object

    private fun viewModelOf(): PhaseViewModel {
        return viewModel
    }

    /**
     * 提交用户兴趣和场次
     */
    private fun submitInterests() {
        // Builds the save request: pendingItems, if any, go in front of firstPageItems, and each
        // channel's id, code and position type is copied in that order; overflowItems are not
        // included.
        val identity = ChannelIdentityBean()
        identity.identity = role.toIdentityCode()
        if(pendingItems.isNotEmpty()){
            firstPageItems.addAll(0, pendingItems)
        }

        for (tmp in firstPageItems) {
            //add each selected channel into request
            with(ChannelIdentityBean.Channel()) {
                id = tmp.id
                code = tmp.code
                positionType = tmp.positionType
                identity.channels.add(this)
            }
        }
        // The local profile is marked initialized and saved before the server save is sent, so it
        // stays marked even if that save fails.
        with(UserManager.getInstance()) {
            userInfoNative.profileInit = true
            saveUserInfo(userInfoNative)
        }
        // Dismissed by the saveResult or saveError observer.
        CommonUtils.showLoading()
        viewModelOf().saveUserPref(identity)
    }

    /**
     * show network error
     */
    private fun showNetError(isSaveUserFailed: Boolean) {
        // Shows the error panel and wires the retry button to a RetryClickListener given this
        // fragment and the failure flag.
        with(requireView().findViewById<LinearLayout>(R.id.net_error)) {
            visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.error_msg).text = "请求失败，请重试"
            requireView().findViewById<TextView>(R.id.btn_refresh).text = "重试"
            requireView().findViewById<TextView>(R.id.btn_refresh).setOnClickListener(RetryClickListener(this@TuitionInterestsFragment, isSaveUserFailed))
        }
    }
}
