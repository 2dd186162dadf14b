package com.jalmetix.ads;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide state of the store SDK: the user's identity as AppSetup saved it, the downloads
 * in flight, the image caches and the banner timers. Several screens name the same map in
 * different ways; those names share one map. Every map exists from the start.
 */
public final class DownloadRegistry {

	/** "0" or "" while the store's home screen has not been left; nothing sets another value. */
	public static String homeState = "";
	public static String userName = "";
	public static String m = "";
	public static String appId = "";
	public static String channelId = "";
	public static int tabMode = 0;

	/** Downloads started or queued, by download URL. */
	public static HashMap<String, AdRequestConfig> runningTasks = new HashMap<String, AdRequestConfig>();
	public static HashMap<String, AdRequestConfig> tasks = runningTasks;
	public static HashMap<String, AdRequestConfig> taskMap = runningTasks;
	public static HashMap<String, AdRequestConfig> downloadTasks = runningTasks;
	public static HashMap<String, AdRequestConfig> activeTasks = runningTasks;
	public static HashMap<String, AdRequestConfig> activeDownloads = runningTasks;
	public static HashMap<String, AdRequestConfig> downloadingTasks = runningTasks;
	public static HashMap<String, AdRequestConfig> requestMap = runningTasks;
	public static HashMap<String, AdRequestConfig> waitingTasks = runningTasks;
	public static HashMap<String, AdRequestConfig> pendingUrls = runningTasks;
	public static HashMap<String, AdRequestConfig> activeUrls = runningTasks;
	public static HashMap<String, AdRequestConfig> downloadingUrls = runningTasks;
	public static HashMap<String, AdRequestConfig> downloadingItems = runningTasks;
	public static HashMap<String, AdRequestConfig> downloadViews = runningTasks;

	/** Progress and state of each download, by download URL. */
	public static HashMap<String, DownloadState> downloadStates = new HashMap<String, DownloadState>();
	public static HashMap<String, DownloadState> stateMap = downloadStates;
	public static HashMap<String, DownloadState> infoMap = downloadStates;
	public static HashMap<String, DownloadState> taskInfos = downloadStates;

	/** Banner galleries with a running auto-scroll timer, by image URL. */
	public static Map<String, GalleryHolder> galleryHolders = new HashMap<String, GalleryHolder>();
	public static Map<String, GalleryHolder> galleryMap = galleryHolders;
	public static Map activeHolders = galleryHolders;
	public static Map<String, GalleryHolder> holders = galleryHolders;
	public static Map<String, GalleryHolder> timerTasks = galleryHolders;

	public static HashMap<String, WeakReference<Bitmap>> bitmapCache = new HashMap<String, WeakReference<Bitmap>>();
	public static HashMap<String, WeakReference<Bitmap>> logoCache = new HashMap<String, WeakReference<Bitmap>>();
	public static HashMap<String, WeakReference<Bitmap>> bigImageCache = new HashMap<String, WeakReference<Bitmap>>();
	public static HashMap<String, WeakReference<Bitmap>> tabLogoCache = new HashMap<String, WeakReference<Bitmap>>();
	public static HashMap<String, WeakReference<Bitmap>> recomLogoCache = new HashMap<String, WeakReference<Bitmap>>();
	public static HashMap<String, WeakReference<Bitmap>> bannerLogoCache = new HashMap<String, WeakReference<Bitmap>>();
	public static HashMap<String, WeakReference<Bitmap>> pushImageCache = new HashMap<String, WeakReference<Bitmap>>();
	public static HashMap<String, WeakReference<Bitmap>> imageCache = new HashMap<String, WeakReference<Bitmap>>();
	public static List galleryList = null;

	public static HashMap downloadCache = new HashMap();
	public static HashMap downloadProgress = new HashMap();
	public static HashMap iconCache = new HashMap();
	public static HashMap downloadingFlags = new HashMap();
	public static HashMap pausedFlags = new HashMap();
	public static HashMap installedFlags = new HashMap();
	public static HashMap updateFlags = new HashMap();
	public static HashMap statusMap = new HashMap();
	public static HashMap progressMap = new HashMap();
	public static HashMap sizeMap = new HashMap();
	public static HashMap timeMap = new HashMap();
	public static HashMap transMap = new HashMap();
	public static HashMap tagMap = new HashMap();
	public static HashMap listMap = new HashMap();
	public static HashMap downloadMap = new HashMap();
	public static HashMap pushMap = new HashMap();
	public static HashMap logMap = new HashMap();
	public static HashMap shareMap = new HashMap();
	public static HashMap<String, AdRequestConfig> downloads = new HashMap<String, AdRequestConfig>();
	public static HashMap<Long, AdRequestConfig> requests = new HashMap<Long, AdRequestConfig>();
	public static HashMap<String, MenuItem2> infos = new HashMap<String, MenuItem2>();
	public static HashMap<String, MenuItem2> recordMap = infos;
	public static HashMap<Long, String> sharedKeys = new HashMap<Long, String>();

	public static DownloadManager downloadManager;
	public static DownloadManager manager;
	public static DownloadManager primaryManager;
	public static DownloadManager secondaryManager;

	/** The queue, retry and callback hooks the screens hand a download to: one entry point. */
	public static final Starter taskQueue = new Starter();
	public static final Starter downloader = taskQueue;
	public static final Starter retryListener = taskQueue;
	public static final Starter callback = taskQueue;
	public static final Starter downloadCallback = taskQueue;

	/** Hands each download request to the SDK's DownloadManager. */
	public static final class Starter {
		public void enqueue(AdRequestConfig config) {
			DownloadManager target = downloadManager != null ? downloadManager : manager;
			if (target == null) {
				target = new DownloadManager(config.getContext(), false);
				downloadManager = target;
			}
			target.saveDownloadItem(config);
		}

		public void download(AdRequestConfig config) {
			enqueue(config);
		}

		public void retry(AdRequestConfig config) {
			enqueue(config);
		}

		public void onResult(AdRequestConfig config) {
			enqueue(config);
		}

		public void onDownloadRequest(AdRequestConfig config) {
			enqueue(config);
		}
	}
}
