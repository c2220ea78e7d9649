/*
 * Shows a popup material in its own activity. onCreate looks up the material by the id in the
 * launching intent and builds one of three layouts. If a custom view was handed over, the material
 * is bound into it. Otherwise an embedded material is drawn through a style picked from the style
 * extra, and a strip material is attached to a frame. Any other material, or none, finishes the
 * activity at once. A custom view must be placed in the static pendingCustomView before the
 * activity starts; onCreate takes it and clears it. Later lifecycle callbacks forward to that view
 * and pause or resume strip playback.
 */
package com.eldedor.android.mediation.impl;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldedor.android.mediation.R;
import com.eldedor.android.mediation.api.ICustomPopupMaterialView;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IMaterialMediaView;
import com.eldedor.android.mediation.api.IMaterialView;
import com.eldedor.android.mediation.api.IMaterialViewStyle;
import com.eldedor.android.mediation.api.IPopupMaterial;
import com.eldedor.android.mediation.api.IStripMaterial;
import com.eldedor.android.mediation.sdk.Mediation;
import com.eldedor.android.mediation.sdk.MediationManager;

import java.util.HashMap;
import java.util.List;

import app.telemetry.StringDecryptor;

public class MaterialCarrierActivity extends BaseCarrierActivity {
	// Recent-task state is reported at most this many times.
	private static final int MAX_RECENT_TASK_CHECKS = 2;
	
	/**
	 * Intent extra key for the material id, read as a long in onCreate.
	 */
	public static final String EXTRA_MATERIAL_ID = StringDecryptor.decrypt("");
	/**
	 * Intent extra key for the style name, which onCreate matches case-insensitively against the
	 * known style names.
	 */
	public static final String EXTRA_VIEW_STYLE = StringDecryptor.decrypt("");
	
	static ICustomPopupMaterialView pendingCustomView; //take this as a pending parameter to the activity.
	/**
	 * Custom view owned by this instance; null means the built-in styles are used.
	 */
	private ICustomPopupMaterialView customView = null;
	
	private IPopupMaterial material;

	/**
	 * Last reported recent-task presence; null until the first report, so the first successful
	 * check always records.
	 */
	private Boolean wasInRecentTasks = null;
	private int resumeCount = 0;
	private int pauseCount = 0;
	/**
	 * Reports recorded by reportTaskState, compared against MAX_RECENT_TASK_CHECKS before each
	 * check.
	 */
	private int reportCount = 0;

	@Override
	public void finish() {
		// onClose runs whenever finish is called with a material set, including the finish in
		// onCreate for a material type it cannot show.
		super.finish();
		if (material != null) {
			material.onClose();
		}
	}
	
