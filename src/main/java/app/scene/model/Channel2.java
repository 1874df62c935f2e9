package app.scene.model;

import position.channel.bean.ChannelIdentityBean;

/**
 * The channel entry of a ChannelList save request: the same id, code and positionType as the
 * position request's channel.
 */
public class Channel2 extends ChannelIdentityBean.Channel {
}
