/*
 * Hostname check that hands every call to the platform's default HttpsURLConnection verifier,
 * fetched again on each call.
 */
package com.elnetro.app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * description:主机名交给系统默认的主机名验证
 * 
 */
class SystemHostnameVerifier implements HostnameVerifier {

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}

}
