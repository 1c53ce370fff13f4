/*
 * Static file helpers that copy a stream into a file after replacing any old one, write a bitmap's
 * PNG bytes to a fixed screen-capture path under the app cache directory, decode or open existing
 * files, read a whole file as GB2312 text, and create directories. Most helpers catch IOException,
 * print the stack trace and return null. saveStreamToFile instead lets IOException reach the
 * caller.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elnotra.app.IControlApplication;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public final class FileUtils {

	/**
	 * 保存输入流到指定路径的文件
	 * 
	 * @throws IOException
	 */
	public static File saveStreamToFile(String picture_file_name, InputStream inputStream) throws IOException {
		
		// A null name still closes the caller's stream before returning null.
		if (picture_file_name != null) {
			File imgFile = new File(picture_file_name);
			if (imgFile.exists()) {
				imgFile.delete();
			} else {
				// The parent is everything before the last '/', so "/sdcard/a/b.png" gives
				// "/sdcard/a". The name must contain a '/', or lastIndexOf returns -1 and
				// substring throws.
				File floders = new File(picture_file_name.substring(0,picture_file_name.lastIndexOf("/")));
				if (!floders.exists())
					floders.mkdirs();
			}
			imgFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(imgFile);
			try {
				byte[] buffer = new byte[256];
				int readCount = 0;
				while ((readCount = inputStream.read(buffer)) != -1) {
					fos.write(buffer, 0, readCount);
				}
				fos.flush();
			} finally {
				// The nested finally closes the input stream even when closing the file stream
				// throws.
				try {
					fos.close();
				} finally {
					inputStream.close();
				}
			}
			return imgFile;
		} else {
			inputStream.close();
			return null;
		}

	}

	/**
	 * 保存截屏图片，返回文件路径
	 */
	public static String saveScreenCut(Bitmap bitmap) {
		// Returns null when the bitmap is null or recycled, when no cache base path exists, or
		// when encoding yields no bytes. Each successful call overwrites the same
		// screen/screen_cut.png.
		String picturePath = null;
		
		if (bitmap == null || bitmap.isRecycled()) {
			return picturePath;
		}
		
		IControlApplication.getInstance();
		String sdPath = IControlApplication.getAppCacheBasePath();
		if (sdPath == null) {
			return picturePath;
		}

		String picture_file_name = sdPath + "/screen/screen_cut.png";
		byte[] screenCutByte = BitmapHelper.toPngBytes(bitmap);
		try {
			if (picture_file_name != null && screenCutByte != null && screenCutByte.length != 0) {

				File imgFile = new File(picture_file_name);

				if (imgFile.exists()) {
					imgFile.delete();
				} else {
					File floders = new File(picture_file_name.substring(0, picture_file_name.lastIndexOf("/")));
					if (!floders.exists())
						floders.mkdirs();
				}

				imgFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(imgFile);
				fos.write(screenCutByte, 0, screenCutByte.length);
				fos.flush();
				fos.close();
				picturePath = picture_file_name;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return picturePath;
	}

	public static Bitmap decodeBitmapFile(String filePath) {
		File file = new File(filePath);
		Bitmap bitmap = null;
		// A missing file gives null without opening anything. BitmapFactory.decodeStream also
		// returns null for data it cannot decode.
		if (file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);
				try {
					bitmap = BitmapFactory.decodeStream(fis);
				} finally {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * The caller owns the returned stream and must close it. Null means the file did not exist or
	 * could not be opened.
	 */
	public static InputStream openFileInputStream(String filePath) {
		InputStream is = null;
		File file = new File(filePath);
		if (file.exists()) {
			try {
				FileInputStream fis = new FileInputStream(file);
				is = fis;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		return is;
	}
	
	/**
	 * 以GB2312编码读取整个文件内容
	 * 
	 * @param fileName
	 *            文件名
	 */
	public static String readFileGb2312(String fileName) {
		String res = null;
		try {
			File file = new File(fileName);
			InputStream fin = new FileInputStream(file);
			BufferedInputStream bin = new BufferedInputStream(fin);
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			try {
				byte[] buff = new byte[1024];
				int len = 0;
				// The whole file is accumulated in memory in 1 KB reads before being decoded as
				// GB2312. Any IOException yields null.
				while ((len = bin.read(buff)) != -1) {
					buffer.write(buff, 0, len);
				}
				buffer.flush();
			} finally {
				fin.close();
				bin.close();
			}
			byte[] data = buffer.toByteArray();
			buffer.close();
			res = EncodingUtils.getString(data, "GB2312");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * Creates any missing parent directories as well. Does nothing when the path already exists,
	 * even as a plain file.
	 */
	public static void createDirectory(String save_path) {
		
		File file = new File(save_path);
		if( !file.exists()) {
			file.mkdirs();
		}
	}
}
