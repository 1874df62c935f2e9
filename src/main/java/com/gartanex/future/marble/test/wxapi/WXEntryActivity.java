package com.gartanex.future.marble.test.wxapi;

import com.brimemex.future.marble.moudle.allFuture.share.weixin.WXBaseActivity;

/**
 * 测试版
 */
public class WXEntryActivity extends WXBaseActivity {
}
