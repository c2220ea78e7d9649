/*
 * Shows download prompts and toasts for the download layer. showDialog passes the params to
 * a(DialogParams). With an Activity context it shows either a custom widget dialog (dialogType 1)
 * or a themed platform AlertDialog. Without an Activity it hands the prompt to utils.g through a
 * callback adapter. In each of the three paths, button and cancel events go to params.callback
 * when it is non-null. showToast replaces the message with a second string when it equals the
 * string held in b.
 */
package com.bytedance.sdk.openadsdk.downloadnew.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.utils.ac;

import java.lang.ref.WeakReference;

import app.telemetry.DialogParams;
import app.telemetry.DialogProvider;
import app.telemetry.DownloadInfo;
import app.telemetry.StringDecryptor;

public class f implements DialogProvider {

    /**
     * Held weakly so that keeping this provider does not keep the Context from being collected.
     */
    private final WeakReference<Context> a;
    /**
     * Set once in the constructor and compared against incoming toast messages in showToast.
     */
    private String b;

    @Override
    public Dialog showDialog(DialogParams params) {
        return a(params);
    }

    public f(Context context) {
        a = new WeakReference<>(context);
        b = StringDecryptor.decode("");
    }

    @Override
    public void showToast(int showType, Context context, DownloadInfo info, String message, Drawable icon, int style) {
        // When b is non-empty and the message equals it, a second constant string is shown
        // instead. An empty b never matches, so every message passes through unchanged.
        String toastMessage = (!TextUtils.isEmpty(b) && b.equals(message))
                ? StringDecryptor.decode("")
                : message;
        // Uses the context passed in, not the stored weak reference, and always shows for the
        // short duration.
        Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns a dialog only for an Activity context. Null params, or any other context, give null,
     * so callers cannot count on getting a dialog object back.
     */
    public AlertDialog a(DialogParams params) {
        if (params == null) {
            return null;
        }

        if (params.context != null && params.context instanceof Activity) {
            return a((Activity) params.context, params);
        }

        // Without an Activity the dialog is shown through a notification instead
        c(params);
        return null;
    }

    private AlertDialog a(final Activity activity, final DialogParams params) {
        AlertDialog dialog;
        // dialogType 1 selects the custom widget dialog. b() only builds it, so it must be shown
        // here before returning.
        if (params.dialogType == 1) {
            dialog = b(activity, params);
            dialog.show();
            return dialog;
        }

        int themeResId;
        // The theme resource id is looked up by name through ac.g, using one name on API 21 and
        // above and another below.
        if (Build.VERSION.SDK_INT >= 21) {
            themeResId = ac.g(activity, StringDecryptor.decode(""));
        } else {
            themeResId = ac.g(activity, StringDecryptor.decode(""));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, themeResId)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (params.callback != null) {
                            params.callback.onPositiveClick(dialog);
                        }
                    }
                })
                .setNegativeButton(params.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (params.callback != null) {
                            params.callback.onNegativeClick(dialog);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (params.callback != null) {
                            params.callback.onCancel(dialog);
                        }
                    }
                });

        // The icon is optional; when it is null the builder is left without one.
        if (params.icon != null) {
            builder.setIcon(params.icon);
        }

        dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * Builds the custom widget dialog from the params but does not show it; a(Activity,
     * DialogParams) calls show(). The anonymous listener's a forwards to onPositiveClick and its b
     * to onNegativeClick.
     */
    private AlertDialog b(Activity activity, final DialogParams params) {
        return new com.bytedance.sdk.openadsdk.core.widget.b(activity)
                .a(params.title)
                .b(params.message)
                .c(params.positiveText)
                .d(params.negativeText)
                .a(params.icon)
                .a(new com.bytedance.sdk.openadsdk.core.widget.b.a() {
                    @Override
                    public void a(Dialog dialog) {
                        if (params.callback != null) {
                            params.callback.onPositiveClick(dialog);
                        }
                    }

                    @Override
                    public void b(Dialog dialog) {
                        if (params.callback != null) {
                            params.callback.onNegativeClick(dialog);
                        }
                    }
                })
                .a(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (params.callback != null) {
                            params.callback.onCancel(dialog);
                        }
                    }
                });
    }

    /**
     * Fallback path when no Activity is available. The prompt is passed to utils.g, keyed by the
     * string form of params.hashCode(), together with an adapter that maps its a, b and c to
     * positive, negative and cancel.
     */
    private void c(final DialogParams params) {
        com.bytedance.sdk.openadsdk.utils.g.a callback = new com.bytedance.sdk.openadsdk.utils.g.a() {
            @Override
            public void a() {
                if (params.callback != null) {
                    // No real dialog exists on this path, so a fresh no-op DialogInterface (inner
                    // class a) fills the callback argument. Calling dismiss or cancel on it does
                    // nothing.
                    params.callback.onPositiveClick(new a());
                }
            }

            @Override
            public void b() {
                if (params.callback != null) {
                    params.callback.onNegativeClick(new a());
                }
            }

            @Override
            public void c() {
                if (params.callback != null) {
                    params.callback.onCancel(new a());
                }
            }
        };

        // dialogType 1 also passes both button texts; every other type uses the overload that
        // takes only the title and message.
        if (params.dialogType == 1) {
            com.bytedance.sdk.openadsdk.utils.g.a(String.valueOf(params.hashCode()),
                    params.title,
                    params.message,
                    params.positiveText,
                    params.negativeText,
                    callback);
        } else {
            com.bytedance.sdk.openadsdk.utils.g.a(String.valueOf(params.hashCode()),
                    params.title,
                    params.message,
                    callback);
        }
    }

    class a implements DialogInterface {
        @Override
        public void cancel() {
        }

        @Override
        public void dismiss() {
        }
    }
}
