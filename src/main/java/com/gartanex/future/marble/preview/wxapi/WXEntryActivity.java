package com.gartanex.future.marble.preview.wxapi;

import com.brimemex.future.marble.moudle.allFuture.share.weixin.WXBaseActivity;

/**
 * 预览版
 */
public class WXEntryActivity extends WXBaseActivity {

}
