// Stand-in for Taobao's network SDK (its AIDL connection under this name), which no file declares and no registry serves; in-process binder only.
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import anetwork.channel.statist.StatisticData;
import java.util.List;
import java.util.Map;

public interface IStatisticsService extends IInterface {
    String getSource() throws RemoteException;

    StatisticData getStatistics() throws RemoteException;

    IDataStream getListener() throws RemoteException;

    int getCount() throws RemoteException;

    Map<String, List<String>> getStatsMap() throws RemoteException;

    void reset() throws RemoteException;

    abstract class Stub extends Binder implements IStatisticsService {
        private static final String DESCRIPTOR = IStatisticsService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStatisticsService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, where AIDL-generated code wraps it in
            // a proxy, and with no onTransact no remote call is served.
            return iin instanceof IStatisticsService ? (IStatisticsService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
