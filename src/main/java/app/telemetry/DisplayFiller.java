/*
 * Reports the screen's density in dpi, a density label and a resolution string in the header JSON.
 * The label comes from exact matches on densityDpi, so any value not listed, such as 160 or 213,
 * gets the default label. The resolution is height first, then a decoded separator, then width.
 */
package app.telemetry;

import android.content.Context;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示信息填充器
 * 负责从设备显示系统收集显示相关信息（密度、尺寸等），并将其添加到事件数据的头部信息中。
 */
class DisplayFiller extends HeaderFiller {
    // 上下文，用于获取资源和显示指标
    private final Context context;

    /**
     * 构造函数
     *
     * @param context 应用上下文，用于获取显示指标
     */
    DisplayFiller(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    protected boolean fill(JSONObject jSONObject) throws JSONException {
        // 获取显示指标信息
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // 获取DPI（每英寸点数），用于判断设备像素密度
        int dpi = displayMetrics.densityDpi;
        
        // 根据DPI确定设备像素密度类型
        String densityType;
        // Matching is exact, not by range. For example, 250 falls to the default even though it
        // lies between listed values.
        switch (dpi) {
            case 120:
                // 低密度设备
                densityType = StringDecryptor.decode("");
                break;
            case 240:
                // 高密度设备
                densityType = StringDecryptor.decode("");
                break;
            case 260:
            case 280:
            case 300:
            case 320:
                // 超高密度设备
                densityType = StringDecryptor.decode("");
                break;
            case 340:
            case 360:
            case 400:
            case 420:
            case 440:
            case 480:
                // 超超高密度设备
                densityType = StringDecryptor.decode("");
                break;
            case 560:
            case 640:
                // 超超超高密度设备
                densityType = StringDecryptor.decode("");
                break;
            default:
                // 其他情况
                densityType = StringDecryptor.decode("");
                break;
        }
        
        // 将DPI值添加到JSON
        jSONObject.put(StringDecryptor.decode(""), dpi);
        // 将设备像素密度类型添加到JSON
        jSONObject.put(StringDecryptor.decode(""), densityType);
        
        // 构建屏幕分辨率字符串（高度、分隔符、宽度）并添加到JSON
        jSONObject.put(StringDecryptor.decode(""), 
                displayMetrics.heightPixels + StringDecryptor.decode("") 
                + displayMetrics.widthPixels);

        // Returns true on every call.
        return true;
    }
}
