package com.pritaren.qibaidu.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调页面，类名固定为WXEntryActivity，放在"包名.wxapi"下
 */

public class WXEntryActivity extends WXCallbackActivity {

}
