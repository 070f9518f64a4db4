/*
 * Builds a multipart/form-data POST by hand: one part per text field, then one JPEG part per
 * bitmap, then the closing boundary. Everything is written to the connection stream before
 * HttpUtils.read fetches the reply. It runs on the calling thread and blocks it.
 */
package com.zentaria.foxconntv.util;

import android.graphics.Bitmap;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * 以multipart/form-data方式上传表单字段和图片
 */
public class UploadBitmap {

	private static final String BOUNDARY = "----FoxconnTVBoundary";
	/**
	 * Created lazily under the class lock; the instance has no fields, so callers share only the
	 * method.
	 */
	private static UploadBitmap instance;

	public static synchronized UploadBitmap getInstance() {
		if (instance == null) {
			instance = new UploadBitmap();
		}
		return instance;
	}

	/**
	 * @param fields 文本字段
	 * @param files 文件名与图片，图片以JPEG格式上传
	 * @return 服务端响应体
	 */
	public String postBitmap(String url, Map<String, String> fields, Map<String, Bitmap> files)
			throws IOException {
		HttpURLConnection conn = HttpUtils.open(url);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		for (Map.Entry<String, String> field : fields.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
					+ field.getKey() + "\"\r\n\r\n" + field.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, Bitmap> file : files.entrySet()) {
			// Every image part is named file, and its map key becomes the filename.
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
					+ file.getKey() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
			// The JPEG bytes go straight into the request body at quality 90.
			file.getValue().compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
		return HttpUtils.read(conn);
	}
}