	@Override
	public void onBackPressed() {
		// A custom view may block the back key.
		if (customView == null || !customView.blockBackPress())
		{
			// An IllegalStateException from the default back handling is swallowed, so that back
			// press does nothing instead of crashing.
			try {
				super.onBackPressed();
			}catch (IllegalStateException e){}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_embedded_popup);

		Intent intent = getIntent();
		// A missing extra gives id 0, which is still passed to the manager.
		long id = intent.getLongExtra(EXTRA_MATERIAL_ID, 0);
		MediationManager manager = MediationManager.getInstance();
		// The result is cast to IPopupMaterial, so a non-null material of another type throws
		// ClassCastException here.
		material = (IPopupMaterial) manager.withDrawMaterial(id);

		if (material != null && material.isShownTopOnLS()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		}

		// The static slot is cleared right after it is read so the next launch does not pick up
		// the same view.
		customView = pendingCustomView;
		pendingCustomView = null;

		View view;
		ViewGroup.LayoutParams params;
		RelativeLayout ad_container = findViewById(R.id.ad);
		View close = findViewById(R.id.close);

		if (material != null && material instanceof IEmbeddedMaterial) {
			String style_str = null;
			// The custom path hides the shared close button and attaches no listeners;
			// bindEmbeddedView does all the wiring.
			if (customView != null){
				if (close != null){
					close.setVisibility(View.GONE);
				}
				bindEmbeddedView((IEmbeddedMaterial)material, customView);
			} else {
				IMaterialViewStyle style;
				// Each branch turns style_str into a fixed name that is passed to the material
				// view and both click listeners. The hidden-close, strip and popup styles also
				// hide the close button.
				style_str = getIntent().getStringExtra(EXTRA_VIEW_STYLE);
				if (StringDecryptor.decrypt("").equalsIgnoreCase(style_str)) {
					style_str = StringDecryptor.decrypt("");
					style = new HiddenCloseStyle(this);
					if (close != null) {
						close.setVisibility(View.GONE);
					}
				} else if (StringDecryptor.decrypt("").equalsIgnoreCase(style_str)) {
					style_str = StringDecryptor.decrypt("");
					style = new CompactStyle(this);
				} else if (StringDecryptor.decrypt("").equalsIgnoreCase(style_str)) {
					style_str = StringDecryptor.decrypt("");
					style = new FullScreenStyle(this);
				} else if (StringDecryptor.decrypt("").equalsIgnoreCase(style_str)) {
					style_str = StringDecryptor.decrypt("");
					style = new StripStyleFactory(this);
					if (close != null) {
						close.setVisibility(View.GONE);
					}
				} else if (StringDecryptor.decrypt("").equalsIgnoreCase(style_str) || !MediationManager.getInstance().isInternalSpace(material.getMediationSpace())) {
					style_str = StringDecryptor.decrypt("");
					style = new PopupStyleFactory(this);
					if (close != null) {
						close.setVisibility(View.GONE);
					}
				} else {
					style_str = StringDecryptor.decrypt("");
					style = new EmbeddedStyleFactory(this);
				}

				IEmbeddedMaterial embedded_material = (IEmbeddedMaterial) material;
				// The style decides how the view is built; the material is bound with the fixed
				// style name and the view fills the ad container.
				IMaterialView view_instance = (new Mediation()).createMaterialView(style);
				view_instance.setMaterial(embedded_material, style_str);
				view = view_instance.getView();
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				view.setLayoutParams(params);
				ad_container.addView(view);

				// A child with a fixed tag gets EmbeddedClickListener; if the style's view has no
				// such child, no click listener is set.
				view = view.findViewWithTag(StringDecryptor.decrypt(""));
				if (view != null) {
					view.setOnClickListener(new EmbeddedClickListener(this, style_str));
				}

				if (close != null) {
					close.setOnClickListener(new CloseClickListener(this, style_str));
				}
			}
		} //strip ad
		else if (material != null && material instanceof IStripMaterial) {
			IStripMaterial strip_material = (IStripMaterial) material;
			ViewGroup strip = new FrameLayout(this);
			ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			strip.setLayoutParams(params1);
			ad_container.addView(strip);
			strip_material.addStrip(strip);
			if (close != null) {
				close.setOnClickListener(new StripCloseListener(this));
			}
		} else {
			// Reached for a null material or an unsupported type, so the activity closes without
			// content.
			finish();
		}
		// The base class's monitor is told of creation even on the finish path.
		if (activityMonitor != null) {
			activityMonitor.notifyCreated(MaterialCarrierActivity.class.getSimpleName());
		}
	}

