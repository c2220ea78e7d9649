// Stand-in for JPush's icon of a notification (cn.jpush.android.notification.IconHolder), which no registry serves:
// how the icon is given (100 bitmap, 101 resource id, 102 Icon) and an error code when none was found.
package cn.jpush.android.notification;

import android.graphics.Bitmap;

public class IconHolder {
    private int type;
    private Bitmap bitmap;
    private Object icon;
    private int resId;
    private int errorCode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
