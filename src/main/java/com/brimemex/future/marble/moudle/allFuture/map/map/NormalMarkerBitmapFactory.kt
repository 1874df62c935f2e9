/*
 * Renders marker bitmaps for feed items by filling one shared, lazily inflated layout with a
 * channel icon and the item title, capturing that view as a bitmap and handing it to the callback.
 * The file also holds two lookup functions that map a channel code or a numeric channel id to a
 * drawable resource, each with its own fallback. Because every call writes into the same view
 * instance, each call overwrites the icon and text left by the previous one.
 */
package com.brimemex.future.marble.moudle.allFuture.map.map

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.util6.CommonUtils
import com.gartanex.future.marble.R
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem

object NormalMarkerBitmapFactory : IAFMarkerBitmapFactory<FeedItem> {

    /**
     * Inflated once, with the application context and no parent, and then reused by every
     * getBitmap call.
     */
    private val view by lazy {
        LayoutInflater.from(CommonUtils.appContext).inflate(R.layout.layout_all_future_mapmode_marker_normal, null)
    }

    private val icon by lazy {
        view.findViewById<ImageView>(R.id.icon)
    }

    private val text by lazy {
        view.findViewById<TextView>(R.id.tv_title)
    }

    /**
     * The icon is chosen from data.firstLaunchTag through channelId2IconResId, not from
     * channelCode. The callback runs synchronously, before getBitmap returns.
     */
    override fun getBitmap(data: FeedItem, block: (Bitmap) -> Unit) {
        icon!!.setImageResource(channelId2IconResId(data.firstLaunchTag))
        text!!.text = data.title
        val bitmap = CommonUtils.createBitmapFromView(view)
        block.invoke(bitmap)
    }
}

/**
 * Codes are matched exactly. For example, "Concert" matches no branch and falls to else, which
 * gives the same concert drawable as "concert".
 */
@DrawableRes
fun channel2IconResId(channelCode: String): Int = when (channelCode) {
    "concert" -> R.drawable.future_general_map_concert
    "variety" -> R.drawable.future_general_map_miratix
    "festival" -> R.drawable.future_general_map_festival
    "musicFestival" -> R.drawable.future_general_map_musicalfestival
    "game" -> R.drawable.future_general_map_game
    "liveShow" -> R.drawable.future_general_map_liveshow
    "parentChild" -> R.drawable.future_general_map_kids
    "cartoon" -> R.drawable.future_general_map_cartoon
    "artExhibition" -> R.drawable.future_general_map_exhibition
    "teleplay" -> R.drawable.future_general_map_tvseries
    "eCommerce" -> R.drawable.future_general_map_ecommerce
    "onlineCourse" -> R.drawable.future_general_map_course
    "wonder" -> R.drawable.future_general_map_spectacle
    "award" -> R.drawable.future_general_map_award
    "folkways" -> R.drawable.future_general_map_folkway
    else -> R.drawable.future_general_map_concert
}

/**
 * 获取channel的icon id
 */
@DrawableRes
fun channelId2IconResId(channelId: Long): Int = when (channelId) {
    // Each id is matched as an exact Long and appears once, so branch order has no effect. Any id
    // not listed, such as 152008, which sits between 152007 and 152009, gets the default drawable
    // rather than the concert one used by channel2IconResId.
    152002L -> R.drawable.future_general_map_concert //演唱会
    152003L -> R.drawable.future_general_map_miratix //综艺
    152004L -> R.drawable.future_general_map_festival //节日
    152005L -> R.drawable.future_general_map_game //游戏
    152006L -> R.drawable.future_general_map_award //奖项
    152007L -> R.drawable.future_general_map_spectacle //奇观
    152009L -> R.drawable.future_general_map_kids //亲子
    152011L -> R.drawable.future_general_map_liveshow //直播
    152012L -> R.drawable.future_general_map_ecommerce //电商
    152013L -> R.drawable.future_general_map_cartoon //动漫
    152014L -> R.drawable.future_general_map_tvseries //影视
    152015L -> R.drawable.future_general_map_musicalfestival //音乐节
    152016L -> R.drawable.future_general_map_exhibition //美展

    152018L -> R.drawable.future_general_map_soccer //足球
    152019L -> R.drawable.future_general_map_basketball //篮球
    152020L -> R.drawable.future_general_map_esports //电竞
    274086L -> R.drawable.future_general_map_sports //体育

    251008L -> R.drawable.future_general_map_folkway //习俗

    236053L -> R.drawable.future_general_map_performance //演出
    357002L -> R.drawable.future_general_map_outdoor //户外
    425088L -> R.drawable.future_general_map_star //明星
    351060L -> R.drawable.future_general_map_tongcheng // 通城
    438008L -> R.drawable.future_general_map_shop //商圈
    237074L -> R.drawable.future_general_map_movie// 电影
    else -> R.drawable.future_general_map_default
}
