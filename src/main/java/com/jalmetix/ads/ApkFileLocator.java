package com.jalmetix.ads;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the store SDK keeps its files on external storage: downloaded APKs in
 * SdkManager.downloadsDir, cached images (named by the hash of their URL) in SdkManager.imagesDir.
 */
public class ApkFileLocator {
	public File downloadDir;
	private File imageDir;

	public ApkFileLocator(Context context) {
		File root = Environment.getExternalStorageDirectory();
		downloadDir = new File(root, SdkManager.getInstance().downloadsDir);
		imageDir = new File(root, SdkManager.getInstance().imagesDir);
		downloadDir.mkdirs();
		imageDir.mkdirs();
	}

	public File getApkFile(String fileName) {
		return new File(downloadDir, fileName);
	}

	/** An absolute path as it is, an image URL as its cache file, any other name in the download folder. */
	public File getFile(String name) {
		if (name.indexOf("://") > 0) {
			return new File(imageDir, HashUtils.hash(name));
		}
		if (name.startsWith(File.separator)) {
			return new File(name);
		}
		return new File(downloadDir, name);
	}
}
