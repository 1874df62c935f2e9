/*
 * Holds the feed settings as top-level constants: request paths for each feed kind, names for the
 * home tabs, a timeline colour string and template keys for the detail list page. Two predicates
 * check a template key against fixed sets of these keys.
 */
package com.brimemex.future.marble.moudle.allFuture.template

/**
 * feed相关的配置统一放在此处
 */
const val DEFAULT_FEED_SOURCE = "/api/m/future/v5/n/feed" //feed默认的列表数据接口
/**
 * Endpoints for the home tabs. Like DEFAULT_FEED_SOURCE, they are paths with no scheme or host.
 */
const val DEFAULT_HOME_FEED_RECOMMEND_SOURCE = "/api/m/future/recommend/v3/n/feed"
const val DEFAULT_HOME_VIDEO_FEED_SOURCE = "/api/m/future/recommend/v1/n/video/feed"
const val DEFAULT_HOME_FEED_FOLLOW_SOURCE = "/api/m/future/focus/v3/n/feed"
const val DEFAULT_HOME_FEED_RECOMMEND_SPECIAL_SOURCE = "/api/m/future/recommend/v1/n/specialFeed"

/**
 * The values do not match the constant names (HOME_BOARD_FRAGMENT_NAME holds "wholelist_tab"), so
 * always compare against the value.
 */
const val HOME_RECOMMEND_FEED_FRAGMENT_NAME = "recommend_tab"
const val HOME_VIDEO_FEED_FRAGMENT_NAME = "video_tab"
const val HOME_FOLLOW_FEED_FRAGMENT_NAME = "follow_tab"
const val HOME_WHOLE_SCENE_FRAGMENT_NAME = "allthing_tab"
const val HOME_BOARD_FRAGMENT_NAME = "wholelist_tab"

/**
 * The general tag feed path. The special tag feed has its own path, below.
 */
const val DEFAULT_NODE_FEED_SOURCE = "/api/m/future/commonTag/v1/n/tag/feed"
const val DEFAULT_NODE_FEED_SPECIAL_SOURCE =
    "/api/m/future/commonTag/v1/n/tag/special/feed" //特殊节点feed默认的列表数据接口
const val DEFAULT_FEED_SPECIAL_SOURCE = "/api/m/future/v3/n/specialFeed" //特殊feed默认的列表数据接口

/**
 * A six-digit hex RGB text value, not a parsed colour int.
 */
const val DEFAULT_FEED_TIMELINE_COLOR = "#22C09F"

/**
 * Keys are compared exactly, so "parentChild" matches but "parentchild" or "ParentChild" does not.
 */
const val FEED_DETAIL_TEMPLATE_CONCERT = "concert" //演唱会列表页模板
const val FEED_DETAIL_TEMPLATE_FESTIVAL = "festival" //演出列表页模板
const val FEED_DETAIL_TEMPLATE_GAME = "game" //游戏列表页模板
const val FEED_DETAIL_TEMPLATE_VARIETY = "variety" //综艺列表模板
const val FEED_DETAIL_TEMPLATE_AWARD = "award" //颁奖礼列表页模板
const val FEED_DETAIL_TEMPLATE_FOLKWAYS = "folkways" //民俗列表页模板
const val FEED_DETAIL_TEMPLATE_WONDER = "wonder" //奇趣列表页模板
const val FEED_DETAIL_TEMPLATE_PARENT_CHILD = "parentChild" //亲子列表页模板
const val FEED_DETAIL_TEMPLATE_LIVE_SHOW = "liveShow" //直播平台列表页模板
const val FEED_DETAIL_TEMPLATE_E_COMMERCE = "eCommerce" //电商平台列表页模板
const val FEED_DETAIL_TEMPLATE_ONLINE_COURSE = "onlineCourse" //在线教育列表页模板
const val FEED_DETAIL_TEMPLATE_TELEPLAY = "teleplay" //电视剧/网观列表页模板
const val FEED_DETAIL_TEMPLATE_CARTOON = "cartoon" //动漫列表页模板
const val FEED_DETAIL_TEMPLATE_MUSIC_FESTIVAL = "musicFestival" //音乐节列表页模板
const val FEED_DETAIL_TEMPLATE_ART_EXHIBITION = "artExhibition" //艺术展列表页模板
const val FEED_DETAIL_TEMPLATE_STAR_CALENDAR = "starCalendar" //星座运势列表页
const val FEED_DETAIL_TEMPLATE_E_SPORT = "eSport" //电竞
const val FEED_DETAIL_TEMPLATE_BASKETBALL = "basketball" //篮球
const val FEED_DETAIL_TEMPLATE_FOOTBALL = "football" //足球

/**
 * Returns true only when template equals one of the 19 keys above. Null, blank or differently
 * cased input returns false.
 */
fun checkFeedDetailTemplate(template: String?): Boolean {
    return (template == FEED_DETAIL_TEMPLATE_CONCERT) || (template == FEED_DETAIL_TEMPLATE_FESTIVAL) ||
            (template == FEED_DETAIL_TEMPLATE_GAME) ||
            (template == FEED_DETAIL_TEMPLATE_VARIETY) ||
            (template == FEED_DETAIL_TEMPLATE_AWARD) ||
            (template == FEED_DETAIL_TEMPLATE_FOLKWAYS) ||
            (template == FEED_DETAIL_TEMPLATE_WONDER) ||
            (template == FEED_DETAIL_TEMPLATE_PARENT_CHILD) ||
            (template == FEED_DETAIL_TEMPLATE_LIVE_SHOW) ||
            (template == FEED_DETAIL_TEMPLATE_E_COMMERCE) ||
            (template == FEED_DETAIL_TEMPLATE_ONLINE_COURSE) ||
            (template == FEED_DETAIL_TEMPLATE_TELEPLAY) ||
            (template == FEED_DETAIL_TEMPLATE_CARTOON) ||
            (template == FEED_DETAIL_TEMPLATE_MUSIC_FESTIVAL) ||
            (template == FEED_DETAIL_TEMPLATE_ART_EXHIBITION) ||
            (template == FEED_DETAIL_TEMPLATE_STAR_CALENDAR) ||
            (template == FEED_DETAIL_TEMPLATE_E_SPORT) ||
            (template == FEED_DETAIL_TEMPLATE_BASKETBALL) ||
            (template == FEED_DETAIL_TEMPLATE_FOOTBALL)
}

/**
 * True only for game, parentChild, onlineCourse, folkways, eCommerce and wonder. Each of these six
 * also passes checkFeedDetailTemplate, and null returns false.
 */
fun usePaddingTop(template: String?): Boolean {
    return template == FEED_DETAIL_TEMPLATE_GAME || template == FEED_DETAIL_TEMPLATE_PARENT_CHILD
            || template == FEED_DETAIL_TEMPLATE_ONLINE_COURSE || template == FEED_DETAIL_TEMPLATE_FOLKWAYS
            || template == FEED_DETAIL_TEMPLATE_E_COMMERCE || template == FEED_DETAIL_TEMPLATE_WONDER
}

/** The same check called on the template key itself. */
@JvmName("usePaddingTopOf")
fun String?.usePaddingTop(): Boolean = usePaddingTop(this)
