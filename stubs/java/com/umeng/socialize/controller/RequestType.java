// Stand-in for UMeng share's RequestType (a plain stand-in, not the real SDK).
package com.umeng.socialize.controller;

public enum RequestType {
	SOCIAL
}
