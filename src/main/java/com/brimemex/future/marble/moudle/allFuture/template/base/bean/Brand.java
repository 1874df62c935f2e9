package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;

/**
 * A brand attached to a feed item (FeedItem.brands); nothing reads its fields.
 */
public class Brand implements Serializable {
}
