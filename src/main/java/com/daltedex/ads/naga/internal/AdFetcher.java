/*
 * Runs one ad request on a worker thread and turns the raw reply into a filtered AdResponse.
 * FetchTask.run builds the request parameters and sends the request. It records elapsed-time marks
 * into deviceInfo's extras around the request and around parsing. It then parses the JSON into
 * code, message and data, and removes unusable ads with filterValidAds. A good result is posted to
 * mainHandler as an AdLoadResultTask; every failure becomes an AdError2 passed to dispatchResult.
 */
package com.daltedex.ads.naga.internal;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.Iterator;

import org.json.JSONObject;

import app.telemetry.StringDecryptor;

public class AdFetcher extends AdRequestBase {

    public AdFetcher(Context context) {
        super(context);
    }

    // Drops ads that don't belong to this fetcher or lack what their type needs; true if any remain.
    public static boolean filterValidAds(AdFetcher fetcher, AdResponse response) {
        if (response == null || response.data == null || response.data.ads == null || response.data.ads.isEmpty()) {
            return false;
        }

        // Removal goes through the iterator, so the caller's ads list is changed in place while it
        // is walked.
        Iterator<AdData3> iterator = response.data.ads.iterator();
        while (iterator.hasNext()) {
            AdData3 ad = iterator.next();
            if (ad == null || ad.sdkVersion != fetcher.sdkVersion || ad.info == null || ad.payload == null) {
                iterator.remove();
                continue;
            }

            // Type 1 needs a video URL; type 4 needs a slot with a network URL; other types are
            // dropped. Type 3 is kept if it has any of these: landing page, landing content,
            // network deep link, network URL or tracking URLs. For example, a type 3 ad with only
            // tracking URLs survives.
            switch (ad.info.type) {
                case 1:
                    if (TextUtils.isEmpty(ad.info.videoUrl)) {
                        iterator.remove();
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(ad.info.landingPage) && TextUtils.isEmpty(ad.info.landingContent)) {
                        if (!WebUtils.isNetworkUrl(ad.info.deepLink) && !URLUtil.isNetworkUrl(ad.info.url)) {
                            if (ad.info.trackingUrls == null || ad.info.trackingUrls.isEmpty()) {
                                iterator.remove();
                            }
                        }
                    }
                    break;
                case 4:
                    if (ad.info.slot == null || !WebUtils.isNetworkUrl(ad.info.slot.url)) {
                        iterator.remove();
                    }
                    break;
                default:
                    iterator.remove();
                    break;
            }

        }

        // True only when at least one ad passed every check.
        return !response.data.ads.isEmpty();
    }

    public class FetchTask implements Runnable {

        @Override
        public void run() {
            try {
                // elapsedRealtime is monotonic, so the recorded marks are not shifted by
                // wall-clock changes.
                long start = SystemClock.elapsedRealtime();
                StringDecryptor.decode("");
                deviceInfo.putExtra(StringDecryptor.decode(""), String.valueOf(start));
                // The raw response body is kept in adSpaceId; a null or empty body ends the task
                // with EMPTY_RESPONSE.
                adSpaceId = AdUtils.requestAds(buildRequestParams());
                StringDecryptor.decode("");
                long requestEnd = SystemClock.elapsedRealtime();
                StringDecryptor.decode("");
                deviceInfo.putExtra(StringDecryptor.decode(""), String.valueOf(requestEnd));

                if (TextUtils.isEmpty(adSpaceId)) {
                    throw new AdException(AdError2.EMPTY_RESPONSE);
                }

                long parseStart = SystemClock.elapsedRealtime();
                StringDecryptor.decode("");
                deviceInfo.putExtra(StringDecryptor.decode(""), String.valueOf(parseStart));
                AdContext context = deviceInfo;
                String body = adSpaceId;
                AdResponse response;
                try {
                    response = new AdResponse();
                    JSONObject object = new JSONObject(body);
                    // A missing code defaults to -1, which the check after parsing treats as a
                    // server error.
                    response.code = object.optInt(StringDecryptor.decode(""), -1);
                    response.message = object.optString(StringDecryptor.decode(""));
                    // Data is parsed only for code 0; otherwise response.data stays null.
                    if (response.code == 0) {
                        JSONObject data = object.optJSONObject(StringDecryptor.decode(""));
                        if (data != null) {
                            response.data = new AdDataParser(context).parse(data.toString());
                        }
                    }
                } catch (AdException e) {
                    throw e;
                } catch (Exception e) {
                    throw new AdException(AdError2.PARSE_ERROR);
                }
                long parseEnd = SystemClock.elapsedRealtime();
                StringDecryptor.decode("");
                deviceInfo.putExtra(StringDecryptor.decode(""), String.valueOf(parseEnd));

                if (response.code != 0) {
                    // The server's code and message are copied onto the error before it is thrown.
                    AdError2 error = AdError2.SERVER_ERROR;
                    error.code = response.code;
                    error.message = response.message;
                    throw new AdException(error);
                }

                if (!filterValidAds(AdFetcher.this, response)) {
                    throw new AdException(AdError2.NO_VALID_AD);
                }

                // Success is delivered on the main thread through mainHandler; failures go to
                // dispatchResult from the catch blocks.
                mainHandler.post(new AdLoadResultTask(AdFetcher.this, response));
            } catch (AdException e) {
                // The error carried by the exception is passed on as the result.
                dispatchResult(e.response);
            } catch (Exception e) {
                dispatchResult(AdError2.INTERNAL_ERROR);
            }
        }
    }

}
