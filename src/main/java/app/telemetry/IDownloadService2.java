/*
 * Defines a Binder interface for controlling downloads in another process. The twelve calls each
 * take an optional DownloadInfo, some also an optional DownloadException, and getState returns an
 * int. Stub.asInterface returns a local implementation when one is in the same process and
 * otherwise wraps the binder in Proxy. Each Proxy method writes the interface token and then its
 * arguments into a Parcel, and sends it under a fixed transaction code. Stub.onTransact switches
 * on that code, checks the token, reads the arguments in the same order and calls the matching
 * abstract method. The codes and the field order on both sides have to stay in step.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

/**
 * Every method can throw RemoteException, because a Proxy call crosses a process boundary and the
 * remote side may die or fail.
 */
public interface IDownloadService2 extends IInterface {
    void cancel(DownloadInfo downloadInfo) throws RemoteException;

    void clear(DownloadInfo downloadInfo) throws RemoteException;

    void delete(DownloadInfo downloadInfo) throws RemoteException;

    /**
     * The only call whose reply carries a value; every other method sends arguments and receives
     * only the exception header.
     */
    int getState() throws RemoteException;

    void pause(DownloadInfo downloadInfo) throws RemoteException;

    void pauseWithSetting(DownloadInfo downloadInfo, DownloadException downloadException) throws RemoteException;

    void restart(DownloadInfo downloadInfo) throws RemoteException;

    void resume(DownloadInfo downloadInfo) throws RemoteException;

    void resumeWithSetting(DownloadInfo downloadInfo, DownloadException downloadException) throws RemoteException;

    void retry(DownloadInfo downloadInfo) throws RemoteException;

    void start(DownloadInfo downloadInfo) throws RemoteException;

    void startWithSetting(DownloadInfo downloadInfo, DownloadException downloadException) throws RemoteException;

    /**
     * Receiving side: a subclass supplies the twelve operations, and onTransact unmarshals each
     * incoming call and forwards it to them.
     */
    public static abstract class Stub extends Binder implements IDownloadService2 {
        /**
         * Transaction codes used by Proxy. The switch in onTransact uses the same numbers as
         * literals, so renumbering one side without the other sends calls to the wrong method, for
         * example start arriving as pause.
         */
        private static final int TRANSACTION_cancel = 5;
        private static final int TRANSACTION_clear = 10;
        private static final int TRANSACTION_delete = 6;
        private static final int TRANSACTION_getState = 1;
        private static final int TRANSACTION_pause = 3;
        private static final int TRANSACTION_pauseWithSetting = 11;
        private static final int TRANSACTION_restart = 8;
        private static final int TRANSACTION_resume = 4;
        private static final int TRANSACTION_resumeWithSetting = 12;
        private static final int TRANSACTION_retry = 9;
        private static final int TRANSACTION_start = 2;
        private static final int TRANSACTION_startWithSetting = 7;

        /**
         * Registers this object under the descriptor so that asInterface in the same process finds
         * it through queryLocalInterface.
         */
        public Stub() {
            attachInterface(this, StringDecryptor.decode(""));
        }

