/*
 * Downloads one byte range of a remote file into a RandomAccessFile that the caller has already
 * positioned, and stops at the chunk's end, at the end of the stream, or when the task is
 * disabled. Each read is written to the file, added to the downloader's running total and recorded
 * as this chunk's absolute position. Progress goes to the database about every megabyte and once
 * more at the end. A failure sets remaining to -1 and raises the task's count, which the
 * downloader's polling loop uses to restart the chunk or give up.
 */
package com.jalmetix.ads;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载线程类
 */
public final class DownloadChunkThread extends Thread {
	private FileDownloader downloader;
	private int chunkSize;//下载分段大小
	private URL url;//url对象
	private RandomAccessFile file;//写入的文件
	private int startPos;//开始位置
	private int index = -1;//第几个线程
	private boolean finished = false;//是否全部下完
	private int remaining;//已完成的长度
	private int timeoutMs = 3000;
	private AdRequestConfig task;

	public DownloadChunkThread(FileDownloader downloader, URL url, RandomAccessFile file, int chunkSize, int startPos,
			int index,AdRequestConfig task) {
		this.downloader = downloader;
		this.url = url;
		this.file = file;
		this.chunkSize = chunkSize;
		this.startPos = startPos;
		this.index = index;
		// Bytes of this chunk already written, with a 1-based index: chunkSize 1000, index 2 and
		// startPos 1300 give 300.
		this.remaining = startPos - (index - 1) * chunkSize;
		this.task = task;
	}

	@Override
	public final void run() {
		if (remaining < chunkSize) {
			try {
				HttpURLConnection con = (HttpURLConnection)url.openConnection();
				con.setRequestMethod("GET");
				con.setConnectTimeout(timeoutMs);
				con.setRequestProperty("Referer", url.toString());
				// The range is open-ended, so the loop below stops at the chunk boundary rather
				// than the server.
				con.setRequestProperty("Range", "bytes="+ startPos + "-");
				con.setRequestProperty("User-Agent", "jzad_sdk_android");
				InputStream inStream = (InputStream)con.getContent();
				int count = 1;
				int len = 0;
				long sumFile = 0L;
				int readByte;
				if(chunkSize>102400){
					readByte = 102400;
				}else if(chunkSize>100){
					readByte = 100;
				}else if(chunkSize>10){
					readByte = 10;
				}else {
					readByte = 1;
				}
				byte[] buffers = new byte[readByte];
				while (remaining < chunkSize && task.isEnabled()) {
					// Pauses 400 ms before the fifth read and then before every fourth read, since
					// count restarts at 1 and is incremented first.
					if(count==5){
						Thread.sleep(400);
						count=1;
					}
					count++;
					len = inStream.read(buffers, 0, readByte);
					if (len == -1) {
						break;
					}
					file.write(buffers, 0, len);
					sumFile += len;
					remaining += len;
					downloader.addDownloaded(len);
					// Stores the absolute file offset, which is the chunk start plus the bytes
					// done.
					downloader.savePosition(index, remaining + chunkSize * (index - 1));
					if (sumFile >= 1024000L) {
						downloader.saveProgress(task.getAppKey());
						sumFile = 0L;
					}
					//验证下一次总量是否大于残留大小
					int v = (int)(chunkSize - remaining);
					// Shrinks the next read so it cannot pass the chunk end: chunkSize 1000,
					// remaining 950 and readByte 100 give 50.
					if(v<readByte){
						readByte = v;
					}
				}
				downloader.saveProgress(task.getAppKey());
				// Also set when the task was disabled or the stream ended early, so it means
				// stopped rather than complete.
				finished = true;
				if(file!=null){
					file.close();
				}
				if(inStream!=null){
					inStream.close();
				}
			} catch (Exception ex) {
				// -1 tells the downloader's monitor loop to restart this chunk from its last saved
				// position.
				remaining = -1;
				task.setCount(task.getCount()+1);
				ex.printStackTrace();
			}
		}
	}

	public final boolean isFinished() {
		return finished;
	}

	public final int getRemaining() {
		return remaining;
	}
}
