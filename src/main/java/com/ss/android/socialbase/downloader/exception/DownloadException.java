/*
 * Parcelable exception carrying an int code and a prefixed message, passed between components
 * through a Parcel and printed by toString as code then message. Only the code and the message
 * field are parcelled. The Throwable's own message is set only by the constructors that take one,
 * so after unparcelling only getErrorMessage returns text.
 */
package com.ss.android.socialbase.downloader.exception;

import android.os.Parcel;
import android.os.Parcelable;

import app.telemetry.DownloadUtils;
import app.telemetry.StringDecryptor;

public class DownloadException extends Exception implements Parcelable {
    public static final Creator<DownloadException> CREATOR = new Creator<DownloadException>() {

        @Override // android.os.Parcelable.Creator
        public DownloadException createFromParcel(Parcel parcel) {
            return new DownloadException(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DownloadException[] newArray(int i) {
            return new DownloadException[i];
        }
    };
    private int code;
    private String message;

    public int describeContents() {
        return 0;
    }

    public DownloadException() {
    }

    /**
     * Both the Throwable message and the message field get the same prefix before str.
     */
    public DownloadException(int i, String str) {
        super(StringDecryptor.decrypt("") + str);
        this.message = StringDecryptor.decrypt("") + str;
        this.code = i;
    }

    /**
     * Changes only the field that getErrorMessage and toString use, not the Throwable's
     * getMessage.
     */
    public void setMessage(String str) {
        this.message = str;
    }

    /**
     * Turns the cause into text through DownloadUtils; the Throwable itself is not kept as the
     * cause.
     */
    public DownloadException(int i, Throwable th) {
        this(i, DownloadUtils.getThrowableString(th));
    }

    protected DownloadException(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Must read in the order writeToParcel writes: code, then message.
     */
    public void readFromParcel(Parcel parcel) {
        this.code = parcel.readInt();
        this.message = parcel.readString();
    }

    public int getCode() {
        return this.code;
    }

    public String getErrorMessage() {
        return this.message;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.code);
        parcel.writeString(this.message);
    }

    public String toString() {
        StringBuffer stringBuffer = new StringBuffer(StringDecryptor.decrypt(""));
        stringBuffer.append(this.code);
        stringBuffer.append(StringDecryptor.decrypt(""));
        stringBuffer.append(this.message);
        stringBuffer.append('\'');
        stringBuffer.append('}');
        return stringBuffer.toString();
    }
}
