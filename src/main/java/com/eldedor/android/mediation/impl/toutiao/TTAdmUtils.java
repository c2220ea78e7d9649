/*
 * Builds an Adm tracking record from an SDK ad object. getAdm picks a builder by the object's
 * runtime type. Every builder sets a format string and the mapped conversion type, asks a parser
 * class supplied by TTPlatform.uniform to turn the ad into a markup object, stores that object as
 * ext, and pulls an app name out of it. The feed-style builders also copy title, description,
 * button text, source and image URLs. An unsupported object gives a null Adm; a missing parser or
 * unparseable markup only leaves ext and app null.
 */
package com.eldedor.android.mediation.impl.toutiao;

import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.eldedor.android.mediation.tracking.Adm;
import com.eldedor.android.mediation.tracking.IAdmUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.telemetry.StringDecryptor;

class TTAdmUtils implements IAdmUtils
{
    @Override
    public Adm getAdm(Object material)
    {
        // The checks run in this order and the first match wins, so an object that implements
        // several of these types is built by the earliest matching branch.
        if (material instanceof TTDrawFeedAd)
        {
            return buildDrawAdm((TTDrawFeedAd) material);
        }
        else if (material instanceof TTFeedAd)
        {
            return buildFeedAdm((TTFeedAd) material);
        }
        else if (material instanceof TTBannerAd)
        {
            return buildBannerAdm((TTBannerAd) material);
        }
        else if (material instanceof TTSplashAd)
        {
            return buildSplashAdm((TTSplashAd) material);
        }
        else if (material instanceof TTInteractionAd)
        {
            return buildInteractionAdm((TTInteractionAd) material);
        }
        else if (material instanceof TTNativeAd)
        {
            return buildNativeAdm((TTNativeAd) material);
        }
        else if (material instanceof TTRewardVideoAd)
        {
            return buildRewardAdm((TTRewardVideoAd) material);
        }
        else if (material instanceof TTFullScreenVideoAd)
        {
            return buildFullScreenAdm((TTFullScreenVideoAd) material);
        }
        else if (material instanceof TTNativeExpressAd)
        {
            return buildExpressAdm((TTNativeExpressAd) material);
        }
        // Also reached for a null material, since instanceof is false for null.
        return null;
    }

    private static Adm buildDrawAdm(TTDrawFeedAd ad)
    {
        // Parsed once so that the same object feeds both the app name and ext.
        Object adm = parseAdmObject(ad);
        return new Adm.Builder().format(StringDecryptor.decode(""))
                .title(ad.getTitle())
                .description(ad.getDescription())
                .callToAction(ad.getButtonText())
                .source(ad.getSource())
                .icon(imageUrl(ad.getIcon()))
                .image(imageUrl(ad.getVideoCoverImage()))
                .images(imageUrls(ad.getImageList()))
                .convType(mapInteractionType(ad.getInteractionType()))
                .app(extractAppName(adm))
                .ext(adm)
                .build();
    }

    private static Adm buildFeedAdm(TTFeedAd ad)
    {
        Object adm = parseAdmObject(ad);
        return new Adm.Builder().format(StringDecryptor.decode(""))
                .title(ad.getTitle())
                .description(ad.getDescription())
                .callToAction(ad.getButtonText())
                .source(ad.getSource())
                .icon(imageUrl(ad.getIcon()))
                .image(imageUrl(ad.getVideoCoverImage()))
                .images(imageUrls(ad.getImageList()))
                .convType(mapInteractionType(ad.getInteractionType()))
                .app(extractAppName(adm))
                .ext(adm)
                .build();
    }

    /**
     * Like the splash, interaction, reward, full-screen and express builders below, this records
     * only format, conversion type, app name and parsed markup; no title, text or image fields are
     * read.
     */
    private static Adm buildBannerAdm(TTBannerAd ad)
    {
        Object adm = parseAdmObject(ad);
        return new Adm.Builder().format(StringDecryptor.decode(""))
                .convType(mapInteractionType(ad.getInteractionType()))
                .app(extractAppName(adm))
                .ext(adm)
                .build();
    }

    private static Adm buildSplashAdm(TTSplashAd ad)
    {
        Object adm = parseAdmObject(ad);
        return new Adm.Builder().format(StringDecryptor.decode(""))
                .convType(mapInteractionType(ad.getInteractionType()))
                .app(extractAppName(adm))
                .ext(adm)
                .build();
    }

    private static Adm buildInteractionAdm(TTInteractionAd ad)
    {
        Object adm = parseAdmObject(ad);
        return new Adm.Builder().format(StringDecryptor.decode(""))
                .convType(mapInteractionType(ad.getInteractionType()))
                .app(extractAppName(adm))
                .ext(adm)
                .build();
    }

    private static Adm buildNativeAdm(TTNativeAd ad)
    {
        Object adm = parseAdmObject(ad);
        return new Adm.Builder().format(StringDecryptor.decode(""))
                .title(ad.getTitle())
                .description(ad.getDescription())
                .callToAction(ad.getButtonText())
                .source(ad.getSource())
                .icon(imageUrl(ad.getIcon()))
                .image(imageUrl(ad.getVideoCoverImage()))
                .images(imageUrls(ad.getImageList()))
                .convType(mapInteractionType(ad.getInteractionType()))
                .app(extractAppName(adm))
                .ext(adm)
                .build();
    }

