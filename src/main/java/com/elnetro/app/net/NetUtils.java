/*
 * Static helpers for blocking HTTP work: GET requests that return the body as text, POSTs of a
 * prepared entity, a multipart upload of one file with progress callbacks, and a download of a URL
 * to a local path. getString sends https URLs to getHttpsString, which uses HttpURLConnection, and
 * sends plain http URLs to the Apache DefaultHttpClient, which postEntity also uses. The shared
 * static sessionId, when set, goes out as a JSESSIONID cookie on the Apache-client requests. On
 * failure most methods log and return null (or -1 for downloads) instead of throwing. readString
 * is the common body reader and closes the stream it is given.
 */
package com.elnetro.app.net;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import com.elnetro.app.util.Logger;

/**
 * @description 网络请求接口类
 * 
 */
public class NetUtils {
	/**
	 * Set from outside this class. When it is non-null, postEntity and getString add a "Cookie:
	 * JSESSIONID=<value>" header. getHttpsString and doUpload do not send it.
	 */
	public static String sessionId = null;
	static HostnameVerifier hostnameVerifier = new SystemHostnameVerifier();
	static TrustManager[] trustManagers = new SystemTrustManager[] { new SystemTrustManager() };

	/**
	 * description:上传单个文件
	 * 
	 * @param url
	 *            长链接地址<br>
	 * @param file
	 *            上传的文件对象
	 */
	public static String uploadFile(String url, File file, RequestCallback calback) {
		// Logs the path and delegates to doUpload. file must be non-null because getAbsolutePath
		// is called before anything else.
		Logger.warn("NetUtils", "上传的文件路径=====" + file.getAbsolutePath());
		return NetUtils.doUpload(url, file, calback);
	}

