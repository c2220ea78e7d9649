/*
 * Binder interface for reading a byte stream across processes, with a local stub and a remote
 * proxy. asInterface returns the local object when the binder lives in the same process and
 * otherwise wraps it in a proxy. The proxy writes the interface token and arguments into a Parcel,
 * calls transact with one of seven transaction codes, and reads the result back. onTransact on the
 * receiving side checks the token, unpacks the arguments in the same order, calls the real method
 * and writes the result, so proxy and stub must agree on codes and field order.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDataStream extends IInterface {

    abstract class DataStreamStub extends Binder implements IDataStream {

        /**
         * Interface token written by every proxy call and checked by enforceInterface in
         * onTransact; both sides must use the same value.
         */
        private static final String DESCRIPTOR = StringDecryptor.decode("");
        public DataStreamStub() {
            // Registers this object with queryLocalInterface, so asInterface in the same process
            // returns it directly instead of a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }
        public static IDataStream asInterface(IBinder obj) {
              if (obj == null) {
                  return null;
              }
              IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
              // A local binder is used as it is; a foreign one gets a proxy that marshals each
              // call.
              if (iin!=null && iin instanceof IDataStream){
                  return (IDataStream) iin;
              }
              return new DataStreamProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code){
                // Lets callers ask the binder for its interface descriptor.
                case INTERFACE_TRANSACTION:{
                      reply.writeString(DESCRIPTOR);
                      return true;
                }
                case TRANSACTION_available:{
                      data.enforceInterface(DESCRIPTOR);
                      int _result = this.available();
                      // writeNoException goes before the result because the proxy calls
                      // readException before reading any value.
                      reply.writeNoException();
                      reply.writeInt(_result);
                      return true;
                }
                case TRANSACTION_close:{
                      data.enforceInterface(DESCRIPTOR);
                      this.close();
                      reply.writeNoException();
                      return true;
                }
                case TRANSACTION_readByte:{
                      data.enforceInterface(DESCRIPTOR);
                      int _result = this.readByte();
                      reply.writeNoException();
                      reply.writeInt(_result);
                      return true;
                }
                // Only the buffer length travels in: the stub allocates a fresh array of that
                // size, or null for -1, reads into it, and sends the whole array back after the
                // count.
                case TRANSACTION_read1:{
                      data.enforceInterface(DESCRIPTOR);
                      int _arg0;
                      _arg0 = data.readInt();
                      byte[] _arg1;
                      if (_arg0 < 0){
                          _arg1 = null;
                      } else {
                          _arg1 = new byte[_arg0];
                      }
                      int _arg2;
                      _arg2 = data.readInt();
                      int _arg3;
                      _arg3 = data.readInt();
                      // Offset and len pass through unchanged, so read applies its bounds checks
                      // to the freshly allocated array.
                      int _result = this.read(_arg1, _arg2, _arg3);
                      reply.writeNoException();
                      reply.writeInt(_result);
                      // The full array is returned even when fewer bytes were read; the proxy
                      // copies it over the caller's buffer.
                      reply.writeByteArray(_arg1);
                      return true;
                }
                case TRANSACTION_read0:{
                      data.enforceInterface(DESCRIPTOR);
                      int _arg0;
                      _arg0 = data.readInt();
                      byte[] _arg1;
                      if (_arg0 < 0){
                          _arg1 = null;
                      } else {
                          _arg1 = new byte[_arg0];
                      }
                      // Same as read1 but without offset and length, so the read may fill the
                      // whole array.
                      int _result = this.read(_arg1);
                      reply.writeNoException();
                      reply.writeInt(_result);
                      reply.writeByteArray(_arg1);
                      return true;
                }
                case TRANSACTION_skip:{
                      data.enforceInterface(DESCRIPTOR);
                      int _arg0;
                      _arg0 = data.readInt();
                      // skip returns a long, so the reply uses writeLong and the proxy reads it
                      // back with readLong.
                      long _result = this.skip(_arg0);
                      reply.writeNoException();
                      reply.writeLong(_result);
                      return true;
                }
                case TRANSACTION_getContentLength:{
                      data.enforceInterface(DESCRIPTOR);
                      int _result = this.getContentLength();
                      reply.writeNoException();
                      reply.writeInt(_result);
                      return true;
                }
            }
            // Unknown codes go to Binder, which handles system transactions and returns false for
            // the rest.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: each method obtains two Parcels, makes a blocking transact and recycles
         * both in finally, even when readException rethrows a remote failure.
         */
        static class DataStreamProxy implements IDataStream{
            private IBinder remote;

            DataStreamProxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int available() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(DataStreamStub.TRANSACTION_available, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply before any result
                    // is read.
                    _reply.readException();
                    _result = _reply.readInt();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(DataStreamStub.TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int readByte() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(DataStreamStub.TRANSACTION_readByte, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                }finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int read(byte[] buffer, int offset, int len) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Length -1 tells the stub to pass null, matching the stub's negative-length
                    // check.
                    if (buffer == null){
                        data.writeInt(-1);
                    } else {
                        data.writeInt(buffer.length);
                    }
                    data.writeInt(offset);
                    data.writeInt(len);
                    remote.transact(DataStreamStub.TRANSACTION_read1, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                    // Copies the returned array into the caller's buffer; readByteArray requires
                    // the reply array to have the same length as buffer.
                    reply.readByteArray(buffer);
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int read(byte[] buffer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (buffer == null){
                        data.writeInt(-1);
                    } else {
                        data.writeInt(buffer.length);
                    }
                    remote.transact(DataStreamStub.TRANSACTION_read0, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                    reply.readByteArray(buffer);
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public long skip(int n) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(n);
                    remote.transact(DataStreamStub.TRANSACTION_skip, data, reply, 0);
                    reply.readException();
                    _result = reply.readLong();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int getContentLength() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(DataStreamStub.TRANSACTION_getContentLength, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }



    }
    /**
     * Transaction codes offset from FIRST_CALL_TRANSACTION; proxy and stub must share them, so
     * changing one on only one side sends calls to the wrong method.
     */
    static final int TRANSACTION_available = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_readByte = IBinder.FIRST_CALL_TRANSACTION + 2;
    static final int TRANSACTION_read1 = IBinder.FIRST_CALL_TRANSACTION + 3;
    static final int TRANSACTION_read0 = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_skip = IBinder.FIRST_CALL_TRANSACTION + 5;
    static final int TRANSACTION_getContentLength = IBinder.FIRST_CALL_TRANSACTION + 6;

    public int available() throws RemoteException;
    public void close() throws RemoteException ;
    public int readByte() throws RemoteException ;
    public int read(byte[] buffer, int offset, int len) throws RemoteException ;
    public int read(byte[] buffer) throws RemoteException ;
    public long skip(int n) throws RemoteException ;
    public int getContentLength() throws RemoteException;
}
