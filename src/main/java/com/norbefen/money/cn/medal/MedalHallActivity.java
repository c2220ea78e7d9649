/*
 * Shows the medal groups in a list, each group holding a grid of medal icons, and opens a medal's
 * detail dialog when one is tapped. onCreate wires the back and retry buttons, builds DivAdapter
 * over the divs list and calls loadMedals, which fetches the medal list off the main thread and
 * hands it to showMedals or shows the error layout. showMedals refills divs in place and notifies
 * DivAdapter, whose MedalDivHolder binds each group to a fresh ItemAdapter and an item listener
 * that opens the detail dialog with the medal's key and the source extra.
 */
package com.norbefen.money.cn.medal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.medal.bean.MedalDiv;
import com.norbefen.money.cn.medal.bean.MedalItem;
import com.norbefen.money.cn.medal.bean.MedalListResp;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.BaseScreen;
import app.telemetry.IoScheduler;
import app.telemetry.JoinPoint2;
import app.telemetry.MainScheduler;
import app.telemetry.MedalRepository;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The medal hall: the medals in their groups, the reached ones lit; a medal opens its detail.
 */
public final class MedalHallActivity extends BaseScreen {
    /**
     * Intent key for the caller-given source string, which is forwarded to the detail dialog.
     */
    private static final String EXTRA_SOURCE = "source";

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * DivAdapter reads this list directly, so it is refilled in place rather than replaced.
     */
    private final List<MedalDiv> divs = new ArrayList<>();
    /**
     * Null when the intent carried no source; an empty string is used in its place when a detail
     * dialog opens.
     */
    private String source;
    private DivAdapter adapter;

    public static void start(Context context, String source, boolean newTask) {
        Intent intent = new Intent(context, MedalHallActivity.class).putExtra(EXTRA_SOURCE, source);
        // A start from a non-Activity context, such as the application context, needs a new task,
        // so the flag is added then even when newTask is false.
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_hall);
        source = getIntent().getStringExtra(EXTRA_SOURCE);
        findViewById(R.id.img_btn_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btn_retry).setOnClickListener(new RetryClickListener(this));
        // The adapter must exist before showMedals can notify it.
        adapter = new DivAdapter(this);
        ((ListView) findViewById(R.id.list_medal_div)).setAdapter(adapter);
        loadMedals();
    }

    /**
     * Package-private so RetryClickListener can call it. Each call hides the error layout, adds
     * one more subscription to disposables, runs the request on the IO scheduler and delivers its
     * outcome on the main one; a failure only shows the error layout again.
     */
    final void loadMedals() {
        findViewById(R.id.layout_network_error).setVisibility(View.GONE);
        disposables.add(MedalRepository.INSTANCE.getMedalList()
                .subscribeOn(IoScheduler.scheduler())
                .observeOn(MainScheduler.scheduler())
                .subscribe(this::showMedals, error -> findViewById(R.id.layout_network_error).setVisibility(View.VISIBLE)));
    }

    private void showMedals(MedalListResp resp) {
        ((TextView) findViewById(R.id.tv_medal_count)).setText(getString(R.string.got_medal_count, String.valueOf(resp.getGotMedalAmount())));
        // Clearing first makes a retry replace the old groups instead of appending to them; a null
        // group list leaves the page empty while the count text is still set.
        divs.clear();
        if (resp.getMedalDiv() != null) {
            divs.addAll(resp.getMedalDiv());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops a late response from touching the destroyed views.
        disposables.clear();
        super.onDestroy();
    }

    public static final class BackClickListener implements View.OnClickListener {
        final MedalHallActivity activity;

        BackClickListener(MedalHallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Clicks go through the static handler with no third argument.
            handleClick(this, view, null);
        }

        public static void handleClick(BackClickListener listener, View view, JoinPoint2 joinPoint) {
            listener.activity.finish();
        }
    }

    public static final class RetryClickListener implements View.OnClickListener {
        final MedalHallActivity activity;

        RetryClickListener(MedalHallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            handleClick(this, view, null);
        }

        public static void handleClick(RetryClickListener listener, View view, JoinPoint2 joinPoint) {
            listener.activity.loadMedals();
        }
    }

    /** One group of medals: its name and its grid. */
    public static final class MedalDivHolder {
        final TextView name;
        final GridView grid;

        MedalDivHolder(View itemView) {
            name = itemView.findViewById(R.id.tv_medal_div_name);
            grid = itemView.findViewById(R.id.grid_medal);
        }

        /**
         * Each bind, including on a recycled row, gives the grid a new ItemAdapter and a listener
         * holding this group, so a tapped position is looked up in the same item list the grid
         * shows.
         */
        void bind(MedalHallActivity activity, MedalDiv div) {
            name.setText(div.getMedalDivName());
            grid.setAdapter(new ItemAdapter(div.getMedalItems()));
            grid.setOnItemClickListener(new MedalDivItemClickListener(activity, div));
        }

        public static final class MedalDivItemClickListener implements AdapterView.OnItemClickListener {
            final MedalHallActivity activity;
            final MedalDiv div;

            MedalDivItemClickListener(MedalHallActivity activity, MedalDiv div) {
                this.activity = activity;
                this.div = div;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemClick(this, parent, view, position, id, null);
            }

            public static void onItemClick(MedalDivItemClickListener listener, AdapterView<?> parent, View view, int position, long id,
                                           JoinPoint2 joinPoint) {
                // A null item list gives ItemAdapter an empty grid, so no position is ever clicked
                // there.
                MedalItem item = listener.div.getMedalItems().get(position);
                String from = listener.activity.source != null ? listener.activity.source : "";
                // The dialog is added under the dialog class's simple name as its fragment tag.
                MedalItemDetailDialog.Companion.newInstance(item.getMedalKey(), from)
                        .show(listener.activity.getSupportFragmentManager(), MedalItemDetailDialog.class.getSimpleName());
            }
        }
    }

    private static final class DivAdapter extends BaseAdapter {
        private final MedalHallActivity activity;

        DivAdapter(MedalHallActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.divs.size();
        }

        @Override
        public MedalDiv getItem(int position) {
            return activity.divs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Only a newly inflated row gets a holder; a recycled row reuses the one in its tag
            // and is rebound below.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal_div, parent, false);
                view.setTag(new MedalDivHolder(view));
            }
            ((MedalDivHolder) view.getTag()).bind(activity, getItem(position));
            return view;
        }
    }

    private static final class ItemAdapter extends BaseAdapter {
        private final List<MedalItem> items;

        ItemAdapter(List<MedalItem> items) {
            // A null list is treated as empty, so getCount returns 0.
            this.items = items != null ? items : new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public MedalItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal, parent, false);
            MedalItem item = getItem(position);
            ImageView icon = view.findViewById(R.id.iv_medal_icon);
            // Glide ties the load to the icon view, so a recycled cell's new load takes the place
            // of the one before.
            Glide.with(icon).load(item.getSmallIcon()).into(icon);
            // Unreached medals are drawn at 40% opacity, reached ones at full.
            icon.setAlpha(item.isReached() ? 1f : 0.4f);
            ((TextView) view.findViewById(R.id.tv_medal_name)).setText(item.getMedalName());
            return view;
        }
    }
}
