package com.huawei.hms.support.api.push.a.c;

import android.R;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.huawei.hms.support.log.a_2;

import java.lang.reflect.Field;

import app.telemetry.StringDecryptor;

public class b {
    /** Reads an int field of a nested class of the app's resource class by reflection. */
    public static int a(Context context, String fieldName, String resourceType, Object instance) {
        int i = 0;
        try {
            String outerClassName = context.getPackageName() + StringDecryptor.decode("");
            a_2.a(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(outerClassName).append(StringDecryptor.decode("")).append(resourceType).toString());
            Class cls = null;
            Class[] classes = Class.forName(outerClassName).getClasses();
            a_2.a(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(classes.length).toString());
            for (int index = 0; index < classes.length; index++) {
                Class candidate = classes[index];
                String simpleName = candidate.getName().substring(outerClassName.length() + 1);
                a_2.a(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(simpleName).append(StringDecryptor.decode("")).append(candidate.getName()).toString());
                if (resourceType.equals(simpleName)) {
                    cls = candidate;
                    break;
                }
            }
            if (cls != null) {
                Field field = cls.getField(fieldName);
                i = field.getInt(instance);
                a_2.a(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(i).toString());
            } else {
                a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
                String className = new StringBuilder(String.valueOf(context.getPackageName())).append(StringDecryptor.decode("")).append(resourceType).toString();
                a_2.a(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(className).append(StringDecryptor.decode("")).append(resourceType).toString());
                i = Class.forName(className).getField(fieldName).getInt(instance);
                a_2.a(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(i).toString());
            }
        } catch (ClassNotFoundException e) {
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        } catch (NoSuchFieldException e) {
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        } catch (IllegalAccessException e) {
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        } catch (IllegalArgumentException e) {
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        } catch (IndexOutOfBoundsException e) {
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""), e);
        }
        return i;
    }

    public static int a(Context context, com.huawei.hms.support.api.push.a.b.a message) {
        int i = 0;
        if (context == null || message == null) {
            a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return 0;
        }
        i = context.getApplicationInfo().icon;
        if (i == 0) {
            i = context.getResources().getIdentifier(StringDecryptor.decode(""), StringDecryptor.decode(""), StringDecryptor.decode(""));
            a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
            if (i == 0) {
                a_2.a(StringDecryptor.decode(""), StringDecryptor.decode(""));
                i = android.R.drawable.sym_def_app_icon;
            }
        }
        return i;
    }

    public static Bitmap b(Context context, com.huawei.hms.support.api.push.a.b.a message) {
        Bitmap bitmap = null;
        if (context == null || message == null) {
            return null;
        }
        try {
            if (!(message.m() == null || message.m().length() <= 0 || message.m().equals(new StringBuilder().append(message.a()).toString()))) {
                int resourceIdByReflection = a(context, message.m(), StringDecryptor.decode(""), new R.drawable());
                if (resourceIdByReflection == 0) {
                    resourceIdByReflection = context.getResources().getIdentifier(message.m(), StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
                a_2.a(StringDecryptor.decode(""), new StringBuilder(StringDecryptor.decode("")).append(message.m()).append(StringDecryptor.decode("")).append(resourceIdByReflection).toString());
                if (resourceIdByReflection != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), resourceIdByReflection);
                } else {
                    bitmap = null;
                }
            }
            if (com.huawei.hms.support.api.push.b.a.a.a.a() >= 11) {
                a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
                return bitmap;
            } else if (bitmap != null || StringDecryptor.decode("").equals(message.i())) {
                return bitmap;
            } else {
                a_2.b(StringDecryptor.decode(""), StringDecryptor.decode("") + message.i());
                return ((BitmapDrawable) context.getPackageManager().getApplicationIcon(message.i())).getBitmap();
            }
        } catch (PackageManager.NameNotFoundException e) {
            a_2.a(StringDecryptor.decode(""), new StringBuilder().append(e.toString()).toString(), e);
        } catch (Exception e) {
            a_2.a(StringDecryptor.decode(""), new StringBuilder().append(e.toString()).toString(), e);
        }
        return bitmap;
    }

    public static Icon c(Context context, com.huawei.hms.support.api.push.a.b.a message) {
        if (context == null || message == null) {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        } else if (Build.VERSION.SDK_INT < 23) {
            a_2.b(StringDecryptor.decode(""), StringDecryptor.decode(""));
            return null;
        } else {
            PackageManager packageManager = context.getPackageManager();
            try {
                return Icon.createWithResource(message.i(), packageManager.getApplicationInfo(message.i(), 0).icon);
            } catch (PackageManager.NameNotFoundException e) {
                a_2.d(StringDecryptor.decode(""), e.toString());
                return null;
            } catch (Exception e) {
                a_2.a(StringDecryptor.decode(""), e.toString(), e);
                return null;
            }
        }
    }

    private static boolean d(Context context, com.huawei.hms.support.api.push.a.b.a message) {
        return !StringDecryptor.decode("").equals(message.i()) && Build.VERSION.SDK_INT >= 23 && (com.huawei.hms.support.api.push.util.PackageUtils.isHmsCorePackage(context) || com.huawei.hms.support.api.push.util.PackageUtils.isPushCorePackage(context));
    }

    public static void a(Context context, Notification.Builder builder, com.huawei.hms.support.api.push.a.b.a message) {
        if (context == null || builder == null || message == null) {
            a_2.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
        } else if (d(context, message)) {
            a_2.b(StringDecryptor.decode(""), new StringBuilder().append(StringDecryptor.decode("")).append(message.i()).toString());
            Icon smallIcon = c(context, message);
            if (smallIcon != null) {
                builder.setSmallIcon(smallIcon);
            } else {
                builder.setSmallIcon(a(context, message));
            }
        } else {
            builder.setSmallIcon(a(context, message));
        }
    }
}
