/*
 * Finds the apps that answer a decoded send intent, shows them in a four-column grid dialog, and
 * hands a composed message to the app the user picks. The constructor runs the query and builds
 * the dialog at once. The setters must be called before launch. Launch then picks a path by how
 * many apps were found. A click on a grid item goes through ItemClickListener, which calls
 * sendEmail and then dismisses the dialog. The content field is used as the recipient address. The
 * subject and versionName fields persist between sends.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltedex.business.R;
import com.daltedex.business.bbase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EmailChooser {
    String content;
    /**
     * Starts equal to defaultSubject, and sendEmail only prefixes the app name while the two are
     * still equal, so any subject passed to setSubject is sent unchanged. defaultSubject is
     * static, so it is set at class load, before this instance initializer runs.
     */
    private String subject = defaultSubject;
    private String extraText;
    private boolean includeDeviceInfo = true;
    private Context context;
    /**
     * Filled once in buildChooser, and the same list is handed to AppAdapter, so a grid position
     * is also an index into this list.
     */
    private List<ApplicationInfo> appInfos;
    /**
     * Package-private so ItemClickListener can dismiss it once an app has been picked.
     */
    ChooserDialog dialog;
    /**
     * Cached for the object's lifetime; it is filled on the first send whose package lookup gives
     * a non-empty versionName, and is not replaced after that.
     */
    private String versionName;
    private static String defaultSubject = StringDecryptor.decode("");

    public EmailChooser(Context context, String contentText) {
        this.context = context;
        this.content = contentText;
        buildChooser();
    }

    /**
     * Adds one ApplicationInfo per matching activity, so an app that registers two matching
     * activities appears twice in the grid. The layout is inflated with no parent because the
     * dialog becomes its container.
     */
    private void buildChooser() {
        LinearLayout view;
        PackageManager pm;
        Intent emailIntent = new Intent(StringDecryptor.decode(""), Uri.parse(StringDecryptor.decode("")));
        pm = context.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
        appInfos = new ArrayList<>();
        for (ResolveInfo info : matches) {
            appInfos.add(info.activityInfo.applicationInfo);
        }
        view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.email_chooser_layout, null, false);
        RecyclerView grid = view.findViewById(R.id.recycler_view);
        // Four columns per row, so six apps give one row of four and a second row of two.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        grid.setLayoutManager(manager);
        AppAdapter adapter = new AppAdapter(context, appInfos);
        grid.setAdapter(adapter);
        dialog = new ChooserDialog(context);
        dialog.setContentView(view);
    }

    public void setSubject(String s) {
        this.subject = s;
    }

    public void setIncludeDeviceInfo(boolean b) {
        this.includeDeviceInfo = b;
    }

    public void setExtraText(String s) {
        this.extraText = s;
    }

    /**
     * Gets this app's own PackageInfo first. If NameNotFoundException is thrown, pi stays null:
     * the subject and versionName are left unchanged and the install dates are left out. If the
     * label resource is missing, pi is already set, so only the subject rewrite is skipped.
     */
    final void sendEmail(Context context, String packageName, String to) {
        StringBuilder builder;
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(pi.versionName)) {
                versionName = pi.versionName;
            }
            // After the first rewrite the subject no longer equals defaultSubject, so later sends
            // do not prefix the app name a second time.
            if (defaultSubject.equals(subject)) {
                String appName = context.getString(pi.applicationInfo.labelRes);
                if (!TextUtils.isEmpty(appName)) {
                    subject = String.format(StringDecryptor.decode(""), appName, defaultSubject);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        String abis;
        // On Lollipop and later the supported ABI list is printed in Arrays.toString form, for
        // example "[a, b]". Older devices join the two legacy ABI fields with a decoded separator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            abis = Arrays.toString(Build.SUPPORTED_ABIS);
        } else {
            //noinspection deprecation
            abis = Build.CPU_ABI + StringDecryptor.decode("") + Build.CPU_ABI2;
        }
        builder = new StringBuilder();
        // Each value is written after a decoded label and ends with a newline. The only exception
        // is that versionName and versionCode share one line with a decoded separator between
        // them.
        if (includeDeviceInfo) {
            builder.append(StringDecryptor.decode(""));
            builder.append(bbase.getContext().getPackageName());
            builder.append("\n");
            builder.append(bbase.getBuildInfo());
            builder.append("\n");
            builder.append(StringDecryptor.decode(""));
            builder.append(Build.MANUFACTURER);
            builder.append("\n");
            builder.append(StringDecryptor.decode(""));
            builder.append(Build.MODEL);
            builder.append("\n");
            builder.append(StringDecryptor.decode(""));
            builder.append(Build.VERSION.RELEASE);
            builder.append("\n");
            builder.append(StringDecryptor.decode(""));
            builder.append(abis);
            builder.append("\n");
            builder.append(StringDecryptor.decode(""));
            builder.append(bbase.cbc().getChannel());
            builder.append("\n");
            builder.append(StringDecryptor.decode(""));
            builder.append(versionName);
            builder.append(StringDecryptor.decode(""));
            builder.append(bbase.getVersionInfo().getVersionCode());
            builder.append("\n");
            // The dates need pi, so they are left out when the package lookup failed. The English
            // locale fixes any locale-dependent parts of the decoded pattern.
            if (pi != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.ENGLISH);
                builder.append(StringDecryptor.decode(""));
                builder.append(simpleDateFormat.format(new Date(pi.firstInstallTime)));
                builder.append("\n");
                builder.append(StringDecryptor.decode(""));
                builder.append(simpleDateFormat.format(new Date(pi.lastUpdateTime)));
                builder.append("\n");
            }
        }
        // The extra text comes after the device block, or stands alone when includeDeviceInfo is
        // false. Null or empty text is skipped.
        if (!TextUtils.isEmpty(extraText)) {
            builder.append(extraText);
            builder.append("\n");
        }
        // The recipient is appended to the decoded URI and is also put in an extra as a
        // one-element array. setPackage limits delivery to the chosen app. FLAG_ACTIVITY_NEW_TASK
        // lets a non-Activity context start it. If startActivity fails, the error is only printed,
        // so the user sees nothing.
        Intent intent = new Intent(StringDecryptor.decode(""), Uri.parse(StringDecryptor.decode("") + to));
        intent.setType(StringDecryptor.decode(""));
        intent.putExtra(StringDecryptor.decode(""), new String[]{to});
        intent.putExtra(StringDecryptor.decode(""), subject);
        intent.putExtra(StringDecryptor.decode(""), builder.toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no apps, a long toast shows the error string followed by the address. With exactly one
     * app, the message is sent straight away and no dialog appears. With more than one, the dialog
     * is shown.
     */
    public void launch() {
        if (appInfos.size() == 0) {
            Toast.makeText(context, context.getString(R.string.feedback_error) + " " + content, Toast.LENGTH_LONG).show();
        } else if (appInfos.size() == 1) {
            sendEmail(context, appInfos.get(0).packageName, content);
        } else {
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                // fall back to the first app when the dialog cannot be shown
                sendEmail(context, appInfos.get(0).packageName, content);
            }
        }
    }

    /**
     * Binds an icon and label for each entry of the shared app list. Both are loaded through
     * PackageManager on every bind.
     */
    class AppAdapter extends RecyclerView.Adapter {
        /**
         * Explicit reference to the outer chooser, which ItemClickListener uses to reach
         * sendEmail, content and dialog.
         */
        final EmailChooser chooser = EmailChooser.this;
        List<ApplicationInfo> apps;
        Context context;
        private PackageManager packageManager;

        AppAdapter(Context context, List<ApplicationInfo> apps) {
            this.context = context;
            this.apps = apps;
            packageManager = context.getPackageManager();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_email_layout, parent, false);
            return new AppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            AppViewHolder holder = (AppViewHolder) viewHolder;
            holder.icon.setImageDrawable(apps.get(i).loadIcon(packageManager));
            holder.appName.setText(apps.get(i).loadLabel(packageManager));
            // A new listener is attached on each bind. It reads the holder's position at click
            // time rather than capturing i, so a recycled holder still maps to the right app.
            holder.root.setOnClickListener(new ItemClickListener(this, viewHolder));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }

    /**
     * Looks up the icon and label views once per inflated item, so binding does not repeat
     * findViewById.
     */
    static class AppViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView icon;
        TextView appName;

        AppViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            icon = itemView.findViewById(R.id.icon);
            appName = itemView.findViewById(R.id.appName);
        }
    }
}
