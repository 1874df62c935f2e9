/*
 * Shows a celebrity channel as a row of avatar tabs linked to a ViewPager, with a fixed tab at
 * position 0 and a last tab that opens the follow screen instead of a page. initView wires the top
 * bar, refresh button, tab and page listeners and observes the view model's celebrities and load
 * state, and lazyInit then starts the first load. createTabView builds each tab and spaces it
 * using the tab strip's width and celebrityList, so that list must be set first. Selecting a tab
 * resets every tab through changeTabNormal, then enlarges the chosen avatar over a blurred,
 * white-framed copy drawn with RenderScript.
 */
package app.celebrity.channel

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bratelor.dls.marble.baseui.view.RoundImageView
import com.google.android.material.tabs.TabLayout
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel
import app.ui.partclick.PartClickListener
import app.ui.share.BaseFragment
import app.ui.share.args.RequiredArgumentDelegate
import app.util.ResourceUtils
import app.util.applySystemWindowInsets
import app.image.ImageCache
import app.dialog.viewmodel.DialogViewModel
import app.feed.celebrity.CelebrityViewModel
import app.feed.follow.model.RecommendItem
import kotlinx.android.synthetic.main.fragment_celebrity_channel.*

/**
 * @desc 名人频道
 */
class CelebrityChannelFragment : BaseFragment() {

  companion object {
    /**
     * Both required arguments are set on the new instance before it is returned, so callers must
     * use this factory rather than the bare constructor.
     */
    fun newInstance(channelInfo: Channel, homePage: Boolean) = CelebrityChannelFragment().
        also {
          it.channelInfo = channelInfo
          it.homePage = homePage
        }

    /** The channel and the host activity, as the split-out observers ask for them. */
    @JvmStatic fun channelOf(fragment: CelebrityChannelFragment) = fragment.channelInfo
    @JvmStatic fun launcherOf(fragment: CelebrityChannelFragment) = fragment._mActivity
  }
  // Lazy and scoped to this fragment, so the same view model serves initView, lazyInit, refresh
  // clicks and fragment results.
  private val viewModel: CelebrityViewModel by lazy {
    ViewModelProvider(this).get(CelebrityViewModel::class.java)
  }
  private var channelInfo: Channel by RequiredArgumentDelegate<Channel>()
  // Decides whether the top bar is hidden, whether the follow screen is started from the activity
  // or from this fragment, and whether dialog info is requested.
  private var homePage: Boolean by RequiredArgumentDelegate<Boolean>()
  /** The same two arguments under the names the tab observer reads. */
  val channelInfo2: Channel get() = channelInfo
  val isHomePage: Boolean get() = homePage
  val logViewModel: DialogViewModel by lazy {
    ViewModelProvider(this).get(DialogViewModel::class.java)
  }
  // createTabView reads its size for every tab it builds, so it must be assigned before any tab
  // view is created or the lateinit access throws.
  lateinit var celebrityList: List<RecommendItem>

  // Kept so the last tab can restore the previous selection, and so onFragmentResult can read that
  // tab's name.
  var selectedTabIndex = 0
  var selectedTabName = ""

  override fun initView(
      view: View,
      savedInstanceState: Bundle?
  ) {
    // On the home page the top bar is gone, so only the standalone screen pads its view for the
    // status bar inset.
    if (homePage) {
      top_bar.visibility = View.GONE
    } else {
      requireView().applySystemWindowInsets(top = true)
    }
    top_bar.setOnTopbarClickListener(object : PartClickListener {
      override fun onLeftPartClick() {
        _mActivity.finish()
      }
    })
    btn_refresh.setOnClickListener { viewModel.loadCelebrities() }
    tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab) {
        // Position 0 is excluded so a single tab still selects normally; any other last tab opens
        // the follow screen with request code 1 and never stays selected.
        if (tab.position != 0 && tab.position == tab_layout.tabCount - 1) {
          if (homePage) _mActivity.startForResult(CelebrityFollowFragment.Companion.newInstance(false, null, false), 1)
          else startForResult(CelebrityFollowFragment.Companion.newInstance(false, null, false), 1)
          // Selecting the old tab again runs onTabSelected for it, which restores its page and its
          // selected look.
          tab_layout.getTabAt(selectedTabIndex)?.select()
          return
        }
        selectedTabIndex = tab.position
        changeTabSelect(tab)
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
        changeTabNormal(tab)
      }