        /**
         * Same lookup as a generated AIDL stub. Null in gives null out, so callers must handle a
         * missing service binder.
         */
        public static IDownloadService2 asInterface(IBinder obj) {
            IInterface iinterface;

            if (obj == null) {
                return null;
            } else {
                iinterface = obj.queryLocalInterface(StringDecryptor.decode(""));
            }

            // The instanceof check guards against a local object registered under the same
            // descriptor but of another type, which falls through to a Proxy.
            if (iinterface != null && (iinterface instanceof IDownloadService2)) {
                return (IDownloadService2) iinterface;
            } else {
                return new Proxy(obj);
            }

        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface query is answered before the switch; every numbered case instead
            // starts with enforceInterface, which rejects a Parcel whose token does not match.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // Both start as null so that a case which reads a 0 presence flag passes null
                // through to the method.
                DownloadException downloadException = null;
                DownloadInfo downloadInfo = null;
                switch (code) {
                    // getState writes the no-exception header before the int, which is the order
                    // Proxy.getState reads them back.
                    case 1:
                        data.enforceInterface(StringDecryptor.decode(""));
                        int state = getState();
                        reply.writeNoException();
                        reply.writeInt(state);
                        return true;
                    // Cases 2 to 6 and 8 to 10 share one shape: a presence flag, then an optional
                    // DownloadInfo, then the call and an empty success reply.
                    case 2:
                        data.enforceInterface(StringDecryptor.decode(""));
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        }
                        start(downloadInfo);
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(StringDecryptor.decode(""));
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        }
                        pause(downloadInfo);
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface(StringDecryptor.decode(""));
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        }
                        resume(downloadInfo);
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface(StringDecryptor.decode(""));
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        }
                        cancel(downloadInfo);
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface(StringDecryptor.decode(""));
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        }
                        delete(downloadInfo);
                        reply.writeNoException();
                        return true;
                    // Two-argument form: DownloadInfo flag and object first, then the
                    // DownloadException flag and object. For startWithSetting(info, null) the
                    // Parcel holds token, 1, info fields, 0. Here that yields info and a null
                    // exception.
                    case 7:
                        data.enforceInterface(StringDecryptor.decode(""));
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        } else {
                            downloadInfo = null;
                        }
                        if (data.readInt() != 0) {
                            downloadException = DownloadException.CREATOR.createFromParcel(data);
                        }
                        startWithSetting(downloadInfo, downloadException);
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface(StringDecryptor.decode(""));
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        }
                        restart(downloadInfo);
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface(StringDecryptor.decode(""));
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        }
                        retry(downloadInfo);
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface(StringDecryptor.decode(""));
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        }
                        clear(downloadInfo);
                        reply.writeNoException();
                        return true;
                    // Same two-argument layout as case 7, forwarded to pauseWithSetting.
                    case 11:
                        data.enforceInterface(StringDecryptor.decode(""));
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        } else {
                            downloadInfo = null;
                        }
                        if (data.readInt() != 0) {
                            downloadException = DownloadException.CREATOR.createFromParcel(data);
                        }
                        pauseWithSetting(downloadInfo, downloadException);
                        reply.writeNoException();
                        return true;
                    // Same two-argument layout again, forwarded to resumeWithSetting.
                    case 12:
                        data.enforceInterface(StringDecryptor.decode(""));
                        if (data.readInt() != 0) {
                            downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                        } else {
                            downloadInfo = null;
                        }
                        if (data.readInt() != 0) {
                            downloadException = DownloadException.CREATOR.createFromParcel(data);
                        }
                        resumeWithSetting(downloadInfo, downloadException);
                        reply.writeNoException();
                        return true;
                }
            } else {
                // Returns the descriptor string for the interface query without calling any
                // operation.
                reply.writeString(StringDecryptor.decode(""));
                return true;
            }

            // Reached only for codes outside 1 to 12, which the switch leaves unhandled.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Sending side: each method marshals its arguments, blocks on transact, then recycles its
         * parcels.
         */
        static class Proxy implements IDownloadService2 {
            /**
             * The binder of the remote stub, set once in the constructor; asBinder hands it out so
             * the proxy can be passed on as a binder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }


            @Override
            public int getState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Assigned inside try and returned after finally, so the reply parcel is recycled
                // before the caller sees the value.
                int _result;
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    // Only the token is written, since getState takes no arguments. The stub
                    // replies with the exception header and then the state int.
                    mRemote.transact(TRANSACTION_getState, _data, _reply, 0);
                    // The header is read first: if the remote side threw, the exception is
                    // rethrown here and the int is never read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void start(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    // A null DownloadInfo is sent as a single 0 with no object data, so the stub's
                    // start receives null instead of failing to unmarshal.
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make the call synchronous. The thread waits until the stub has run
                    // start and written its reply.
                    mRemote.transact(TRANSACTION_start, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void pause(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_pause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void resume(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_resume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void cancel(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_cancel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }


            @Override
            public void delete(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_delete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }


            /**
             * The presence flags are written in the same order the stub reads them: DownloadInfo
             * before DownloadException. Swapping them would make the stub parse one type's fields
             * as the other.
             */
            @Override
            public void startWithSetting(DownloadInfo downloadInfo, DownloadException downloadException) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (downloadException != null) {
                        _data.writeInt(1);
                        downloadException.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 7 is the one case in onTransact that reads two optional objects before
                    // calling startWithSetting.
                    mRemote.transact(TRANSACTION_startWithSetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Same one-argument pattern as start, sent as code 8.
             */
            @Override
            public void restart(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_restart, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }


            /**
             * Same one-argument pattern, sent as code 9 and forwarded to retry by the stub.
             */
            @Override
            public void retry(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_retry, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }


            /**
             * Same one-argument pattern, sent as code 10 and forwarded to clear by the stub.
             */
            @Override
            public void clear(DownloadInfo downloadInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_clear, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }


            /**
             * Two-argument form, sent as code 11. Either argument may be null and arrives as null
             * on the stub side.
             */
            @Override
            public void pauseWithSetting(DownloadInfo downloadInfo, DownloadException downloadException) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (downloadException != null) {
                        _data.writeInt(1);
                        downloadException.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_pauseWithSetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            /**
             * Two-argument form, sent as code 12. The marshalling is identical to startWithSetting
             * apart from the code.
             */
            @Override
            public void resumeWithSetting(DownloadInfo downloadInfo, DownloadException downloadException) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecryptor.decode(""));
                    if (downloadInfo != null) {
                        _data.writeInt(1);
                        downloadInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (downloadException != null) {
                        _data.writeInt(1);
                        downloadException.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // readException after transact turns a failure reported by the remote
                    // resumeWithSetting into an exception thrown to this caller.
                    mRemote.transact(TRANSACTION_resumeWithSetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycled in finally, so the pooled parcels go back even when transact throws
                    // RemoteException.
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
