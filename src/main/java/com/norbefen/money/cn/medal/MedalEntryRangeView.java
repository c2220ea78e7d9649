/*
 * Medal strip widget. On construction it inflates its layout, loads an image into each of three
 * slots and sets the title. loadMedals requests the medal entrance on the IO scheduler and
 * receives it on the main thread. It reduces the medals to a list of small-icon URLs and lets
 * bindModals show up to three of them. Every request's Disposable is kept in one composite, so
 * clearDisposables can cancel pending responses before they reach the views. Failures go to
 * MedalEntryRangeErrorConsumer.
 */
package com.norbefen.money.cn.medal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.medal.bean.MedalEntranceResp;
import com.norbefen.money.cn.medal.bean.SimpleModal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import app.telemetry.DisposableUtils;
import app.telemetry.ImageLoaderKt;
import app.telemetry.IoScheduler;
import app.telemetry.ListUtils;
import app.telemetry.MainScheduler;
import app.telemetry.MedalRepository;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class MedalEntryRangeView extends FrameLayout {

    public static final Companion Companion = new Companion(null);

    /**
     * Holds every subscription made by loadMedals. It is cleared rather than disposed, so it still
     * accepts new subscriptions afterwards.
     */
    private final CompositeDisposable disposables;

    private static final String keyOne;

    private static final String keyThree;

    private static final String keyTwo;
    /**
     * Id-to-view cache owned by this instance and filled by findCachedViewById.
     */
    private HashMap viewCache;

    public MedalEntryRangeView(Context context, AttributeSet attributeSet) {
        // Called for XML inflation; mask 4 makes the delegated style argument 0.
        this(context, attributeSet, 0, 4, null);
    }

    public MedalEntryRangeView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.disposables = new CompositeDisposable();
        // Must run before the lookups below, which search this view's children.
        View.inflate(context, R.layout.view_medal_entry_range, this);
        ImageView modal1 = (ImageView) findCachedViewById(R.id.img_modal1);
        if (modal1 != null) {
            // A slot missing from the layout is skipped; the same load is repeated for the other
            // two slots.
            ImageLoaderKt.loadImageWithOptions$default(modal1, StringDecryptor.decode(""), null, 0, 0, false, false, 0, false, 254, null);
        }
        ImageView modal2 = (ImageView) findCachedViewById(R.id.img_modal2);
        if (modal2 != null) {
            ImageLoaderKt.loadImageWithOptions$default(modal2, StringDecryptor.decode(""), null, 0, 0, false, false, 0, false, 254, null);
        }
        ImageView modal3 = (ImageView) findCachedViewById(R.id.img_modal3);
        if (modal3 != null) {
            ImageLoaderKt.loadImageWithOptions$default(modal3, StringDecryptor.decode(""), null, 0, 0, false, false, 0, false, 254, null);
        }
        TextView modal_title = (TextView) findCachedViewById(R.id.text_modal_title);
        if (modal_title != null) {
            // The title text comes from the mine_modal resource of the given context.
            modal_title.setText(context.getString(R.string.mine_modal));
        }
    }

    public MedalEntryRangeView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // With bit 4 set in i2, as in the two-argument call (4 & 4 = 4), the style becomes 0;
        // otherwise i is used.
        this(context, attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Static bridge that lets the anonymous Consumer in loadMedals reach the private bindModals.
     */
    public static final void applyResult(MedalEntryRangeView $this, int i, List<String> list) {
        $this.bindModals(i, list);
    }

    // Looks a child view up once and caches it by id.
    public View findCachedViewById(int id) {
        // Built on the first lookup; ids absent from the layout are stored as null and searched
        // again on later calls.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        String str = StringDecryptor.decode("");
        keyOne = str;
        String str2 = StringDecryptor.decode("");
        keyTwo = str2;
        String str3 = StringDecryptor.decode("");
        keyThree = str3;
    }

    public final void loadMedals() {
        // Each call adds another subscription. Two calls without clearing run two requests, and
        // each result rebinds the slots in arrival order.
        CompositeDisposable compositeDisposable = this.disposables;
        MedalRepository repository = MedalRepository.INSTANCE;
        // subscribeOn runs the request on the IO scheduler, and observeOn delivers the result on
        // the main thread, which the view updates in bindModals need.
        Disposable disposable = repository.getMedalEntrance().subscribeOn(IoScheduler.io()).observeOn(MainScheduler.main()).subscribe(new Consumer() {
            // Collects each medal's small icon and binds them with the medal count.
            public final void handleResponse(MedalEntranceResp response) {
                MedalEntryRangeView view = MedalEntryRangeView.this;
                int medalAmount = response.getMedalAmount();
                Iterable<SimpleModal> medals = (Iterable<SimpleModal>) response.getMedals();
                // The argument only presizes the list. The loop adds one URL per medal in response
                // order, so the icon at index 0 belongs to the first medal.
                List<String> icons = new ArrayList<>(ListUtils.collectionSizeOrDefault(medals, 10));
                for (SimpleModal medal : medals) {
                    icons.add(medal.getSmallIcon());
                }
                applyResult(view, medalAmount, icons);
            }

            @Override
            public void accept(Object obj) {
                handleResponse((MedalEntranceResp) obj);
            }
        }, MedalEntryRangeErrorConsumer.instance);
        Preconditions2.checkNotNull(disposable, StringDecryptor.decode(""));
        // Registers the request so clearDisposables can cancel it.
        DisposableUtils.addDisposable(compositeDisposable, disposable);
    }

    public final void clearDisposables() {
        // Disposes every pending request so no later response binds to the views; loadMedals may
        // still be called again afterwards.
        this.disposables.clear();
    }

    // Shows up to three medal icons, filled from the right-hand slot.
    private final void bindModals(int medalAmount, List<String> modals) {
        // Worked cases: 0 icons hides all slots; 1 shows only slot 3; 2 fill slots 2 and 3 in list
        // order; 3 or more fill all slots with the first three icons, so with 5 icons the fourth
        // and fifth are not shown.
        switch (modals.size()) {
            case 0:
                ImageView img_modal1 = (ImageView) findCachedViewById(R.id.img_modal1);
                if (img_modal1 != null) {
                    ViewKt.setVisible(img_modal1, false);
                }
                ImageView img_modal2 = (ImageView) findCachedViewById(R.id.img_modal2);
                if (img_modal2 != null) {
                    ViewKt.setVisible(img_modal2, false);
                }
                ImageView img_modal3 = (ImageView) findCachedViewById(R.id.img_modal3);
                if (img_modal3 != null) {
                    ViewKt.setVisible(img_modal3, false);
                    // This return and the one after the check both end the method the same way.
                    return;
                }
                return;
            case 1:
                ImageView img_modal12 = (ImageView) findCachedViewById(R.id.img_modal1);
                if (img_modal12 != null) {
                    ViewKt.setVisible(img_modal12, false);
                }
                ImageView img_modal22 = (ImageView) findCachedViewById(R.id.img_modal2);
                if (img_modal22 != null) {
                    ViewKt.setVisible(img_modal22, false);
                }
                ImageView img_modal32 = (ImageView) findCachedViewById(R.id.img_modal3);
                if (img_modal32 != null) {
                    ViewKt.setVisible(img_modal32, true);
                }
                // The slot is looked up again through the cache; if it is missing, loadImage skips
                // the load.
                loadImage((ImageView) findCachedViewById(R.id.img_modal3), modals.get(0));
                return;
            case 2:
                ImageView img_modal13 = (ImageView) findCachedViewById(R.id.img_modal1);
                if (img_modal13 != null) {
                    ViewKt.setVisible(img_modal13, false);
                }
                ImageView img_modal23 = (ImageView) findCachedViewById(R.id.img_modal2);
                if (img_modal23 != null) {
                    ViewKt.setVisible(img_modal23, true);
                }
                ImageView img_modal33 = (ImageView) findCachedViewById(R.id.img_modal3);
                if (img_modal33 != null) {
                    ViewKt.setVisible(img_modal33, true);
                }
                loadImage((ImageView) findCachedViewById(R.id.img_modal2), modals.get(0));
                loadImage((ImageView) findCachedViewById(R.id.img_modal3), modals.get(1));
                return;
            // Only reached for sizes of 3 or more, so indices 0 to 2 exist here.
            default:
                ImageView img_modal14 = (ImageView) findCachedViewById(R.id.img_modal1);
                if (img_modal14 != null) {
                    ViewKt.setVisible(img_modal14, true);
                }
                ImageView img_modal24 = (ImageView) findCachedViewById(R.id.img_modal2);
                if (img_modal24 != null) {
                    ViewKt.setVisible(img_modal24, true);
                }
                ImageView img_modal34 = (ImageView) findCachedViewById(R.id.img_modal3);
                if (img_modal34 != null) {
                    ViewKt.setVisible(img_modal34, true);
                }
                loadImage((ImageView) findCachedViewById(R.id.img_modal1), modals.get(0));
                loadImage((ImageView) findCachedViewById(R.id.img_modal2), modals.get(1));
                loadImage((ImageView) findCachedViewById(R.id.img_modal3), modals.get(2));
                return;
        }
    }

    /**
     * Null views are ignored, so the slot lookups can be passed in without checks.
     */
    private final void loadImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImageLoaderKt.loadImageWithOptions$default(imageView, url, null, 0, 0, false, false, 0, false, 254, null);
        }
    }
}