	/**
	 * description:HTTPS方式get请求
	 * 
	 * @param url
	 *            URL地址<br>
	 * @param charset
	 *            编码全称<br>
	 * @return 返回结果字符串
	 */
	public static String getHttpsString(String url, String charset) {
		// This must run before the connection is opened, because the keep-alive system property
		// only affects connections created after it is set.
		disableKeepAlive();
		String result = null;
		HttpURLConnection urlConnection = null;
		try {
			URL urls = new URL(url);
			// Both branches produce an HttpURLConnection that is then configured the same way.
			// Only the plain http branch calls setDoOutput(false).
			if ("https".equals(urls.getProtocol().toLowerCase())) {
				Logger.debug("NetUtils", "doGetString2()=HTTPS请求URL=====" + url);
				// 使用系统默认的证书和主机名校验
				urlConnection = (HttpsURLConnection) (urls.openConnection());
			} else {
				urlConnection = (HttpURLConnection) urls.openConnection();
				urlConnection.setDoOutput(false);
			}
			// Both the connect and read timeouts are 15 seconds. Exceeding either throws, and the
			// catch below leaves result as null.
			urlConnection.setReadTimeout(15 * 1000);
			urlConnection.setConnectTimeout(15 * 1000);
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoInput(true);
			urlConnection.setRequestProperty("Content-Type", "text/xml");
			urlConnection.connect();
			// 取得网络返回的资源
			if (HttpURLConnection.HTTP_OK == urlConnection.getResponseCode()) {
				result = readString(urlConnection.getInputStream(), charset);
			} else {
				// Any status other than 200 returns null. The finally block still disconnects
				// before the method returns.
				return null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.info("NetUtils", "doGetString()=HTTPS请求异常=====" + ex.toString());
		} finally {
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return result;
	}


	/**
	 * 
	 * description:是否兼容以前版本
	 * 
	 */
	public static boolean isLegacySdk() {
		// FROYO is API level 8, so this is true only on API 7 and below.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO;
	}

	/**
	 * 
	 * description:禁止服务器保持连接(老型号手机兼容方案)<br>
	 * 
	 */
	public static void disableKeepAlive() {
		// System.setProperty is process-wide, so on old devices every later HttpURLConnection in
		// the app loses keep-alive, not just this request.
		if (isLegacySdk())
			System.setProperty("http.keepAlive", "false");
	}

	/**
	 * description:保存Cookie
	 * 
	 * @param cookieStore
	 *            连接信息<br>
	 */
	private static void saveCookies(CookieStore cookieStore) {
	}

	/**
	 * description:Map转成URL请求字符串
	 * 
	 * @param map
	 *            MAP对象<br>
	 * @return URL请求字符串
	 */
	public static String buildQueryString(Map<String, Object> map) {
		// A null map returns null, but an empty map returns "", so callers must handle both.
		if (map == null) {
			return null;
		} else {
			StringBuilder sb = new StringBuilder();
			if (map.size() > 0) {
				try {
					Set<String> set = map.keySet();
					for (Iterator<String> it = set.iterator(); it.hasNext();) {
						// A null value becomes the text "null" through String.valueOf before it is
						// encoded.
						String key = it.next();
						// Example: {a=1, b=x} gives "a=1&b=x", in the map's own key iteration
						// order. Keys and values are encoded as UTF-8.
						sb.append(URLEncoder.encode(key, "utf-8")).append("=").append(URLEncoder.encode(String.valueOf(map.get(key)), "utf-8")).append("&");
					}
				} catch (UnsupportedEncodingException ex) {
					ex.printStackTrace();
					Logger.info("NetUtils", "mapToJson()==map转换JSON异常====" + ex.toString());
				}
				// Drops the "&" left after the last pair, so "a=1&b=x&" becomes "a=1&b=x".
				sb.deleteCharAt(sb.length() - 1);
			}
			return sb.toString();
		}
	}

	/**
	 * description:HttpPost方式请求
	 * 
	 * @param url
	 *            请求的URL地址<br>
	 * @param httpEntity
	 *            请求实体类<br>
	 * @return 返回请求的报文
	 */
	public static String postEntity(String url, HttpEntity httpEntity) {
		String strResult = null;
		// A null entity returns null without sending any request.
		if (httpEntity != null) {
			Logger.debug("NetUtils", "doHttpPost()请求报文=URL=" + url);
			try {
				// 执行请求操作，并拿到结果（同步阻塞）
				BasicHttpParams httpParameters = new BasicHttpParams();
				// Each call builds a fresh client and cookie store, so cookies received are not
				// carried to later calls. Only sessionId carries session state between requests.
				DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
				HttpPost httpPost = new HttpPost(url);
				HttpContext httpContext = new BasicHttpContext();
				CookieStore cookieStore = new BasicCookieStore();
				httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
				// Timeouts are set in milliseconds on the request parameters, 15 seconds for
				// connect and 15 seconds for socket reads.
				httpPost.getParams().setParameter("http.connection.timeout", 15000);
				httpPost.getParams().setParameter("http.socket.timeout", 15000);
				if (sessionId != null) {
					httpPost.setHeader("Cookie", "JSESSIONID=" + sessionId);
				}

				Logger.debug("NetUtils", "doHttpPost()请求报文=httpEntity=" + EntityUtils.toString(httpEntity));
				httpPost.setEntity(httpEntity);

				// 获取返回结果，httpResponse（拿到结果的状态等等）
				HttpResponse httpResponse = httpClient.execute(httpPost, httpContext);
				// Only a 200 body is returned. Otherwise the body is consumed to release the
				// connection, the client's connection manager is shut down, and null is returned.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					String result = EntityUtils.toString(httpResponse.getEntity());
					saveCookies(cookieStore);
					Logger.warn("NetUtils", "doHttpPost()响应报文=" + result);
					strResult = result;
				} else {
					Logger.info("NetUtils", "doHttpPost()响应报文=失败");
					EntityUtils.consume(httpResponse.getEntity());
					httpClient.getConnectionManager().shutdown();
				}
			} catch (ParseException ex) {
				ex.printStackTrace();
				Logger.info("NetUtils", "doHttpPost()=请求异常=====" + ex.toString());
			} catch (IOException ex) {
				ex.printStackTrace();
				Logger.info("NetUtils", "doHttpPost()=请求异常=====" + ex.toString());
			}
		}
		return strResult;
	}

	/**
	 * description:上传
	 * 
	 * @param url
	 *            请求的URL地址<br>
	 * @param file
	 *            上传的文件对象<br>
	 * @param calback
	 *            监听回调<br>
	 * @return 返回结果
	 */
	public static String doUpload(String url, File file, RequestCallback calback) {
		Logger.warn("NetUtils", "上传的文件路径=====" + file.getPath());
		Logger.warn("NetUtils", "上传的文件名=====" + file.getName());
		HttpURLConnection urlConnection = null;
		DataOutputStream dos = null;
		FileInputStream fis = null;
		String result = null;
		Logger.warn("NetUtils", "上传的地址====" + url);
		try {
			// The same boundary appears in the Content-Type header after "boundary=", in the
			// opening delimiter as "--" plus boundary, and in the closing delimiter as "--" plus
			// boundary plus "--".
			String boundary = "-----7de19e3411235a";
			String prefix = "--";
			String terminator = "\r\n";
			String lineEnd = "\r\n";
			URL urls = new URL(url);
			urlConnection = (HttpURLConnection) urls.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setRequestMethod("POST");
			/* 设置请求头参数 */
			urlConnection.setRequestProperty("Accept-Language", "zh-CN");
			urlConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			urlConnection.setRequestProperty("Charset", "UTF-8");
			urlConnection.setRequestProperty("Connection", "Keep-Alive");
			urlConnection.setRequestProperty("Pragma", "no-cache");
			// getOutputStream connects and sends the request headers, so every setRequestProperty
			// call has to come before it.
			dos = new DataOutputStream(urlConnection.getOutputStream());
			StringBuilder headerReq = new StringBuilder();
			// The part header is the delimiter line, a Content-Disposition naming the form field
			// "File" and the file name, a content type line, then an empty line before the raw
			// bytes.
			headerReq.append(prefix).append(boundary).append(lineEnd);
			headerReq.append("Content-Disposition: form-data; name=\"File\"; filename=\"" + file.getName() + "\"" + terminator);
			headerReq.append("Content-Type:application/octet-stream" + terminator);
			headerReq.append(lineEnd);
			dos.writeBytes(headerReq.toString());
			fis = new FileInputStream(file);
			long count = 0;
			int length = -1;
			int progress = 0;
			long size = file.length();
			byte[] buffer = new byte[1024 * 4];
			while ((length = fis.read(buffer)) != -1) {
				dos.write(buffer, 0, length);
				// Bytes are counted only when a callback exists. An empty file never enters the
				// loop, so no progress is reported and the division by a zero size never runs.
				if (calback != null) {
					count += length;
					// The float division keeps the fraction before scaling and truncating. For
					// example, 4096 of 10000 bytes gives 0.4096 * 100 = 40.96, reported as 40.
					progress = (int) (((float) count / size) * 100);
					calback.onProgress(progress);
				}
			}
			// The CRLF ends the file data so that the closing delimiter starts on its own line.
			dos.writeBytes(lineEnd);
			String endData = prefix + boundary + prefix + lineEnd;
			dos.writeBytes(endData);
			fis.close();
			dos.flush();
			dos.close();
			// This blocks until the server answers. An HTTP error status makes getInputStream
			// throw, and the catch then leaves result null.
			InputStream is = urlConnection.getInputStream();
			fis.close();
			result = readString(is, "utf-8");
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (fis != null)
					fis.close();
				if (dos != null)
					dos.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return result;
	}

	/**
	 * description:get请求
	 * 
	 * @param url
	 *            URL地址<br>
	 * @param charset
	 *            编码全称<br>
	 * @return 返回结果字符串
	 */
	public static String getString(String url, String charset) {
		Logger.debug("NetUtils", "doGetString()=请求地址=====" + url);
		String strResult = null;
		URL urls = null;
		try {
			// A malformed URL returns null before any network work.
			urls = new URL(url);
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
			Logger.info("NetUtils", "doGetString()=URL异常=====" + ex.toString());
			return null;
		}
		if ("https".equals(urls.getProtocol().toLowerCase())) {
			// HTTPS requests go entirely through HttpURLConnection, with the charset passed
			// through unchanged.
			strResult = getHttpsString(url, charset);
			return strResult;
		} else {
			NetUtils.disableKeepAlive();
			// HttpGet对象来设置请求头信息和提交表单数据等
			HttpGet httpGet = new HttpGet(url);
			HttpContext httpContext = new BasicHttpContext();
			CookieStore cookieStore = new BasicCookieStore();
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			// 设置请求超时秒数
			httpGet.getParams().setParameter("http.connection.timeout", 15000);
			httpGet.getParams().setParameter("http.socket.timeout", 15000);
			try {
				// /execute(HttpGet)得到一个HttpResponse对象
				if (sessionId != null) {
					httpGet.setHeader("Cookie", "JSESSIONID=" + sessionId);
				}
				// A new client is made per call. The timeouts come from the request parameters set
				// above, not from the client.
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpResponse httpResponse = httpClient.execute(httpGet, httpContext);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					// The body is decoded with the caller's charset, and saveCookies receives only
					// this call's store.
					strResult = EntityUtils.toString(httpResponse.getEntity(), charset);
					saveCookies(cookieStore);
					Logger.warn("NetUtils", "doGetString()strResult=======响应内容=========" + strResult);
					Logger.warn("NetUtils", "doGetString()convertToString=响应编码格式=====" + charset);
				} else {
					Logger.info("NetUtils", "doGetString()响应报文=失败");
					EntityUtils.consume(httpResponse.getEntity());
					httpClient.getConnectionManager().shutdown();
				}
			} catch (ClientProtocolException ex) {
				ex.printStackTrace();
				Logger.info("NetUtils", "doGetString()=请求异常=====" + ex.toString());
			} catch (IOException ex) {
				ex.printStackTrace();
				Logger.info("NetUtils", "doGetString()=请求异常=====" + ex.toString());
			}
		}
		return strResult;
	}

	/**
	 * description:流数据处理
	 * 
	 * @param is
	 *            请求的输入流<br>
	 * @param encoding
	 *            编码全称<br>
	 * @return 返回处理后的字符串
	 */
	public static String readString(InputStream is, String encoding) throws IOException {
		StringBuilder response = new StringBuilder();
		BufferedReader reader = null;
		try {
			// An unsupported encoding name throws here, leaving reader null. The finally block
			// still closes is, and the IOException propagates to the caller.
			reader = new BufferedReader(new InputStreamReader(is, encoding));
			String line = "";
			// readLine strips line terminators, so a body of "a\nb" comes back as "ab".
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}
		} finally {
			// Closing the reader also closes the wrapped stream. The explicit close of is covers
			// the case where the reader was never created.
			if (reader != null) {
				reader.close();
			}
			if (is != null) {
				is.close();
			}
		}
		Logger.debug("NetUtils", "doGetString()convertToString=响应编码=====" + encoding);
		Logger.debug("NetUtils", "doGetString()convertToString=响应报文=====" + response.toString());
		return response.toString();
	}

