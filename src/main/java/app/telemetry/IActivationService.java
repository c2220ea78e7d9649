/*
 * Binder interface to the daemon service with five calls: a validity flag, two string getters and
 * two calls that send a string. The service side implements Stub, which unpacks incoming
 * transactions. asInterface gives clients either the local object or a Proxy2, which packs each
 * call into a Parcel and sends it through transact. Transaction codes start at
 * FIRST_CALL_TRANSACTION, which is 1, in the order isValid, getSession, getDetails,
 * setActivateType, sendSession.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IActivationService extends IInterface {
	
	boolean isValid() throws RemoteException;
	
	String getSession() throws RemoteException;
	
	String getDetails() throws RemoteException;
	
	void setActivateType(String type) throws RemoteException;
	
	void sendSession(String session) throws RemoteException;
	
	public static abstract class Stub extends Binder implements IActivationService {
		
		private static final String DESCRIPTOR = StringDecryptor.decode("");

		public Stub() {
			this.attachInterface(this, StringDecryptor.decode(""));
		}
		
		/**
		 * Returns null for a null binder. When the binder lives in this process,
		 * queryLocalInterface returns the Stub itself, so calls skip Parcel marshalling.
		 */
		public static IActivationService asInterface(IBinder binder) {
			if (binder == null)
				return null;

			IInterface iin = binder.queryLocalInterface(DESCRIPTOR);

			if (iin != null && (iin instanceof IActivationService))
				return (IActivationService) iin;

			return new Proxy2(binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
		
		/**
		 * Cases 1 to 5 equal the TRANSACTION_ constants below. Each checks the interface token,
		 * runs the method and writes writeNoException before any result, so the proxy's
		 * readException finds it first.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
					
				case 1: {
					data.enforceInterface(DESCRIPTOR);
					boolean _result = this.isValid();
					reply.writeNoException();
					// A boolean travels as an int: 1 for true and 0 for false.
					reply.writeInt(_result ? 1 : 0);
					return true;
				}
				case 2: {
					data.enforceInterface(DESCRIPTOR);
					String _result = this.getSession();
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
				case 3: {
					data.enforceInterface(DESCRIPTOR);
					String _result = this.getDetails();
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
				case 4: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					this.setActivateType(_arg0);
					reply.writeNoException();
					return true;
				}
				case 5: {
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					this.sendSession(_arg0);
					reply.writeNoException();
					return true;
				}
			}
			// Unknown codes go to Binder, which handles the system transactions.
			return super.onTransact(code, data, reply, flags);
		}
		
		/**
		 * Client side for a binder in another process; each method blocks in transact until the
		 * service replies.
		 */
		static class Proxy2 implements IActivationService {
			
			private IBinder remote;

			Proxy2(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public boolean isValid() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					// This token must equal DESCRIPTOR, or the service's enforceInterface throws
					// SecurityException.
					_data.writeInterfaceToken(StringDecryptor.decode(""));
					remote.transact(Stub.TRANSACTION_isValid, _data, _reply, 0);
					// Rethrows any exception the service wrote into the reply, before the result
					// is read.
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					// Both parcels go back to the pool in finally, even when transact or
					// readException throws.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public String getDetails() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(StringDecryptor.decode(""));
					remote.transact(Stub.TRANSACTION_getDetails, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public String getSession() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(StringDecryptor.decode(""));
					remote.transact(Stub.TRANSACTION_getSession, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			
			@Override
			public void setActivateType(String type) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(StringDecryptor.decode(""));
					_data.writeString(type);
					remote.transact(Stub.TRANSACTION_setActivateType, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void sendSession(String session) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(StringDecryptor.decode(""));
					_data.writeString(session);
					
					remote.transact(Stub.TRANSACTION_sendSession, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
		
		/**
		 * This order must match the onTransact cases and the proxy calls, since the code number
		 * alone selects the method.
		 */
		static final int TRANSACTION_isValid = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_getSession = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_getDetails = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_setActivateType = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_sendSession = IBinder.FIRST_CALL_TRANSACTION + 4;
	}
}
