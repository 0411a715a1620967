// Stand-in for UMeng share's SHARE_MEDIA (a plain stand-in, not the real SDK): the platforms the
// app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA, TENCENT, SMS
}