	/**
	 * description:下载文件
	 * 
	 * @param url
	 *            请求URL地址<br>
	 * @param filePath
	 *            保存的文件路径<br>
	 * @return 下载的字节数，失败返回-1
	 */
	public static long downloadFile(String url, String filePath) {
		Logger.debug("NetUtils", "downFileTeam()接受群组文件==url===========" + url);
		Logger.debug("NetUtils", "downFileTeam()接受群组文件==filePath===========" + filePath);
		int len = 0;
		int totalLength = 0;
		byte[] buff = new byte[1024 * 4];
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		HttpURLConnection con = null;
		try {
			URL urls = new URL(url);
			// openConnection does not connect. The connection happens implicitly when
			// getContentType reads the response headers.
			con = (HttpURLConnection) urls.openConnection();
			if (con == null) {
				return -1;
			}
			// A text/plain response counts as failure and returns -1 without writing a file. If
			// the header is absent, getContentType returns null, and the resulting exception also
			// ends in the catch returning -1.
			if (con.getContentType().equalsIgnoreCase("text/plain")) {
				con.disconnect();
				return -1;
			}
			// A file is written only when the server declares a positive Content-Length. An
			// unknown length of -1 or a zero length falls through to -1 with no file created.
			if (con.getContentLength() > 0) {
				bis = new BufferedInputStream(con.getInputStream());
				fos = new FileOutputStream(filePath);
				while ((len = bis.read(buff)) != -1) {
					fos.write(buff, 0, len);
					totalLength += len;
				}
				fos.close();
				bis.close();
				con.disconnect();
				// The return value is the int byte count widened to long. It reflects the bytes
				// actually read, not the declared length.
				return totalLength;
			}
			con.disconnect();
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				if (fos != null)
					fos.close();
				if (bis != null)
					bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (con != null)
				con.disconnect();
			return -1L;
		}
		return -1;
	}
}
