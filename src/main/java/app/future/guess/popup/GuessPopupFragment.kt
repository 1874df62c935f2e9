/*
 * Shows a betting popup for one option of a guess: the user picks a coin amount from a grid, sees
 * a predicted gain, and confirms to send a bet through the guess view model. onCreate asks the
 * view model for the coin list, and initView then registers observers for bet results, option
 * lists, messages and countdown ticks before wiring the views and calling refreshViews. The
 * coinOptions list and coinAdapter.selectedIndex are shared by the click handlers, refreshViews
 * and updateTips. Entries that do not parse as numbers, such as the "--" defaults, cannot be
 * selected or bet.
 */
package app.future.guess.popup

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.account.bind.GoldFragment
import app.allfuture.common.paging.GuessBet
import app.allfuture.common.paging.GuessOption
import app.calendar.reminder.DateUtils
import app.community.viewmodel.GuessVoteViewModel
import app.community.viewmodel.TickerViewModel
import app.common.adapter.BaseViewHolder2
import app.feed.adapter.DelegateListHost
import app.future.view.GridSpacingDecoration
import app.mine.UserManager
import app.page.Analytics
import app.page.JsonPair
import app.recycler.adapter.RecyclerBaseAdapter
import app.util6.setItemClickListener
import app.social.feed.model.SocialFeedInfo
import app.ui.share.BaseFragment
import app.ui.share.args.RequiredArgumentDelegate
import app.util.ResourceUtils
import app.util.StringUtils
import app.util4.AppUtils2
import com.gartanex.future.marble.R
import com.gartanex.future.marble.R.id
import com.brimemex.future.marble.moudle.allFuture.common.bean.VoteInfo

class GuessPopupFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.layout_all_fulter_guess_dialog
    @JvmField val pageName = "guesspopup"
    /**
     * Both arguments are read throughout initView; selectIndex indexes guessData.voteInfo.options
     * and must point at a GuessOption.
     */
    var guessData by RequiredArgumentDelegate<SocialFeedInfo>()
    var selectIndex by RequiredArgumentDelegate<Int>()
    private var exited = false


    @JvmField var  closeListener : GuessFeedListener? = null

    /**
     * Six placeholder entries that parse to null, so no amount is selectable until numeric strings
     * replace them.
     */
    @JvmField var coinOptions = mutableListOf("--", "--", "--", "--", "--","--")

    override fun initView(view: View, savedInstanceState: Bundle?) {

        guessViewModel.pageResult.observe(this, BetResultObserver(this))
        guessViewModel.indexes.observe(this, OptionsObserver(this))
        guessViewModel.message.observe(this, ErrorObserver.INSTANCE)
        // The countdown observer receives the ticks, while the initial text below is filled at
        // once so the label does not wait for the first tick.
        countdownViewModel.tickerLiveData.observe(this, TimeLeftObserver(this))
        countdownViewModel.start(1000L, 1000L)

        requireView().findViewById<TextView>(R.id.tv_timeLeft)!!.text =
            ResourceUtils.getFormattedString(
                R.string.all_future_guess_time_over,
                DateUtils.getCountdownText(guessData.voteInfo.endTime)
            )

        requireView().findViewById<TextView>(R.id.tv_myChoice)!!.text =
            ResourceUtils.getFormattedString(
                R.string.all_future_guess_my_choice,
                (guessData.voteInfo.options[selectIndex] as GuessOption).optionSummary
            )

        requireView().findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener {
            // A null parse, meaning no selection or a placeholder, ignores the tap.
            parseCoinOption(coinAdapter.selectedIndex)?.let {
                val coinCount = it
                // An unaffordable amount returns silently, with no toast.
                if (getUserCoins() < coinCount) {
                    return@setOnClickListener
                }
                // The end time is compared in milliseconds against the device clock; at or after
                // it only a toast is shown.
                val temp = System.currentTimeMillis() < guessData.voteInfo.endTimeLong
                if (temp) {
                    //投注
                    val bet = GuessBet()
                    val option = guessData.voteInfo.options[selectIndex] as GuessOption

                    bet.betAmount = coinCount
                    bet.guessId = guessData.id
                    bet.guessOptionId = option.id
                    bet.guessOptionSummary = option.optionSummary
                    guessViewModel.loadGuess(bet)

                } else {
                    AppUtils2.showToast(ResourceUtils.getString(R.string.all_Future_guess_bet_finish2))
                }

            }

        }

        // Closing by the close icon or by tapping the root view runs the same path: back press,
        // then the optional listener.
        requireView().findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            _mActivity.onBackPressed()
            closeListener?.onClose()
        }
        view.setOnClickListener {
            _mActivity.onBackPressed()
            closeListener?.onClose()
        }

        requireView().findViewById<TextView>(R.id.tv_gainCoin)!!.setOnClickListener {
            Analytics.report(
                pageName, "getcoinclick",
                JsonPair("guessID", "${guessData.id}"),
                JsonPair("option", "${(guessData.voteInfo.options[selectIndex] as GuessOption).optionSummary}")
            )
            // Marks that the user left for the coin page; the page opens with a horizontal enter
            // animation.
            exited = true
            _mActivity.extraTransaction()
                .setCustomAnimations(
                    R.anim.h_fragment_enter,
                    R.anim.fragment_empty_animation,
                    0,
                    R.anim.h_fragment_exit
                )
                .start(GoldFragment())
        }
        // The adapter items and coinOptions refer to the same list, so refreshViews reassigning it
        // picks up any replacement of coinOptions.
        coinListAdapter.items = coinOptions

        coinListAdapter.addDelegate(coinAdapter)
        requireView().findViewById<RecyclerView>(R.id.rv_coins).run {
            this!!.adapter = coinListAdapter
            requireView().findViewById<RecyclerView>(R.id.rv_coins)!!.addItemDecoration(
                GridSpacingDecoration(
                    ResourceUtils.dpToPxRounded(12f),
                    ResourceUtils.dpToPxRounded(16f), false
                )
            )

        }
        // The tap is ignored if it repeats the current selection, if the amount is not numeric, or
        // if it exceeds the current balance.
        requireView().findViewById<RecyclerView>(R.id.rv_coins)!!.setItemClickListener { i, _ ->

            if (coinAdapter.selectedIndex == i) {
                return@setItemClickListener

            }

            val coinCount = parseCoinOption(i) ?: return@setItemClickListener
            if (coinCount > getUserCoins()) {
                return@setItemClickListener
            }

            val coinCounts = coinListAdapter.items
            val count = coinCounts.size
            // The old row is rebound only when a selection exists, since selectedIndex is -1 when
            // nothing is chosen.
            if (coinAdapter.selectedIndex in 0..count - 1) {
                coinListAdapter.notifyItemChanged(coinAdapter.selectedIndex)
            }
            val pos = i
            coinAdapter.selectedIndex = pos
            // Both the old and new rows are notified so their colours swap without a full rebind.
            coinListAdapter.notifyItemChanged(pos)
            updateTips(pos)
            Analytics.report(
                pageName,
                "optionclick",
                JsonPair("guessID", "${guessData.id}"),
                JsonPair("option", "${(guessData.voteInfo.options[selectIndex] as GuessOption).optionSummary}"),
                JsonPair("coinoption", "$coinCount")
            )

        }

        // On first layout selectedIndex is still -1, so this returns early; refreshViews then
        // picks the real selection.
        updateTips(coinAdapter.selectedIndex)
        refreshViews()
    }

    /**
     * An out-of-range index falls back to the placeholder, so both that and a "--" entry return
     * null. For example, parseCoinOption(-1) is null.
     */
    private fun parseCoinOption(i: Int): Int? {
        val None = "--"
        return (if (i in 0..coinOptions.lastIndex) coinOptions[i] else None).toIntOrNull()
    }

    /**
     * Back finishes the whole activity with a vertical exit animation rather than popping this
     * fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        _mActivity.finish()
        _mActivity.overridePendingTransition(0, R.anim.v_fragment_exit)
        return true
    }

    private val guessViewModel by lazy {
        ViewModelProvider(this).get(GuessVoteViewModel::class.java)
    }
    private val countdownViewModel by lazy {
        ViewModelProvider(this).get(TickerViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested in onCreate so the coin list load starts before the view exists.
        guessViewModel.loadVoteCoinList()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    private val coinAdapter = CoinAdapter()
    private val coinListAdapter = DelegateListHost<List<String>>()


    class CoinAdapter : RecyclerBaseAdapter<List<String>>() {
        // A value of -1 means no selection; refreshViews sets 0 or -1 depending on whether the
        // first amount is affordable.
        var selectedIndex = -1
        // The balance is captured once, when the adapter is built, so greyed rows reflect that
        // balance and not later changes.
        private var userCoins = UserManager.getInstance().userInfo.coins
        override fun isForViewType(items: List<String>, position: Int) = true

        override fun onBindViewHolder(
            items: List<String>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
        ) {
            holder.itemView.let {
                it as TextView
                it.text = ResourceUtils.getFormattedString(R.string.all_future_coins, items[position])
                // Highlighting comes first; an unaffordable or non-numeric amount then overrides
                // only the text colour with grey, even on the selected row.
                if (position == selectedIndex) {
                    AppUtils2.setBackgroundTintColor(it, ResourceUtils.getColor2(R.color.color_3975f6))
                    it.setTextColor(ResourceUtils.getColor2(R.color.white))

                } else {
                    AppUtils2.setBackgroundTintColor(it, ResourceUtils.getColor2(R.color.color_F7F7F7))
                    it.setTextColor(ResourceUtils.getColor2(R.color.text_3))
                }

                val coins = items[position].toIntOrNull()
                if (coins == null || userCoins < coins) {
                    it.setTextColor(ResourceUtils.getColor2(R.color.color_BBBBBB))
                }

            }
        }

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            return BaseViewHolder2(AppUtils2.inflateIntoParent(parent, R.layout.item_guess_coin, false))
        }

    }



    private fun getUserCoins(): Long{
        return UserManager.getInstance().userInfo.coins
    }

    /**
     * The computation stays in integer arithmetic: the stake plus a share of the other options'
     * coins proportional to the stake within this option's pool. Example: amount 1000, option bet
     * 200, stake 100 gives 100 + 800*100/300 = 100 + 266 = 366, with truncation.
     */
    fun calcPredictedGain(voteInfo: VoteInfo, pos: Int, betAmount: Int): Int {
        val totalBetCoins = voteInfo.amount
        val option = voteInfo.options[pos] as GuessOption
        val myGain = betAmount + (totalBetCoins - option.betAmount) * betAmount / (betAmount + option.betAmount)
        return myGain
    }

    fun refreshViews() {
        requireView().findViewById<TextView>(R.id.tv_balance)!!.text =
            StringUtils.highlightText(
                text = ResourceUtils.getFormattedString(
                    R.string.all_future_guess_balance,
                    getUserCoins()
                ),
                targetText = "${getUserCoins()}",
                color = ResourceUtils.getColor2(R.color.color_FF910F)

            )

        // A missing first amount becomes Int.MAX_VALUE, so placeholders always produce the
        // not-enough-coins state.
        val needCoins = parseCoinOption(0) ?: Int.MAX_VALUE
        // Only the smallest listed amount is checked; when it is affordable the first row becomes
        // the default selection.
        if (getUserCoins() < needCoins) {
            AppUtils2.setBackgroundTintColor(
                requireView().findViewById<TextView>(R.id.tv_confirm),
                ResourceUtils.getColor2(R.color.color_E0E0E0)
            )

            requireView().findViewById<TextView>(R.id.tv_confirm)!!
                .setText(R.string.all_future_guess_no_enough_coins)
            coinAdapter.selectedIndex = -1

        } else {
            requireView().findViewById<TextView>(R.id.tv_confirm)!!.text =
                ResourceUtils.getFormattedString(R.string.all_future_guess_bet, needCoins)
            coinAdapter.selectedIndex = 0
            // layer a ripple over the confirm button's current background
            val confirmView: View? = requireView().findViewById<TextView>(R.id.tv_confirm)
            val rippleColor = ResourceUtils.getColor2(R.color.text_6)
            // The background is wrapped only if it is not already a RippleDrawable, so repeated
            // refreshes do not nest ripples.
            if (confirmView != null && confirmView.background != null && confirmView.background !is RippleDrawable) {
                confirmView.background = RippleDrawable(ColorStateList.valueOf(rippleColor), confirmView.background, null)
            }
        }
        coinListAdapter.items = coinOptions
        // This runs after selectedIndex is set, so the tips and confirm label match the new
        // default; then every row rebinds with the new colours.
        updateTips(coinAdapter.selectedIndex)
        coinListAdapter.notifyDataSetChanged()
    }

    private fun updateTips(pos: Int) {
        // This relies on the item at pos being numeric; the callers ensure it by parsing or
        // affordability checks first, since toInt would throw on "--".
        if (pos < 0) return
        val strCoins = ResourceUtils.getFormattedString(
            R.string.all_future_coins,
            coinListAdapter.items[pos]
        )
        val strGained = ResourceUtils.getFormattedString(
            R.string.all_future_coins,
            calcPredictedGain(guessData.voteInfo, selectIndex, coinListAdapter.items[pos].toInt())
        )
        val strTips = ResourceUtils.getFormattedString(R.string.all_future_guess_predicate_gain, strGained)
        requireView().findViewById<TextView>(R.id.tv_tips).let {
            it!!.text = StringUtils.highlightText(
                text = strTips,
                targetText = strGained,
                color = ResourceUtils.getColor2(R.color.color_F77F00)
            )
        }
        // This overwrites the confirm label from refreshViews with the selected amount's text.
        requireView().findViewById<TextView>(R.id.tv_confirm).let {
            it!!.text = ResourceUtils.getFormattedString(R.string.all_future_guess_bet, strCoins)
        }
    }

    /**
     * Performs a fresh findViewById on each call with no caching, and returns null before the view
     * exists or after it is destroyed.
     */
    fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

    companion object
}