      override fun onTabReselected(tab: TabLayout.Tab) {
      }
    })
    // Swipes update the tab strip here, while onTabSelected moves the pager, keeping both in step.
    vp_celebrity.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab_layout))
    viewModel.celebrities.observe(this, CelebrityTabsObserver(this))
    viewModel.loadState.observe(this, StateObserver(this))
  }

  override fun lazyInit() {
    viewModel.loadCelebrities()
    // Dialog info is requested only on the home page, keyed by the channel's code.
    if (homePage) logViewModel.getDialogInfo(channelInfo.code)
  }

  // Only the name is set on the item, so the tab falls through createTabView by name and loads a
  // cover only if one is present.
  fun addTab(name: String) {
    val tabLayout = tab_layout
    val tab = tabLayout.newTab()
    tabLayout.addTab(tab)
    val item = RecommendItem().apply {
      this.name = name
    }
    tab.customView = createTabView(item)
  }

  fun changeTabNormal(tab: TabLayout.Tab) {
    // Avatar tabs go back to normal weight, hide the blurred background and shrink to 45dp; tab 0
    // just swaps to its unselected icon.
    if (tab.position > 0) {
      val tabView = tab.customView
      tabView?.let {
        it.findViewById<TextView>(R.id.tv_name)!!.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        it.findViewById<RoundImageView>(R.id.riv_avatar_bg)!!
            .visibility = View.GONE
        val img = it.findViewById<RoundImageView>(R.id.riv_avatar)!!
        val lp = img
            .layoutParams as FrameLayout.LayoutParams
        lp.width = ResourceUtils.dpToPxFloat(45F).toInt()
        lp.height = ResourceUtils.dpToPxFloat(45F).toInt()
      }
    } else {
      val tabView = tab.customView
      tabView?.let {
        it.findViewById<TextView>(R.id.tv_name)!!.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        it.findViewById<RoundImageView>(R.id.riv_avatar)!!
            .setImageResource(com.gartanex.future.marble.R.drawable.icon_star_hot_n)
      }

    }
  }

  // Every tab is reset first, including the one being selected, so at most one tab shows the
  // selected look afterwards.
  fun changeTabSelect(tab: TabLayout.Tab) {
    // reset tab status
    tab_layout.let {
      for (index in 0 until it.tabCount) {
        changeTabNormal(tab_layout.getTabAt(index)!!)
      }
    }
    vp_celebrity.currentItem = tab.position
    if (tab.position > 0) {
      val tabView = tab.customView
      tabView?.let {
        it.findViewById<TextView>(R.id.tv_name)!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // draw bitmap
        val roundImageView = it.findViewById<RoundImageView>(R.id.riv_avatar)!!
        // Measuring with UNSPECIFIED and laying out at the origin gives the avatar a size even
        // before the tab strip lays it out, so the drawing cache can capture it.
        roundImageView.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        roundImageView.layout(
            0, 0, roundImageView
            .measuredWidth,
            roundImageView.measuredHeight
        )
        roundImageView.buildDrawingCache()
        val bm = roundImageView.drawingCache

        // With no cached bitmap the avatar keeps its normal size and no background is shown.
        if (null != bm) {
          var bitmap: Bitmap?
          val mRenderScript: RenderScript
          var mScriptIntrinsicBlur: ScriptIntrinsicBlur? = null
          var inAlloc: Allocation? = null
          var outAlloc: Allocation? = null

          val bgView = it.findViewById<RoundImageView>(R.id.riv_avatar_bg)!!
          bgView.visibility = View.VISIBLE
          mRenderScript = RenderScript.create(bgView.context)
          mScriptIntrinsicBlur = ScriptIntrinsicBlur.create(
              mRenderScript,
              Element.U8_4(mRenderScript)
          )
          // For example at 3x density w = h = 150px and radius = 60px; a 135px avatar gives scaleW
          // = scaleH ≈ 1.11, so the shader stretches the snapshot to fill the 150px target.
          var w = ResourceUtils.dpToPxFloat(50F).toInt()
          var h = ResourceUtils.dpToPxFloat(50F).toInt()
          val radius = ResourceUtils.dpToPxFloat(20F)
          val srcHeight = bm.height
          val srcWidth = bm.width
          val scaleW = 1f * w / srcWidth
          val scaleH = 1f * h / srcHeight
          // get image matrix
          val matrix = Matrix()
          matrix.setScale(scaleW, scaleH)
          val target = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
          val canvas = Canvas(target)
          val paint = Paint(Paint.ANTI_ALIAS_FLAG)
          val mBitmapShader = BitmapShader(
              bm, Shader.TileMode.CLAMP,
              Shader.TileMode.CLAMP
          )
          mBitmapShader.setLocalMatrix(matrix)
          paint.shader = mBitmapShader
          // The image is inset 10px on each side and then outlined with a 10px white stroke before
          // blurring, so the blur softens both the picture and its frame.
          val inBounds = RectF(10F, 10F, w - 10F, h - 10F)
          canvas.drawRoundRect(inBounds, radius, radius, paint)
          if (10F > 0) {
            val p = Paint(Paint.ANTI_ALIAS_FLAG)
            p.color = 0xFFFFFFFF.toInt()
            p.style = Paint.Style.STROKE
            p.strokeWidth = 10F
            canvas.drawRoundRect(inBounds, radius, radius, p)
          }

          bitmap = target
          inAlloc = Allocation.createFromBitmap(mRenderScript, bitmap)
          if (!(bitmap.height == -1 && bitmap.width == -1)) {
            outAlloc = Allocation.createTyped(mRenderScript, inAlloc.type)
            w = bitmap.width
            h = bitmap.height
          }
          // The blur writes into outAlloc, is copied back over the same bitmap, and every
          // RenderScript object is destroyed before the bitmap is shown as the background.
          mScriptIntrinsicBlur.setRadius(20F)
          mScriptIntrinsicBlur.setInput(inAlloc)
          mScriptIntrinsicBlur.forEach(outAlloc)
          outAlloc!!.copyTo(bitmap)
          inAlloc.destroy()
          outAlloc.destroy()
          mScriptIntrinsicBlur.destroy()
          mRenderScript.destroy()
          bgView.setImageBitmap(bitmap)

          // The selected avatar grows to 50dp over the 50dp blurred copy; changeTabNormal puts it
          // back to 45dp.
          val lp = roundImageView
              .layoutParams as FrameLayout.LayoutParams
          lp.width = ResourceUtils.dpToPxFloat(50F).toInt()
          lp.height = ResourceUtils.dpToPxFloat(50F).toInt()
        }
      }
    } else {
      val tabView = tab.customView
      tabView?.let {
        it.findViewById<TextView>(R.id.tv_name)!!.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        it.findViewById<RoundImageView>(R.id.riv_avatar)!!
            .setImageResource(com.gartanex.future.marble.R.drawable.icon_star_hot_s)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun getLayoutId(): Int {
    return com.gartanex.future.marble.R.layout.fragment_celebrity_channel
  }

  fun `_$_findCachedViewById`(id: Int): View? = view?.findViewById(id)

  override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
    // Only result code 2 triggers a reload, and the current tab's name is saved first so the new
    // tab list can be matched against it.
    if (resultCode == 2) {

      tab_layout.let {
        val tab = it.getTabAt(selectedTabIndex)
        tab?.let { selected ->
          selectedTabName = selected.customView?.findViewById<TextView>(R.id.tv_name)?.text as String
        }
      }

      viewModel.loadCelebrities()
    }
  }

  // The width of each tab's padding depends on how many 65dp tabs fit in the strip, so tab_layout
  // should already be laid out when this runs.
  fun createTabView(item: RecommendItem): View {
    val view = LayoutInflater.from(_mActivity)
        .inflate(com.gartanex.future.marble.R.layout.item_all_future_celebrity, null)
    val imgBg = view.findViewById<RoundImageView>(R.id.riv_avatar_bg)!!
    val img = view.findViewById<RoundImageView>(R.id.riv_avatar)!!
    val txName = view.findViewById<TextView>(R.id.tv_name)!!
    txName.text = item.name
    val lp = img.layoutParams as FrameLayout.LayoutParams

    val padding = ResourceUtils.dpToPxFloat(12F).toInt()

    val tabItemW = ResourceUtils.dpToPxFloat(65F).toInt()
    val tabImgW = ResourceUtils.dpToPxFloat(45F).toInt()
    val tabSpaceW = ResourceUtils.dpToPxFloat(9F).toInt()
    // tab count of screen
    var showCount =
      (tab_layout.width - 2 * padding + tabSpaceW) / (tabSpaceW + tabItemW)
    val space = if (showCount <= 1) 0 else
      (tab_layout.width - 2 * padding - (tabItemW) * showCount) / (showCount - 1)

    when (item.name) {
      "添加" -> {
        imgBg.visibility = View.GONE
        img.setImageResource(com.gartanex.future.marble.R.drawable.icon_star_add)

        // When the celebrities fill the strip the tabs use the fixed 9dp gap; otherwise they
        // spread out by the computed space, with the strip padding on the outer edge.
        if (celebrityList.size > showCount - 2) view.setPadding(
            tabSpaceW / 2, 0, padding, 0
        )
        else view.setPadding(space / 2, 0, padding, 0)

        lp.width = tabImgW
        lp.height = tabImgW
        img.layoutParams = lp
        return view
      }
      "热门" -> {
        imgBg.visibility = View.GONE
        img.setImageResource(com.gartanex.future.marble.R.drawable.icon_star_hot_n)

        if (celebrityList.size > showCount - 2) view.setPadding(
            padding, 0, tabSpaceW / 2, 0
        )
        else view.setPadding(padding, 0, space / 2, 0)

        // This tab's image is 65dp, larger than the 45dp avatars.
        lp.width = tabItemW
        lp.height = tabItemW
        img.layoutParams = lp
        return view
      }
      else -> {
        if (celebrityList.size > showCount - 2) view.setPadding(
            tabSpaceW / 2, 0, tabSpaceW / 2, 0
        ) else view.setPadding(space / 2, 0, space / 2, 0)

        lp.width = tabImgW
        lp.height = tabImgW
        // Without a cover the avatar keeps whatever the layout defines, and only the name is shown
        // from the item.
        if (item.cover != null) {
          ImageCache.newRequest(img.context).apply {
            options.url = item.cover!!.url
            target = img
          }.load()
        }
        img.layoutParams = lp

        return view
      }
    }

  }

}