	/**
	 * The binding of custom view and ads info
	 * @param embedded_material embedded material data
	 * @param customView custom implemented view.
	 */
	private void bindEmbeddedView(IEmbeddedMaterial embedded_material, ICustomPopupMaterialView customView) {
		// onCreate runs before inflation. onCreateView runs last, after the registered view is in
		// the container.
		customView.onCreate(this);

		ViewGroup ad_container = findViewById(R.id.ad);
		// Inflated with no parent, so the root's layout params are not applied; the container
		// holds the registered callbackView instead.
		View view = getLayoutInflater().inflate(customView.getLayoutId(), null);

		// Every slot getter may return null, and that slot is then skipped.
		ViewGroup bannerFrame = customView.getBannerFrame(view);
		if (bannerFrame != null) {
			IMaterialMediaView materialMedia = (new Mediation()).createMaterialMediaView();
			bannerFrame.addView(materialMedia.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			materialMedia.setEmbeddedMaterial(embedded_material);
		}

		ImageView icon = customView.getIconView(view);
		if (icon != null) {
			// An icon slot is hidden when the material has no icon.
			if (embedded_material.hasIcon()) {
				embedded_material.loadIcon(icon);
			} else {
				icon.setVisibility(View.GONE);
			}
		}

		TextView title = customView.getTitleView(view);
		String titleStr = embedded_material.getTitle();
		if (title != null) {
			// A null or empty title hides its view; otherwise the text is parsed as HTML. The
			// description works the same way.
			if (TextUtils.isEmpty(titleStr)) {
				title.setVisibility(View.GONE);
			} else {
				title.setText(Html.fromHtml(titleStr));
			}
		}

		TextView description = customView.getDescriptionView(view);
		String descriptionStr = embedded_material.getDescription();
		if (description != null) {
			if (TextUtils.isEmpty(descriptionStr)) {
				description.setVisibility(View.GONE);
			} else {
				description.setText(Html.fromHtml(descriptionStr));
			}
		}

		TextView cta = customView.getCTAView(view);
		String ctaStr = embedded_material.getActionTitle();
		if (cta != null) {
			// The call-to-action text is set as plain text even when empty and is never hidden.
			cta.setText(ctaStr);
		}

		CustomViewCallback callback = new CustomViewCallback(this, view, title, icon, bannerFrame, description, cta, customView);
		// The callback gathers every slot view; registerCustomMaterialView returns the view that
		// is actually added, sized with the custom view's media ratio.
		View callbackView = (new Mediation()).registerCustomMaterialView(callback, embedded_material, customView.getMediaWidthHeightRatio());
		callbackView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ad_container.addView(callbackView);

		customView.onCreateView(view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The material is destroyed and the custom view notified after the framework teardown.
		if (material != null){
			material.destroy();
		}
		if (customView != null){
			customView.onDestroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only strip materials react; other types make this a no-op.
		updateStripPlayback(false);
		pauseCount++;
		if (customView != null){
			customView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateStripPlayback(true);
		resumeCount++;
		if (customView != null){
			customView.onResume();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (customView != null){
			customView.onStart();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (customView != null){
			customView.onStop();
		}
	}

	/**
	 * Marks an interaction on the monitor, then records the mediation space and event name if a
	 * data collector is set.
	 */
	private void reportInternalEvent(String event) {
		if (activityMonitor != null) {
			activityMonitor.notifyInteraction();
		}
		if (MediationManager.sDataCollect != null) {
			HashMap<String, Object> values = new HashMap<>();
			Integer spaceId = material.getMediationSpace();
			values.put(StringDecryptor.decrypt(""), spaceId);
			values.put(StringDecryptor.decrypt(""), event);
			MediationManager.sDataCollect.recordInternalData(StringDecryptor.decrypt(""), values);
		}
	}

	private void updateStripPlayback(boolean isPlaying) {
		if (material != null && material instanceof IStripMaterial) {
			IStripMaterial strip_material = (IStripMaterial) material;
			if (isPlaying) {
				strip_material.resume();
			} else {
				strip_material.pause();
			}
		}
	}

	private void reportTaskState(String event, int eventCode) {
		// Runs only while fewer than MAX_RECENT_TASK_CHECKS reports have been recorded and a
		// material exists.
		ActivityManager am = (ActivityManager) getSystemService(StringDecryptor.decrypt(""));
		if (am != null && reportCount < MAX_RECENT_TASK_CHECKS && material != null) {
			List<ActivityManager.RecentTaskInfo> recentTasks = null;
			try {
				// Reads up to 10 recent tasks. A SecurityException leaves the list null, so
				// nothing is reported and the count is unchanged.
				recentTasks = am.getRecentTasks(10, ActivityManager.RECENT_IGNORE_UNAVAILABLE);
			} catch (SecurityException se) {
				se.printStackTrace();
			}
			if (recentTasks != null) {
				boolean isInRecentTasks = false;
				for (ActivityManager.RecentTaskInfo taskInfo : recentTasks) {
					if (taskInfo.baseIntent != null && taskInfo.baseIntent.getComponent() != null) {
						// A task matches when its base intent's class name equals this activity's
						// runtime class name, ignoring case.
						if (taskInfo.baseIntent.getComponent().getClassName().equalsIgnoreCase(getClass().getName())) {
							isInRecentTasks = true;
							break;
						}
					}
				}

				if (MediationManager.sDataCollect != null) {
					// Records only on the first check or when presence changes. Example: false
					// records (count 1), false again is skipped, true records (count 2), and
					// nothing after that.
					if (wasInRecentTasks == null || isInRecentTasks != wasInRecentTasks) {
						HashMap<String, Object> values = new HashMap<>();
						values.put(StringDecryptor.decrypt(""), Build.VERSION.SDK_INT);
						values.put(StringDecryptor.decrypt(""), Build.MANUFACTURER);
						values.put(StringDecryptor.decrypt(""), Build.MODEL);
						values.put(StringDecryptor.decrypt(""), Build.BRAND);
						values.put(StringDecryptor.decrypt(""), Build.BOARD);
						values.put(StringDecryptor.decrypt(""), isInRecentTasks);
						values.put(StringDecryptor.decrypt(""), event);
						values.put(StringDecryptor.decrypt(""), eventCode);
						Integer spaceId = material.getMediationSpace();
						values.put(StringDecryptor.decrypt(""), spaceId);
						MediationManager.sDataCollect.recordInternalData(StringDecryptor.decrypt(""), values);
						// State and count change only when a record is made, so with no collector
						// every call repeats the check.
						wasInRecentTasks = isInRecentTasks;
						reportCount++;
					}
				}
			}
		}
	}
}
