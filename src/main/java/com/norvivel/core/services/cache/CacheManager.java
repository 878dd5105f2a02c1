/*
 * Stores Serializable objects as one file per key in a "data" folder under the app cache
 * directory, each file holding an expiry time in milliseconds followed by the object. One instance
 * serves both the static helpers and direct calls, and its synchronized methods keep a write and a
 * read from overlapping. Reads delete files that have expired or cannot be read. ServiceHelper
 * stores through it, while FirstLaunchHelper and AppContext.logout empty it.
 */
package com.norvivel.core.services.cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Serializable objects kept as files in the cache folder, each with its expiry time.
 */
public class CacheManager {

	private static CacheManager instance;
	private final File dir;

	private CacheManager(Context context) {
		// The application context is used so the shared instance never keeps an activity alive.
		dir = new File(context.getApplicationContext().getCacheDir(), "data");
		dir.mkdirs();
	}

	/**
	 * The first caller's context fixes the folder; contexts passed later are ignored.
	 */
	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null)
			instance = new CacheManager(context);
		return instance;
	}

	public static boolean isExistDataCache(Context context, String key) {
		return getInstance(context).readObject(key) != null;
	}

	public static Serializable readObject(Context context, String key) {
		return getInstance(context).readObject(key);
	}

	/**
	 * Kept until removed.
	 */
	public static void saveObject(Context context, Serializable value, String key) {
		getInstance(context).put(key, value, 0);
	}

	/**
	 * @param seconds lifetime; 0 keeps the object until it is removed
	 */
	public synchronized void put(String key, Serializable value, int seconds) {
		// Sixty seconds at time T gives T+60000; 1000L keeps long lifetimes from overflowing int.
		// Zero or negative seconds store 0, meaning no expiry.
		long expiry = seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0;
		ObjectOutputStream out = null;
		try {
			dir.mkdirs(); // clearing the app's cache removes the folder too
			// Overwrites any earlier file for the key; write errors are printed and swallowed, so
			// the caller never learns of them.
			out = new ObjectOutputStream(new FileOutputStream(file(key)));
			out.writeLong(expiry);
			out.writeObject(value);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * Null when the key is missing or expired.
	 */
	public synchronized Serializable readObject(String key) {
		File file = file(key);
		if (!file.exists())
			return null;
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			long expiry = in.readLong();
			// Expiry is checked before the object is read, so expired entries are never
			// deserialized; the finally block closes the stream before the return completes.
			if (expiry == 0 || expiry > System.currentTimeMillis())
				return (Serializable) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(in);
		}
		// Only reached when the entry expired or failed to read; deleting it makes the next read
		// return null at once.
		file.delete();
		return null;
	}

	public synchronized void remove(String key) {
		file(key).delete();
	}

	public synchronized void clear() {
		File[] files = dir.listFiles();
		// listFiles gives null when the folder is missing, for example after the system has
		// cleared the cache.
		if (files != null)
			for (File f : files)
				f.delete();
	}

	private File file(String key) {
		// Uri.encode escapes characters such as '/', so every key maps to a single file directly
		// in the folder; a null key becomes "null".
		return new File(dir, Uri.encode(String.valueOf(key)));
	}

	private static void close(java.io.Closeable c) {
		try {
			if (c != null)
				c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
