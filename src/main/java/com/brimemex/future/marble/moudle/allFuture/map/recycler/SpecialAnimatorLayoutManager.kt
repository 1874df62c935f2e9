/*
 * Lays out RecyclerView cards in one of three modes chosen by setLayoutMode. Normal mode hands
 * layout and vertical scrolling to the base layout manager. Init mode stacks the current card and
 * up to two following cards, then fills toward a height blended by scaleFactor. Slide mode shows
 * the current card with its wrapped previous and next neighbours scaled behind it:
 * scrollHorizontallyBy moves the current card, swaps currentItemIndex once it leaves the padded
 * area, re-creates neighbours and calls layoutCurrentItem, which derives scale, pivot, z order and
 * translation from the card's horizontal offset. Views added by addStackedItem go through
 * obtainItemView (fetch and reset) and layoutItemAt (place and stack offset). Tags mark
 * neighbours: -1 previous, 1 next, null current.
 */
package com.brimemex.future.marble.moudle.allFuture.map.recycler

import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ResourceUtils
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.myview.MyLinearLayoutManager
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import androidx.core.view.ViewCompat

/**
 * 特殊的 layoutmanager
 * 从左向右滑动， 只显示当前， 前一个，后一个，三个item的view.
 * 左往右滑动，右边缩进
 * 右往左滑动，左边缩进
 */
class SpecialAnimatorLayoutManager : MyLinearLayoutManager {
    /**
     * Holds the recycler from the latest onLayoutChildren call.
     */
    var recycler: RecyclerView.Recycler? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    /**
     * Receives the tallest scaled card height after each layoutCurrentItem pass, and 0 when init
     * or slide layout runs with no items.
     */
    var positionListener: ((Int) -> Unit)? = null

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Adapter position of the card treated as current; init and slide layouts build around it, and
     * horizontal scrolling steps it forward or back with wraparound.
     */
    @JvmField var currentItemIndex = 0
    /**
     * Side cards are sized toward 80% of a reference card's height: a 400 px card gives a 320 px
     * target.
     */
    private val scaleRatio = 0.8f
    /**
     * Starts in slide mode; change it through setLayoutMode so savedTop stays in step.
     */
    @get:JvmName("getLayoutMode") internal var layoutMode = outLayoutSlide
    /**
     * Blend between collapsed and expanded stacking: in addStackedItem, 0 centres a child on its
     * anchor at reduced scale and 1 puts it directly below the anchor at full scale;
     * obtainItemView and the init fill target also use it.
     */
    var scaleFactor = 0f
    /**
     * Upper bound for totalHeight. With the default 0 the sum is capped to 0 on the first item, so
     * totalHeight stays 0 and is measured again on every layout.
     */
    var maxHeight = 0
    /**
     * Padding plus item heights, capped at maxHeight; computed in onLayoutChildren while it is 0
     * and cleared when the adapter reports onChanged. Init mode fills up to it when scaleFactor is
     * 1.
     */
    var totalHeight = 0
    /**
     * Int.MAX_VALUE is a sentinel from setLayoutMode meaning read the current card's top on the
     * next init layout.
     */
    private var savedTop = 0//initLayout 之前保存的 top偏移量.
    /**
     * Largest scaled height seen in one layoutCurrentItem pass; reset at its start and raised by
     * both applyStackScale methods and by the current card.
     */
    private var maxScaledHeight = 0f
    /**
     * Distance inside a card's edge used as scale pivot, so that point stays fixed while the card
     * shrinks.
     */
    private val edgeInset = ResourceUtils.dpToPxFloat(16f)
    /**
     * Horizontal step between stacked cards; layoutItemAt scales it by swipe progress.
     */
    private val stackOffset = ResourceUtils.dpToPxFloat(6f)

    /**
     *  normal 正常显示所有的item
     *   initLayout 只显示三个item头部
     *   slideLayout 只显示三个item头部 且 当前item 可以从左往右滑动
     */
    fun setLayoutMode(mode: Int) {
        // Only a switch from normal straight to init sets the sentinel; init from slide or init
        // keeps the stored value.
        if (layoutMode == 0 && mode == outLayoutInit) {
            savedTop = Int.MAX_VALUE
        } else if (mode == outLayoutSlide) {
            // Entering slide clears it, so a later init layout coming from slide offsets the
            // center card by 0.
            savedTop = 0
        }
        layoutMode = mode
    }

