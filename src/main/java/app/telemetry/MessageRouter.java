/*
 * Routes push results to callbacks along two paths. dispatchIntent turns an Intent into messages
 * through ReceiverBase.dispatchIntent and offers each non-null message to every non-null
 * ResultRouter held by the PushManager2 singleton. routeEvent maps a payload's status to one
 * method of the push manager's callback, and for most statuses it first parses the payload detail
 * into a map or an int. Either method logs an error and returns without acting when a required
 * argument, or the callback, is null.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.Map;

public class MessageRouter {
    public static void dispatchIntent(Context context, Intent intent, MessageCallback callback){
        if(context == null){
            Logger6.logError(StringDecryptor.decode(""));
            return;
        }

        if(intent == null){
            Logger6.logError(StringDecryptor.decode(""));
            return;
        }

        if(callback == null){
            Logger6.logError(StringDecryptor.decode(""));
            return;
        }

        // A null entry in the returned list is skipped below rather than stopping dispatch.
        List<IntentMessage> payloads = ReceiverBase.dispatchIntent(context, intent);

        for(IntentMessage payload: payloads){

            if(payload == null){
                continue;
            }

            // The router list is fetched again for every payload, and each router receives every
            // payload. Nothing here stops later routers once one has handled it.
            List<ResultRouter> routers = PushManager2.getInstance().getResultRouters();

            for(ResultRouter router: routers){

                if(router == null){
                    continue;
                }

                router.routeResult(context, payload, callback);
            }

        }
    }

    public static void routeEvent(Context context, ConfigPayload payload, PushManager2 pushManager){

        if(context == null){
            Logger6.logError(StringDecryptor.decode(""));
            return;
        }

        if(payload == null){
            Logger6.logError(StringDecryptor.decode(""));
            return;
        }

        if(pushManager == null){
            Logger6.logError(StringDecryptor.decode(""));
            return;
        }

        // Checked once here; the cases below call getCallback() again and rely on it still being
        // non-null.
        if(pushManager.getCallback() == null){
            Logger6.logError(StringDecryptor.decode(""));
            return;
        }

        // Each status value selects one callback method. Statuses with no case fall to default and
        // are dropped without a log entry.
        int status = payload.getStatus();

        switch(status){
            case 12289:
                // Only a code of 0 stores the detail as the push token, and it is stored before
                // onRegister runs. The callback receives the code and detail whatever the code is.
                if(payload.getCode() == 0){
                    pushManager.setPushToken(payload.getDetail());
                }
                pushManager.getCallback().onRegister(payload.getCode(), payload.getDetail());
                break;
            case 12290:
                // Unregister results pass on only the code; the detail is not forwarded.
                pushManager.getCallback().onUnregister(payload.getCode());
                break;

            case 12292:
                // The detail is parsed into a key/value map by ConfigPayload.parseEntries. Each
                // map-based case below uses the same call with its own constant arguments.
                Map<String, String> aliasResult = ConfigPayload.parseEntries(payload.getDetail(), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                pushManager.getCallback().onSetAliases(payload.getCode(), aliasResult);
                break;

            case 12293:
                Map<String, String> aliasUnsetResult = ConfigPayload.parseEntries(payload.getDetail(), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                pushManager.getCallback().onUnsetAliases(payload.getCode(), aliasUnsetResult);
                break;

            case 12294:
                Map<String, String> tagsResult = ConfigPayload.parseEntries(payload.getDetail(), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                pushManager.getCallback().onSetTags(payload.getCode(), tagsResult);
                break;

            case 12295:
                Map<String, String> tagsUnsetResult = ConfigPayload.parseEntries(payload.getDetail(), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                pushManager.getCallback().onUnsetTags(payload.getCode(), tagsUnsetResult);
                break;

            case 12296:
                Map<String, String> accountResult = ConfigPayload.parseEntries(payload.getDetail(), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                pushManager.getCallback().onSetAccounts(payload.getCode(), accountResult);
                break;

            case 12297:
                Map<String, String> accountUnsetResult = ConfigPayload.parseEntries(payload.getDetail(), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                pushManager.getCallback().onUnsetAccounts(payload.getCode(), accountUnsetResult);
                break;

            case 12298:
                // Push status passes the raw detail string through without parsing.
                pushManager.getCallback().onPushStatus(payload.getCode(), payload.getDetail());
                break;

            case 12301:
                Map<String, String> pushTimeResult = ConfigPayload.parseEntries(payload.getDetail(), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                pushManager.getCallback().onSetPushTime(payload.getCode(), pushTimeResult);
                break;
            case 12302:
                Map<String, String> getPushTimeResult = ConfigPayload.parseEntries(payload.getDetail(), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                pushManager.getCallback().onGetPushTime(payload.getCode(), getPushTimeResult);
                break;

            case 12303:
                Map<String, String> notifyStyleResult = ConfigPayload.parseEntries(payload.getDetail(), StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
                pushManager.getCallback().onSetNotifyStyle(payload.getCode(), notifyStyleResult);
                break;
            case 12306:
                // Here the detail holds a number, converted by PackageUtil.parseIntSafe rather
                // than Integer.parseInt.
                int notifyClearId = PackageUtil.parseIntSafe(payload.getDetail());
                pushManager.getCallback().onNotifyResult(payload.getCode(), notifyClearId);
                break;

            case 12309:
                int appStatusId = PackageUtil.parseIntSafe(payload.getDetail());
                pushManager.getCallback().onSetAppStatus(payload.getCode(), appStatusId);
                break;
            default:
                break;
        }
    }
}
