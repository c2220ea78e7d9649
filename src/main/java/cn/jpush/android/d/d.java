package cn.jpush.android.d;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.NotifyStatsReporter;
import cn.jpush.android.pushdata.MsgKey;
import cn.jpush.android.util.AppUtils;
import cn.jpush.android.util.CommonUtils;

import app.telemetry.StringDecryptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class d implements Serializable {
    private static final long serialVersionUID = 8407025843324043625L;
    public String a_10;
    public String b;
    public String c_3;
    public int d;
    public int e;
    public String f_3;
    public String g;
    public int h;
    public boolean i;
    public int j;
    public int k = 0;
    public String l;
    public String m;
    public String n;
    public String o;
    public int p;
    public boolean q;
    public int r;
    public String s;
    public String t;
    public String u;
    public int v;
    public String w;
    public String x;
    public String y;
    public int z;
    public String A;
    public String B;
    public int C = -1;
    public String D = "";
    public String E;
    public String F;
    public String G;
    public String H;
    public String I;
    public int J;
    public String K;
    public String L;
    public int M;
    public boolean N = false;
    public String O;
    public String P;
    public String Q;
    public int R;
    public int S = 0;
    public int T;
    public ArrayList<String> U = new ArrayList<>();
    public String V = "";
    public String W = "";
    public byte X = 0;
    public Integer Y;
    public String Z;
    public long aa;
    public String ab;
    public boolean ac;
    public boolean ad;
    public long ae;
    public double af = 200.0D;
    public double ag = 200.0D;
    public String ah;
    public String ai;
    public String aj;
    public String ak;
    public String al;

    public static d a(Context context, String json, String sourceTag) {
        d pushPayload = new d();
        byte platform = 0;
        try {
            JSONObject root = new JSONObject(json);
            pushPayload.c_3 = root.optString(StringDecryptor.decrypt(""));
            if (pushPayload.c_3.isEmpty())
                pushPayload.c_3 = root.optString(StringDecryptor.decrypt(""));
            pushPayload.X = (byte) root.optInt(StringDecryptor.decrypt(""));
            int typeOverride = root.optInt(StringDecryptor.decrypt(""), -1);
            JSONObject inner = root.optJSONObject(StringDecryptor.decrypt(""));
            if (inner != null) {
                pushPayload.u = inner.optString(StringDecryptor.decrypt(""));
                pushPayload.s = inner.optString(StringDecryptor.decrypt(""));
                pushPayload.B = inner.optString(StringDecryptor.decrypt(""));
                pushPayload.D = inner.optString(StringDecryptor.decrypt(""));
                pushPayload.E = inner.optString(StringDecryptor.decrypt(""));
                pushPayload.C = inner.optInt(StringDecryptor.decrypt(""));
                pushPayload.z = inner.optInt(StringDecryptor.decrypt(""));
                pushPayload.E = inner.optString(StringDecryptor.decrypt(""));
                pushPayload.aj = inner.optString(StringDecryptor.decrypt(""));
                pushPayload.r = inner.optInt(StringDecryptor.decrypt(""), 1);
                JSONObject richJson = inner.optJSONObject(StringDecryptor.decrypt(""));
                if (richJson != null) {
                    pushPayload.N = true;
                    pushPayload.a(richJson);
                    pushPayload.h = 3;
                } else {
                    pushPayload.h = 4;
                    pushPayload.S = -1;
                }
            } else {
                pushPayload.u = root.optString(StringDecryptor.decrypt(""));
                pushPayload.s = root.optString(StringDecryptor.decrypt(""));
                pushPayload.B = root.optString(StringDecryptor.decrypt(""));
                pushPayload.D = root.optString(StringDecryptor.decrypt(""));
                pushPayload.E = root.optString(StringDecryptor.decrypt(""));
                pushPayload.C = root.optInt(StringDecryptor.decrypt(""));
                pushPayload.z = root.optInt(StringDecryptor.decrypt(""));
                pushPayload.E = root.optString(StringDecryptor.decrypt(""));
                pushPayload.X = (byte) root.optInt(StringDecryptor.decrypt(""));
                pushPayload.aj = root.optString(StringDecryptor.decrypt(""));
            }
            if (typeOverride != -1)
                pushPayload.h = typeOverride;
            pushPayload.p = 0;
            pushPayload.q = true;
            pushPayload.a_10 = context.getPackageName();
            return pushPayload;
        } catch (Throwable throwable) {
            Logger.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + throwable);
            String msgId = StringDecryptor.decrypt("");
            if (!TextUtils.isEmpty(pushPayload.c_3)) {
                msgId = pushPayload.c_3;
                platform = pushPayload.X;
            }
            NotifyStatsReporter.reportEvent(msgId, sourceTag, platform, 996, context);
            return null;
        }
    }

    public static d a(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            d pushPayload = new d();
            pushPayload.a_10 = json.optString(StringDecryptor.decrypt(""));
            pushPayload.b = json.optString(StringDecryptor.decrypt(""));
            pushPayload.c_3 = json.optString(StringDecryptor.decrypt(""));
            pushPayload.d = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.e = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.f_3 = json.optString(StringDecryptor.decrypt(""));
            pushPayload.h = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.i = json.optBoolean(StringDecryptor.decrypt(""));
            pushPayload.j = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.k = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.l = json.optString(StringDecryptor.decrypt(""));
            pushPayload.m = json.optString(StringDecryptor.decrypt(""));
            pushPayload.n = json.optString(StringDecryptor.decrypt(""));
            pushPayload.o = json.optString(StringDecryptor.decrypt(""));
            pushPayload.p = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.q = json.optBoolean(StringDecryptor.decrypt(""));
            pushPayload.r = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.s = json.optString(StringDecryptor.decrypt(""));
            pushPayload.t = json.optString(StringDecryptor.decrypt(""));
            pushPayload.u = json.optString(StringDecryptor.decrypt(""));
            pushPayload.v = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.w = json.optString(StringDecryptor.decrypt(""));
            pushPayload.x = json.optString(StringDecryptor.decrypt(""));
            pushPayload.y = json.optString(StringDecryptor.decrypt(""));
            pushPayload.z = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.A = json.optString(StringDecryptor.decrypt(""));
            pushPayload.B = json.optString(StringDecryptor.decrypt(""));
            pushPayload.C = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.D = json.optString(StringDecryptor.decrypt(""));
            pushPayload.E = json.optString(StringDecryptor.decrypt(""));
            pushPayload.F = json.optString(StringDecryptor.decrypt(""));
            pushPayload.G = json.optString(StringDecryptor.decrypt(""));
            pushPayload.H = json.optString(StringDecryptor.decrypt(""));
            pushPayload.I = json.optString(StringDecryptor.decrypt(""));
            pushPayload.J = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.K = json.optString(StringDecryptor.decrypt(""));
            pushPayload.L = json.optString(StringDecryptor.decrypt(""));
            pushPayload.M = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.N = json.optBoolean(StringDecryptor.decrypt(""));
            pushPayload.O = json.optString(StringDecryptor.decrypt(""));
            pushPayload.P = json.optString(StringDecryptor.decrypt(""));
            pushPayload.Q = json.optString(StringDecryptor.decrypt(""));
            pushPayload.R = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.S = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.T = json.optInt(StringDecryptor.decrypt(""));
            try {
                String resourceList = json.optString(StringDecryptor.decrypt(""));
                if (!TextUtils.isEmpty(resourceList)) {
                    String[] resources = resourceList.split(StringDecryptor.decrypt(""));
                    pushPayload.U = new ArrayList<>(Arrays.asList(resources));
                }
            } catch (Throwable throwable) {
                Logger.e(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + throwable);
            }
            pushPayload.V = json.optString(StringDecryptor.decrypt(""));
            pushPayload.W = json.optString(StringDecryptor.decrypt(""));
            pushPayload.X = (byte) json.optInt(StringDecryptor.decrypt(""));
            if (json.has(StringDecryptor.decrypt("")))
                pushPayload.Y = json.optInt(StringDecryptor.decrypt(""));
            pushPayload.Z = json.optString(StringDecryptor.decrypt(""));
            pushPayload.aa = json.optLong(StringDecryptor.decrypt(""));
            pushPayload.ab = json.optString(StringDecryptor.decrypt(""));
            pushPayload.ac = json.optBoolean(StringDecryptor.decrypt(""));
            pushPayload.ad = json.optBoolean(StringDecryptor.decrypt(""));
            pushPayload.ae = json.optLong(StringDecryptor.decrypt(""));
            pushPayload.af = json.optDouble(StringDecryptor.decrypt(""));
            pushPayload.ag = json.optDouble(StringDecryptor.decrypt(""));
            pushPayload.ah = json.optString(StringDecryptor.decrypt(""));
            pushPayload.ai = json.optString(StringDecryptor.decrypt(""));
            pushPayload.aj = json.optString(StringDecryptor.decrypt(""));
            pushPayload.ak = json.optString(StringDecryptor.decrypt(""));
            pushPayload.al = json.optString(StringDecryptor.decrypt(""));
            return pushPayload;
        } catch (Throwable throwable) {
            Logger.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + throwable);
            throwable.printStackTrace();
            return null;
        }
    }

    public static d a(String json, String appId, String appKey, long defaultId) {
        d pushPayload = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            pushPayload = new d();
            String msgId = jsonObject.optString(StringDecryptor.decrypt(""), "");
            if (TextUtils.isEmpty(msgId))
                msgId = jsonObject.optString(StringDecryptor.decrypt(""), "");
            if (TextUtils.isEmpty(msgId))
                msgId = jsonObject.optString(StringDecryptor.decrypt(""), "");
            // Fall back to the given id when the payload carries none
            if (TextUtils.isEmpty(msgId))
                msgId = defaultId + "";
            Logger.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + msgId);
            pushPayload.c_3 = msgId;
            pushPayload.a_10 = appId;
            pushPayload.b = appKey;
            boolean customBuilder = false;
            if (jsonObject.optInt(StringDecryptor.decrypt(""), 0) == 1)
                customBuilder = true;
            int builderId = 0;
            if (customBuilder)
                builderId = jsonObject.optInt(StringDecryptor.decrypt(""), 0);
            pushPayload.i = customBuilder;
            pushPayload.j = builderId;
            pushPayload.g = json;
            pushPayload.h = jsonObject.optInt(StringDecryptor.decrypt(""), 3);
            pushPayload.k = jsonObject.optInt(StringDecryptor.decrypt(""), 0);
            pushPayload.f_3 = jsonObject.optString(StringDecryptor.decrypt(""), "");
            pushPayload.l = jsonObject.optString(StringDecryptor.decrypt(""), "");
            pushPayload.m = jsonObject.optString(StringDecryptor.decrypt(""), "");
            pushPayload.n = jsonObject.optString(StringDecryptor.decrypt(""), "");
            pushPayload.o = jsonObject.optString(StringDecryptor.decrypt(""), "");
        } catch (Throwable throwable) {
            Logger.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + throwable.getMessage());
        }
        return pushPayload;
    }

    private void a(JSONObject richJson) {
        this.N = true;
        this.O = richJson.optString(StringDecryptor.decrypt(""), "").trim();
        this.P = richJson.optString(StringDecryptor.decrypt(""), "").trim();
        if (!TextUtils.isEmpty(this.O) && !AppUtils.matchesPattern(this.O)) {
            this.O = StringDecryptor.decrypt("") + this.O;
            Logger.i(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.O);
        }
        this.S = richJson.optInt(StringDecryptor.decrypt(""), 0);
        this.R = richJson.optInt(StringDecryptor.decrypt(""), 0);
        this.T = richJson.optInt(StringDecryptor.decrypt(""), 0);
        if (3 == this.S || 2 == this.S || 1 == this.S)
            this.U = CommonUtils.toStringList(richJson.optJSONArray(StringDecryptor.decrypt("")));
        this.V = richJson.optString(StringDecryptor.decrypt(""), "");
        this.W = richJson.optString(StringDecryptor.decrypt(""), "");
    }

    public MsgKey a() {
        return new MsgKey(this.c_3, this.f_3);
    }

    public void a(Context context) {
        try {
            JSONObject content = (new JSONObject(this.g)).optJSONObject(StringDecryptor.decrypt(""));
            this.p = content.optInt(StringDecryptor.decrypt(""), 0);
            if (this.p != 0)
                return;
            this.q = (content.optInt(StringDecryptor.decrypt(""), 0) >= 1);
            this.r = content.optInt(StringDecryptor.decrypt(""), 1);
            this.s = content.optString(StringDecryptor.decrypt(""), "");
            this.t = content.optString(StringDecryptor.decrypt(""), "");
            this.u = content.optString(StringDecryptor.decrypt(""), "");
            this.v = content.optInt(StringDecryptor.decrypt(""), 0);
            this.w = content.optString(StringDecryptor.decrypt(""), "");
            this.x = content.optString(StringDecryptor.decrypt(""), "");
            this.y = content.optString(StringDecryptor.decrypt(""), "");
            this.B = content.optString(StringDecryptor.decrypt(""), "");
            this.z = content.optInt(StringDecryptor.decrypt(""), 0);
            this.A = content.optString(StringDecryptor.decrypt(""), "");
            this.C = content.optInt(StringDecryptor.decrypt(""), -1);
            this.D = content.optString(StringDecryptor.decrypt(""));
            this.E = content.optString(StringDecryptor.decrypt(""));
            this.G = content.optString(StringDecryptor.decrypt(""), "");
            this.H = content.optString(StringDecryptor.decrypt(""), "");
            this.F = content.optString(StringDecryptor.decrypt(""), "");
            JSONObject nested = content.optJSONObject(StringDecryptor.decrypt(""));
            if (nested != null) {
                this.I = nested.optString(StringDecryptor.decrypt(""), "");
                this.J = nested.optInt(StringDecryptor.decrypt(""), 0);
                this.K = nested.optString(StringDecryptor.decrypt(""), "");
                this.L = nested.optString(StringDecryptor.decrypt(""), "");
                this.M = nested.optInt(StringDecryptor.decrypt(""), 0);
            }
            if (TextUtils.isEmpty(this.s)) {
                Logger.dd(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                this.s = AppUtils.getAppLabel(context);
            }
            JSONObject richJson = content.optJSONObject(StringDecryptor.decrypt(""));
            if (!content.isNull(StringDecryptor.decrypt("")) && richJson != null)
                a(richJson);
            if (content.has(StringDecryptor.decrypt("")))
                this.Y = content.optInt(StringDecryptor.decrypt(""));
            else
                this.Y = null;
            this.aj = content.optString(StringDecryptor.decrypt(""));
            this.ak = content.optString(StringDecryptor.decrypt(""));
            this.al = content.optString(StringDecryptor.decrypt(""));
        } catch (Throwable throwable) {
            Logger.ww(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + throwable.getMessage());
        }
    }

    public NotificationMessage b() {
        NotificationMessage notificationMessage = new NotificationMessage();
        notificationMessage.appkey = this.b;
        notificationMessage.msgId = this.c_3;
        notificationMessage.notificationAlertType = this.C;
        notificationMessage.notificationBigPicPath = this.x;
        notificationMessage.notificationBigText = this.w;
        notificationMessage.notificationBuilderId = this.j;
        notificationMessage.notificationCategory = this.A;
        notificationMessage.notificationContent = this.u;
        notificationMessage.notificationExtras = this.B;
        notificationMessage.notificationId = this.d;
        notificationMessage.notificationInbox = this.y;
        notificationMessage.notificationLargeIcon = this.H;
        notificationMessage.notificationPriority = this.z;
        notificationMessage.notificationSmallIcon = this.G;
        notificationMessage.notificationStyle = this.v;
        notificationMessage.notificationTitle = this.s;
        notificationMessage.appId = this.a_10;
        notificationMessage.notificationType = this.k;
        notificationMessage.developerArg0 = this.ai;
        notificationMessage.notificationChannelId = this.D;
        notificationMessage.isRichPush = this.N;
        notificationMessage.richType = this.S;
        notificationMessage._webPagePath = this.Q;
        notificationMessage.showResourceList = this.U;
        notificationMessage.platform = this.X;
        try {
            notificationMessage.displayForeground = this.E;
        } catch (Throwable throwable) {}
        return notificationMessage;
    }

    public String c() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), this.a_10);
            jsonObject.put(StringDecryptor.decrypt(""), this.b);
            jsonObject.put(StringDecryptor.decrypt(""), this.c_3);
            jsonObject.put(StringDecryptor.decrypt(""), this.d);
            jsonObject.put(StringDecryptor.decrypt(""), this.e);
            jsonObject.put(StringDecryptor.decrypt(""), this.f_3);
            jsonObject.put(StringDecryptor.decrypt(""), this.h);
            jsonObject.put(StringDecryptor.decrypt(""), this.i);
            jsonObject.put(StringDecryptor.decrypt(""), this.j);
            jsonObject.put(StringDecryptor.decrypt(""), this.k);
            jsonObject.put(StringDecryptor.decrypt(""), this.l);
            jsonObject.put(StringDecryptor.decrypt(""), this.m);
            jsonObject.put(StringDecryptor.decrypt(""), this.n);
            jsonObject.put(StringDecryptor.decrypt(""), this.o);
            jsonObject.put(StringDecryptor.decrypt(""), this.p);
            jsonObject.put(StringDecryptor.decrypt(""), this.q);
            jsonObject.put(StringDecryptor.decrypt(""), this.r);
            jsonObject.put(StringDecryptor.decrypt(""), this.s);
            jsonObject.put(StringDecryptor.decrypt(""), this.t);
            jsonObject.put(StringDecryptor.decrypt(""), this.u);
            jsonObject.put(StringDecryptor.decrypt(""), this.v);
            jsonObject.put(StringDecryptor.decrypt(""), this.w);
            jsonObject.put(StringDecryptor.decrypt(""), this.x);
            jsonObject.put(StringDecryptor.decrypt(""), this.y);
            jsonObject.put(StringDecryptor.decrypt(""), this.z);
            jsonObject.put(StringDecryptor.decrypt(""), this.A);
            jsonObject.put(StringDecryptor.decrypt(""), this.B);
            jsonObject.put(StringDecryptor.decrypt(""), this.C);
            jsonObject.put(StringDecryptor.decrypt(""), this.D);
            jsonObject.put(StringDecryptor.decrypt(""), this.E);
            jsonObject.put(StringDecryptor.decrypt(""), this.F);
            jsonObject.put(StringDecryptor.decrypt(""), this.G);
            jsonObject.put(StringDecryptor.decrypt(""), this.H);
            jsonObject.put(StringDecryptor.decrypt(""), this.I);
            jsonObject.put(StringDecryptor.decrypt(""), this.J);
            jsonObject.put(StringDecryptor.decrypt(""), this.K);
            jsonObject.put(StringDecryptor.decrypt(""), this.L);
            jsonObject.put(StringDecryptor.decrypt(""), this.M);
            jsonObject.put(StringDecryptor.decrypt(""), this.N);
            jsonObject.put(StringDecryptor.decrypt(""), this.O);
            jsonObject.put(StringDecryptor.decrypt(""), this.P);
            jsonObject.put(StringDecryptor.decrypt(""), this.Q);
            jsonObject.put(StringDecryptor.decrypt(""), this.R);
            jsonObject.put(StringDecryptor.decrypt(""), this.S);
            jsonObject.put(StringDecryptor.decrypt(""), this.T);
            jsonObject.put(StringDecryptor.decrypt(""), CommonUtils.join(this.U, StringDecryptor.decrypt("")));
            jsonObject.put(StringDecryptor.decrypt(""), this.V);
            jsonObject.put(StringDecryptor.decrypt(""), this.W);
            jsonObject.put(StringDecryptor.decrypt(""), this.X);
            jsonObject.put(StringDecryptor.decrypt(""), this.Y);
            jsonObject.put(StringDecryptor.decrypt(""), this.Z);
            jsonObject.put(StringDecryptor.decrypt(""), this.aa);
            jsonObject.put(StringDecryptor.decrypt(""), this.ab);
            jsonObject.put(StringDecryptor.decrypt(""), this.ac);
            jsonObject.put(StringDecryptor.decrypt(""), this.ad);
            jsonObject.put(StringDecryptor.decrypt(""), this.ae);
            jsonObject.put(StringDecryptor.decrypt(""), this.af);
            jsonObject.put(StringDecryptor.decrypt(""), this.ag);
            jsonObject.put(StringDecryptor.decrypt(""), this.ah);
            jsonObject.put(StringDecryptor.decrypt(""), this.ai);
            jsonObject.put(StringDecryptor.decrypt(""), this.aj);
            jsonObject.put(StringDecryptor.decrypt(""), this.ak);
            jsonObject.put(StringDecryptor.decrypt(""), this.al);
            return jsonObject.toString();
        } catch (Throwable throwable) {
            return "";
        }
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.a_10 + '\''
                + StringDecryptor.decrypt("") + this.b + '\''
                + StringDecryptor.decrypt("") + this.c_3 + '\''
                + StringDecryptor.decrypt("") + this.d
                + StringDecryptor.decrypt("") + this.e
                + StringDecryptor.decrypt("") + this.f_3 + '\''
                + StringDecryptor.decrypt("") + this.g + '\''
                + StringDecryptor.decrypt("") + this.h
                + StringDecryptor.decrypt("") + this.i
                + StringDecryptor.decrypt("") + this.j
                + StringDecryptor.decrypt("") + this.k
                + StringDecryptor.decrypt("") + this.l + '\''
                + StringDecryptor.decrypt("") + this.m + '\''
                + StringDecryptor.decrypt("") + this.n + '\''
                + StringDecryptor.decrypt("") + this.o + '\''
                + StringDecryptor.decrypt("") + this.p
                + StringDecryptor.decrypt("") + this.q
                + StringDecryptor.decrypt("") + this.r
                + StringDecryptor.decrypt("") + this.s + '\''
                + StringDecryptor.decrypt("") + this.t + '\''
                + StringDecryptor.decrypt("") + this.u + '\''
                + StringDecryptor.decrypt("") + this.v
                + StringDecryptor.decrypt("") + this.w + '\''
                + StringDecryptor.decrypt("") + this.x + '\''
                + StringDecryptor.decrypt("") + this.y + '\''
                + StringDecryptor.decrypt("") + this.z
                + StringDecryptor.decrypt("") + this.A + '\''
                + StringDecryptor.decrypt("") + this.B + '\''
                + StringDecryptor.decrypt("") + this.C
                + StringDecryptor.decrypt("") + this.D + '\''
                + StringDecryptor.decrypt("") + this.E + '\''
                + StringDecryptor.decrypt("") + this.F + '\''
                + StringDecryptor.decrypt("") + this.G + '\''
                + StringDecryptor.decrypt("") + this.H + '\''
                + StringDecryptor.decrypt("") + this.I + '\''
                + StringDecryptor.decrypt("") + this.J
                + StringDecryptor.decrypt("") + this.K + '\''
                + StringDecryptor.decrypt("") + this.L + '\''
                + StringDecryptor.decrypt("") + this.M
                + StringDecryptor.decrypt("") + this.N
                + StringDecryptor.decrypt("") + this.O + '\''
                + StringDecryptor.decrypt("") + this.P + '\''
                + StringDecryptor.decrypt("") + this.Q + '\''
                + StringDecryptor.decrypt("") + this.R
                + StringDecryptor.decrypt("") + this.S
                + StringDecryptor.decrypt("") + this.T
                + StringDecryptor.decrypt("") + this.U
                + StringDecryptor.decrypt("") + this.V + '\''
                + StringDecryptor.decrypt("") + this.W + '\''
                + StringDecryptor.decrypt("") + (int) this.X
                + StringDecryptor.decrypt("") + this.Y
                + StringDecryptor.decrypt("") + this.Z + '\''
                + StringDecryptor.decrypt("") + this.aa
                + StringDecryptor.decrypt("") + this.ab + '\''
                + StringDecryptor.decrypt("") + this.ac
                + StringDecryptor.decrypt("") + this.ad
                + StringDecryptor.decrypt("") + this.ae
                + StringDecryptor.decrypt("") + this.af
                + StringDecryptor.decrypt("") + this.ag
                + StringDecryptor.decrypt("") + this.ah + '\''
                + StringDecryptor.decrypt("") + this.ai + '\''
                + StringDecryptor.decrypt("") + this.aj + '\''
                + StringDecryptor.decrypt("") + this.ak + '\''
                + StringDecryptor.decrypt("") + this.al + '\'' + '}';
    }
}
