package com.eldedor.android.mediation.impl.tencent;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.eldedor.android.mediation.R;
import com.eldedor.android.mediation.api.ISSPMedia;
import com.eldedor.android.mediation.impl.EmbeddedMaterialImpl;
import com.eldedor.android.mediation.impl.IPlatformUniform;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.telemetry.StringDecryptor;

/*package*/ class NativeMaterial extends EmbeddedMaterialImpl {

    private static final String viewTag = StringDecryptor.decode("");

    /*package*/ NativeMediaADData adData;

    private static final int RESULT_OK = 1;

    private static final int RESULT_NO_VIEW = -1;
    private static final int RESULT_ERROR = -2;

    private String actionTitle;
    private WeakReference<MediaView> mediaViewRef;

    private long loadTime;
    private long exposeTime;

    /*package*/ NativeMaterial(Context context, NativeMediaADData adData) {
        this.adData = adData;
        this.actionTitle = context.getString(R.string.open_connection);
        loadTime = SystemClock.elapsedRealtime();
    }

    @Override
    public String getDescription() {
        return adData.getDesc();
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public String getBannerUrl() {
        return adData.getImgUrl();
    }

    @Override
    public int getMediaType() {
        return adData.getAdPatternType() == 2 ? 1 : 0;
    }

    @Override
    public ISSPMedia getMedia(Context context, boolean forceFromContainer) {
        if(adData.getAdPatternType() == 2 && forceFromContainer) {
            return new MediaContainer(context);
        } else {
            return super.getMedia(context, forceFromContainer);
        }
    }

    public void bindAndPlay(NativeMediaADData adData) {
        int result = RESULT_OK;
        MediaView mediaView = mediaViewRef.get();
        if(mediaView != null) {
            this.adData = adData;
            try {
                adData.bindView(mediaView, true);
                adData.play();
            } catch (Throwable e) {
                result = RESULT_ERROR;
                e.printStackTrace();
            }
        } else {
            result = RESULT_NO_VIEW;
        }
        HashMap<String, Object> renderInfo = new HashMap<>();
        renderInfo.put(StringDecryptor.decode(""), getPlacement());
        renderInfo.put(StringDecryptor.decode(""), getMaterialSpace());
        renderInfo.put(StringDecryptor.decode(""), SystemClock.elapsedRealtime() - exposeTime);
        renderInfo.put(StringDecryptor.decode(""), result);
        TCPlatform.platformUniform.getDataCollector().recordData(StringDecryptor.decode(""), renderInfo);
    }

    @Override
    public boolean registerView(Context context, View root) {
        root.setOnClickListener(new MaterialClickListener(this));
        return true;
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public View wrapMaterialView(View view, View root, View ButtonView, View MediaContainer, View IconContainer, View TextContainer) {
        View rootView = MediaContainer != null ? MediaContainer : (root != null ? root : view);
        if(adData.getAdPatternType() != 2) {
            rootView.addOnAttachStateChangeListener(new ResultPackage(this));
        }

        MediaView mediaView = (MediaView)view.findViewWithTag(viewTag);
        mediaViewRef = new WeakReference<>(mediaView);

        HashMap<String, Object> renderInfo = new HashMap<>();
        renderInfo.put(StringDecryptor.decode(""), getPlacement());
        renderInfo.put(StringDecryptor.decode(""), getMaterialSpace());
        renderInfo.put(StringDecryptor.decode(""), SystemClock.elapsedRealtime() - loadTime);
        TCPlatform.platformUniform.getDataCollector().recordData(StringDecryptor.decode(""), renderInfo);

        exposeTime = SystemClock.elapsedRealtime();
        adData.preLoadVideo();
        return view;
    }

    @Override
    public void destroy() {
        IPlatformUniform platform = TCPlatform.platformUniform;
        if(platform != null) {
            platform.collectNativeResourceSample(this);
        }

        if(mediaViewRef != null) {
            MediaView mediaView = mediaViewRef.get();
            if(mediaView != null) {
                ViewParent parent = mediaView.getParent();
                if(parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mediaView);
                }
            }
        }
    }

    @Override
    public String getActionTitle() {
        return actionTitle;
    }

    @Override
    public int getImageOrientation() {
        return 0;
    }

    @Override
    public int getMaterialType() {
        return 56;
    }

    @Override
    public void onSSPShown() {
        super.onSSPShown();
    }

    @Override
    public void onClick() {
        super.onClick();
    }

    class MediaContainer implements ISSPMedia {

        private MediaView mediaView;

        MediaContainer(Context context) {
            mediaView = new MediaView(context);
            mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mediaView.setTag(StringDecryptor.decode(""));
        }

        @Override
        public void recycle() {

        }

        @Override
        public View getMediaView() {
            return mediaView;
        }

        @Override
        public void loadMedia() {

        }

        @Override
        public boolean supportCut() {
            return false;
        }
    }

}
