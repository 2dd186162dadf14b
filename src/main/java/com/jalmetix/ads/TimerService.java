package com.jalmetix.ads;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Named timers on one background thread: each fires every period ms, repeat times (-1 without
 * end), and hands its id and data to its listener.
 */
public final class TimerService {
	private final String name;
	private final Timer timer;
	private final HashMap<String, Entry> entries = new HashMap<String, Entry>();
	private int lastId = 0;

	private final class Entry {
		final String id;
		final int period;
		int remaining;
		final Object data;
		final AdEventListener listener;
		TimerTask task;

		Entry(String id, int period, int repeat, Object data, AdEventListener listener) {
			this.id = id;
			this.period = period;
			this.remaining = repeat;
			this.data = data;
			this.listener = listener;
		}

		void schedule() {
			task = new TimerTask() {
				public void run() {
					if (remaining > 0 && --remaining == 0) {
						cancel();
					}
					listener.onTimer(id, data);
				}
			};
			timer.schedule(task, period, period);
		}
	}

	public TimerService(String name) {
		this.name = name;
		this.timer = new Timer(name, true);
	}

	public String getName() {
		return name;
	}

	public synchronized String addTimer(int period, int repeat, Object data, AdEventListener listener) {
		String id = name + "#" + (++lastId);
		Entry entry = new Entry(id, Math.max(1, period), repeat, data, listener);
		entries.put(id, entry);
		entry.schedule();
		return id;
	}

	/** Stops a timer; resume starts it again. */
	public synchronized void removeTimer(String id) {
		Entry entry = entries.get(id);
		if (entry != null && entry.task != null) {
			entry.task.cancel();
			entry.task = null;
		}
	}

	public synchronized void resume(String id) {
		Entry entry = entries.get(id);
		if (entry != null && entry.task == null && entry.remaining != 0) {
			entry.schedule();
		}
	}

	public synchronized void stop() {
		timer.cancel();
		entries.clear();
	}
}
