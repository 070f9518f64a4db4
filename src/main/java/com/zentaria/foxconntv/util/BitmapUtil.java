/*
 * Writes a bitmap to a file as JPEG at quality 90, creating any missing parent directories first.
 * Write errors are printed and swallowed, so the caller gets no failure signal.
 */
package com.zentaria.foxconntv.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

	/**
	 * 将图片以JPEG格式保存到文件
	 */
	public static void saveImg(Bitmap bitmap, File file) {
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
