package app.telemetry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import bbab.daemon.TaskService;

import java.util.List;

import kotlin.TypeCastException;

public final class DebugServiceBinder {
    private final Context context;
    private final List<Widget<?>> items;
    private final Config2 config;
    private Handler handler;
    private OverlayController overlay;
    private TaskService service;
    private final ServiceConnection connection;

    public DebugServiceBinder(Context context, List<? extends Widget<?>> items, Config2 config) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(items, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(config, StringDecryptor.decode(""));
        this.context = context;
        this.items = (List<Widget<?>>) items;
        this.config = config;
        this.handler = new Handler(Looper.getMainLooper());
        this.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
                if (serviceBinder == null) {
                    throw new TypeCastException(StringDecryptor.decode(""));
                }
                TaskService.LocalBinder binder = (TaskService.LocalBinder) serviceBinder;
                setService(DebugServiceBinder.this, binder.getService());
                TaskService taskService = getService(DebugServiceBinder.this);
                if (taskService != null) {
                    taskService.setCallback(getOverlay(DebugServiceBinder.this));
                }
                TaskService taskService2 = getService(DebugServiceBinder.this);
                if (taskService2 != null) {
                    taskService2.startTasks();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
    }

    public static final OverlayController getOverlay(DebugServiceBinder this_) {
        return this_.overlay;
    }

    public static final TaskService getService(DebugServiceBinder this_) {
        return this_.service;
    }

    public static final void setService(DebugServiceBinder $this, TaskService taskService) {
        $this.service = taskService;
    }

    public final void start() {
        OverlayController overlayController;
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this.context)) {
                if (!this.config.isCollapsible()) {
                    SpUtils prefs = SpUtils.getInstance(StringDecryptor.decode(""));
                    if (prefs.getBoolean(StringDecryptor.decode(""), false)) {
                        return;
                    }
                    prefs.putBoolean5(StringDecryptor.decode(""), true);
                }
                Intent intent = new Intent(StringDecryptor.decode(""), Uri.parse(StringDecryptor.decode("")
                        + this.context.getPackageName()));
                intent.setFlags(268435456);
                this.context.startActivity(intent);
                return;
            }
            overlayController = new OverlayController(this.context, this.config);
            this.overlay = overlayController;
            if (overlayController != null) {
                overlayController.setItems(this.items);
            }
            bindService();
            return;
        }
        overlayController = new OverlayController(this.context, this.config);
        this.overlay = overlayController;
        if (overlayController != null) {
            overlayController.setItems(this.items);
        }
        bindService();
    }

    private final void bindService() {
        Intent intent = TaskService.Companion.createIntent(this.context);
        this.context.startService(intent);
        if (!this.context.bindService(intent, this.connection, 1)) {
            throw new RuntimeException(StringDecryptor.decode(""));
        }
    }

    public static final class Config2 {
        private final boolean collapsible;
        private final int columns;
        private final int color;
        private final int radius;

        public Config2(int columns2, int color2, int radius2, boolean collapsible2) {
            this.columns = columns2;
            this.color = color2;
            this.radius = radius2;
            this.collapsible = collapsible2;
        }

        public final boolean isCollapsible() {
            return this.collapsible;
        }

        public final int getColor() {
            return this.color;
        }

        public final int getColumns() {
            return this.columns;
        }
    }
}
