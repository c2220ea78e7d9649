package app.telemetry;

import io.reactivex.functions.Consumer;
import com.norbefen.money.cn.common.event.MessageEvent;
import com.norbefen.money.cn.signin.bean.BasicInfoResp;
import com.norbefen.money.cn.utils.ABTest;

final class BasicInfoSaver<T> implements Consumer {
    public static final BasicInfoSaver INSTANCE = new BasicInfoSaver();

    BasicInfoSaver() {
    }

    @Override
    public void accept(Object obj) {
        saveBasicInfo((BasicInfoResp) obj);
    }

    public final void saveBasicInfo(BasicInfoResp info) {
        if (info.getLoggedIn()) {
            UserSession.INSTANCE.setUid(info.getUserId());
            UserSession.INSTANCE.setNickname(info.getNickname());
            UserSession.INSTANCE.setAvatar(info.getHeadImg());
            RxEventBus.INSTANCE.post(MessageEvent.BASIC_INFO_UPDATE);
            return;
        }
        if (ABTest.INSTANCE.isNoLoginEnabled()) {
            UserSession.INSTANCE.setUid(info.getUserId());
            UserSession.INSTANCE.setNickname(info.getNickname());
            UserSession.INSTANCE.setAvatar(info.getHeadImg());
            RxEventBus.INSTANCE.post(MessageEvent.BASIC_INFO_UPDATE);
        }
    }
}