    private static Adm buildRewardAdm(TTRewardVideoAd ad)
    {
        Object adm = parseAdmObject(ad);
        return new Adm.Builder().format(StringDecryptor.decode(""))
                .convType(mapInteractionType(ad.getInteractionType()))
                .app(extractAppName(adm))
                .ext(adm)
                .build();
    }

    private static Adm buildFullScreenAdm(TTFullScreenVideoAd ad)
    {
        Object adm = parseAdmObject(ad);
        return new Adm.Builder().format(StringDecryptor.decode(""))
                .convType(mapInteractionType(ad.getInteractionType()))
                .app(extractAppName(adm))
                .ext(adm)
                .build();
    }

    private static Adm buildExpressAdm(TTNativeExpressAd ad)
    {
        Object adm = parseAdmObject(ad);
        return new Adm.Builder().format(StringDecryptor.decode(""))
                .convType(mapInteractionType(ad.getInteractionType()))
                .app(extractAppName(adm))
                .ext(adm)
                .build();
    }

    private static String imageUrl(TTImage image)
    {
        // A null image gives a null URL instead of throwing.
        return (image != null) ? image.getImageUrl() : null;
    }

    private static List<String> imageUrls(List<TTImage> images)
    {
        // A null list stays null rather than becoming empty. Null entries inside it become null
        // URLs, so three images with one null give three entries, one of them null.
        if (images != null)
        {
            List<String> urls = new ArrayList<>();
            for (TTImage image : images)
            {
                urls.add(imageUrl(image));
            }
            return urls;
        }
        return null;
    }

    /**
     * Converts the SDK interaction type into the tracking conversion type; for example, 3 gives 1,
     * 4 gives 2, and 5 falls to the default 0.
     */
    private static int mapInteractionType(int type)
    {
        switch (type)
        {
            case 2:
            case 3:
                return 1;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Looks up the parser class on every call and constructs it through a public no-argument
     * constructor. It then reflectively calls a method that takes one Object parameter and whose
     * name comes from StringDecryptor, returning the result unchanged. Any failure along the way
     * gives null.
     */
    private static Object parseAdmObject(Object ad)
    {
        Class<?> parserClazz;
        Object parser;
        try
        {
            // Throwable is caught so that a missing class, an absent constructor or a throwing
            // constructor yields null instead of escaping into the tracking call.
            parserClazz = TTPlatform.uniform.getAdmParserClass();
            if (parserClazz == null)
            {
                return null;
            }
            parser = parserClazz.getConstructor().newInstance();
        }
        catch (Throwable e)
        {
            return null;
        }
        String methodName = StringDecryptor.decode("");
        try
        {
            // getDeclaredMethod finds only methods declared on the parser class itself, not
            // inherited ones, and the parameter type must be exactly Object.
            Method method = parserClazz.getDeclaredMethod(methodName, Object.class);
            return method.invoke(parser, ad);
        }
        catch (Throwable e)
        {
        }
        return null;
    }

    /**
     * Accepts a JSONArray, a JSONObject or a JSON string; any other type, including null, gives
     * null. A string is first parsed as an array and, only if that fails, as an object.
     */
    private static String extractAppName(Object adm)
    {
        // 从 JsonArray 中获取 app 字段
        JSONArray jsonArray = null;
        if (adm instanceof JSONArray)
        {
            jsonArray = (JSONArray) adm;
        }
        else if (adm instanceof String)
        {
            try
            {
                jsonArray = new JSONArray((String) adm);
            }
            catch (Exception e)
            {
                // A string that is not a JSON array leaves jsonArray null, so the object branch
                // below parses the same string.
                jsonArray = null;
            }
        }
        if (jsonArray != null)
        {
            // Returns the value from the first element that holds both the nested object and its
            // string field; elements lacking either are skipped. With three elements where only
            // the second has both, the second's value is returned.
            for (int i = 0; i < jsonArray.length(); ++i)
            {
                try
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    jsonObject = jsonObject.getJSONObject(StringDecryptor.decode(""));
                    return jsonObject.getString(StringDecryptor.decode(""));
                }
                catch (Exception e)
                {
                }
            }
            // An array with no matching element gives null without trying the object path.
            return null;
        }
        // 从 JsonObject 中获取 app 字段
        JSONObject jsonObject = null;
        try
        {
            if (adm instanceof JSONObject)
            {
                jsonObject = (JSONObject) adm;
            }
            else if (adm instanceof String)
            {
                jsonObject = new JSONObject((String) adm);
            }
            if (jsonObject != null)
            {
                // Two-level lookup: a nested object under one decoded key, then a string under
                // another. A missing key throws, and the catch turns that into null.
                jsonObject = jsonObject.getJSONObject(StringDecryptor.decode(""));
                return jsonObject.getString(StringDecryptor.decode(""));
            }
        }
        catch (Exception e) {
        }
        return null;
    }
}
