package com.ralterel.sdk.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	/**
	 * Deletes the folder and all it holds.
	 */
	public static void delFolder(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/**
	 * Creates an empty file and its missing parent folders.
	 */
	public static void createFile(String path) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			file.createNewFile();
		} catch (IOException e) {
			MyLogger.error(FileUtil.class, "createFile " + path + ": " + e);
		}
	}

	/**
	 * The file's text (UTF-8), or null when it can't be read.
	 */
	public static String readFile(String path) {
		File file = new File(path);
		byte[] bytes = new byte[(int) file.length()];
		try (InputStream in = new FileInputStream(file)) {
			int read = 0;
			while (read < bytes.length) {
				int n = in.read(bytes, read, bytes.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return new String(bytes, 0, read, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public static void writeToFile(String path, String content, boolean append) {
		try (OutputStream out = new FileOutputStream(path, append)) {
			out.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			MyLogger.error(FileUtil.class, "writeToFile " + path + ": " + e);
		}
	}
}
