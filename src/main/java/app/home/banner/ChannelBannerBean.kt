/*
 * Wraps the GoldenPositionBean channel list in one data class value.
 */
package app.home.banner

import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.GoldenPositionBean

data class ChannelBannerBean(val channelList: List<GoldenPositionBean>)
