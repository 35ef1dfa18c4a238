// A plain stand-in for the Umeng share service's platform names (com.umeng.socialize); shares go to
// Android's own share sheet instead.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Three platforms only; Umeng's enum has many more.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ
}
