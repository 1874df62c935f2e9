/*
 * Builds the post-creation screen: a top bar whose back action either finishes the hosting
 * activity or pops this fragment, a single row of five share channels, and an embedded
 * CreatePostFragment in post_container. setupContent picks the page style from the item's
 * cellType. Some cell types embed the post as is. The others first load the first cover image on
 * an IO coroutine into the page background and blur it. createSnapshot later combines the backdrop
 * and the post container into one bitmap, using blurEnabled to choose which view to draw. coverJob
 * and snapshotBitmap are released in onDestroyView.
 */
package app.share.post.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.partclick.PartClickListener
import app.util.ResourceUtils
import app.util6.CommonUtils
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout
import com.gartanex.future.marble.R
import eightbitlab.com.blurview.RenderScriptBlur
import com.brimemex.future.marble.moudle.allFuture.share.post.PostCreateActivity
import kotlinx.android.synthetic.main.fragment_create_post.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatePostFragment2 : ShareBaseFragment() {

    companion object {}

    override fun initView(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TopbarLayout>(R.id.top_bar)!!.setMainTitleTextColor(ResourceUtils.getColor2(R.color.white))
        view.findViewById<TopbarLayout>(R.id.top_bar)!!.setOnTopbarClickListener(object : PartClickListener {
            // When hosted by PostCreateActivity the whole activity closes; otherwise only this
            // fragment leaves the back stack.
            override fun onLeftPartClick() {
                if (_mActivity is PostCreateActivity) {
                    _mActivity.finish()
                } else {
                    pop()
                }
            }
        })
        super.initView(view, savedInstanceState)

        // The same list goes to the adapter and to the touch listener, so a tapped position maps
        // to the same entry in both; five items on a five-span grid fill exactly one row.
        val dataList = listOf(1, 2, 3, 4, 5)
        val adapter = ShareChannelAdapter(dataList)
        requireView().findViewById<RecyclerView>(R.id.share_panel)!!.layoutManager = GridLayoutManager(requireContext(), 5)
        requireView().findViewById<RecyclerView>(R.id.share_panel)!!.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.share_panel)!!.addOnItemTouchListener(ShareItemClickListener(this, dataList))

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_create_post
    }

    override fun setupContent() {
        // If activityInfo is null, nothing is embedded and the page stays empty.
        activityInfo?.let { item ->
            if (item.cellType in arrayOf("0_a_001", "0_a_002", "0_a_003", "2tr_a_001")) {
                loadRootFragment(R.id.post_container, CreatePostFragment.Companion.newInstance(item, shareData!!))
            } else {
                // load the first cover off the main thread, then show it as the page background
                val context = requireContext()
                // Cancelling first keeps an older, slower load from overwriting the background set
                // by a newer call.
                coverJob?.cancel()
                coverJob = GlobalScope.launch(Dispatchers.IO) {
                    // The blocking get() is the reason for Dispatchers.IO. An empty coverMedias
                    // list or a failed load is caught here and ends the coroutine with the
                    // background unchanged.
                    val bitmap = try {
                        CommonUtils.getRequestManager(context)
                            .asBitmap()
                            .load(item.coverMedias[0].imageUrl)
                            .submit()
                            .get()
                    } catch (e: Exception) {
                        return@launch
                    }
                    // The background view may only be touched on the main thread.
                    withContext(Dispatchers.Main) {
                        background.background = BitmapDrawable(null, bitmap)
                    }
                }
                // The header is hidden and the blur attached at once, not after the bitmap
                // arrives, so the blur starts over whatever background is present and picks up the
                // cover once it is set.
                header.visibility = View.GONE
                blur_view.setupWith(background)
                    .setBlurAlgorithm(RenderScriptBlur(requireContext()))
                    .setBlurRadius(25f)
                    .setHasFixedTransformationMatrix(true)

                // Makes createSnapshot draw blur_view instead of the plain background.
                blurEnabled = true
                loadRootFragment(R.id.post_container, CreatePostFragment.Companion.newInstance(item, shareData!!))
            }
        }
    }

    private var coverJob: Job? = null

    private var blurEnabled: Boolean = false

    /**
     * Built on the first createSnapshot call and then reused, so later changes on screen are not
     * reflected until onDestroyView clears it.
     */
    private var snapshotBitmap: Bitmap? = null
    /**
     * The bitmap takes post_container's size, so this must run after layout; a zero width or
     * height makes Bitmap.createBitmap throw.
     */
    fun createSnapshot(): Bitmap {
        if (snapshotBitmap == null) {
            snapshotBitmap = Bitmap.createBitmap(requireView().findViewById<FrameLayout>(R.id.post_container)!!.width,
                requireView().findViewById<FrameLayout>(R.id.post_container)!!.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(snapshotBitmap!!)
            var theView: View
            if(blurEnabled) {
                theView = blur_view
            }else {
                theView = background
            }
            // The backdrop is scaled up uniformly when it is shorter than the container, e.g.
            // container 1600 px and backdrop 800 px gives scale 2. save and restore keep that
            // scale off the container drawing below.
            if(theView.height < requireView().findViewById<FrameLayout>(R.id.post_container)!!.height){
                canvas.save()
                val scale = requireView().findViewById<FrameLayout>(R.id.post_container)!!.height * 1f / theView.height
                canvas.scale(scale, scale)
            }
            theView.draw(canvas)
            if(theView.height < requireView().findViewById<FrameLayout>(R.id.post_container)!!.height){
                canvas.restore()
            }
            // Drawn last so the post content sits on top of the backdrop.
            requireView().findViewById<FrameLayout>(R.id.post_container)!!.draw(canvas)
        }
        return snapshotBitmap!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coverJob?.cancel()
        coverJob = null
        // Recycling frees the pixels; setting null makes a later createSnapshot build a fresh
        // bitmap.
        snapshotBitmap?.recycle()
        snapshotBitmap = null
    }

}
