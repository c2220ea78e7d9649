package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExecutor extends IInterface {
    void execute() throws RemoteException;

    abstract class ExecutorStub extends Binder implements IExecutor {
        private static final String DESCRIPTOR = StringDecryptor.decrypt("");
        static final int EXECUTE_CMD = IBinder.FIRST_CALL_TRANSACTION;

        public ExecutorStub() {
            // 并标识Binder对象处于这个服务的工作中
            attachInterface(this, StringDecryptor.decrypt(""));
        }

        // 将IBinder对象转换成 Proxy 对象
        // 提供了一种快捷的方式，在没有 跨进程情况 的时候返回一个本地的对象
        // 也就是如果是在用一个进程中返回 正常的 Binder调用，如果是在不同进程中返回Proxy 对象
        public static IExecutor asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IExecutor) {
                return (IExecutor) iInterface;
            } else {
                return new ExecutorProxy(binder);
            }

        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            final String desc = DESCRIPTOR;
            switch (code) {
                case Binder.INTERFACE_TRANSACTION:
                    reply.writeString(desc);
                    return true;

                case EXECUTE_CMD:
                    data.enforceInterface(desc);
                    this.execute();
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class ExecutorProxy implements IExecutor {
            private IBinder remote;

            ExecutorProxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // 其实内部实现是 通过远程引用通过Parcel 序列化发送到服务端，然后服务端进行返回
            @Override
            public void execute() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decrypt(""));
                    remote.transact(EXECUTE_CMD, data, reply, 0);
                    reply.readException();

                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }
}
