// Stand-in for the ASUS push SDK's message parcel (cn.asus.push.DataBuffer), which no registry serves: a command
// name and its bundle, as JPush's ASUS channel hands them to the ASUS push service (app.telemetry.DataBufferCreator
// reads it back from a Parcel).
package cn.asus.push;

import android.os.Bundle;
import android.os.Parcel;

public class DataBuffer {
    public String cmd;
    public Bundle bundle;

    public DataBuffer(String cmd, Bundle bundle) {
        this.cmd = cmd;
        this.bundle = bundle;
    }

    public DataBuffer(Parcel parcel) {
        this.cmd = parcel.readString();
        this.bundle = parcel.readBundle(DataBuffer.class.getClassLoader());
    }
}
