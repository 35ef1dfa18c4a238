// A plain stand-in for the Umeng share service's WeChat callback screen (com.umeng.socialize); with no
// WeChat link there is nothing to hand back, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
