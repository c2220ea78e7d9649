package cn.jpush.android.tagalias;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.CallBackParams;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.cache.CacheSettings;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.IdGenerator;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.protocol.PacketBuilder;
import cn.jpush.android.util.TagAliasValidator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class TagAliasOperator {
    private static ConcurrentLinkedQueue<Long> callTimestamps;

    static {
        TagAliasOperator.callTimestamps = new ConcurrentLinkedQueue<Long>();
    }

    // Returns 0 if the call is allowed, 1 if called too often (10 calls within 10 s), 2 if the clock went back.
    private static int checkFrequency(final long now) {
        if (TagAliasOperator.callTimestamps.size() >= 10) {
            final long elapsed = now - TagAliasOperator.callTimestamps.element();
            if (elapsed < 0L) {
                TagAliasOperator.callTimestamps.clear();
                return 2;
            }
            if (elapsed <= 10000L) {
                return 1;
            }
            while (TagAliasOperator.callTimestamps.size() >= 10) {
                TagAliasOperator.callTimestamps.poll();
            }
        }
        TagAliasOperator.callTimestamps.offer(now);
        return 0;
    }

    public static long handleResponse(final Context context, final String response, final int protoType, long seqId) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        try {
            final JSONObject jsonObject = new JSONObject(response);
            final int code = jsonObject.optInt(StringDecryptor.decode(""), JPushInterface.ErrorCode.UNKNOWN_ERROR);
            if (protoType == 0) {
                seqId = jsonObject.optLong(StringDecryptor.decode(""));
            }
            Intent intent = new Intent();
            if (protoType == 0) {
                intent.setAction(StringDecryptor.decode(""));
            }
            else {
                final String messageReceiverClass = JPushConstants.getMessageReceiverClass(context);
                if (!TextUtils.isEmpty(messageReceiverClass)) {
                    intent = new Intent(context, Class.forName(messageReceiverClass));
                }
                intent.setAction(StringDecryptor.decode(""));
                if (protoType == 1) {
                    intent.putExtra(StringDecryptor.decode(""), 1);
                }
                else {
                    intent.putExtra(StringDecryptor.decode(""), 2);
                }
            }
            intent.addCategory(context.getPackageName());
            intent.putExtra(StringDecryptor.decode(""), protoType);
            intent.setPackage(context.getPackageName());
            intent.putExtra(StringDecryptor.decode(""), code);
            intent.putExtra(StringDecryptor.decode(""), seqId);
            final Intent resultIntent = ActionDispatcher.getInstance().buildResultIntent(context, seqId, code, jsonObject, intent);
            if (resultIntent != null) {
                context.sendBroadcast(resultIntent);
            }
            return seqId;
        }
        catch (Throwable t) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode("") + response);
            return -1L;
        }
    }

    private static boolean checkLength(final String value, final boolean singleType) {
        int length;
        if (!TextUtils.isEmpty(value)) {
            length = value.getBytes().length;
        }
        else {
            length = 0;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decode(""));
        sb.append(length);
        Logger.v(StringDecryptor.decode(""), sb.toString());
        return length <= (singleType ? 5000 : 7000);
    }

    private static boolean checkLengthLimit(final Context context, final String value, final long seqId, final int protoType) {
        if (value != null && !checkLength(value.replaceAll(StringDecryptor.decode(""), ""), protoType != 0)) {
            sendBroadcastResult(context, protoType, JPushInterface.ErrorCode.TOO_LONG_TAGALIAS, seqId);
            final String decode = StringDecryptor.decode("");
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decode(""));
            int limit;
            if (protoType != 0) {
                limit = 5000;
            }
            else {
                limit = 7000;
            }
            sb.append(limit);
            sb.append(StringDecryptor.decode(""));
            Logger.ww(decode, sb.toString());
            return false;
        }
        return true;
    }

    public static Set<String> filterTags(final Set<String> tags) {
        if (tags == null) {
            return null;
        }
        if (tags.isEmpty()) {
            return tags;
        }
        final Set<String> filtered = new LinkedHashSet<String>();
        int count = 0;
        for (final String tag : tags) {
            if (!TextUtils.isEmpty(tag) && TagAliasValidator.isValidTag(tag)) {
                filtered.add(tag);
                if (++count >= 1000) {
                    Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return filtered;
                }
                continue;
            }
            Logger.ee(StringDecryptor.decode(""), StringDecryptor.decode("") + tag);
        }
        return filtered;
    }

    public static String joinTags(final Set<String> tags) {
        if (tags == null) {
            return null;
        }
        if (tags.isEmpty()) {
            return "";
        }
        String joined = null;
        int count = 0;
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag) && TagAliasValidator.isValidTag(tag)) {
                if (joined != null) {
                    final StringBuilder sb = new StringBuilder();
                    sb.append(joined);
                    sb.append(StringDecryptor.decode(""));
                    sb.append(tag);
                    tag = sb.toString();
                }
                if (++count >= 1000) {
                    return tag;
                }
                joined = tag;
                continue;
            }
            final String decode = StringDecryptor.decode("");
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecryptor.decode(""));
            sb2.append(tag);
            Logger.ee(decode, sb2.toString());
        }
        return joined;
    }

    private static String getOperationKey(final int action) {
        switch (action) {
            default: {
                return null;
            }
            case 6: {
                return StringDecryptor.decode("");
            }
            case 5: {
                return StringDecryptor.decode("");
            }
            case 4: {
                return StringDecryptor.decode("");
            }
            case 3: {
                return StringDecryptor.decode("");
            }
            case 2: {
                return StringDecryptor.decode("");
            }
            case 1: {
                return StringDecryptor.decode("");
            }
        }
    }

    private static boolean isAliasAction(final int protoType, final int action) {
        return protoType == 2 && action == 2;
    }

    private static boolean isSupportedAction(final int action) {
        return action == 2 || action == 3 || action == 5;
    }

    private static boolean isTagAction(final int protoType, final int action) {
        return protoType == 1 && (action == 1 || action == 2 || action == 3 || action == 6);
    }

    private static boolean validateAlias(final Context context, final int protoType, final String alias, final long seqId) {
        final int validateAlias = TagAliasValidator.validateAlias(alias);
        if (validateAlias != 0) {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decode(""));
            sb.append(alias);
            sb.append(StringDecryptor.decode(""));
            Logger.dd(StringDecryptor.decode(""), sb.toString());
            sendBroadcastResult(context, protoType, validateAlias, seqId);
            return false;
        }
        return true;
    }

    private static boolean validateTags(final Context context, final int protoType, final Set<String> tags, final long seqId) {
        final int validateTags = TagAliasValidator.validateTags(tags);
        if (validateTags != 0) {
            Logger.dd(StringDecryptor.decode(""), StringDecryptor.decode(""));
            sendBroadcastResult(context, protoType, validateTags, seqId);
            return false;
        }
        return true;
    }

    protected static String buildAliasJson(final Context context, final String alias, final long seqId, final int action) {
        if (isSupportedAction(action)) {
            try {
                final JSONObject baseJson = buildBaseJson(action);
                if (isAliasAction(2, action)) {
                    if (TextUtils.isEmpty(alias)) {
                        Logger.ee(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        sendBroadcastResult(context, 2, JPushInterface.ErrorCode.NULL_TAGANDALIAS, seqId);
                        return null;
                    }
                    if (!validateAlias(context, 2, alias, seqId)) {
                        return null;
                    }
                    baseJson.put(StringDecryptor.decode(""), alias);
                }
                final String json = baseJson.toString();
                final StringBuilder sb = new StringBuilder();
                sb.append(StringDecryptor.decode(""));
                sb.append(json);
                Logger.d(StringDecryptor.decode(""), sb.toString());
                if (!TextUtils.isEmpty(json)) {
                    return json;
                }
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return null;
            }
            catch (Throwable t) {
                final String decode = StringDecryptor.decode("");
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(StringDecryptor.decode(""));
                sb2.append(t);
                Logger.w(decode, sb2.toString());
            }
        }
        else {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        sendBroadcastResult(context, 2, JPushInterface.ErrorCode.UNKNOWN_ERROR, seqId);
        return null;
    }

    protected static String buildTagsJson(final Context context, final List<String> list, final long seqId, final int action, final int i, final int count) {
        if (action == 0) {
            Logger.e(StringDecryptor.decode(""), StringDecryptor.decode(""));
            sendBroadcastResult(context, 1, JPushInterface.ErrorCode.UNKNOWN_ERROR, seqId);
            return null;
        }
        try {
            final JSONObject baseJson = buildBaseJson(action);
            if (isTagAction(1, action)) {
                if (list == null || list.isEmpty()) {
                    Logger.ee(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    sendBroadcastResult(context, 1, JPushInterface.ErrorCode.NULL_TAGANDALIAS, seqId);
                    return null;
                }
                final Set<String> set = new HashSet<String>(list);
                if (!validateTags(context, 1, set, seqId)) {
                    return null;
                }
                final String joinTags = joinTags(set);
                if (!checkLengthLimit(context, joinTags, seqId, 1)) {
                    return null;
                }
                if (action == 6) {
                    if (TextUtils.isEmpty(joinTags)) {
                        Logger.ee(StringDecryptor.decode(""), StringDecryptor.decode(""));
                        sendBroadcastResult(context, 1, JPushInterface.ErrorCode.NULL_TAGANDALIAS, seqId);
                        return null;
                    }
                    baseJson.put(StringDecryptor.decode(""), joinTags);
                }
                else {
                    final JSONArray jsonArray = new JSONArray();
                    for (final String tag : list) {
                        jsonArray.put(tag);
                    }
                    baseJson.put(StringDecryptor.decode(""), jsonArray);
                }
            }
            if (action == 5) {
                int value;
                if (count == -1) {
                    value = 1;
                }
                else {
                    value = count;
                }
                baseJson.put(StringDecryptor.decode(""), value);
            }
            final String json = baseJson.toString();
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decode(""));
            sb.append(json);
            Logger.d(StringDecryptor.decode(""), sb.toString());
            if (!TextUtils.isEmpty(json)) {
                return json;
            }
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }
        catch (Throwable t) {
            final String decode = StringDecryptor.decode("");
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecryptor.decode(""));
            sb2.append(t);
            Logger.w(decode, sb2.toString());
        }
        sendBroadcastResult(context, 1, JPushInterface.ErrorCode.UNKNOWN_ERROR, seqId);
        return null;
    }

    private static String buildTagAliasJson(final Context context, final List<String> list, final String alias, final long seqId) {
        Set<String> tags;
        if (list != null) {
            tags = new HashSet<String>(list);
        }
        else {
            tags = null;
        }
        if (alias != null && !validateAlias(context, 0, alias, seqId)) {
            return null;
        }
        if (tags != null && !validateTags(context, 0, tags, seqId)) {
            return null;
        }
        final String joinTags = joinTags(tags);
        if (!checkLengthLimit(context, joinTags, seqId, 0)) {
            return null;
        }
        if (joinTags == null && alias == null) {
            Logger.ee(StringDecryptor.decode(""), StringDecryptor.decode(""));
            sendBroadcastResult(context, 0, JPushInterface.ErrorCode.NULL_TAGANDALIAS, seqId);
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decode(""));
        sb.append(alias);
        sb.append(StringDecryptor.decode(""));
        sb.append(joinTags);
        Logger.dd(StringDecryptor.decode(""), sb.toString());
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
            if (alias != null) {
                jsonObject.put(StringDecryptor.decode(""), alias);
            }
            if (tags != null) {
                jsonObject.put(StringDecryptor.decode(""), joinTags);
            }
            final String json = jsonObject.toString();
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecryptor.decode(""));
            sb2.append(json);
            Logger.d(StringDecryptor.decode(""), sb2.toString());
            if (!TextUtils.isEmpty(json)) {
                return json;
            }
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
        catch (Throwable t) {
            final String decode = StringDecryptor.decode("");
            final StringBuilder sb3 = new StringBuilder();
            sb3.append(StringDecryptor.decode(""));
            sb3.append(t);
            Logger.w(decode, sb3.toString());
            sendBroadcastResult(context, 0, JPushInterface.ErrorCode.UNKNOWN_ERROR, seqId);
        }
        return null;
    }

    private static JSONObject buildBaseJson(final int action) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecryptor.decode(""), StringDecryptor.decode(""));
        jsonObject.put(StringDecryptor.decode(""), getOperationKey(action));
        return jsonObject;
    }

    public static void sendBroadcastResult(final Context context, final int protoType, final int errorCode, final long seqId) {
        try {
            final Intent intent = new Intent();
            intent.addCategory(context.getPackageName());
            intent.setPackage(context.getPackageName());
            if (protoType == 0) {
                intent.setAction(StringDecryptor.decode(""));
            }
            else {
                intent.setAction(StringDecryptor.decode(""));
                intent.setClass(context, Class.forName(JPushConstants.getMessageReceiverClass(context)));
                if (protoType == 1) {
                    intent.putExtra(StringDecryptor.decode(""), 1);
                }
                else {
                    intent.putExtra(StringDecryptor.decode(""), 2);
                }
            }
            intent.putExtra(StringDecryptor.decode(""), errorCode);
            intent.putExtra(StringDecryptor.decode(""), seqId);
            context.sendBroadcast(intent);
        }
        catch (Throwable t) {
            final String decode = StringDecryptor.decode("");
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decode(""));
            sb.append(t.getMessage());
            Logger.ww(decode, sb.toString());
        }
    }

    protected static void sendTagAliasRequest(final Context context, final int protoType, final long seqId, final String json) {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decode(""));
        sb.append(json);
        Logger.dd(StringDecryptor.decode(""), sb.toString());
        if (json != null) {
            int command;
            if (protoType == 0) {
                command = 10;
            }
            else if (protoType == 1) {
                command = 28;
            }
            else {
                command = 29;
            }
            int version;
            if (protoType == 0) {
                version = 4;
            }
            else if (protoType == 1) {
                version = 1;
            }
            else {
                version = 2;
            }
            final byte[] buildMessagePacket = PacketBuilder.buildMessagePacket(JCoreHelper.getAppKey(context), command, json);
            JCoreHelper.sendRequest(context, StringDecryptor.decode(""), command, version, seqId, 20000L, buildMessagePacket);
            return;
        }
        Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
    }

    public static void handleAction(final Context context, final Bundle bundle) {
        final String alias = bundle.getString(StringDecryptor.decode(""));
        final ArrayList<String> tags = bundle.getStringArrayList(StringDecryptor.decode(""));
        final long seqId = bundle.getLong(StringDecryptor.decode(""), 0L);
        int protoType;
        try {
            protoType = Integer.parseInt(bundle.getString(StringDecryptor.decode("")));
        }
        catch (Throwable t) {
            final String decode = StringDecryptor.decode("");
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecryptor.decode(""));
            sb.append(t);
            Logger.w(decode, sb.toString());
            sendBroadcastResult(context, 0, JPushInterface.ErrorCode.UNKNOWN_ERROR, seqId);
            protoType = 0;
        }
        int action;
        try {
            action = Integer.parseInt(bundle.getString(StringDecryptor.decode("")));
        }
        catch (Throwable t2) {
            final String decode2 = StringDecryptor.decode("");
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecryptor.decode(""));
            sb2.append(t2);
            Logger.w(decode2, sb2.toString());
            sendBroadcastResult(context, protoType, JPushInterface.ErrorCode.UNKNOWN_ERROR, seqId);
            action = 0;
        }
        String json = null;
        int errorCode;
        if (CacheSettings.isPushStopped(context)) {
            errorCode = JPushInterface.ErrorCode.PUSH_STOPED;
        }
        else {
            final int checkFrequency = checkFrequency(System.currentTimeMillis());
            if (checkFrequency != 0) {
                final String decode3 = StringDecryptor.decode("");
                String message;
                if (checkFrequency == 1) {
                    message = StringDecryptor.decode("");
                }
                else {
                    message = StringDecryptor.decode("");
                }
                Logger.w(decode3, message);
                if (checkFrequency == 1) {
                    errorCode = JPushInterface.ErrorCode.INVOKE_TOO_SOON;
                }
                else {
                    errorCode = JPushInterface.ErrorCode.INCORRECT_TIME;
                }
                sendBroadcastResult(context, protoType, errorCode, seqId);
                return;
            }
            if (!ActionDispatcher.getInstance().isServerUnavailable(context, protoType, seqId)) {
                if (protoType == 0) {
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    json = buildTagAliasJson(context, tags, alias, seqId);
                }
                else if (protoType == 1) {
                    json = buildTagsJson(context, tags, seqId, action, -1, -1);
                }
                else if (protoType == 2) {
                    json = buildAliasJson(context, alias, seqId, action);
                }
                if (json != null && (protoType == 1 || protoType == 2)) {
                    if (!ActionDispatcher.getInstance().canOperate(protoType)) {
                        final String decode4 = StringDecryptor.decode("");
                        final StringBuilder sb4 = new StringBuilder();
                        String typeName;
                        if (protoType == 1) {
                            typeName = StringDecryptor.decode("");
                        }
                        else {
                            typeName = StringDecryptor.decode("");
                        }
                        sb4.append(typeName);
                        sb4.append(StringDecryptor.decode(""));
                        Logger.w(decode4, sb4.toString());
                        if (protoType == 1) {
                            errorCode = JPushInterface.ErrorCode.ERROR_CODE_TAG_OPERATORING;
                        }
                        else {
                            errorCode = JPushInterface.ErrorCode.ERROR_CODE_ALIAS_OPERATORING;
                        }
                        sendBroadcastResult(context, protoType, errorCode, seqId);
                        return;
                    }
                    ActionDispatcher.getInstance().recordOperation(protoType, action, seqId, tags, alias);
                }
                sendTagAliasRequest(context, protoType, seqId, json);
                return;
            }
            errorCode = JPushInterface.ErrorCode.ERROR_CODE_SERVER_UNAVAILABLE;
        }
        sendBroadcastResult(context, protoType, errorCode, seqId);
    }

    public static void sendTagAliasAction(final Context context, final String alias, final Set<String> set, final CallBackParams callBackParams) {
        final long seqId = IdGenerator.now();
        if (callBackParams != null) {
            TagAliasManager.getInstance().addCallBack(context, seqId, callBackParams);
        }
        Context context2;
        if (context instanceof Application) {
            context2 = context;
        }
        else {
            context2 = context.getApplicationContext();
        }
        if (callBackParams != null && callBackParams.protoType == 0) {
            TagAliasManager.getInstance().registerReceiver(context2);
        }
        final Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(""), alias);
        ArrayList<String> tags;
        if (set != null) {
            tags = new ArrayList<String>(set);
        }
        else {
            tags = null;
        }
        bundle.putStringArrayList(StringDecryptor.decode(""), tags);
        bundle.putLong(StringDecryptor.decode(""), seqId);
        final String decode = StringDecryptor.decode("");
        final StringBuilder sb = new StringBuilder();
        sb.append(callBackParams != null ? callBackParams.protoType : 0);
        sb.append("");
        bundle.putString(decode, sb.toString());
        final String decode2 = StringDecryptor.decode("");
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(callBackParams != null ? callBackParams.action : 0);
        sb2.append("");
        bundle.putString(decode2, sb2.toString());
        JCoreHelper.runActionWithService(context2, StringDecryptor.decode(""), StringDecryptor.decode(""), bundle);
    }
}
