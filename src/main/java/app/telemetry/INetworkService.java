/*
 * Binder interface for submitting network requests across processes in three ways. send returns a
 * full NetworkResponse, sendWithCallback returns a request handle and reports to an
 * INetworkListener, and sendForResult returns an IStatisticsService to query the outcome later.
 * asInterface picks the local object or a proxy, and the proxy and onTransact marshal arguments in
 * the same order under shared transaction codes. Parcelable arguments and results are preceded by
 * a 1/0 flag so null can cross the boundary, while interfaces travel as strong binders.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableRequest;

public interface INetworkService extends IInterface{

    abstract class NetworkServiceStub extends Binder implements INetworkService{

        /**
         * Interface token written by the proxy and enforced in onTransact.
         */
        private static final String DESCRIPTOR = StringDecryptor.decode("");

        public NetworkServiceStub(){
            // Makes queryLocalInterface find this object, so same-process callers skip
            // marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INetworkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin!=null && iin instanceof INetworkService){
                return (INetworkService) iin;
            }
            return new NetworkServiceProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Reused by every case to hold the non-null flag that precedes a ParcelableRequest.
            int _arg0;
            switch (code){
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_send:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelableRequest _arg0_1;
                    _arg0 = data.readInt();
                    // Flag 0 means the client passed a null request; otherwise the request body
                    // follows in the Parcel.
                    if (_arg0 != 0){
                        _arg0_1 = ParcelableRequest.CREATOR.createFromParcel(data);
                    } else {
                        _arg0_1 = null;
                    }
                    NetworkResponse _result = this.send(_arg0_1);
                    reply.writeNoException();
                    // Writes 1 and the response, or only 0 for null; the proxy reads the same flag
                    // before creating a NetworkResponse.
                    if (_result!=null){
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the object
                        // as a return value.
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_sendCallback:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelableRequest _arg0_2;
                    _arg0 = data.readInt();
                    if (_arg0 != 0){
                        _arg0_2 = ParcelableRequest.CREATOR.createFromParcel(data);
                    } else {
                        _arg0_2 = null;
                    }
                    INetworkListener _arg1;
                    // The listener arrives as a binder and is wrapped so calls on it go back to
                    // the client.
                    _arg1 = INetworkListener.Stub.asInterface(data.readStrongBinder());
                    IRequestService _result_1 = this.sendWithCallback(_arg0_2, _arg1);
                    reply.writeNoException();
                    // The returned service is sent as a binder, or null, so the client can call
                    // into it later.
                    reply.writeStrongBinder(_result_1 != null? _result_1.asBinder() :null);
                    return true;
                case TRANSACTION_sendSync:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelableRequest _arg0_3;
                    _arg0 = data.readInt();
                    if (_arg0 != 0){
                        _arg0_3 = ParcelableRequest.CREATOR.createFromParcel(data);
                    } else {
                        _arg0_3 = null;
                    }
                    IStatisticsService _result_2 = this.sendForResult(_arg0_3);
                    reply.writeNoException();
                    reply.writeStrongBinder(_result_2 != null? _result_2.asBinder() :null);
                    return true;

            }

            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: each call writes the token and arguments, makes a blocking transact,
         * rethrows any remote exception and recycles both parcels in finally.
         */
        static class NetworkServiceProxy implements INetworkService{
            private IBinder remote;

            NetworkServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public NetworkResponse send(ParcelableRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                NetworkResponse result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (request!=null){
                        _data.writeInt(1);
                        // Flag 0 passed to writeToParcel marks a plain argument rather than a
                        // return value.
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_send, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt()!=0){
                        result = NetworkResponse.CREATOR.createFromParcel(_reply);
                    } else {
                        result = null;
                    }
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public IRequestService sendWithCallback(ParcelableRequest request, INetworkListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IRequestService result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (request!=null){
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Passing the listener's binder lets the service call back into this process;
                    // a null listener is sent as a null binder.
                    _data.writeStrongBinder(callback !=null? callback.asBinder():null);
                    remote.transact(TRANSACTION_sendCallback, _data, _reply, 0);
                    _reply.readException();
                    // asInterface returns null for a null binder, so a null result on the service
                    // side reaches the caller as null.
                    result = IRequestService.Stub.asInterface(_reply.readStrongBinder());
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public IStatisticsService sendForResult(ParcelableRequest request) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IStatisticsService result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (request!=null){
                        _data.writeInt(1);
                        request.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_sendSync, _data, _reply, 0);
                    _reply.readException();
                    result = IStatisticsService.Stub.asInterface(_reply.readStrongBinder());
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
        }


    }

    /**
     * Codes must match between proxy and stub; send uses FIRST_CALL_TRANSACTION itself.
     */
    static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_sendCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_sendSync = IBinder.FIRST_CALL_TRANSACTION + 2;
    public NetworkResponse send(ParcelableRequest request) throws RemoteException;
    public IRequestService sendWithCallback(ParcelableRequest request, INetworkListener callback) throws RemoteException;
    public IStatisticsService sendForResult(ParcelableRequest request) throws RemoteException;
}
