/*
 * Binder stub that forwards transform and isReady to an optional BufferCallback delegate,
 * returning 0 and true when no delegate is set.
 */
package app.telemetry;

import android.os.RemoteException;

public class DelegatingCallback extends IBufferService.Stub{
      private BufferCallback delegate;
      private final static String TAG = StringDecryptor.decode("");

      public DelegatingCallback(){

      }

      @Override
      public int transform(byte[] data) throws RemoteException {
            if (delegate!=null){
                  return delegate.transform(data);
            }
            return 0;
      }

      @Override
      public boolean isReady() throws RemoteException {
            if(delegate!=null){
                  return delegate.isReady();
            }
            return true;
      }

      @Override
      public String toString() {
            // Appends the delegate's own string form, which prints as null when none is set.
            return super.toString()+ StringDecryptor.decode("") +delegate;
      }

}
