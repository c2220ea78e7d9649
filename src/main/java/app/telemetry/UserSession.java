package app.telemetry;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.daltedex.business.bbase;
import com.google.gson.Gson;
import com.norbefen.money.cn.common.event.MessageEvent;
import com.norbefen.money.cn.signin.bean.LoginUser;
import com.norbefen.money.cn.utils.ABTest;

import java.util.UUID;

public final class UserSession {
    private static final String defaultKey = StringDecryptor.decode("");
    private static final String loggedInKey = StringDecryptor.decode("");
    private static final String userKey = StringDecryptor.decode("");
    private static final String userJsonKey = StringDecryptor.decode("");
    private static final String account = StringDecryptor.decode("");
    private static final String token = StringDecryptor.decode("");
    private static final String nickname = StringDecryptor.decode("");
    private static final String avatar = StringDecryptor.decode("");
    private static final String uid = StringDecryptor.decode("");
    public static final UserSession INSTANCE = new UserSession();
    private static final MmkvStorage prefs = MmkvStorage.INSTANCE.getNamed(StringDecryptor.decode(""));
    private static final Gson gson = new Gson();

    private UserSession() {
    }

    public final void setLoggedIn(boolean isLoggedIn) {
        storeLoggedIn(isLoggedIn);
    }

    public final boolean isLoggedIn() {
        if (ABTest.INSTANCE.isNoLoginEnabled()) {
            return true;
        }
        return readLoggedIn();
    }

    public final void storeLoggedIn(boolean isLoggedIn) {
        prefs.putBoolean(loggedInKey, isLoggedIn);
    }

    public final boolean readLoggedIn() {
        return prefs.getBoolean(loggedInKey, false);
    }

    public final void saveUser(LoginUser user) {
        String json;
        if (user != null && (json = toEncryptedJson(user)) != null) {
            saveUserJson(json);
        }
    }

    public final LoginUser loadUser() {
        String persisted = loadUserJson();
        if (persisted == null) {
            // Moves a user stored under the old key to the encrypted JSON entry.
            LoginUser legacy = (LoginUser) prefs.getParcelable(userKey, LoginUser.class);
            if (legacy == null) {
                return null;
            }
            String json = toEncryptedJson(legacy);
            if (json == null) {
                return legacy;
            }
            INSTANCE.saveUserJson(json);
            prefs.remove(userKey);
            return legacy;
        }
        AesCipher aesCipher = AesCipher.instance;
        return (LoginUser) gson.fromJson(aesCipher.decrypt(persisted), new UserTypeToken().getType());
    }

    private final void saveUserJson(String json) {
        if (json != null) {
            prefs.putString(userJsonKey, json);
        }
    }

    private final String loadUserJson() {
        return prefs.getString(userJsonKey, (String) null);
    }

    private final String toEncryptedJson(LoginUser user) {
        if (user == null) {
            return null;
        }
        String json = gson.toJson(user);
        AesCipher aesCipher = AesCipher.instance;
        Intrinsics.checkExpressionValueIsNotNull(json, StringDecryptor.decode(""));
        return aesCipher.encrypt(json);
    }

    public final void setAccount(String value) {
        prefs.putString(account, value);
    }

    public final String getAccount() {
        return prefs.getString(account, "");
    }

    public final void setToken(String tokenValue) {
        prefs.putString(token, tokenValue);
    }

    public final String getToken() {
        return prefs.getString(token, (String) null);
    }

    public final void setNickname(String value) {
        prefs.putString(nickname, value);
    }

    public final String getNickname() {
        return prefs.getString(nickname, (String) null);
    }

    public final void setAvatar(String value) {
        prefs.putString(avatar, value);
    }

    public final String getAvatar() {
        return prefs.getString(avatar, (String) null);
    }

    public final void setUid(String value) {
        prefs.putString(uid, value);
    }

    public final String getUid() {
        return prefs.getString(uid, (String) null);
    }

    public final String getUserPhone() {
        if (readLoggedIn()) {
            LoginUser user = loadUser();
            return user != null ? user.getNickName() : null;
        }
        String avatarValue = getAvatar();
        CharSequence charSequence = avatarValue;
        if (charSequence == null || charSequence.length() == 0) {
            LoginUser savedUser = loadUser();
            return savedUser != null ? savedUser.getNickName() : null;
        }
        return getAvatar();
    }

    public final String getUserId() {
        if (readLoggedIn()) {
            LoginUser user = loadUser();
            return user != null ? user.getAvatar() : null;
        }
        String uidValue = getUid();
        CharSequence charSequence = uidValue;
        if (charSequence == null || charSequence.length() == 0) {
            LoginUser savedUser = loadUser();
            return savedUser != null ? savedUser.getAvatar() : null;
        }
        return getUid();
    }

    public final void completeSignIn(String userToken) {
        Intrinsics.checkNotNull(userToken, StringDecryptor.decode(""));
        ModuleHub.INSTANCE.clearLotteryCache();
        setAccount(UUID.randomUUID().toString());
        LoginEventLogger loginEventLogger = LoginEventLogger.INSTANCE;
        String accountValue = getAccount();
        if (accountValue == null) {
            accountValue = "";
        }
        String secondAccount = bbase.cca();
        Intrinsics.checkExpressionValueIsNotNull(secondAccount, StringDecryptor.decode(""));
        loginEventLogger.logWithThree(accountValue, secondAccount, userToken);
        setLoggedIn(true);
        bbase.caz(userToken);
        RxEventBus.INSTANCE.post(MessageEvent.SIGN_IN);
        StepSyncManager.INSTANCE.uploadLatestStep();
        ActivityUtils.navigateHome((Context) bbase.cbd());
        AuthApi.INSTANCE.refreshThirdPartyUid(true);
        AuthApi.INSTANCE.refreshBasicInfo(true);
    }

    public final void clearSession() {
        setLoggedIn(false);
        prefs.remove(userKey);
        prefs.remove(userJsonKey);
        CoinManager.Companion.getInstance().clearStorage();
        setAccount("");
        setToken("");
        EntranceManager.INSTANCE.setPending(false);
        setNickname("");
        setAvatar("");
        setUid("");
    }

    public final void signOut(String userToken) {
        Intrinsics.checkNotNull(userToken, StringDecryptor.decode(""));
        ModuleHub.INSTANCE.clearLotteryCache();
        setLoggedIn(false);
        prefs.remove(userKey);
        prefs.remove(userJsonKey);
        CoinManager.Companion.getInstance().clearStorage();
        bbase.caz(userToken);
        RxEventBus.INSTANCE.post(MessageEvent.SIGN_OUT);
        setAccount("");
        setToken("");
        EntranceManager.INSTANCE.setPending(false);
        setNickname("");
        setAvatar("");
        setUid("");
    }
}
