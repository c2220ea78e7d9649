/*
 * Runs once a notification has passed NotifyArrivedCommand's gates. It first offers the converted
 * message to the owner's callback, and unless the callback claims it, starts a PictureLoader with
 * the icon URL and a large-picture URL. The large picture is dropped when the active connection is
 * mobile data and the item does not allow big pictures on mobile networks. It reads the owner's
 * callback and context directly, so both must be set before the task runs.
 */
package com.vivo.push.command2;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.vivo.push.command.NotificationItemCommand;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.util.MessageConverter;
import com.vivo.push.util.PictureLoader;

import app.telemetry.StringDecryptor;

final class PictureLoadTask implements Runnable {

    final NotifyArrivedCommand owner;
    final InsideNotificationItem item;
    final NotificationItemCommand command;

    PictureLoadTask(NotifyArrivedCommand owner,
            InsideNotificationItem item,
            NotificationItemCommand command) {
        this.owner = owner;
        this.item = item;
        this.command = command;
    }

    @Override
    public final void run() {

        // A true result means the app handles the message itself, so no loader is started and
        // nothing is displayed here.
        boolean onNotificationMessageArrived = owner.callback.onNotificationMessageArrived(owner.context, MessageConverter.toNotificationMessage(item));
        if (onNotificationMessageArrived) {
            com.vivo.push.util.LogUtil2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }

        // The callback's isAllowNet result for this context becomes the loader's last constructor
        // argument.
        PictureLoader pictureLoader = new PictureLoader(
                owner.context,
                item,
                command.getMsgId(),
                owner.callback.isAllowNet(owner.context));
        boolean isShowBigPicOnMobileNet = item.isShowBigPicOnMobileNet();
        String pureUrl = item.getPurePicUrl();

        // The cover URL is the fallback when the pure picture URL is empty.
        if (TextUtils.isEmpty(pureUrl)) {
            pureUrl = item.getCoverUrl();
        }

        if (!TextUtils.isEmpty(pureUrl)) {
            com.vivo.push.util.LogUtil2.i(StringDecryptor.decrypt(""), new StringBuilder(StringDecryptor.decrypt("")).append(isShowBigPicOnMobileNet).toString());
            if (!isShowBigPicOnMobileNet) {
                com.vivo.push.util.LogUtil2.e(owner.context, StringDecryptor.decrypt(""));
                ConnectivityManager connectivityManager = (ConnectivityManager) owner.context.getSystemService(StringDecryptor.decrypt(""));
                // 0 means no connected network, 1 mobile, 2 Wi-Fi, 3 any other connected type;
                // only 1 changes what is loaded.
                int connectStatus = 0;
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    int connectStatus2 = activeNetworkInfo.getType();
                    if (connectStatus2 == ConnectivityManager.TYPE_WIFI) {
                        connectStatus = 2;
                    } else {
                        if (connectStatus2 == ConnectivityManager.TYPE_MOBILE) {
                            connectStatus = 1;
                        } else {
                            connectStatus = 3;
                        }
                    }
                }

                // For example, with big pictures on mobile not allowed and a connected TYPE_MOBILE
                // network, the status is 1, so the loader gets only the icon and the item loses
                // both picture URLs. On Wi-Fi the status is 2 and the URL is kept.
                if (connectStatus == 1) {
                    pureUrl = null;
                    item.clearCoverUrl();
                    item.clearPurePicUrl();
                }
            } else {
                com.vivo.push.util.LogUtil2.e(owner.context, StringDecryptor.decrypt(""));
            }
        }
        String iconUrl = item.getIconUrl();
        String purePicUrl = pureUrl;
        // The icon URL always comes first and the picture URL second; either may be null or empty.
        String[] strArr = {iconUrl, purePicUrl};
        pictureLoader.execute(strArr);
    }
}
