package com.jalmetix.ads;

import java.io.File;
import java.util.Comparator;

/** Orders cache files oldest first. */
final class FileTimeComparator implements Comparator<File> {
	private PushUtils utils;

	FileTimeComparator(PushUtils utils) {
		this.utils = utils;
	}

	public int compare(File a, File b) {
		long diff = a.lastModified() - b.lastModified();
		return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
	}
}
