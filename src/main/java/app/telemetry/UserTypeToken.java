/*
 * Gson TypeToken subclass whose type is the LoginUser that UserSession.loadUser parses into.
 */
package app.telemetry;

import com.google.gson.reflect.TypeToken;
import com.norbefen.money.cn.signin.bean.LoginUser;

public final class UserTypeToken extends TypeToken<LoginUser> {
    UserTypeToken() {
    }
}
