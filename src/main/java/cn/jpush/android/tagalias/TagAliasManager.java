/*
 * Tracks pending tag and alias operations by sequence number and turns their results into either a
 * JPushMessage or a call on the caller's callback. addCallBack stores a CallBackParams in the
 * shared concurrent map. A response later reaches onCallbackResult, which sends error-action
 * intents to handleErrorResult and all others to handleResponseIntent; both remove the entry
 * before dispatchResult runs. Before each insert and each unregister attempt, entries whose
 * isTimeOut(20000) is true are failed with the TIMEOUT code. The broadcast receiver is registered
 * once and dropped by unregisterReceiver only when no entries remain.
 */
package cn.jpush.android.tagalias;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.telemetry.StringDecryptor;
import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.TagAliasReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class TagAliasManager {

    /**
     * An entry leaves this map when a response, an error or a timeout is handled for its sequence;
     * while the map is non-empty the receiver stays registered.
     */
    private ConcurrentHashMap<Long, CallBackParams> callbacks = new ConcurrentHashMap();
    /**
     * Set true only after registerReceiver succeeds and reset by unregisterReceiver, so repeated
     * registerReceiver calls do not register the receiver twice.
     */
    private AtomicBoolean registered = new AtomicBoolean(false);
    private TagAliasReceiver receiver;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile TagAliasManager instance;
    private static final Object lock = new Object();

    private TagAliasManager() {
    }

    /**
     * The second null test inside the lock stops two threads that both saw null from each creating
     * a manager.
     */
    public static TagAliasManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TagAliasManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the result for a response intent without invoking the stored callback; returns null
     * when the sequence has no pending entry, for example after a timeout sweep already failed it.
     */
    public JPushMessage buildMessage(Context context, Intent resolveIntent) {
        JPushMessage jPushMessage;
        boolean tagCheckStateResult = false;
        // A missing sequence extra yields -1 and a missing error code yields 0, so an intent
        // without a sequence only matches an entry registered under -1.
        long sequence = resolveIntent.getLongExtra(StringDecryptor.decode(""), -1L);
        int errorCode = resolveIntent.getIntExtra(StringDecryptor.decode(""), 0);
        Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + errorCode + StringDecryptor.decode("") + sequence);
        CallBackParams params = getParams(sequence);
        if (params == null) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + sequence);
            return null;
        }
        // Removed before the reply is read so a later timeout sweep or response cannot handle the
        // same sequence again.
        getInstance().removeCallBack(sequence);
        // Extras are read only on success; with a non-zero code the message carries the tags or
        // alias stored when the request was made.
        if (errorCode == 0) {
            try {
                // Action 5 replaces the stored tags (protoType 1) or alias (protoType 2) with what
                // the reply carries, and a null tag list keeps the old tags; action 6 only reads a
                // boolean check result.
                if (params.action == 5) {
                    if (params.protoType == 1) {
                        ArrayList<String> stringArrayListExtra = resolveIntent.getStringArrayListExtra(StringDecryptor.decode(""));
                        if (stringArrayListExtra != null) {
                            params.tags = new HashSet(stringArrayListExtra);
                            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + params.tags);
                        }
                    } else if (params.protoType == 2) {
                        params.alias = resolveIntent.getStringExtra(StringDecryptor.decode(""));
                        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + params.tags);
                    }
                } else if (params.action == 6) {
                    tagCheckStateResult = resolveIntent.getBooleanExtra(StringDecryptor.decode(""), false);
                }
            } catch (Throwable t) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
            }
        }
        JPushMessage jPushMessage2 = new JPushMessage();
        jPushMessage2.setErrorCode(errorCode);
        jPushMessage2.setSequence(params.sequence);
        // protoType 1 yields the tag set, or for action 6 a check of a single tag; every other
        // protoType yields the alias.
        if (params.protoType == 1) {
            if (params.action == 6) {
                jPushMessage2.setCheckTag(getCheckTag(params));
                jPushMessage2.setTagCheckStateResult(tagCheckStateResult);
                jPushMessage2.setTagCheckOperator(true);
                jPushMessage = jPushMessage2;
            } else {
                Set<String> set = params.tags;
                jPushMessage = jPushMessage2;
                jPushMessage.setTags(set);
            }
        } else {
            jPushMessage = jPushMessage2;
            jPushMessage2.setAlias(params.alias);
        }
        return jPushMessage;
    }

    /**
     * Entry point for a response broadcast; after routing by action it tries to unregister the
     * receiver, which only happens once no operations are pending.
     */
    public void onCallbackResult(Context context, long sequence, int result, Intent resolveIntent) {
        Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + sequence + StringDecryptor.decode("") + getInstance().getCallbacks());
        if (StringDecryptor.decode("").equals(resolveIntent.getAction())) {
            handleErrorResult(context, result, sequence);
        } else {
            handleResponseIntent(context, result, sequence, resolveIntent);
        }
        unregisterReceiver(context);
    }

    public ConcurrentHashMap<Long, CallBackParams> getCallbacks() {
        return this.callbacks;
    }

    /**
     * synchronized together with registerReceiver so the registered flag and the receiver field
     * change as one step.
     */
    public synchronized void unregisterReceiver(Context context) {
        checkCallbackTimeout(context);
        // The timeout sweep just above may itself have emptied the map, allowing the unregister
        // here.
        if (this.registered.get() && this.callbacks != null && this.callbacks.isEmpty()) {
            try {
                if (this.receiver != null) {
                    context.unregisterReceiver(this.receiver);
                    this.receiver = null;
                }
            } catch (IllegalArgumentException e) {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
            } catch (Exception e2) {
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""), e2);
            }
            this.registered.set(false);
            Logger.v(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return;
        }
        Logger.v(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    public void removeCallBack(long sequence) {
        this.callbacks.remove(Long.valueOf(sequence));
    }

    /**
     * Returns one element of the tag set; a HashSet has no order, so with several tags which one
     * is picked is not defined.
     */
    private String getCheckTag(CallBackParams callBackParams) {
        if (callBackParams == null) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        try {
            if (callBackParams.tags != null) {
                if (callBackParams.tags.size() > 0) {
                    return (String) callBackParams.tags.toArray()[0];
                }
            }
        } catch (Throwable t) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
        }
        return null;
    }

    /**
     * Stale entries are failed before the map grows; putting an existing sequence replaces the
     * earlier params without notifying their callback.
     */
    public void addCallBack(Context context, Long sequence, CallBackParams callBackParams) {
        checkCallbackTimeout(context);
        this.callbacks.put(sequence, callBackParams);
    }

    /**
     * Keys are collected first and failed afterwards, keeping the scan separate from the removals
     * that handleErrorResult performs.
     */
    private void checkCallbackTimeout(Context context) {
        if (!(this.callbacks == null || this.callbacks.isEmpty())) {
            ArrayList<Long> keyList = new ArrayList();
            for (Map.Entry<Long, CallBackParams> entry : this.callbacks.entrySet()) {
                // Each expired entry goes through handleErrorResult with
                // JPushInterface.ErrorCode.TIMEOUT, the same path a reported error takes.
                if (((CallBackParams) entry.getValue()).isTimeOut(20000)) {
                    keyList.add(entry.getKey());
                }
            }
            Iterator iterator = keyList.iterator();
            while (iterator.hasNext()) {
                Long key = (Long) iterator.next();
                Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + key);
                handleErrorResult(context, JPushInterface.ErrorCode.TIMEOUT, key.longValue());
            }
        }
    }

    public CallBackParams getParams(long sequence) {
        return (CallBackParams) this.callbacks.get(Long.valueOf(sequence));
    }

    /**
     * If the entry is already gone, answered or swept earlier, only a warning is logged and
     * nothing is dispatched.
     */
    private void handleErrorResult(Context context, int result, long sequence) {
        if (result == JPushInterface.ErrorCode.TIMEOUT) {
            Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + sequence);
        } else {
            Logger.v(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        CallBackParams callBackParams = getParams(sequence);
        if (callBackParams == null) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + sequence);
            return;
        }
        removeCallBack(sequence);
        // An error carries no check result, so false is passed.
        dispatchResult(context, callBackParams, result, false);
    }

    /**
     * On an exception the flag stays false, so a later call tries to register again; the receiver
     * object is reused across registrations.
     */
    synchronized public void registerReceiver(Context context) {
        if (!this.registered.get()) {
            try {
                IntentFilter filter = new IntentFilter();
                // The app's package name as category narrows the filter to broadcasts tagged for
                // this package, in addition to the two actions.
                filter.addCategory(context.getPackageName());
                filter.addAction(StringDecryptor.decode(""));
                filter.addAction(StringDecryptor.decode(""));
                if (this.receiver == null) {
                    this.receiver = new TagAliasReceiver();
                }
                context.registerReceiver(this.receiver, filter);
                this.registered.set(true);
                return;
            } catch (Exception e) {
                Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + e.getMessage());
                return;
            }
        }
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    /**
     * Mirrors the success path of buildMessage, but reads extras whatever the result code is and
     * ends in the callback instead of a message object; a null intent leaves the stored values.
     */
    private void handleResponseIntent(Context context, int result, long sequence, Intent resolveIntent) {
        boolean tagCheckStateResult = false;
        Logger.v(StringDecryptor.decode(""), StringDecryptor.decode("") + result + StringDecryptor.decode("") + sequence);
        CallBackParams callBackParams = getParams(sequence);
        if (callBackParams == null) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + sequence);
            return;
        }
        getInstance().removeCallBack(sequence);
        if (resolveIntent != null) {
            try {
                if (callBackParams.action == 5) {
                    if (callBackParams.protoType == 1) {
                        ArrayList<String> tagsList = resolveIntent.getStringArrayListExtra(StringDecryptor.decode(""));
                        if (tagsList != null) {
                            callBackParams.tags = new HashSet(tagsList);
                            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + callBackParams.tags);
                        }
                    } else if (callBackParams.protoType == 2) {
                        callBackParams.alias = resolveIntent.getStringExtra(StringDecryptor.decode(""));
                        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + callBackParams.tags);
                    }
                } else if (callBackParams.action == 6) {
                    tagCheckStateResult = resolveIntent.getBooleanExtra(StringDecryptor.decode(""), false);
                }
            } catch (Throwable t) {
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + t);
            }
        }
        dispatchResult(context, callBackParams, result, tagCheckStateResult);
    }

    /**
     * Only entries with protoType 0 reach tagAliasCallBack, receiving the result code plus the
     * stored alias and tags; any other type is logged with a warning and no callback is made here.
     */
    private void dispatchResult(Context context, CallBackParams params, int result, boolean tagCheckStateResult) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + result + StringDecryptor.decode("") + params);
        if (params.protoType != 0) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else if (params.tagAliasCallBack != null) {
            params.tagAliasCallBack.gotResult(result, params.alias, params.tags);
        }

    }
}
