/*
 * Blocking HTTP helpers. getRequest and postRequest wrap their work in a Callable, run executes it
 * as a FutureTask on a new thread and waits for it, and read turns a 200 response into a UTF-8
 * string. open and read are package-private so that UploadBitmap shares the same timeouts and
 * response handling.
 */
package com.zentaria.foxconntv.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * HTTP请求工具：请求在FutureTask中执行，返回响应体字符串
 */
public class HttpUtils {

	/**
	 * Milliseconds, applied separately to connecting and to reading.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * 发送GET请求
	 */
	public static String getRequest(final String url) throws InterruptedException, ExecutionException {
		return run(new Callable<String>() {
			@Override
			public String call() throws Exception {
				return read(open(url));
			}
		});
	}

	/**
	 * 以表单方式发送POST请求
	 */
	public static String postRequest(final String url, final Map<String, String> params)
			throws InterruptedException, ExecutionException {
		return run(new Callable<String>() {
			@Override
			public String call() throws Exception {
				StringBuilder body = new StringBuilder();
				// Pairs are joined with & in the map's iteration order, with keys and values
				// form-encoded; for example, a LinkedHashMap {q=a b, n=1} gives "q=a+b&n=1". A
				// null value throws inside the task.
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
				HttpURLConnection conn = open(url);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
				return read(conn);
			}
		});
	}

	/**
	 * The calling thread blocks on get until the task ends, and any exception thrown in the task
	 * reaches the caller wrapped in an ExecutionException.
	 */
	private static String run(Callable<String> callable) throws InterruptedException, ExecutionException {
		FutureTask<String> task = new FutureTask<String>(callable);
		new Thread(task).start();
		return task.get();
	}

	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	/** 读取响应体；非200的响应视为失败 */
	static String read(HttpURLConnection conn) throws IOException {
		try {
			// Any status other than 200, including other 2xx codes, fails with an IOException that
			// carries the code.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// Runs on both success and failure, so the connection is always released.
			conn.disconnect();
		}
	}
}
