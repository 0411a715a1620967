// Stand-in for UMeng share's SocializeEntity (a plain stand-in, not the real SDK): one share as
// the stand-in service recorded it.
package com.umeng.socialize.bean;

public class SocializeEntity {
	public final String descriptor;
	public final SHARE_MEDIA platform;
	public final String content;

	public SocializeEntity(String descriptor, SHARE_MEDIA platform, String content) {
		this.descriptor = descriptor;
		this.platform = platform;
		this.content = content;
	}
}