    /**
     * Kept so onAdapterChanged can unregister the observer from the previous adapter. Only a full
     * onChanged clears totalHeight; item range notifications leave it as is.
     */
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            totalHeight = 0
        }
    }

    /**
     * Moves the observer from the old adapter to the new one, so only the attached adapter can
     * clear totalHeight.
     */
    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        observedAdapter = newAdapter
        newAdapter?.registerAdapterDataObserver(dataObserver)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        this.recycler = recycler
        try {
            // Each position is fetched and measured, summing heights until maxHeight is reached.
            // An exception is printed and leaves totalHeight at 0, so it is tried again on the
            // next layout.
            if (totalHeight == 0) {
                var total = paddingTop + paddingBottom
                for (i in 0 until itemCount) {
                    val child = recycler.getViewForPosition(i)
                    measureChildWithMargins(child, 0, 0)
                    total += getDecoratedSizeWithMargins(child)
                    if (total >= maxHeight) {
                        total = maxHeight
                        break
                    }
                }
                totalHeight = total
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Views kept from init or slide layouts still carry their scale, so every child is reset
        // to 1 after the base layout.
        if (layoutMode == outLayoutNormal) {
            super.onLayoutChildren(recycler, state)
            for (i in 0 until childCount) {
                getChildAt(i)!!.scaleX = 1f
                getChildAt(i)!!.scaleY = 1f
            }
        } else {
            // With no items every view is scrapped and the listener gets 0 before returning.
            if (itemCount == 0) {
                detachAndScrapAttachedViews(recycler)
                val callback = positionListener
                return callback?.invoke(0) ?: return
            }
            if (state.isPreLayout) return // 预布局阶段

            // Looked up before any scrapping: slide keeps its horizontal drag, init reads its top
            // into savedTop.
            val currentView = findViewByPosition(currentItemIndex)

            // 防止越界滚动时， index越界
            if (currentItemIndex >= itemCount) {
                currentItemIndex = itemCount - 1
            }
            if (itemCount == 0) {
                return
            }
            // 分场景布局逻辑
            if (layoutMode == outLayoutSlide) {
                // Read before detachAndScrapAttachedViews(recycler) so the horizontal drag offset of the current card
                // survives the relayout.
                val offsetX = currentView?.left ?: 0
                detachAndScrapAttachedViews(recycler) // 清理旧视图

                // 1. 添加当前中心项
                val centerView = addStackedItem(null, currentItemIndex, 10f, recycler, false, false)
                if (null == centerView) {
                    return
                }
                // The center card is laid out at paddingStart and paddingTop with no scale;
                // re-applying the saved offset keeps a relayout mid-swipe from snapping it back.
                centerView.offsetLeftAndRight(offsetX)
                centerView.z = 10f
                // 2. 添加前一个堆叠项
                if (itemCount != 1) {
                    // Neighbours wrap around; with two items both resolve to the other position,
                    // which is why each gets a tag for layoutCurrentItem and the scroll handlers.
                    // Each fades in over 200 ms after any running fade is cancelled.
                    val prevEnd = addStackedItem(
                        centerView,
                        previousIndex(1),
                        8f,
                        recycler,
                        true,
                        true
                    )
                    if (null == prevEnd) {
                        return
                    }
                    prevEnd.tag = -1
                    prevEnd.alpha = 0f
                    prevEnd.animate().cancel()
                    prevEnd.animate().alpha(1f).setDuration(200).start()
                    // 3. 默认添加下一个
                    val nextStart = addStackedItem(
                        centerView,
                        getRelativeIndex(1),
                        8f,
                        recycler,
                        true,
                        false
                    )
                    if (null == nextStart) {
                        return
                    }
                    nextStart.tag = 1
                    nextStart.alpha = 0f
                    nextStart.animate().cancel()
                    nextStart.animate().alpha(1f).setDuration(200).start()
                }
                // 4. 设置当前项和堆叠项的布局
                layoutCurrentItem()

            }


            // Init mode: a vertical stack of the current card and the next two, then filling below
            // or above until the blended target is covered. An exception is printed and layout
            // stops where it failed.
            try {
                // 分场景逻辑
                if (layoutMode == outLayoutInit) {
                    // Captured once after a switch from normal mode, so the stack keeps the
                    // earlier scroll position.
                    if (savedTop == Int.MAX_VALUE) {
                        savedTop = currentView?.top ?: 0
                    }


                    // 清理当前视图
                    detachAndScrapAttachedViews(recycler)

                    // 1. 添加并布局当前项（中心项）
                    val centerView = addStackedItem(
                        null,
                        currentItemIndex,
                        10f,
                        recycler,
                        false,
                        false
                    )
                    if (centerView == null) return
                    centerView.z = 10f
                    // savedTop is scaled: a top of -200 with scaleFactor 0.5 moves the center card
                    // up 100 px; at 0 it stays at paddingTop.
                    ViewCompat.offsetTopAndBottom(centerView, (savedTop * scaleFactor).toInt()) // 保持原滚动位置
                    // For the first card previousIndex(1) wraps to the last position; that view is
                    // scrapped if attached, since init mode stacks only forward.
                    if (currentItemIndex == 0) {
                        val index = previousIndex(1)
                        val lastView = findViewByPosition(index)
                        if (lastView != null) {
                            val childIndex = (0 until childCount).indexOfFirst { getChildAt(it) === lastView }
                            detachAndScrapViewAt(
                                childIndex,
                                recycler
                            )
                        }
                    }

                    // The next card sits over the center card with an end-side pivot; no
                    // wraparound, so the last position adds nothing.
                    if (currentItemIndex + 1 < itemCount) {

                        addStackedItem(
                            centerView,
                            getRelativeIndex(1),
                            8f,
                            recycler,
                            true,
                            false
                        )
                    }

                    // The third card is anchored to the second, not to the center, with a
                    // start-side pivot and the lowest z. The !! requires the second card to have
                    // been added.
                    if (currentItemIndex + 2 < itemCount) {
                        val nextView = findViewByPosition(currentItemIndex + 1)!!
                        addStackedItem(
                            nextView,
                            currentItemIndex + 2,
                            6f,
                            recycler,
                            true,
                            true
                        )
                    }

                    // 6. 填充剩余空间
                    val childCount = childCount
                    // Stack bounds including margins; minTop is read by the upward pass after the
                    // fill loop and is not updated by the shifts made inside it.
                    var maxBottom = 0
                    var minTop = Int.MAX_VALUE
                    for (i in 0 until childCount) {
                        val child = getChildAt(i)!!

                        val bottom = getDecoratedBottom(child) + CommonUtils.getMarginBottom(child)
                        val top = getDecoratedTop(child) - CommonUtils.getMarginTop(child)
                        if (bottom > maxBottom) maxBottom = bottom
                        if (top < minTop) minTop = top
                    }
                    // Attached position range, which the fill loop then extends one card at a
                    // time.
                    minVisiblePosition = Int.MAX_VALUE
                    maxVisiblePosition = Int.MIN_VALUE
                    for (i in 0 until childCount) {
                        val child = getChildAt(i)!!
                        val pos = getPosition(child)
                        if (pos > maxVisiblePosition) maxVisiblePosition = pos
                        if (pos < minVisiblePosition) minVisiblePosition = pos
                    }
                    val centerHeight = getDecoratedSizeWithMargins(centerView)
                    // Target is the center card's height at scaleFactor 0 and totalHeight at 1,
                    // minus what the stack already covers. Example: totalHeight 1000, center 300,
                    // scaleFactor 0.5, maxBottom 500 give 0.5 * 700 + 300 - 500 = 150 px to fill.
                    var remain =
                        (scaleFactor * (totalHeight - centerHeight) + centerHeight - maxBottom)
                    // Ends once under 1 px remains or no position is left to add.
                    while (remain > 1) {
                        // When the last position is already attached the stack cannot grow
                        // downward, so a card is laid out just above the top one and all children
                        // shift down.
                        if (maxVisiblePosition == itemCount - 1) {
                            //下面的空间不够了,需要往上填充
                            if (minVisiblePosition > 0) {
                                val newTop = obtainItemView(
                                    recycler,
                                    minVisiblePosition - 1
                                )
                                if (newTop != null) {
                                    val nextView =
                                        findViewByPosition(minVisiblePosition)!!
                                    val iNextViewTopFromTopView: Int =
                                        getDecoratedTop(nextView) - CommonUtils.getMarginTop(
                                            nextView
                                        )
                                    val h = getDecoratedSizeWithMargins(newTop)
                                    layoutItemAt(
                                        newTop,
                                        paddingStart,
                                        iNextViewTopFromTopView - h
                                    )
                                    newTop.translationX = 0f
                                    // The shift is the smaller of card height and gap: h 250 with
                                    // remain 150 moves children down 150 and leaves remain at
                                    // -100, ending the loop.
                                    if (h > remain) {
                                        offsetChildrenVertical(remain.toInt())
                                    } else {
                                        offsetChildrenVertical(h )
                                    }
                                    remain -= h
                                    minVisiblePosition--
                                } else {
                                    break
                                }
                            } else {
                                // 没有更多view
                                break
                            }
                        } else if (maxVisiblePosition < itemCount - 1) {
                            // Otherwise the next position goes directly under the bottom card at
                            // paddingStart, with no horizontal translation.
                            val nextView =
                                findViewByPosition(maxVisiblePosition)!!
                            val iNextViewBottomFromTopView: Int =
                                getDecoratedTop(nextView) - CommonUtils.getMarginTop(
                                    nextView
                                ) + getDecoratedSizeWithMargins(nextView)
                            val indexMax = maxVisiblePosition + 1
                            val newBottom = obtainItemView(
                                recycler,
                                indexMax
                            )
                            if (newBottom != null) {
                                // Views from obtainItemView come straight from the recycler and
                                // are attached here before layout.
                                if (newBottom.parent == null) {
                                    addView(newBottom)
                                }
                                layoutItemAt(
                                    newBottom,
                                    paddingStart,
                                    iNextViewBottomFromTopView
                                )
                            }
                            if (newBottom != null) {
                                newBottom.translationX = 0f
                                remain -= getDecoratedSizeWithMargins(newBottom)
                                maxVisiblePosition++
                            } else {
                                break
                            }
                        } else {
                            //已经是最大的, 底部空间填充完毕
                            break
                        }
                    }
                    // Upward pass: while the stack's top, as measured before the fill loop, was
                    // below 0 and earlier positions exist, cards are added above, each reducing
                    // minTop by its height. A null view ends the whole layout.
                    while (minTop > 0 && minVisiblePosition > 0) {
                        val index = minVisiblePosition - 1
                        val newTop =
                            obtainItemView(recycler, index) ?: return
                        val nextView =
                            findViewByPosition(minVisiblePosition)!!
                        val iNextViewTopFromTopView: Int =
                            getDecoratedTop(nextView) - CommonUtils.getMarginTop(
                                nextView
                            )
                        val h = getDecoratedSizeWithMargins(newTop)
                        layoutItemAt(
                            newTop,
                            paddingStart,
                            iNextViewTopFromTopView - h
                        )
                        newTop.translationX = 0f
                        minTop -= h
                        minVisiblePosition--
                    }
                    return
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Written only by init layout in onLayoutChildren.
     */
    private var minVisiblePosition = 0
    private var maxVisiblePosition = 0

    //目标滚动到哪个位置
    private var currentHeight = -1f

    /**
     * Slide-mode pass driven by currentV, the current card's left edge relative to paddingStart:
     * positive when dragged toward the end, negative toward the start. It sets scale and pivot on
     * the three cards, swaps z order and translations past half the width, then re-lays all three
     * vertically centred in the tallest scaled height. The !! calls require the current card, and
     * in the moving branches both neighbours, to be attached.
     */
    private fun layoutCurrentItem() {
        val screenWidth = width - paddingStart - paddingEnd

        val currentView = findViewByPosition(currentItemIndex)!!
        val currentH = getDecoratedSizeWithMargins(currentView)
        // Example: left 40, no start margin and paddingStart 16 give currentV 24.
        val currentV = getDecoratedLeft(currentView) - CommonUtils.getMarginStart(
            currentView
        ) - paddingStart
        currentView.scaleX = 1f
        currentView.scaleY = 1f
        currentView.pivotX = 0f
        currentView.pivotY = currentView.measuredHeight / 2f
        currentView.z = 10f
        var prevEnd: View? = null
        var nextStart: View? = null
        // With two items both neighbours share one position, so findViewByPosition() cannot tell them apart. The
        // tags are used instead.
        if (itemCount == 2) {
            for (index in 0 until childCount) {
                val childView = getChildAt(index)!!
                if ((childView.tag as? Int) == -1) {
                    prevEnd = childView
                } else if ((childView.tag as? Int) == 1) {
                    nextStart = childView
                }
            }
        } else {
            prevEnd = findViewByPosition(previousIndex(1))
            nextStart = findViewByPosition(getRelativeIndex(1))
        }
        // A missing neighbour counts as height 0.
        val prevEndHeight = getDecoratedSizeWithMargins(prevEnd)
        val nextStartHeight = getDecoratedSizeWithMargins(nextStart)

        maxScaledHeight = 0f

        // 根据滑动状态调整层级和缩放
        when {
            // Current card moved toward the end: it shrinks toward 80% of the previous card's
            // height over one card width of travel, pivoting near its right edge; the previous
            // card grows to full scale and the next card goes from 80% of the current height
            // toward 80% of the previous one.
            currentV > 0 -> { // 向左滑动（显示右侧）
                val targetH = scaleRatio * prevEndHeight
                // Example: currentH 400 and prevEndHeight 250 give targetH 200; at half the card's
                // width scaleY = 1 + (0.5 - 1) * 0.5 = 0.75. scaleX copies it but never exceeds 1.
                currentView.scaleY = 1 + ((targetH / currentH) - 1) * currentV / currentView.width // 等比例缩放
                currentView.scaleX = currentView.scaleY.coerceAtMost(1f)
                currentView.pivotX = currentView.measuredWidth - edgeInset
                currentView.pivotY = currentH / 2f // 以中心为基准点缩放

                applyStackScaleLeft(
                    currentV,
                    prevEnd!!,
                    prevEndHeight,
                    currentH,
                    true
                )
                applyStackScale(
                    currentV,
                    nextStart!!,
                    nextStartHeight,
                    prevEndHeight,
                    currentH,
                    false
                )
            }

            // Mirror for a card moved toward the start: currentV is negative, so the subtraction
            // gives the same shrink toward 80% of the next card's height, pivoting near the left
            // edge, with the neighbour roles swapped.
            currentV < 0 -> { // 向右滑动（显示左侧）
                val targetH = scaleRatio * nextStartHeight
                currentView.scaleY = 1 - ((targetH / currentH) - 1) * currentV / currentView.width // 等比例缩放
                currentView.scaleX = currentView.scaleY.coerceAtMost(1f)
                currentView.pivotX = 0f
                currentView.pivotX = edgeInset
                currentView.pivotY = currentH / 2f

                applyStackScale(
                    currentV,
                    prevEnd!!,
                    prevEndHeight,
                    nextStartHeight,
                    currentH,
                    true
                )
                applyStackScaleLeft(
                    currentV,
                    nextStart!!,
                    nextStartHeight,
                    currentH,
                    false
                )
            }
        }
        // Past half the container width the revealed neighbour is drawn over the current card (z
        // 10 over 9) and both slide. Example, screenWidth 1000 and currentV -700: current
        // translationX is -2 * (-700 + 500) = 400 and next is -700 + 1000 = 300. At -500 this
        // branch would give next 500, matching the branch below.
        if (currentV < -screenWidth / 2) {
            currentView.z = 9f
            nextStart?.z = 10f
            currentView.translationX = -2 * (currentV.toFloat() + screenWidth / 2f)
            nextStart?.translationX = currentV.toFloat() + screenWidth
            prevEnd?.translationX = 0f
        } else if (currentV < 0) {
            nextStart?.translationX = -currentV.toFloat()
            prevEnd?.translationX = 0f
        }
        // Same for the end direction with the previous card; below the threshold the previous card
        // shifts by -currentV, so currentV 300 gives -300.
        if (currentV > screenWidth / 2) {
            currentView.z = 9f
            prevEnd?.z = 10f
            currentView.translationX = -2 * (currentV.toFloat() - screenWidth / 2f)
            nextStart?.translationX = 0f
            prevEnd?.translationX = currentV.toFloat() - screenWidth
        } else if (currentV > 0) {
            nextStart?.translationX = 0f
            prevEnd?.translationX = -currentV.toFloat()
        }
        //区分左滑和 ，右滑时。 currentView和 pre的层级位置
        if (maxScaledHeight < currentH * currentView.scaleY) {
            maxScaledHeight = currentH * currentView.scaleY
        }
        currentHeight = maxScaledHeight
        positionListener?.invoke(currentHeight.toInt())
        // Each card keeps its left and is centred in that height below paddingTop: currentHeight
        // 320 and a 400 px card give top paddingTop - 40. These layoutItemAt calls then add the
        // stack offset on top of the translations set above.
        if (prevEnd != null) {
            layoutItemAt(
                prevEnd,
                prevEnd.left,
                ((currentHeight - getDecoratedSizeWithMargins(prevEnd)) / 2 + paddingTop).toInt()
            )
        }
        if (nextStart != null) {
            layoutItemAt(
                nextStart,
                nextStart.left,
                ((currentHeight - getDecoratedSizeWithMargins(nextStart)) / 2 + paddingTop).toInt()
            )
        }
        layoutItemAt(
            currentView,
            currentView.left,
            ((currentHeight - currentH) / 2 + paddingTop).toInt()
        )

    }

    /**
     * Vertical footprint of a child: decorated measured height plus top and bottom margins. An
     * unmeasured view is measured first, and null gives 0, which callers use for absent anchors or
     * neighbours.
     */
    private fun getDecoratedSizeWithMargins(child: View?): Int {
        if (child == null) {
            return 0
        }
        if (child.measuredHeight == 0) {
            measureChildWithMargins(child, 0, 0)
        }
        return getDecoratedMeasuredHeight(child) +
                CommonUtils.getMarginTop(child) + CommonUtils.getMarginBottom(
            child
        )

    }


    /**
     * Returns a width, not a coordinate: decorated measured width plus start and end margins;
     * scrollHorizontallyBy uses it for the pivot.
     */
    private fun getDecoratedEnd(child: View): Int {
        return getDecoratedMeasuredWidth(child) +
                CommonUtils.getMarginStart(child) + CommonUtils.getMarginEnd(child)
    }

    /**
     * Works only in slide mode. With two or more cards any non-zero distance is reported as fully
     * consumed, so no edge stops the swipe and the index wraps.
     */
    override fun scrollHorizontallyBy(distance: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State?): Int {
        if (layoutMode != outLayoutSlide) return 0
        var dx = distance
        val containerWidth = width - paddingStart - paddingEnd
        if (itemCount == 0 || itemCount == 1) {
            dx = 0
        } else {

            // The !! requires the current card to be attached.
            val currentView = findViewByPosition(currentItemIndex)!!

            // A positive dx moves the current card left. Once its decorated end passes
            // paddingStart, the next index becomes current, wrapping at itemCount.
            if (dx > 0) { // 向右滑动（显示左侧）
                currentView.offsetLeftAndRight(-dx)
                val decoratedRight = getDecoratedRight(currentView)
                val decoratedEnd = decoratedRight + CommonUtils.getMarginEnd(currentView)

                // Card has fully left through the start edge. Example with paddingStart 0: right
                // edge 30 and dx 40 leave it at -10, so the next position becomes current.
                if (decoratedEnd <= paddingStart) {
                    // 切换当前位置
                    currentItemIndex = getRelativeIndex(1)
                    // Two items: the untagged old current and the old previous (-1) are removed,
                    // and a fresh previous card is added for the old current's position, since
                    // both neighbours share it.
                    if (itemCount == 2) {
                        removeChildWithTag(null)
                        removeChildWithTag(-1)
                        val prevEnd = addStackedItem(
                            findViewByPosition(currentItemIndex),
                            previousIndex(1),
                            8f,
                            recycler,
                            true,
                            true
                        )
                        prevEnd?.tag = -1
                    } else {
                        // Three or more: the old current becomes the previous card and is moved so
                        // its end lands at width - paddingEnd; decoratedEnd -10 with
                        // containerWidth 1000 and paddingStart 0 gives offset 1010. Its z drops to
                        // 6.
                        currentView.translationX = 0f
                        val offset = containerWidth + paddingStart - decoratedEnd
                        currentView.offsetLeftAndRight(offset)
                        currentView.z = 6f
                    }
                    // Clearing the tag stops layoutItemAt from treating the new current card as
                    // the next card.
                    findViewByPosition(currentItemIndex)?.tag = null
                    // 调整子视图
                    val nextStart = addStackedItem(
                        findViewByPosition(currentItemIndex),
                        getRelativeIndex(1),
                        8f,
                        recycler,
                        true,
                        false
                    )
                    // New next card, tagged 1, fades in over 300 ms from zero translation.
                    nextStart?.tag = 1
                    nextStart?.translationX = 0f
                    nextStart?.alpha = 0f
                    nextStart?.animate()?.alpha(1f)?.setDuration(300)?.start()

                    if (itemCount >= 3) {
                        // Two positions behind, with wrap: current 1 with itemCount of 5 gives -1, which
                        // becomes 4. That view is no longer one of the three shown.
                        val bottomIndex = (currentItemIndex - 2).let {
                            if (it < 0) itemCount + it else it
                        }
                        val bottomView = findViewByPosition(bottomIndex)
                        if (bottomView != null) {
                            detachAndScrapView(
                                bottomView,
                                recycler
                            )
                        }
                    }
                }
                // Re-derives scale, z and translation for the new offset or the swapped cards.
                layoutCurrentItem()
            } else { // 向左滑动（显示右侧）
                currentView.offsetLeftAndRight(-dx)
                val decoratedLeft = getDecoratedLeft(currentView)
                val decoratedStart = decoratedLeft + CommonUtils.getMarginStart(currentView)
                // Card moved toward the end: once its start passes width - paddingEnd the previous
                // position becomes current.
                if (decoratedStart >= width - paddingEnd) {
                    // 切换当前位置
                    currentItemIndex = previousIndex(1)
                    // Two items: the untagged old current and the next card (1) are removed; both
                    // neighbours are then re-created for the shared other position, tagged -1 and
                    // 1.
                    if (itemCount == 2) {
                        removeChildWithTag(null)
                        removeChildWithTag(1)
                    }

                    val prevEnd = addStackedItem(
                        findViewByPosition(currentItemIndex),
                        previousIndex(1),
                        8f,
                        recycler,
                        true,
                        true
                    )
                    prevEnd?.tag = -1
                    prevEnd?.translationX = 0f
                    prevEnd?.alpha = 0f
                    prevEnd?.animate()?.alpha(1f)?.setDuration(300)?.start()
                    if (itemCount == 2) {
                        val nextStart = addStackedItem(
                            findViewByPosition(currentItemIndex),
                            getRelativeIndex(1),
                            8f,
                            recycler,
                            true,
                            false
                        )
                        nextStart?.tag = 1
                    } else {
                        // Three or more: the old current becomes the next card, pivoting near its
                        // right edge, with its start moved back to paddingStart.
                        currentView.translationX = 0f
                        currentView.pivotX = getDecoratedEnd(currentView).toFloat()
                        currentView.pivotX = getDecoratedEnd(currentView) - edgeInset
                        val offset = paddingStart - decoratedStart
                        currentView.offsetLeftAndRight(offset)
                    }
                    findViewByPosition(currentItemIndex)?.tag = null

                    // Two positions ahead of the new current is the old next card, which is no
                    // longer one of the three shown.
                    if (itemCount >= 3) {
                        val bottomIndex = getRelativeIndex(2)
                        val bottomView = findViewByPosition(bottomIndex)
                        if (bottomView != null) {
                            detachAndScrapView(
                                bottomView,
                                recycler
                            )
                        }
                    }
                }

                layoutCurrentItem()
            }
        }


        // 回收屏幕之外的视图, 不包含当前项
        if (dx == 0) return 0
        val currentChild = getChildAt(currentItemIndex)
        // Walks backwards so removals do not shift indices still to visit; any non-current card
        // with its right edge at or before 0 or its left edge at or past the width is recycled.
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child != null) {
                val start = getDecoratedRight(child)
                val end = getDecoratedLeft(child)
                if ((start <= 0 || end >= width) && getPosition(child) != currentItemIndex) {
                    removeAndRecycleView(child, recycler)
                }
            }
        }
        // All of dx is reported as consumed.
        return dx
    }

    /**
     * Vertical scrolling exists only in normal mode; after the base scroll every child's scale is
     * reset, including views brought in by that scroll.
     */
    override fun scrollVerticallyBy(distance: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if (layoutMode != outLayoutNormal) return 0
        var dy = distance

        val scrolled = if (orientation == HORIZONTAL) 0 else super.scrollVerticallyBy(
            dy,
            recycler,
            state
        )
        for (i in 0 until childCount) {
            getChildAt(i)!!.scaleX = 1f
            getChildAt(i)!!.scaleY = 1f
        }



        return scrolled

    }


    /**
     * Scroll direction follows orientation, so slide swipes need HORIZONTAL and normal scrolling
     * needs VERTICAL.
     */
    override fun canScrollVertically(): Boolean {
        return orientation == VERTICAL
    }

    override fun canScrollHorizontally(): Boolean {
        return orientation == HORIZONTAL
    }

    /**
     * Clears tag, alpha, translation and scale that a recycled view may carry from an earlier
     * stack role, so tags mean only what callers set next. An exception is printed and gives null,
     * which callers treat as the end of their layout.
     */
    private fun obtainItemView(recycler: RecyclerView.Recycler, index: Int): View? {
        try {
            val childView = recycler.getViewForPosition(index)
            childView.tag = null
            childView.alpha = 1f
            childView.translationX = 0f
            childView.scaleX = 1f
            childView.scaleY = 1f
            // Header bottom margin and alpha follow scaleFactor squared: at 0.5 the margin is -(1
            // - 0.25) * 40 dp = -30 dp and alpha 0.25; at 1 they are 0 and 1.
            val header = childView.findViewById<View>(R.id.feed_header)
            if (header != null) {
                val bottom: Float =
                    -((1 - scaleFactor * scaleFactor) * ResourceUtils.dpToPxFloat(40f))
                CommonUtils.setMarginsDefault(header, 0, 0, 0, bottom.toInt(), 7)
                header.alpha = scaleFactor * scaleFactor
            }
            // Measured so callers can read its height before it is attached.
            measureChildWithMargins(childView, 0, 0)
            return childView
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Expects MarginLayoutParams, and expects findViewByPosition(currentItemIndex) to be non-null. Otherwise the
     * cast or !! throws.
     */
    fun layoutItemAt(view: View, left: Int, top: Int): View {
        // Bounds include margins: bottom is top plus both vertical margins plus decorated height,
        // right is left plus decorated width plus start and end margins.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val topMargin = params.topMargin
        val bottomMargin = params.bottomMargin
        val mode = topMargin + getDecoratedMeasuredHeight(view) + bottomMargin
        val startMargin = params.marginStart
        val endMargin = params.marginEnd
        val startPadding = getDecoratedMeasuredWidth(view)
        layoutDecoratedWithMargins(
            view,
            left,
            top,
            left + startPadding + startMargin + endMargin,
            top + mode
        )
        // Views from obtainItemView arrive without a parent and are attached here.
        if (view.parent == null) {
            addView(view)
        }
        //处理 当前view
        //计算进度
        val position: Int = getPosition(view)

        //更新当前view的偏移量
        val currentPosition = findViewByPosition(currentItemIndex)!!
        // Swipe progress, 1 at rest: left 250 in a 1000 px wide RecyclerView gives 0.75.
        val progress: Float =
            1 - abs(currentPosition.left / width.toFloat())//currentPosition 左边偏移量，

        // Tags win: 1 means next, -1 previous, and an untagged view is matched by wrapped
        // position. Neighbour offsets add to the existing translationX and are reset only when the
        // current card's left is exactly 0, so at rest next sits stackOffset toward the end and
        // previous stackOffset toward the start.
        if (view.tag == 1 || view.tag == null && position == getRelativeIndex(1)) {
            //后一个
            if (currentPosition.left == 0) {
                view.translationX = 0f
            }
            view.translationX = view.translationX + stackOffset * progress // 渐进偏移
        } else if (view.tag == -1 || view.tag == null && position == previousIndex(1)) {
            //前一个
            if (currentPosition.left == 0) {
                view.translationX = 0f
            }
            view.translationX = view.translationX - stackOffset * progress // 渐进偏移
        } else if (position == currentItemIndex) {
            // For the current card translationOffset holds the shift applied last time, so it is
            // replaced rather than summed; the sign is +1 when left is negative. Example:
            // stackOffset 6 px, progress 0.5, left -10 give +3 px.
            if (progress == 1f) {
                translationOffset = 0f
            }
            val translation = currentPosition.translationX
            currentPosition.translationX =
                stackOffset * (1f - progress) * (if (left < 0) 1 else -1) - translationOffset + translation

            translationOffset = stackOffset * (1f - progress) * if (left < 0) 1 else -1
            //初始偏移量最大不能差过 itemWidth
            currentPosition.translationX =
                min(currentPosition.measuredWidth - stackOffset, currentPosition.translationX)
            currentPosition.translationX =
                max(-currentPosition.measuredWidth + stackOffset, currentPosition.translationX)

        }
        return view
    }

    /**
     * Shift last applied to the current card by layoutItemAt; cleared when progress returns to 1.
     */
    private var translationOffset: Float = 0f

    /**
     *  布局样式是在调用的时候就固定了，所以，在产生方法的时候，就应该直接用来布局，
     * */
    private fun addStackedItem(
        anchorView: View?, index: Int,
        elevation: Float, recycler: RecyclerView.Recycler, overlap: Boolean,
        toStart: Boolean,
    ): View? {

        val child = obtainItemView(
            recycler,
            index
        )
        if (child == null) {
            return null
        }
        val anchorHeight = getDecoratedSizeWithMargins(anchorView)
        val childHeight = getDecoratedSizeWithMargins(child)

        val divider: Int
        val offsetY: Float
        // With an anchor the top is anchorTop + heightDiff / 2 + scaleFactor * (anchorH -
        // heightDiff / 2): anchor top 100 with heights 400 and 300 gives 150 at scaleFactor 0
        // (centred on the anchor) and 500 at 1 (just below it).
        if (anchorView != null) {
            val heightDiff = anchorHeight - childHeight
            offsetY = (getDecoratedSizeWithMargins(anchorView) + -heightDiff / 2) * scaleFactor
            divider = heightDiff / 2 + (getDecoratedTop(anchorView) - CommonUtils.getMarginTop(
                anchorView
            ))
        } else {
            offsetY = 0f
            divider = paddingTop
        }
        layoutItemAt(
            child,
            paddingStart,
            (divider + offsetY).toInt()
        )

        child.translationX = 0f

        // 设置层级和初始缩放

        if (overlap) {
            val currentPosition = findViewByPosition(currentItemIndex)
            val base = if (layoutMode == outLayoutInit) {
                getDecoratedSizeWithMargins(currentPosition) * scaleRatio
            } else {
                anchorHeight * scaleRatio
            }
            val scaleY = (1 - (base / childHeight)) * scaleFactor + base / childHeight
            child.scaleY = scaleY
            child.scaleX = child.scaleY.coerceAtMost(1f)
            // toStart pivots inside the left edge, otherwise inside the right edge, so the card
            // shrinks toward that side.
            if (toStart) {
                child.pivotX = edgeInset // 左侧基准
            } else {
                child.pivotX = width - paddingStart - paddingEnd.toFloat()
                child.pivotX = child.measuredWidth.toFloat() - edgeInset // 右侧基准
            }
            child.pivotY = childHeight / 2f // 以中心为基准点缩放
        } else {
            child.scaleX = 1f
            child.scaleY = 1f
        }
        // Callers pass 10 for the center card and 8 or 6 for cards further back.
        child.z = elevation

        return child
    }

    /**
     * Scales the neighbour a swipe reveals: from 80% of toDecoratedHeight at rest to full scale
     * after a full width. Example: both heights 400 at half the width give base 0.8 and scale 0.9.
     * translation picks the start-side pivot; z is 8.
     */
    fun applyStackScaleLeft(
        currentV: Int, staticView: View,
        staticDecoratedHeight: Int, toDecoratedHeight: Int, translation: Boolean,
    ) {
        val targetH = scaleRatio * toDecoratedHeight
        val base = targetH / staticDecoratedHeight
        val scale = abs(currentV) / width.toFloat() * (1.0f - base) + base
        staticView.scaleY = scale
        staticView.scaleX = staticView.scaleY.coerceAtMost(1f)
        staticView.pivotY = staticView.measuredHeight / 2f

        staticView.pivotX = 0f // 左侧缩进基准
        staticView.pivotX = if (translation) edgeInset else staticView.measuredWidth - edgeInset
        staticView.z = 8f // 侧边卡片略低层级

        val scaleDecoratedHeight = staticView.scaleY * staticDecoratedHeight
        if (maxScaledHeight < scaleDecoratedHeight) {
            maxScaledHeight = scaleDecoratedHeight
        }
    }

    /**
     * Scales the far-side neighbour from 80% of the current card's height toward 80% of
     * toDecoratedHeight as |currentV| reaches the width. Example: current and far card 400,
     * toDecoratedHeight 250: 0.8 at rest, 0.65 at half, 0.5 at full. z 6 keeps it under the
     * revealed card.
     */
    fun applyStackScale(
        currentV: Int,
        staticView: View,
        staticDecoratedHeight: Int,
        toDecoratedHeight: Int,
        currentDecoratedHeight: Int,
        translation: Boolean,
    ) {
        val staticH = staticDecoratedHeight.toFloat()
        val base = currentDecoratedHeight * scaleRatio / staticH
        val scale = abs(currentV) / width.toFloat() * (scaleRatio * toDecoratedHeight / staticH - base) + base

        staticView.scaleY = scale
        staticView.scaleX = staticView.scaleY.coerceAtMost(1f) //只允许缩小

        staticView.pivotY = staticView.measuredHeight / 2f
        staticView.pivotX = if (translation) edgeInset else staticView.measuredWidth - edgeInset
        staticView.z = 6f // 侧边卡片略低层级

        val fl = staticView.scaleY * staticH
        if (maxScaledHeight < fl) {
            maxScaledHeight = fl
        }
    }

    /**
     * Wraps once by adding itemCount: current 0 with itemCount of 5 gives 4. An offset larger than itemCount can
     * still come out negative.
     */
    fun previousIndex(offset: Int = 1): Int {
        var index = currentItemIndex
        if (index - offset < 0) {
            index = currentItemIndex + itemCount
        }
        return index - offset
    }

    /**
     * Only offsets 1 and 2 are passed in this class, stepping forward with wraparound.
     */
    fun getRelativeIndex(offset: Int): Int {
        if (itemCount == 0) {
            return 0
        }
        // Returns 0 when itemCount is 0, which keeps % from dividing by zero. Current 4, offset 1 and
        // itemCount 5 give 0.
        return (currentItemIndex + offset) % itemCount
    }

    /**
     *   移除自己管理的子视图
     */
    private fun removeChildWithTag(tag: Int?) {
        // Removes at most one child, the first whose tag read as Int equals tag, so null also
        // matches views with no Int tag. The view is removed directly, not given to the recycler.
        val count = childCount
        for (i in 0 until count) {
            val view = getChildAt(i)!!
            if ((view.tag as? Int) != tag) continue
            val index: Int = (0 until childCount).indexOfFirst { getChildAt(it) === view }
            if (index >= 0) {
                removeViewAt(index)
            }
            break
        }
    }

    /**
     * In slide mode the current card counts as first visible, whatever else is attached.
     */
    override fun findFirstVisibleItemPosition(): Int {
        if (layoutMode == outLayoutSlide) {
            return currentItemIndex
        }
        return super.findFirstVisibleItemPosition()
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return super.computeScrollVectorForPosition(targetPosition)
    }

    /**
     * Values for setLayoutMode; being private, callers outside this class pass the raw numbers 0,
     * 1 and 2.
     */
    companion object {
        // 正常显示所有的item
        private const val outLayoutNormal = 0

        // 只显示三个item头部
        private const val outLayoutInit = 1

        // 只显示三个item头部, 当前item可以左右滑动
        private const val outLayoutSlide = 2
    }

}
