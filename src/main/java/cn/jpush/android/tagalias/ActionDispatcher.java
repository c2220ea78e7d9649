package cn.jpush.android.tagalias;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.cache.CacheSettings;
import cn.jpush.android.helper.Logger;

import app.telemetry.StringDecryptor;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionDispatcher {

    private ConcurrentHashMap<Long, PendingAction> actions;
    private static volatile ActionDispatcher instance = null;

    private static final Object lock = new Object();


    class PendingAction {

        public int type;

        public int action;

        public long sequence;

        //标签
        public ArrayList<String> tags;

        //别名
        public String alias;

        public int maxCount = -1;

        public int count = -1;

        public int retries = 0;

        public int initialized = 0;


        @Override
        public String toString() {
            return StringDecryptor.decode("") + type +
                    StringDecryptor.decode("") + action +
                    StringDecryptor.decode("") + sequence +
                    StringDecryptor.decode("") + tags +
                    StringDecryptor.decode("") + alias + '\'' +
                    StringDecryptor.decode("") + maxCount +
                    StringDecryptor.decode("") + count +
                    StringDecryptor.decode("") + retries +
                    '}';
        }


        public PendingAction(int type, int action, long sequence, ArrayList<String> tags, String alias) {
            this.type = type;
            this.action = action;
            this.sequence = sequence;
            this.tags = tags;
            if(type == 1 && null == tags) {
                this.tags = new ArrayList<String>();
            }
            this.alias = alias;

            this.initialized = 1;
        }

    }


    public static ActionDispatcher getInstance() {
        if(null == instance) {
            synchronized(lock) {
                if(null == instance) {
                    instance = new ActionDispatcher();
                }
            }
        }
        return instance;
    }


    public ActionDispatcher() {
        this.actions = new ConcurrentHashMap<Long, PendingAction>();
    }


    public void recordOperation(int actionType, int ac, long sequence, ArrayList<String> tags, String alias) {
        PendingAction pendingAction = new PendingAction(actionType, ac, sequence, tags, alias);
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + pendingAction.toString());
        this.actions.put(sequence, pendingAction);
    }


    public int removeActionType(long sequence) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + sequence);
        PendingAction action = this.actions.remove(sequence);
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + action);
        return action != null ? action.type : 0;
    }


    public Intent buildResultIntent(Context context, long sequence, int errorCode, JSONObject json, Intent initialIntent) {
        Logger.d(StringDecryptor.decode(""),
                StringDecryptor.decode("") + sequence +
                        StringDecryptor.decode("") + errorCode +
                        StringDecryptor.decode("") + initialIntent);

        PendingAction action = this.actions.get(sequence);
        Logger.d(StringDecryptor.decode(""),
                StringDecryptor.decode("") + action);
        this.actions.remove(sequence);
        int type;

        if (null == json) {
            Logger.w(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return initialIntent;
        }

        if (null == action) {
            Logger.w(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            return initialIntent;
        }

        type = action.type;

        if (handleRetry(context, errorCode, action)) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }

        if (0 != errorCode) {

            if (100 == errorCode) {
                long appkeyBackendMissed = json.optLong(StringDecryptor.decode(""), -1);
                Logger.ww(StringDecryptor.decode(""), StringDecryptor.decode("") + appkeyBackendMissed + StringDecryptor.decode(""));
                if (appkeyBackendMissed > 0) {
                    CacheSettings.setServerUnavailable(context, appkeyBackendMissed);
                }
            }

            int finalCode = mapErrorCode(type, errorCode);
            initialIntent.putExtra(StringDecryptor.decode(""), finalCode);
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + finalCode);
            return initialIntent;


        } else {

            action.retries = 0;

            if (5 == action.action) {
                action.maxCount = json.optInt(StringDecryptor.decode(""), -1);
                action.count = json.optInt(StringDecryptor.decode(""), -1);

                fillAction(json, action);
            }


            if (shouldRetry(context, action)) {
                action.count += 1;
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + action.count + StringDecryptor.decode("") + action.maxCount);

                if (isServerUnavailable(context, action.type, action.sequence)) {
                    return null;
                }

                //request the next part of the tags or alias; if it was sent, the result comes later
                if (sendRequest(context, action)) {
                    Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    return null;
                }


            }

            //put the collected result into the intent
            if(5 == action.action) {

                if(1 == action.type) {

                    if (action.tags.size() > 0) {
                        initialIntent.putStringArrayListExtra(StringDecryptor.decode(""), action.tags);
                    }

                } else if (2 == action.type) {
                    if(action.alias != null) {
                        initialIntent.putExtra(StringDecryptor.decode(""), action.alias);
                    }
                }
            } else if (6 == action.action) {

                if (1 == action.type) {
                    boolean result = json.optBoolean(StringDecryptor.decode(""), false);
                    initialIntent.putExtra(StringDecryptor.decode(""), result);
                } else {
                    Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));

                }

            }

            return initialIntent;

        }

    }


    public int mapErrorCode(int actionType, int errorCode) {

        if(0 == actionType) {
            return errorCode;
        }

        switch(errorCode) {

            case 1:
            case 2:
                return JPushInterface.ErrorCode.ERROR_CODE_TOO_BUSY;

            case 100:
                return JPushInterface.ErrorCode.ERROR_CODE_SERVER_UNAVAILABLE;

            case 4:
                return JPushInterface.ErrorCode.ERROR_CODE_INVALIDUSER;

            case 6:
                return JPushInterface.ErrorCode.ERROR_CODE_TOO_MANY_TAGS;

            case 3:
                return JPushInterface.ErrorCode.ERROR_CODE_BLACKLIST;

            case 5:
                return JPushInterface.ErrorCode.ERROR_CODE_INVALIDREQ;

            case 17:
                try {
                    return JPushInterface.ErrorCode.ERROR_CODE_ALIAS_LIMIT;
                } catch (Throwable th) {
                    return JPushInterface.ErrorCode.ERROR_CODE_INVALIDREQ;
                }


            case 7:
                return JPushInterface.ErrorCode.ERROR_CODE_GET_FAILED;

            case 8:
                return JPushInterface.ErrorCode.ERROR_CODE_GET_FAILED;


            default:
                return errorCode;
        }
    }


    //true while count is below maxCount
    private boolean shouldRetry(Context context, PendingAction action) {
        if (null == action) {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }

        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + action);
        if (action.count < action.maxCount) {
            return true;
        }

        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        return false;
    }


    //fill tagalias if needed
    private PendingAction fillAction(JSONObject result, PendingAction action) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + result + StringDecryptor.decode("") + action);

        if (null == action) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        }

        String tagalias = result.optString(StringDecryptor.decode(""));

        if(!TextUtils.equals(tagalias, StringDecryptor.decode(""))) {
            return action;
        }

        if(1 == action.type) {
            try {
                JSONArray tagArray = result.optJSONArray(StringDecryptor.decode(""));
                if(null == tagArray || tagArray.length() == 0) {
                    return action;
                }


                ArrayList<String> backendTags = new ArrayList<String>();
                for (int index = 0; index < tagArray.length(); index++) {
                    String tagStr = tagArray.getString(index);
                    backendTags.add(tagStr);
                }

                if (backendTags.size() > 0) {
                    action.tags.addAll(backendTags);
                }

            } catch (Throwable th) {
                Logger.e(StringDecryptor.decode(""), StringDecryptor.decode("") + th);
            }
        } else {
            String alias = result.optString(StringDecryptor.decode(""));
            if(null != alias) {
                action.alias = alias;
            }
        }

        return action;
    }


    private boolean handleRetry(Context context, int errorCode, PendingAction action) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + errorCode + StringDecryptor.decode("") + action);

        if(1 == errorCode && action.retries == 0) {
            action.retries += 1;

            if(isServerUnavailable(context, action.type, action.sequence)) {
                return true;
            }

            return sendRequest(context, action);

        } else {
            return false;
        }
    }


    private boolean sendRequest(Context context, PendingAction action) {
        Logger.d(StringDecryptor.decode(""), StringDecryptor.decode("") + action);
        if(null == action) {
            Logger.w(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }

        String requestJson;

        if(1 == action.type) {
            requestJson = TagAliasOperator.buildTagsJson(context, action.tags, action.sequence, action.action, action.maxCount, action.count);
        } else if(2 == action.type) {
            requestJson = TagAliasOperator.buildAliasJson(context, action.alias, action.sequence, action.type);
        } else {
            Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return false;
        }

        if(null != requestJson) {
            if(action.retries > 200) {//too many retries, stop sending
                this.actions.remove(action.sequence);
                TagAliasOperator.sendBroadcastResult(context, action.type, JPushInterface.ErrorCode.ERROR_CODE_TOO_BUSY, action.sequence);
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            } else {
                TagAliasOperator.sendTagAliasRequest(context, action.type, action.sequence, requestJson);
                action.retries+=1;
                this.actions.put(action.sequence, action);
                Logger.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            }

            return true;
        }

        return false;
    }

    protected boolean isServerUnavailable(Context context, int actionType, long sequence) {
        if(1 != actionType && 2 != actionType) {
            return false;
        }

        if(CacheSettings.isServerUnavailable(context)) {
            Logger.w(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            TagAliasOperator.sendBroadcastResult(context, actionType, JPushInterface.ErrorCode.ERROR_CODE_SERVER_UNAVAILABLE, sequence);
            return true;
        }

        return false;
    }


    public boolean canOperate(int actionType) {

        if(null != this.actions && this.actions.isEmpty() == false) {
            for(Map.Entry<Long, PendingAction> entry : this.actions.entrySet()) {
                PendingAction action = entry.getValue();
                if(null != action && action.type == actionType) {
                    return false;
                }
            }
        }

        return true;
    }
}
