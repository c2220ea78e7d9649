package app.telemetry;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

public class BitmapMemoryCache implements ImageFetcher.ImageLoader {

    protected LruCache<String, Bitmap> cache;

    public BitmapMemoryCache(){
        int maxMemory = Long.valueOf(Runtime.getRuntime().maxMemory()).intValue();
        int cacheSize = maxMemory / 16;
        cache = new LruCache<String, Bitmap>(cacheSize){
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return computeSize(key , bitmap);
            }

            protected int computeSize(String key , Bitmap bitmap){
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }


    @Override
    public Bitmap get(String url) {
        try{
            return cache.get(url);
        }catch (Throwable t){
            Logger3.log(t , StringDecryptor.decode(""));
        }
        return null;
    }

    @Override
    public void put(String url, Bitmap bitmap) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        if(bitmap == null){
            return;
        }
        try{
            cache.put(url , bitmap);
        }catch (Throwable t){
            Logger3.log(t , StringDecryptor.decode(""));
        }
    }

    @Override
    public String getImageUrl(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        return null;
    }
}
