/*
 * Remembers recently seen message keys so that the same message is not shown twice. An in-memory
 * queue of up to 200 keys is filled from a file in the app's files directory on first use. A
 * second list, capped at 50 keys, lives in that file and is reloaded, trimmed, appended and
 * rewritten for each new key. addIfAbsent drives both stores, and the synchronized static methods
 * loadCache, saveCache and deleteCacheFile do the file work. A file that fails to parse is
 * deleted.
 */
package cn.jpush.android.pushdata;

import android.content.Context;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.util.CommonUtils;
import cn.jpush.android.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;

import app.telemetry.StringDecryptor;

/**
 * 避免同一条消息弹多次通知
 *
 */
public class MsgKeyCache {
	
	/**
	 * Stays null until the first addIfAbsent call, which creates it and seeds it from the file.
	 * Once created it is never reloaded, even if that first load returned nothing.
	 */
	public static Queue<MsgKey> cache;
	
	
	/**
	 * Resolves the name under getFilesDir. A missing context or directory is only logged.
	 */
	public static synchronized void deleteCacheFile(Context context, String fileName) {
		if(context == null){
			Logger.w(StringDecryptor.decode(""),StringDecryptor.decode(""));
			return;
		}
		File dir = context.getFilesDir();
		if(dir == null){
			Logger.w(StringDecryptor.decode(""),StringDecryptor.decode(""));
			return;
		}
		File file = new File(dir, fileName);
		if (file.exists()){
			file.delete();
		}
	}
	
	/**
	 * Writes each key's toJson into a JSON array and overwrites the file with the array text. A
	 * null list writes nothing and leaves the old file in place, and any error is logged rather
	 * than thrown.
	 */
	public static synchronized void saveCache(Context context, String fileName, ArrayList<MsgKey> msgKeys) {
		Logger.v(StringDecryptor.decode(""),StringDecryptor.decode(""));
		if(context == null){
			Logger.w(StringDecryptor.decode(""),StringDecryptor.decode(""));
			return;
		}
		if(msgKeys == null){
			Logger.w(StringDecryptor.decode(""),StringDecryptor.decode(""));
			return;
		}
        try {
        	File dir = context.getFilesDir();
    		File file = new File(dir, fileName);
    		JSONArray jsonArr = new JSONArray();
    		for (int i = 0; i < msgKeys.size(); i++) {
    			jsonArr.put(msgKeys.get(i).toJson());
    		}
    		FileUtils.writeStringToFile(file.getAbsolutePath(), jsonArr.toString());
		} catch (Throwable e) {
		    Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
		}
    }
	
    
    /**
     * Caps the in-memory queue at 200 keys and the file list at MAX_COUNT/4, which is 50 keys.
     */
    private static final int MAX_COUNT =200;
    
    /**
     * 去重并缓存。如果返回true表示已经去重，否则表示没有找到重复消息，并已将消息加入缓存。
     */
    public static boolean addIfAbsent(Context context, MsgKey msg) {
    	// The seed load runs before the context check, so a null context leaves an empty but
    	// non-null queue, and later calls will not try to load again.
    	if (cache == null) {
			cache = new ConcurrentLinkedQueue<MsgKey>();
			try {
				ArrayList<MsgKey> msgs = loadCache(context, StringDecryptor.decode(""));
				if (msgs != null && !msgs.isEmpty()) {
					for (MsgKey msgKey : msgs){
						cache.offer(msgKey);
					}
				}
			} catch (Exception e) {
			    Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
			}
    	}
    	
    	if(context == null){
    		Logger.ww(StringDecryptor.decode(""),StringDecryptor.decode(""));
    		return false;
    	}
   		if(msg == null){
   			Logger.ww(StringDecryptor.decode(""),StringDecryptor.decode(""));
   			return false;
   		}
        // contains relies on MsgKey.equals, so a key with an empty msgId is never reported as a
        // duplicate and is always added.
        if (cache.contains(msg)) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + msg);
            return true;
        }
        // Drops the oldest key before adding so the queue never exceeds the cap: at 200 keys, one
        // poll plus one offer leaves 200.
        if (cache.size() >= MAX_COUNT) {
            cache.poll();
        }
        cache.offer(msg);
        
        try {
        	// The file list is read back each time instead of being copied from the queue, so it
        	// keeps its own tighter cap. With 50 stored keys, index 0 (the oldest) is removed and
        	// the new key is appended, leaving 50.
        	ArrayList<MsgKey> msgKeys = loadCache(context, StringDecryptor.decode(""));
        	if(msgKeys == null){
        		msgKeys = new ArrayList<MsgKey>();
        	}
        	
        	if (msgKeys.size() >= MAX_COUNT/4) {
        		msgKeys.remove(0);
        	}
        	
        	msgKeys.add(msg);
        	saveCache(context, StringDecryptor.decode(""), msgKeys);
		} catch (Exception e) {
		    Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
		}
		// Returns false once the key is in the queue, even if the file update failed.
		return false;
    }
    
    /**
     * Returns null only for a null context, and an empty list when the file does not exist. On a
     * read or parse error it deletes the file and returns the keys parsed before the failure. The
     * stream is always closed in finally.
     */
    public static synchronized ArrayList<MsgKey> loadCache(Context context, String fileName) {
    	if(context == null){
    		Logger.w(StringDecryptor.decode(""),StringDecryptor.decode(""));
    		return null;
    	}
    	ArrayList<MsgKey> msgKeys = new ArrayList<MsgKey>();
    	FileInputStream fis = null;
    	try {
            File dir = context.getFilesDir();
            File file = new File(dir, fileName);
            if (file.exists()) {
            	fis = new FileInputStream(file);
            	byte[] arrayBuf = CommonUtils.readAvailable(fis);
                // new String(byte[]) decodes the bytes with the platform default charset.
                JSONArray jsonArr = new JSONArray(new String(arrayBuf));
                for (int i = 0; i < jsonArr.length(); i++) {
                	msgKeys.add(MsgKey.parse(jsonArr.getJSONObject(i)));
				}
            }
    	} catch (Throwable e) {
    		Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
    		deleteCacheFile(context, fileName);
		} finally {
			CommonUtils.closeQuietly(fis);
		}
    	return msgKeys;
	}
}
