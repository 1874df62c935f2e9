/*
 * Decides whether to offer groups of feed channels, and in what order, and keeps its state in
 * AppSettings as JSON. The state has three parts: a record list of at most two recent days, each
 * with a checked flag; a rotation counter curId; and a list of checked ids. All three are read
 * once, when the object is first used. getRecommendCategories first calls needShowRecord, which
 * logs today and may suppress the list, then picks categories by sex and role, rotates them by
 * curId and marks checked channels. checkId and addCurId update that state from outside and write
 * it back at once.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base

import app.calendar.reminder.DateUtils
import app.settings.AppSettings
import com.alibaba.fastjson.JSON
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.LocalFeedRecommendRecord
import java.util.Date

object FeedChannelRecommendManager {

    /**
     * Parsed from the stored JSON string when the object initializes, and an empty or null setting
     * starts an empty list. needShowRecord keeps it at two entries at most, oldest first.
     */
    var recordList: MutableList<LocalFeedRecommendRecord> = if (!AppSettings.getLocalFeedRecommendRecords().isNullOrEmpty()) {
        JSON.parseArray(AppSettings.getLocalFeedRecommendRecords(), LocalFeedRecommendRecord::class.java)
    } else {
        ArrayList<LocalFeedRecommendRecord>()
    }

    /**
     * One-based start position for rotating the category list. needShowRecord adds one per new day
     * and addCurId only raises it, while zero or less means no rotation.
     */
    var curId: Int = AppSettings.getLocalFeedRecommendId()

    /**
     * Holds the ids recorded by checkId, which getRecommendCategories uses to mark channels as
     * checked. It uses the same empty fallback as recordList.
     */
    var checkedIds = if (!AppSettings.getLocalFeedCheckedIds().isNullOrEmpty()) JSON.parseArray(AppSettings.getLocalFeedCheckedIds(), Long::class.java) else ArrayList<Long>()

    var hide15: Boolean = AppSettings.getLocalFeedRecommend15days()

    /**
     * Each category pairs a heading with six FeedChannelRecommend entries. These objects are
     * shared by every call, so the index and checked values set in getRecommendCategories remain
     * on them afterwards.
     */
    @JvmField
    val CATEGORY_SPORT = FeedChannelRecommendCategory("体育赛事来这看", listOf(
            FeedChannelRecommend("欧冠", 157996),
            FeedChannelRecommend("NBA", 157986),
            FeedChannelRecommend("英超", 157992),
            FeedChannelRecommend("西甲", 157991),
            FeedChannelRecommend("马拉松", 275097),
            FeedChannelRecommend("格斗赛事", 229215)
    ))

    @JvmField
    val CATEGORY_CARTOON = FeedChannelRecommendCategory("追番逛展入周边，同好一键get", listOf(
            FeedChannelRecommend("一月新番", 227224),
            FeedChannelRecommend("国漫", 260002),
            FeedChannelRecommend("漫展活动", 216885),
            FeedChannelRecommend("广播剧", 227139),
            FeedChannelRecommend("手办模玩", 227134),
            FeedChannelRecommend("冒险热血动漫", 233567)
    ))

    @JvmField
    val CATEGORY_ESPORT = FeedChannelRecommendCategory("解锁最热电竞赛事", listOf(
            FeedChannelRecommend("英雄联盟", 259012),
            FeedChannelRecommend("王者荣耀", 259011),
            FeedChannelRecommend("绝地求生", 260018),
            FeedChannelRecommend("JJ斗地主", 262039),
            FeedChannelRecommend("LPL", 158008),
            FeedChannelRecommend("KPL", 158012)
    ))

    @JvmField
    val CATEGORY_VIDEO_GAME = FeedChannelRecommendCategory("争做头号玩家", listOf(
            FeedChannelRecommend("手游", 217773),
            FeedChannelRecommend("限时折扣游戏", 236019),
            FeedChannelRecommend("PC游戏", 217774),
            FeedChannelRecommend("PS5游戏", 232183),
            FeedChannelRecommend("角色扮演类游戏", 217794),
            FeedChannelRecommend("年度游戏大作", 262007)
    ))

    @JvmField
    val CATEGORY_STAR_CALENDAR = FeedChannelRecommendCategory("一站式追星助手", listOf(
            FeedChannelRecommend("明星日历", 425088),
            FeedChannelRecommend("明星行程", 317268),
            FeedChannelRecommend("明星周边", 425018),
            FeedChannelRecommend("粉丝活动", 425020),
            FeedChannelRecommend("粉丝应援", 422587),
            FeedChannelRecommend("明星路演", 240008)
    ))

    @JvmField
    val CATEGORY_ESHOPPING = FeedChannelRecommendCategory("最全剁手省钱指南", listOf(
            FeedChannelRecommend("食品酒饮", 381071),
            FeedChannelRecommend("服饰美妆", 437091),
            FeedChannelRecommend("亲子好物折扣", 233618),
            FeedChannelRecommend("家居家装", 356130),
            FeedChannelRecommend("数码产品", 438003),
            FeedChannelRecommend("海淘", 484002)
    ))

    @JvmField
    val CATEGORY_LOCAL_SHOPPING = FeedChannelRecommendCategory("你周边的薅羊毛攻略", listOf(
            FeedChannelRecommend("店庆大促", 438009),
            FeedChannelRecommend("商超折扣", 438010),
            FeedChannelRecommend("吃喝省钱", 439002),
            FeedChannelRecommend("文娱生活福利", 439004),
            FeedChannelRecommend("刷卡优惠", 439009),
            FeedChannelRecommend("特卖会", 484003)
    ))

    @JvmField
    val CATEGORY_OUTDOOR = FeedChannelRecommendCategory("运动户外", listOf(
            FeedChannelRecommend("跑步活动", 358146),
            FeedChannelRecommend("球类运动", 473249),
            FeedChannelRecommend("室内运动", 392004),
            FeedChannelRecommend("户外运动", 465330),
            FeedChannelRecommend("冰雪运动", 474264),
            FeedChannelRecommend("运动健身", 473303)
    ))

    @JvmField
    val CATEGORY_FINANCE = FeedChannelRecommendCategory("帮你精准把握未来方向", listOf(
            FeedChannelRecommend("峰会沙龙", 466122),
            FeedChannelRecommend("商业课程", 466123),
            FeedChannelRecommend("未来趋势", 466349),
            FeedChannelRecommend("就业风向", 465146),
            FeedChannelRecommend("重大事件", 466121),
            FeedChannelRecommend("行业报告", 493017)
    ))

    @JvmField
    val CATEGORY_VARIETY_SHOW = FeedChannelRecommendCategory("追综狂必看", listOf(
            FeedChannelRecommend("王牌综艺", 251003),
            FeedChannelRecommend("搞笑下饭综艺", 229124),
            FeedChannelRecommend("选秀团综", 227212),
            FeedChannelRecommend("婚恋观察综艺", 229128),
            FeedChannelRecommend("综艺观众招募", 227157),
            FeedChannelRecommend("潮流文化综艺", 227179)
    ))

    @JvmField
    val CATEGORY_TV_DRAMA = FeedChannelRecommendCategory("剧荒看这里", listOf(
            FeedChannelRecommend("高分剧", 261008),
            FeedChannelRecommend("待播好剧", 237053),
            FeedChannelRecommend("甜宠虐恋", 305020),
            FeedChannelRecommend("大IP电视", 261007),
            FeedChannelRecommend("古装武侠", 237055),
            FeedChannelRecommend("日韩热门", 237003)
    ))

    @JvmField
    val CATEGORY_DOCUMENTARY = FeedChannelRecommendCategory("拯救纪录片荒", listOf(
            FeedChannelRecommend("美食纪录片", 234592),
            FeedChannelRecommend("历史人文纪录片", 236007),
            FeedChannelRecommend("纪实访谈纪录片", 236051),
            FeedChannelRecommend("BBC纪录片", 256002),
            FeedChannelRecommend("CCTV纪录片", 256003),
            FeedChannelRecommend("国家地理纪录片", 259002)
    ))

    @JvmField
    val CATEGORY_FOOD_CALENDAR = FeedChannelRecommendCategory("整个世界都是你的菜", listOf(
            FeedChannelRecommend("特色小吃", 465170),
            FeedChannelRecommend("应季海鲜", 465168),
            FeedChannelRecommend("地道风味", 465169),
            FeedChannelRecommend("时令果蔬", 465167),
            FeedChannelRecommend("美味尝鲜季", 490004),
            FeedChannelRecommend("最佳赏味期", 490002)
    ))

    @JvmField
    val CATEGORY_MOOC = FeedChannelRecommendCategory("线上学习来这里", listOf(
            FeedChannelRecommend("IT互联网课程", 274118),
            FeedChannelRecommend("设计课程", 284037),
            FeedChannelRecommend("语言学习课程", 284140),
            FeedChannelRecommend("生活兴趣课程", 284187),
            FeedChannelRecommend("职场成长课程", 284077),
            FeedChannelRecommend("投资理财课程", 284224)
    ))

    /**
     * Returns false while the list is suppressed. Otherwise it records the given day once and
     * returns true.
     */
    private fun needShowRecord(date: String): Boolean {
        // Hidden for 15 days after the last two shown days went unchecked
        if (twoDaysUnCheck() && DateUtils.getDaysFromNow(recordList[recordList.size - 1].date) <= 15) {
            // The day is not recorded while suppressed, so curId and the stored records stay
            // unchanged until the window passes. twoDaysUnCheck has already ensured at least two
            // records, so the last-index lookup above has an entry to read.
            return false
        }
        // Only the first call on a new date records it. For example, records [Mon, Tue] with date
        // Wed become [Mon, Tue, Wed] and curId rises by one, then Mon is dropped to leave [Tue,
        // Wed].
        if (recordList.firstOrNull { date == it.date } == null) {
            recordList.add(LocalFeedRecommendRecord()
                    .apply {
                        this.date = date
                        this.isChecked = false
                    }
            )
            // Advancing curId once per new day moves the rotation start in getRecommendCategories
            // forward by one category each day.
            curId++
            if (recordList.size > 2) {
                recordList.removeAt(0)
            }
            // Both values are written back together, so the next load of the object reads the same
            // state.
            AppSettings.setLocalFeedRecommendRecords(JSON.toJSONString(recordList))
            AppSettings.setLocalFeedRecommendId(curId)
        }
        return true
    }


    /**
     * True only when at least two records exist and the newest two both have isChecked false. With
     * the list trimmed to two, these are both stored days.
     */
    private fun twoDaysUnCheck(): Boolean {
        if (recordList.size < 2) {
            return false
        } else {
            // Walks index size-1 and then size-2, and any checked entry ends the check with false.
            for (i in recordList.size - 1 downTo (recordList.size - 2)) {
                if (recordList[i].isChecked) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Raises curId to categoryId and persists it, but never lowers it. For example, curId 5 with
     * categoryId 3 stays at 5.
     */
    fun addCurId(categoryId: Int) {
        if (curId < categoryId) {
            curId = categoryId
            AppSettings.setLocalFeedRecommendId(curId)
        }
    }

    /**
     * Adds or removes the id without creating duplicates. It then flags the newest day as checked
     * whatever the value of checked, so an uncheck also clears the twoDaysUnCheck condition.
     */
    fun checkId(id: Long, checked: Boolean) {
        if (checked && checkedIds.contains(id).not()) {
            checkedIds.add(id)
        }

        if (checked.not() && checkedIds.contains(id)) {
            checkedIds.remove(id)
        }

        // With no records yet there is no day to flag, so only the id list is saved.
        if (recordList.size > 0) {
            recordList[recordList.size - 1].isChecked = true
            AppSettings.setLocalFeedRecommendRecords(JSON.toJSONString(recordList))
        }

        AppSettings.setLocalFeedCheckedIds(JSON.toJSONString(checkedIds))
    }

    fun getRecommendCategories(sex: String, role: String): List<FeedChannelRecommendCategory> {
        // This is the day key compared against record dates, and its format comes from
        // DateUtils.dateTimeFormat.
        val date = DateUtils.dateTimeFormat.format(Date())
        if (needShowRecord(date).not()) {
            return emptyList()
        }

        // The key is the plain concatenation, so sex "MALE" and role "STUDENT" give "MALESTUDENT".
        // Any other pair yields an empty list.
        val recommendCategories = when (sex + role) {
            "MALESTUDENT" -> listOf(CATEGORY_SPORT, CATEGORY_ESPORT, CATEGORY_OUTDOOR, CATEGORY_VIDEO_GAME, CATEGORY_ESHOPPING, CATEGORY_LOCAL_SHOPPING, CATEGORY_FINANCE, CATEGORY_MOOC, CATEGORY_FOOD_CALENDAR)
            "MALEPARENT" -> listOf(CATEGORY_SPORT, CATEGORY_ESPORT, CATEGORY_OUTDOOR, CATEGORY_VARIETY_SHOW, CATEGORY_ESHOPPING, CATEGORY_LOCAL_SHOPPING, CATEGORY_DOCUMENTARY, CATEGORY_FINANCE, CATEGORY_VIDEO_GAME, CATEGORY_FOOD_CALENDAR, CATEGORY_MOOC)
            "MALEWORKER" -> listOf(CATEGORY_SPORT, CATEGORY_ESPORT, CATEGORY_OUTDOOR, CATEGORY_ESHOPPING, CATEGORY_LOCAL_SHOPPING, CATEGORY_MOOC, CATEGORY_VIDEO_GAME, CATEGORY_DOCUMENTARY, CATEGORY_FOOD_CALENDAR, CATEGORY_FINANCE)
            "FEMALESTUDENT" -> listOf(CATEGORY_ESPORT, CATEGORY_STAR_CALENDAR, CATEGORY_MOOC, CATEGORY_DOCUMENTARY, CATEGORY_SPORT, CATEGORY_OUTDOOR, CATEGORY_FINANCE)
            "FEMALEPARENT" -> listOf(CATEGORY_CARTOON, CATEGORY_ESPORT, CATEGORY_STAR_CALENDAR, CATEGORY_VARIETY_SHOW, CATEGORY_SPORT, CATEGORY_OUTDOOR, CATEGORY_DOCUMENTARY, CATEGORY_FINANCE, CATEGORY_VIDEO_GAME, CATEGORY_MOOC)
            "FEMALEWORKER" -> listOf(CATEGORY_CARTOON, CATEGORY_ESPORT, CATEGORY_STAR_CALENDAR, CATEGORY_SPORT, CATEGORY_OUTDOOR, CATEGORY_MOOC, CATEGORY_FINANCE, CATEGORY_DOCUMENTARY)
            else -> emptyList()
        }
        // mapIndexed is used only for its side effect. Each category's index becomes its position
        // in this unrotated list, and it keeps that value after rotation.
        recommendCategories.mapIndexed { index, feedChannelRecommendCategory ->
            feedChannelRecommendCategory.index = index
        }


        // Without a positive curId the list is returned in order, and channel checked flags are
        // not applied.
        if (curId <= 0) {
            return recommendCategories
        }

        // Once curId passes the list length, nothing is shown. For example, FEMALESTUDENT has
        // seven categories, so curId 8 returns an empty list.
        if (curId > recommendCategories.size) {
            return emptyList()
        }

        // Rotate so the category at curId comes first
        return arrayListOf<FeedChannelRecommendCategory>().apply {
            // For curId 3 on nine categories, this appends positions 3 to 9 and then 1 to 2. A
            // curId of 1 leaves the order unchanged.
            addAll(recommendCategories.subList(curId - 1, recommendCategories.size))
            addAll(recommendCategories.subList(0, curId - 1))
        }.onEach {
            it.apply {
                // Sets checked to true only for ids in checkedIds. A flag already true on a shared
                // channel object is not reset here.
                channels.map {
                    if (checkedIds.contains(it.id)) {
                        it.checked = true
                    }
                }
            }
        }
    }
}
