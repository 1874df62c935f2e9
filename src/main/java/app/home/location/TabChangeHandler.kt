package app.home.location

import android.animation.ObjectAnimator
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.home.feed.WholeSceneFragment
import app.page.Analytics as AnalysisReporter
import app.page.JsonPair
import app.util3.Utils
import com.alibaba.fastjson.JSONObject
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.common.widget.CustomTabLayout
import com.tencent.mm.opensdk.utils.Log

/**
 * TabChangeHandler.kt — Tab 切换回调处理器
 *
 * T1: 上报 changetab 埋点（包含 way/from_tab/to_tab 参数）
 * T2: 更新当前页面 fragment 和 ViewPager 委托的选中索引
 * T3: 处理索引 2 的 Tab 的筛选面板展开/收起，带箭头动画
 */
internal class TabChangeHandler(
    private val fragment: HomeFragment
) : (Int, List<Int>, Boolean, Boolean) -> Unit {

    /**
     * @param fromIndex       上一个选中索引
     * @param selectIndexList 当前选中的索引列表，取第一个作为目标索引
     * @param reselect        为 true 时在索引 2 的 Tab 上切换筛选面板
     * @param userAction      是否通过点击 Tab 标题触发（true=点击, false=滑动）
     */
    override fun invoke(
        fromIndex: Int,
        selectIndexList: List<Int>,
        reselect: Boolean,
        userAction: Boolean
    ) {
        // to_tab: 选中列表中第一个索引
        val toIndex = selectIndexList.first()

        // ┌─ T1: changetab 埋点 ────────────────────────────────
        // way = click_tab → 点击触发, way = scroll_page → 滑动触发
        if (fromIndex >= 0 && toIndex >= 0
            && fromIndex < fragment.tabCodes.size
            && toIndex < fragment.tabCodes.size) {
            // Reporting happens only when both indices fall inside the tab codes. Otherwise the
            // event is skipped, but the steps below still run.
            Log.d("tab_change", "from=$fromIndex to=$toIndex userAction=$userAction")

            val params = arrayOf(
                JsonPair("way", if (userAction) "click_tab" else "scroll_page"),
                JsonPair("from_tab", fragment.tabCodes[fromIndex]),
                JsonPair("to_tab", fragment.tabCodes[toIndex])
            )
            // 上报 changetab 埋点
            val analysis = Utils.createAnalysisWithArray(params, "params", "home", "changetab")
            // Copies the three pairs into a JSON object. The loop bound 3 equals the size of
            // params, so adding a pair also needs the bound raised.
            val analysisParam = JSONObject()
            var i = 0
            while (i < 3) {
                val it = params[i]
                analysisParam.put(it.key, it.value)
                i++
            }
            analysis.setParam(analysisParam)
            AnalysisReporter.instance.report(analysis)
        }

        // ┌─ T2: 更新选中索引 ────────────────────────────────
        fragment.wholeSceneFragment = fragment.fragmentMap[fragment.tabCodes[toIndex]]
        // The delegate is nullable, and when it is absent the pager sync is skipped.
        fragment.requireView().findViewById<CustomTabLayout>(R.id.tab_layout)!!.tabLayout._viewPagerDelegate?.onSetCurrentItem(fromIndex, toIndex)

        // ┌─ T3: 索引 2 的 Tab 特殊处理 ────────────────────
        if (reselect && toIndex == 2) {
            // 显示筛选箭头
            fragment.requireView().findViewById<CustomTabLayout>(R.id.tab_layout)!!.arrow?.visibility = View.VISIBLE

            // Reselecting tab 2 toggles the panel. The arrow has already been made visible for
            // both branches.
            if (fragment.filterExpanded) {
                // 已展开 → 收起筛选面板
                fragment.hideFilter()
            } else {
                // 未展开 → 展开筛选面板（箭头旋转 0°→180°）
                fragment.filterExpanded = true

                // With no arrow the rotation is skipped, but the panel still opens.
                fragment.requireView().findViewById<CustomTabLayout>(R.id.tab_layout)!!.arrow?.let { arrow ->
                    ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f).apply {
                        // The rotation always runs from 0° to 180° over 500 ms, whatever the
                        // arrow's current angle.
                        duration = 500
                        start()
                    }
                }

                // 调用 WholeSceneFragment 展示筛选面板
                (fragment.wholeSceneFragment as WholeSceneFragment).showFilterPanel()

                // 记录 home_view_pager 的高度
                (fragment.wholeSceneFragment as WholeSceneFragment).topOffset =
                    fragment.requireView().findViewById<ViewPager>(R.id.home_view_pager)!!.height

                // ┌─ T5: 筛选面板展示埋点 ────────────────────
                val dialogAnalysis = Utils.createAnalysisWithArray(emptyArray<JsonPair>(), "params", "dlg_allthingslect", "show")
                // The show event fires only when the panel opens, not when hideFilter closes it.
                AnalysisReporter.instance.report(dialogAnalysis)
            }
        } else if (!reselect && toIndex == 2) {
            // reselect=false 但目标是 Tab 2 —— 仅显示箭头，不展开面板
            fragment.requireView().findViewById<CustomTabLayout>(R.id.tab_layout)!!.arrow?.visibility = View.VISIBLE
        } else {
            // 其他 Tab —— 隐藏筛选箭头
            fragment.requireView().findViewById<CustomTabLayout>(R.id.tab_layout)!!.arrow?.visibility = View.INVISIBLE
        }
    }
}
