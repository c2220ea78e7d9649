package cn.jiguang.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import app.telemetry.StringDecryptor;
import cn.jiguang.data.LocationData;
import cn.jiguang.device4.DeviceInfo2;

/**
 * Requests a single location fix from the first enabled provider and keeps the
 * last result.
 */
final
class LocationHelper {

    private static final Object LOCK = new Object();
    private static LocationHelper instance = null;
    boolean stopped;
    String provider;
    LocationManager locationManager;
    protected Handler handler;
    LocationListener locationListener = new LocationUpdateListener(this);
    private LocationData locationInfo;
    private Context context;

    private LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context
                .getSystemService(StringDecryptor.decode(""));
    }

    public static LocationHelper getInstance(Context ctx) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new LocationHelper(ctx);
                }
            }
        }
        return instance;
    }

    void updateLocation(Location location) {
        if (location != null) {
            cn.jiguang.y.a.a(StringDecryptor.decode(""),
                    (new StringBuilder()).append(StringDecryptor.decode(""))
                            .append(location.getTime()).toString());
            if (this.locationInfo == null) {
                this.locationInfo = new LocationData();
            }

            this.locationInfo.timestamp = DeviceInfo2.toServerSeconds(this.context, location.getTime());
            this.locationInfo.provider = location.getProvider();
            this.locationInfo.latitude = location.getLatitude();
            this.locationInfo.longitude = location.getLongitude();
            this.locationInfo.bearing = location.getBearing();
            this.locationInfo.accuracy = location.getAccuracy();
        } else {
            this.locationInfo = null;
        }
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     * 确定一个位置读数是否优于当前位置定位
     *
     * @param newLocation               The new Location that you want to evaluate   你要评估的新位置Location
     * @param currentBestLocation       The current Location fix, to which you want to compare the new one   当前的位置定位，你想比较不同位置
     *                                  <p>
     *                                  如果新的Location被认为优于当前的Location，则返回true，否则返回false
     */
    private boolean isBetterLocation(Location newLocation, Location currentBestLocation) {
        if (newLocation == null) {
            // No new location is never better 没有新的位置时返回false
            return false;
        }
        if (currentBestLocation == null) {
            // A new location is always better than no location 有新位置而没有当前位置时返回true
            return true;
        }

        // Check whether the new location fix is newer or older 检查新的位置定位是更新还是更旧
        long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
        // 如果新的Location时间比当前Location时间晚2分钟则为true
        boolean isSignificantlyNewer = timeDelta > 120000L;
        // 如果新的Location时间比当前Location时间早2分钟则为true
        boolean isSignificantlyOlder = timeDelta < -120000L;
        // 如果新的Location时间比当前Location时间晚则为true
        boolean isNewer = timeDelta > 0;
        // 如果新Location时间比当前Location时间晚2分钟，则必须是一个更好的Location
        if (isSignificantlyNewer) {
            return true;
            // 如果新的Location时间比当前Location时间早2分钟，那么它一定更糟糕
        } else if (isSignificantlyOlder) {
            return false;
        }

        // Check whether the new location fix is more or less accurate 检查新的位置固定更准
        int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());
        // 如果新的Location准确度大于当前的Location准确度则为true
        boolean isLessAccurate = accuracyDelta > 0;
        // 如果新的Location准确度小于当前的Location准确度则为true
        boolean isMoreAccurate = accuracyDelta < 0;
        // 如果新的Location准确度大于当前的Location准确度200则为ture
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider 检查旧的和新的位置是否来自同一提供商
        String newProvider = newLocation.getProvider();
        String currentProvider = currentBestLocation.getProvider();
        boolean isFromSameProvider = newProvider == null ? currentProvider == null
                : newProvider.equals(currentProvider);

        // Determine location quality using a combination of timeliness and accuracy 确定位置质量使用一个时间和准确度的组合
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    void stop() {
        cn.jiguang.y.a.a(StringDecryptor.decode(""),
                StringDecryptor.decode(""));
        this.stopped = true;
        this.stopListening();
        if (this.handler != null) {
            if (this.handler.hasMessages(1004)) {
                this.handler.removeMessages(1004);
            }

            if (this.handler.hasMessages(1003)) {
                this.handler.removeMessages(1003);
            }

            if (this.handler.hasMessages(1001)) {
                this.handler.removeMessages(1001);
            }

            if (this.handler.hasMessages(1005)) {
                this.handler.removeMessages(1005);
            }

            try {
                this.handler.getLooper().quit();
            } catch (Throwable e) {
                try {
                    StringBuilder message = new StringBuilder(StringDecryptor
                            .decode(""));
                    message.append(e.getMessage());
                    cn.jiguang.y.a.f(StringDecryptor.decode(""),
                            message.toString());
                } finally {
                    this.handler = null;
                }
            }

            this.handler = null;
        } else {
            cn.jiguang.y.a.e(StringDecryptor.decode(""),
                    StringDecryptor
                            .decode(""));
        }

    }

    final void stopListening() {
        try {
            if (this.locationListener == null) {
                cn.jiguang.y.a.d(StringDecryptor.decode(""),
                        StringDecryptor
                                .decode(""));
                return;
            }

            if (this.locationManager != null) {
                this.locationManager.removeUpdates(this.locationListener);
            } else {
                cn.jiguang.y.a.d(StringDecryptor.decode(""),
                        StringDecryptor
                                .decode(""));
            }
        } catch (Throwable e) {
            StringBuilder message = new StringBuilder();
            message.append(StringDecryptor
                    .decode(""));
            message.append(e.getMessage());
            cn.jiguang.y.a.d(StringDecryptor.decode(""), message.toString());
        }
    }

    final LocationData getLocationInfo() {
        return this.locationInfo;
    }

    final boolean isStopped() {
        return this.stopped;
    }

    final void start() {
        this.stopped = false;
        this.locationInfo = null;
        if (this.locationManager == null) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""),
                    StringDecryptor.decode(""));
            this.stopped = true;
            return;
        }

        try {
            if (this.handler == null) {
                HandlerThread hThread = new HandlerThread(
                        StringDecryptor.decode(""));
                hThread.start();
                this.handler = new LocationHandler(this, hThread.getLooper());
            }
        } catch (Throwable e) {
            cn.jiguang.y.a.f(StringDecryptor.decode(""),
                    (new StringBuilder(
                            StringDecryptor.decode("")))
                            .append(e).toString());
        }

        if (this.handler == null) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""),
                    StringDecryptor
                            .decode(""));
            this.stopped = true;
        } else if (this.locationManager
                .isProviderEnabled(StringDecryptor.decode(""))) {
            this.provider = StringDecryptor.decode("");
            this.handler.sendEmptyMessage(1003);
        } else if (this.locationManager.isProviderEnabled(StringDecryptor.decode(""))) {
            this.provider = StringDecryptor.decode("");
            this.handler.sendEmptyMessage(1003);
        } else {
            this.provider = StringDecryptor.decode("");
            this.handler.sendEmptyMessage(1004);
        }

    }

    public final LocationData fetchLastLocation() {
        try {
            Location firstLocation = this.locationManager
                    .getLastKnownLocation(StringDecryptor.decode(""));
            Location secondLocation = this.locationManager
                    .getLastKnownLocation(StringDecryptor.decode(""));
            Location thirdLocation = this.locationManager
                    .getLastKnownLocation(StringDecryptor.decode(""));
            Location bestLocation = null;
            boolean firstBetter = isBetterLocation(firstLocation, secondLocation);
            if (firstBetter) {
                if (isBetterLocation(firstLocation, thirdLocation)) {
                    bestLocation = firstLocation;
                } else {
                    bestLocation = thirdLocation;
                }
            } else {
                if (isBetterLocation(secondLocation, thirdLocation)) {
                    bestLocation = secondLocation;
                } else {
                    bestLocation = thirdLocation;
                }
            }

            // Only a fix from the last 30 seconds is used
            if (bestLocation != null
                    && System.currentTimeMillis() - bestLocation.getTime() < 30000L) {
                updateLocation(bestLocation);
                StringBuilder b = new StringBuilder(StringDecryptor
                        .decode(""));
                b.append(this.locationInfo);
                b.append(StringDecryptor
                        .decode(""));
                b.append(System.currentTimeMillis());
                cn.jiguang.y.a.a(StringDecryptor.decode(""), b.toString());
                return this.locationInfo;
            }
        } catch (Throwable e) {
            StringBuilder message = new StringBuilder();
            message.append(StringDecryptor
                    .decode(""));
            message.append(e.getMessage());
            cn.jiguang.y.a.d(StringDecryptor.decode(""),
                    message.toString());
        }

        return null;
    }

    public final boolean isAnyProviderEnabled() {
        try {
            if (this.locationManager != null) {
                return this.locationManager
                        .isProviderEnabled(StringDecryptor.decode(""))
                        || this.locationManager
                        .isProviderEnabled(StringDecryptor.decode(""))
                        || this.locationManager
                        .isProviderEnabled(StringDecryptor.decode(""));
            }
        } catch (SecurityException e) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""),
                    StringDecryptor
                            .decode(""));
        } catch (IllegalArgumentException e) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""),
                    StringDecryptor
                            .decode(""));
        } catch (Exception e) {
            cn.jiguang.y.a.d(StringDecryptor.decode(""), StringDecryptor
                    .decode(""));
        }

        return false;
    }
}
