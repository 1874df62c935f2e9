/*
 * Builds a game's info table (publish time, platforms, area, website, developer, publisher) from
 * one GameDetail inside the holder's constructor. Each row is an InfoRow whose type picks the
 * rendering: 0 shows one value, 1 joins values inline with image dividers, and any other type
 * stacks extra values as separate TextViews. Rows with no non-empty value are skipped. After
 * building, the table is measured once so all labels can share the widest label width. When more
 * than two rows remain, the table is clipped to the height of its first two rows and the switch
 * animates it between that height and full height.
 */
package app.game.describe

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.diff.CommonListAdapter
import app.calendar.reminder.TimeUtils
import app.game.model.GameDetail
import app.game.model.InfoRow
import app.ui.text2.LinkSpan
import app.util.ResourceUtils
import app.util.ResourceUtils.dpToPxRounded
import app.util.ResourceUtils.drawable
import app.util.ResourceUtils.string
import app.util.view.getMarginBottom
import app.util.view.getMarginTop
import app.util.view.getScreenWidth
import app.util.view.setHeightChangeAnimator
import app.util.view.setMarginsDefault
import app.util.view.setViewHeight
import app.util.view.setViewWidth
import com.gartanex.future.marble.R
import com.brimemex.future.marble.common.base.ActivityStarter
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity
import kotlin.math.max
import ui.image.span.CenteredImageSpan

