package app.telemetry;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.List;

import kotlin.TypeCastException;

public final class OverlayController {

    private final WindowManager windowManager;
    private final Context context;
    private final DebugServiceBinder.Config2 config;
    private Handler handler;
    private ViewGroup container;
    private List<? extends Widget<?>> items;
    private View anchor;

    public OverlayController(Context context,
                             DebugServiceBinder.Config2 config) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(config, StringDecryptor.decode(""));
        this.context = context;
        this.config = config;
        Object systemService = context.getSystemService(StringDecryptor.decode(""));
        if (systemService == null) {
            throw new TypeCastException(StringDecryptor.decode(""));
        }
        this.windowManager = (WindowManager) systemService;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public static final ViewGroup createContainer(OverlayController this_) {
        return this_.buildContainer();
    }

    public static final ViewGroup getContainer(OverlayController this_) {
        return this_.container;
    }

    public static final WindowManager.LayoutParams getLayoutParams(OverlayController this_, int width) {
        return this_.createPanelParams(width);
    }

    public static final void setAnchor(OverlayController $this, View anchor) {
        $this.anchor = anchor;
    }

    public static final void setContainer(OverlayController $this, ViewGroup container) {
        $this.container = container;
    }

    public static final List getItemsOf(OverlayController this_) {
        return this_.items;
    }

    public static final DebugServiceBinder.Config2 getConfig(OverlayController this_) {
        return this_.config;
    }

    public static final Context getContext(OverlayController this_) {
        return this_.context;
    }

    public static final void ensureAnchor(OverlayController this_) {
        this_.createAnchor();
    }

    public static final WindowManager getWindowManager(OverlayController this_) {
        return this_.windowManager;
    }

    public static final View getAnchor(OverlayController this_) {
        return this_.anchor;
    }

    private final int getWindowType() {
        return Build.VERSION.SDK_INT >= 26 ? 2038 : Build.VERSION.SDK_INT >= 25 ? 2003 : 2005;
    }


    public final void setItems(List<? extends Widget<?>> items) {
        Preconditions2.checkNotNullParameter(items, StringDecryptor.decode(""));
        this.items = items;
    }


    public final List<Widget<?>> getItems() {
        return (List<Widget<?>>) this.items;
    }


    public final void show() {
        Handler handler = this.handler;
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                if (OverlayController.getContainer(OverlayController.this) == null) {
                    OverlayController.setContainer(OverlayController.this, OverlayController.createContainer(OverlayController.this));
                }
                List items = OverlayController.getItemsOf(OverlayController.this);
                if (items == null) {
                    Preconditions2.throwNpe();
                }
                for (Widget widget : (List<Widget>)items) {

                    View view = widget.createView(OverlayController.getContainer(OverlayController.this));
                    if ((view != null ? view.getParent() : null) == null) {
                        ViewGroup container = OverlayController.getContainer(OverlayController.this);
                        if (container != null) {
                            container.addView(view);
                        }
                    }
                    int width = dpToPx(OverlayController.getContext(OverlayController.this), OverlayController.getConfig(OverlayController.this).getColor());
                    WindowManager.LayoutParams params = OverlayController.getLayoutParams(OverlayController.this, width);
                    OverlayController.getWindowManager(OverlayController.this).addView((View) OverlayController.getContainer(OverlayController.this), params);
                }
                OverlayController.ensureAnchor(OverlayController.this);
            }
        };
        handler.post(task);
    }

    public final void hide() {
        Handler handler = this.handler;
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                if (OverlayController.getContainer(OverlayController.this) != null) {
                    OverlayController.getWindowManager(OverlayController.this).removeView(
                            OverlayController.getContainer(OverlayController.this));
                    OverlayController.setContainer(OverlayController.this, (ViewGroup) null);
                }
                if (OverlayController.getAnchor(OverlayController.this) != null) {
                    OverlayController.getWindowManager(OverlayController.this).removeView(
                            OverlayController.getAnchor(OverlayController.this));
                    OverlayController.setAnchor(OverlayController.this, (View) null);
                }
            }
        };
        handler.post(task);
    }

    private final void createAnchor() {
        this.anchor = new View(this.context);
        View view = this.anchor;
        if (view == null) {
            Preconditions2.throwNpe();
        }
        view.setBackgroundColor(this.config.getColumns());
        int size = dpToPx(this.context, 18.0F);
        this.windowManager.addView(this.anchor, createButtonParams(size, size));

        View anchorView = this.anchor;
        if (anchorView == null) {
            Preconditions2.throwNpe();
        }
        anchorView.setOnClickListener(new ClickListener(this));
        View anchorView2 = this.anchor;
        if (anchorView2 == null) {
            Preconditions2.throwNpe();
        }
        // A long press toggles the panel and notifies every item.
        anchorView2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View it) {
                ViewGroup container = OverlayController.getContainer(OverlayController.this);
                if (container != null) {
                    if (container == null) {
                        Preconditions2.throwNpe();
                    }
                    if (container.getVisibility() == 8) {
                        if (container == null) {
                            Preconditions2.throwNpe();
                        }
                        container.setVisibility(0);
                        List<Widget<?>> items = OverlayController.getItemsOf(OverlayController.this);
                        if (items == null) {
                            Preconditions2.throwNpe();
                        }
                        for (Widget widget : items) {
                            widget.attach();
                        }
                    } else {
                        if (container == null) {
                            Preconditions2.throwNpe();
                        }
                        container.setVisibility(8);
                        List<Widget<?>> items2 = OverlayController.getItemsOf(OverlayController.this);
                        if (items2 == null) {
                            Preconditions2.throwNpe();
                        }
                        for (Widget widget2 : items2) {
                            widget2.detach();
                        }
                    }
                }
                return true;
            }
        });
    }


    private final ViewGroup buildContainer() {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(1);
        if (this.config.getColumns() != 0) {
            linearLayout.setBackgroundColor(this.config.getColumns());
        }

        return (ViewGroup) linearLayout;
    }

    private final WindowManager.LayoutParams createPanelParams(int width) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = width;
        params.height = -2;
        params.type = getWindowType();
        params.flags = 24;
        params.format = -3;
        params.gravity = 8388661;
        return params;
    }

    private final WindowManager.LayoutParams createButtonParams(int width, int height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = width;
        params.height = height;
        params.type = getWindowType();
        params.format = -3;
        params.flags = 8;
        params.gravity = 8388691;
        return params;
    }


    public final int dpToPx(Context context, float dp) {
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        Resources resources = context.getResources();
        Preconditions2.checkNotNullExpressionValue(resources, StringDecryptor.decode(""));
        return (int) ((dp * resources.getDisplayMetrics().density) + 0.5f);
    }
}
