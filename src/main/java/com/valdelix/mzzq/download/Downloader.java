package com.valdelix.mzzq.download;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads one url into a folder with a number of threads, each writing its own block of the
 * file. The bytes each thread has written are kept in filedownlog (ThreadProgressDao), so a
 * download that stopped goes on where it was.
 */
public final class Downloader {

	private Context context;
	private String url;
	private File saveFile;
	private int threadCount;
	private int fileSize;
	private int downloaded;
	private Map progress = new HashMap();
	private ThreadProgressDao progressDao;

	public Downloader(Context context, String url, File saveDir, Integer threads) throws Exception {
		this.context = context;
		this.url = url;
		this.threadCount = threads == null || threads.intValue() < 1 ? 1 : threads.intValue();
		this.progressDao = new ThreadProgressDao(context);
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestMethod("GET");
		if (conn.getResponseCode() != 200) {
			conn.disconnect();
			throw new RuntimeException("server response " + conn.getResponseCode());
		}
		fileSize = conn.getContentLength();
		conn.disconnect();
		if (fileSize <= 0) {
			throw new RuntimeException("unknown file size");
		}
		String name = url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		if (name.length() == 0) {
			name = String.valueOf(url.hashCode()) + ".apk";
		}
		saveFile = new File(saveDir, name);
		Map saved = progressDao.loadProgress(url);
		if (saved.size() == threadCount && saveFile.exists()) {
			for (int i = 0; i < threadCount; i++) {
				Integer length = (Integer) saved.get(Integer.valueOf(i + 1));
				int len = length == null ? 0 : length.intValue();
				progress.put(Integer.valueOf(i + 1), Integer.valueOf(len));
				downloaded += len;
			}
		} else {
			for (int i = 0; i < threadCount; i++) {
				progress.put(Integer.valueOf(i + 1), Integer.valueOf(0));
			}
		}
	}

	public final int getFileSize() {
		return fileSize;
	}

	public final String getFileName() {
		return saveFile.getAbsolutePath();
	}

	synchronized final void append(int threadId, int length, DownloadCallback callback) {
		downloaded += length;
		progress.put(Integer.valueOf(threadId), Integer.valueOf(((Integer) progress.get(Integer.valueOf(threadId))).intValue() + length));
		progressDao.deleteProgress(url);
		progressDao.saveProgress(url, progress);
		if (downloaded < fileSize) {
			callback.onProgress(downloaded);
		}
	}

	/**
	 * Downloads what is left and reports the bytes written so far to the callback; the last call
	 * reports the whole size. An error is reported with code -1.
	 */
	public final int start(DownloadCallback callback) {
		try {
			RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
			file.setLength(fileSize);
			file.close();
			int block = (fileSize + threadCount - 1) / threadCount;
			Thread[] threads = new Thread[threadCount];
			final Exception[] failure = new Exception[1];
			for (int i = 0; i < threadCount; i++) {
				final int threadId = i + 1;
				final int begin = i * block + ((Integer) progress.get(Integer.valueOf(threadId))).intValue();
				final int end = Math.min((i + 1) * block, fileSize) - 1;
				final DownloadCallback cb = callback;
				threads[i] = new Thread() {
					public void run() {
						try {
							fetch(threadId, begin, end, cb);
						} catch (Exception e) {
							failure[0] = e;
						}
					}
				};
				threads[i].start();
			}
			for (int i = 0; i < threadCount; i++) {
				threads[i].join();
			}
			if (failure[0] != null || downloaded < fileSize) {
				callback.onError(-1);
				return downloaded;
			}
			progressDao.deleteProgress(url);
			callback.onProgress(downloaded);
		} catch (Exception e) {
			callback.onError(-1);
		}
		return downloaded;
	}

	private void fetch(int threadId, int begin, int end, DownloadCallback callback) throws Exception {
		if (begin > end) {
			return;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		conn.setRequestProperty("Range", "bytes=" + begin + "-" + end);
		InputStream in = conn.getInputStream();
		RandomAccessFile file = new RandomAccessFile(saveFile, "rwd");
		file.seek(begin);
		try {
			// A server that ignores Range sends the whole file: skip to this thread's block.
			if (conn.getResponseCode() == 200 && begin > 0) {
				in.skip(begin);
			}
			byte[] buffer = new byte[8192];
			int left = end - begin + 1;
			int len;
			while (left > 0 && (len = in.read(buffer, 0, Math.min(buffer.length, left))) != -1) {
				file.write(buffer, 0, len);
				left -= len;
				append(threadId, len, callback);
			}
		} finally {
			file.close();
			in.close();
			conn.disconnect();
		}
	}
}
