/*
 * Binder interface that sends two strings to another object and gets a Uri back, which may be
 * null. Proxy writes the token and both strings and sends transaction 1; Stub reads the strings in
 * the same order, calls the abstract resolveUri and replies with a presence flag followed, when
 * present, by the parcelled Uri. asInterface returns the local object in the same process and a
 * Proxy otherwise.
 */
package app.telemetry;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteUriResolver extends IInterface {
    Uri resolveUri(String first, String second) throws RemoteException;

    public abstract static class Stub extends Binder implements IRemoteUriResolver {
        public Stub() {
            this.attachInterface(this, StringDecryptor.decode(""));
        }

        public static IRemoteUriResolver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface local = binder.queryLocalInterface(StringDecryptor.decode(""));
                return local != null && local instanceof IRemoteUriResolver ? (IRemoteUriResolver) local : new Stub.Proxy(binder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(StringDecryptor.decode(""));
                    // Read in the order Proxy writes them; a null string written with writeString
                    // comes back as null from readString.
                    String first = data.readString();
                    String second = data.readString();
                    Uri uri = this.resolveUri(first, second);
                    reply.writeNoException();
                    // A flag of 1 followed by the Uri, or 0 alone, lets Proxy return null without
                    // parsing a Uri.
                    if (uri != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Uri as a
                        // return value.
                        uri.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                case 1598968902:
                    // interface descriptor query
                    reply.writeString(StringDecryptor.decode(""));
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class Proxy implements IRemoteUriResolver {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Uri resolveUri(String first, String second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Uri uri;
                try {
                    data.writeInterfaceToken(StringDecryptor.decode(""));
                    data.writeString(first);
                    data.writeString(second);
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    // Mirrors the Stub's presence flag: nonzero means a Uri follows and is rebuilt
                    // through Uri.CREATOR.
                    if (reply.readInt() != 0) {
                        uri = Uri.CREATOR.createFromParcel(reply);
                    } else {
                        uri = null;
                    }
                } finally {
                    // Recycled in finally, so the parcels are released even when the call throws.
                    reply.recycle();
                    data.recycle();
                }

                return uri;
            }
        }
    }
}