class GameInfoHolder(recyclerView: RecyclerView, data: GameDetail) :
    CommonListAdapter(recyclerView, R.layout.item_game_describe_row) {

    init {
        val recyclerView = recyclerView

        val holder = this

        hasBeenMeasured = false
        setMarginsDefault(holder.view, top = dpToPxRounded(10f))
        val table_gameInfo = holder.view.findViewById<LinearLayout>(R.id.table_gameInfo)
        val tvSwitch = holder.view.findViewById<TextView>(R.id.tv_switch)


        val context = recyclerView.context
        // The third InfoRow argument is the row type read by the when below. Publish time takes
        // only the first element of the formatted time list, or null when it is empty, and a null
        // value makes that row skipped.
        val rows = mutableListOf<InfoRow>().also {
            it.add(
                InfoRow(
                    R.string.game_publish_time.string(),
                    listOf(InfoRow.ClickableString(TimeUtils.getGamePublishTime(data.activityTime).getOrNull(0), null)),
                    0
                )
            )
            it.add(
                InfoRow(
                    R.string.game_platform_name.string(),
                    data.subChannels?.map {
                        InfoRow.ClickableString(
                            it.name,
                            null
                        )
                    },
                    1
                )
            )
            it.add(
                InfoRow(
                    R.string.game_publish_area.string(),
                    listOf(InfoRow.ClickableString(
                        data.releaseArea,
                        null)
                    ),
                    2
                )
            )
            // The website row is the only one built here with a click listener; every other value
            // passes null.
            it.add(
                InfoRow(
                    R.string.game_official_web_site.string(),
                    listOf(InfoRow.ClickableString(
                        data.gameWebSite,
                        WebSiteClickListener(data))
                    ),
                    0
                )
            )
            it.add(
                InfoRow(
                    R.string.game_developer.string(),
                    listOf(InfoRow.ClickableString(
                        data.developers,
                        null)
                    ),
                    0
                )
            )
            it.add(
                InfoRow(
                    R.string.game_publisher.string(),
                    listOf(InfoRow.ClickableString(
                        data.publisher,
                        null)
                    ),
                    0
                )
            )
        }

        // Clears earlier children so building the table again does not add the rows twice.
        table_gameInfo.removeAllViews()
        var validRowCount = 0
        for (row in rows) {
            // Counts values that are neither null nor empty. For example, platforms ["PC", ""]
            // give 1, and a null list gives 0, so that row is left out.
            val validCount = row.clickableStrings?.count { !it.value.isNullOrEmpty() } ?: 0
            if (validCount == 0) continue

            validRowCount++
            val rowView = when (row.type) {
                // Type 1 places all values in one TextView, separated by a centered divider image.
                1 -> {
                    val rowView =
                        LayoutInflater.from(context).inflate(R.layout.item_game_info, table_gameInfo, false)

                    val spannableStringBuilder = SpannableStringBuilder()
                    row.clickableStrings?.forEachIndexed { index, valueObject ->
                        if (index >= 1) {
                            spannableStringBuilder.append(" ")
                            // The appended space is replaced visually by the divider image. For
                            // "iOS" then "PC", the space sits at index 3, so the span covers 3 to
                            // 4 and "PC" follows at 4 to 6.
                            spannableStringBuilder.setSpan(
                                CenteredImageSpan(context, R.drawable.game_info_platform_divider),
                                spannableStringBuilder.length - 1,
                                spannableStringBuilder.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        spannableStringBuilder.append(valueObject.value)
                        valueObject.clickListener?.let {
                            // The span covers just the value that was appended last: the builder's
                            // length minus the value's length. With "iOS PC", "PC" gets 4 to 6. It
                            // is added only when a listener exists, and the platform row built
                            // above passes null.
                            spannableStringBuilder.setSpan(
                                ClickableValueSpan(valueObject),
                                spannableStringBuilder.length - (valueObject.value?.length
                                    ?: 0),
                                spannableStringBuilder.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    rowView.findViewById<TextView>(R.id.tv_value1).run {
                        setText(spannableStringBuilder)
                        // Without a movement method, taps never reach the spans inside the text.
                        movementMethod = LinkMovementMethod()
                    }

                    rowView.findViewById<TextView>(R.id.tv_value1).setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        14f
                    )

                    rowView
                }
                // Type 0 shows only the first value. Its listener, or null, is set on the whole
                // value view.
                0 -> {
                    val rowView =
                        LayoutInflater.from(context).inflate(R.layout.item_game_info, table_gameInfo, false)
                    val valueView = rowView.findViewById<TextView>(R.id.tv_value1)
                    val valueObject = row.clickableStrings?.firstOrNull()
                    valueView.text = valueObject?.value
                    valueView.setOnClickListener(valueObject?.clickListener)

                    rowView
                }
                else -> {
                    val rowView =
                        LayoutInflater.from(context).inflate(R.layout.item_game_info, table_gameInfo, false)
                    row.clickableStrings?.forEachIndexed { index, valueObject ->
                        if (index == 0) {
                            rowView.findViewById<TextView>(R.id.tv_value1).text =
                                valueObject.value
                        } else {
                            val textView = TextView(context).apply {
                                setTextColor(ResourceUtils.getColor(R.color.text_3))
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                                text = valueObject.value
                                setOnClickListener(valueObject.clickListener)
                            }
                            setMarginsDefault(textView, top = dpToPxRounded(8f))
                            rowView.findViewById<ViewGroup>(R.id.layout_info).addView(textView)
                        }
                    }

                    rowView
                }
            }
            // Every row type sets its label here, after its value views are built.
            rowView.findViewById<TextView>(R.id.tv_label).text = row.label
            table_gameInfo.addView(rowView)
        }


        // The table is measured up front so children report measured widths and heights before
        // layout. Width is capped at screen width minus 32dp, and height is unbounded.
        table_gameInfo.measure(
            View.MeasureSpec.makeMeasureSpec(
                getScreenWidth() - dpToPxRounded(32f), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Height of the first two rows, used as the collapsed height
        var appendHeight = table_gameInfo.paddingTop
        // The widest measured label wins. With labels of 60px and 80px, every label is then set to
        // 80px, so the value columns line up.
        var labelWidth = 0
        for (index in 0 until table_gameInfo.childCount) {
            val item = table_gameInfo.getChildAt(index)
            val tv_label = item.findViewById<TextView>(R.id.tv_label)
            val labelWidthMeasured = tv_label.measuredWidth
            labelWidth = max(labelWidth, labelWidthMeasured)
            // Only the first two children add to the collapsed height. For example, 8px top
            // padding plus two 40px rows with no margins gives 88px.
            if (index < 2) {
                appendHeight += item.measuredHeight + item.getMarginTop() + item.getMarginBottom()
            }
        }
        // A second pass is needed because the width is known only after every label has been
        // measured.
        for (index in 0 until table_gameInfo.childCount) {
            val item = table_gameInfo.getChildAt(index)
            item.findViewById<View>(R.id.tv_label).setViewWidth(labelWidth)
        }


        // With two rows or fewer, the collapsed height would show everything, so the switch is
        // hidden and the table keeps its height.
        if (validRowCount <= 2) {
            tvSwitch.visibility = View.GONE
        } else {
            // The table starts clipped to the first two rows.
            table_gameInfo.setViewHeight(appendHeight)
            tvSwitch.visibility = View.VISIBLE

            tvSwitch.setOnClickListener(
                object : View.OnClickListener {
                    // True means the table is currently clipped and the next click grows it. The
                    // flag flips only in onEnd, after the animation finishes, together with the
                    // switch text and arrow.
                    private var expanded = true

                    override fun onClick(v: View) {
                        if (expanded) {
                            // Expands toward the table's measured full height.
                            table_gameInfo.setHeightChangeAnimator(
                                duration = 300,
                                measuredHeightGetter = { it.measuredHeight },
                                onEnd = {
                                    expanded = false
                                    tvSwitch.text = R.string.pack.string()
                                    tvSwitch.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        null,
                                        R.drawable.icon_arrow_up_green.drawable(),
                                        null
                                    )
                                })
                            // The layout height is reset to WRAP_CONTENT, so the table is no
                            // longer held at the clipped height.
                            table_gameInfo.setViewHeight(WRAP_CONTENT)

                        } else {
                            // Collapses back to the two-row height computed above.
                            table_gameInfo.setHeightChangeAnimator(
                                duration = 300,
                                measuredHeightGetter = { appendHeight },
                                onEnd = {
                                    expanded = true
                                    tvSwitch.text = R.string.expend.string()
                                    tvSwitch.setCompoundDrawablesWithIntrinsicBounds(
                                        null,
                                        null,
                                        R.drawable.icon_arrow_down_green.drawable(),
                                        null
                                    )
                                })

                            table_gameInfo.invalidate()
                        }
                    }
                }
            )
        }


    }

    /**
     * Carries the ClickableString that a type 1 row attaches to its value's text range.
     */
    class ClickableValueSpan(private val clickable: InfoRow.ClickableString) : LinkSpan() {

    }

    /**
     * Opens the game's website in the H5 activity, but only when the address is not blank. The
     * tapped view's context must be an ActivityStarter for the cast to succeed.
     */
    class WebSiteClickListener(private val data: GameDetail) : View.OnClickListener {
        override fun onClick(v: View) {
            if (!data.gameWebSite.isNullOrBlank()) {
                val starter = v.context as ActivityStarter
                AllFutureH5Activity.startFromStarter(
                    starter,
                    data.gameWebSite,
                    null
                )
            }
        }
    }
}
