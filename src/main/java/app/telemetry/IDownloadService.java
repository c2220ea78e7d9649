/*
 * Declares a cross-process contract for reading and changing stored download records
 * (DownloadInfo) and their chunks (DownloadChunk), and supplies both ends of its Binder transport.
 * A client gets an implementation from Stub.asInterface. Inside the serving process that is the
 * Stub subclass itself; elsewhere it is a Proxy2 that packs each call into a Parcel, sends it
 * under a numbered transaction code and unpacks the reply. On the serving side Stub.onTransact
 * reads the same fields in the same order, calls the matching abstract method that a concrete
 * subclass implements, and writes the result back. The transaction codes, the DESCRIPTOR token and
 * the per-method field order are shared by both ends, so any change to one must be made
 * identically in Proxy2 and onTransact.
 */
package app.telemetry;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.chunk.DownloadChunk;
import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.util.List;

/**
 * Every method declares RemoteException because, when reached through Proxy2, it crosses a process
 * boundary; callers must handle a dead or failing remote even for plain getters.
 */
public interface IDownloadService extends IInterface {
    void clearAll() throws RemoteException;

    /**
     * The answer travels as an int; the stub writes 1 or 0 and the proxy treats any nonzero value
     * as true.
     */
    boolean isRunning(int id) throws RemoteException;

    /**
     * A missing record comes back as null, because the stub writes a 0 marker in place of the
     * object and the proxy maps that marker to null.
     */
    DownloadInfo getDownloadInfo(int id) throws RemoteException;

    /**
     * The url may be null, as Parcel.writeString accepts null. A null list from the implementation
     * reaches a remote caller as null rather than empty, since writeTypedList encodes null as a
     * length of -1 and createTypedArrayList turns that back into null.
     */
    List<DownloadInfo> getInfosByUrl(String url) throws RemoteException;

    /**
     * Same wire shape as getInfosByUrl: one string out, a typed list of DownloadInfo back; only
     * the transaction code differs.
     */
    List<DownloadInfo> getInfosByName(String name) throws RemoteException;

    List<DownloadInfo> getInfosByMimeType(String mimeType) throws RemoteException;

    List<DownloadInfo> getInfosByTag(String tag) throws RemoteException;

    /**
     * Through Proxy2 the caller receives a fresh ArrayList built by DownloadChunk.CREATOR, so
     * edits to it never reach the serving side; a caller holding the Stub directly gets whatever
     * list object the implementation returned.
     */
    List<DownloadChunk> getChunks(int downloadId) throws RemoteException;

    /**
     * Sends one int and waits for the reply header only; nothing comes back but a possible
     * exception.
     */
    void removeInfo(int key) throws RemoteException;

    /**
     * A null chunk is allowed: the proxy sends marker 0 and the stub passes null on, so
     * implementations must accept null here.
     */
    void insertChunk(DownloadChunk chunk) throws RemoteException;

    void updateChunk(DownloadChunk chunk) throws RemoteException;

    /**
     * Arguments go on the wire as int, int, long in this order, and onTransact reads them back in
     * that same order.
     */
    void updateChunkProgress(int downloadId, int chunkId, long progress) throws RemoteException;

    /**
     * Three ints then one long; the long carries byte counts above 2147483647 intact, unlike the
     * last value of updateStatus.
     */
    void updateBytes(int downloadId, int status, int index, long newBytes) throws RemoteException;

    /**
     * All four values are ints, so the fourth cannot exceed 2147483647; the stub reads it into a
     * local of a different name but passes it through unchanged.
     */
    void updateStatus(int downloadId, int status, int index, int totalBytes) throws RemoteException;

    /**
     * Two ints; the stub relies on Java's left-to-right argument evaluation to read them into the
     * same positions.
     */
    DownloadInfo findInfoByIds(int downloadId, int taskId) throws RemoteException;

    /**
     * Sends a nullable DownloadInfo with a 1 or 0 marker and gets back a boolean encoded as 1 or
     * 0.
     */
    boolean checkInfo(DownloadInfo info) throws RemoteException;

    boolean isPaused(int downloadId) throws RemoteException;

    boolean isCompleted(int downloadId) throws RemoteException;

    /**
     * Like clearAll, carries only the interface token and returns nothing.
     */
    void pauseAll() throws RemoteException;

    DownloadInfo getInfoByGroup(int groupId) throws RemoteException;

    /**
     * Wire order is int, long, string, string; both strings may be null.
     */
    DownloadInfo findInfoByUrl(int seq, long groupId, String url, String tag) throws RemoteException;

    /**
     * One int followed by one long; every other two-argument lookup up to findCachedInfo uses this
     * same int-then-long layout.
     */
    DownloadInfo findInfoByTime(int downloadId, long groupId) throws RemoteException;

    DownloadInfo getLatestInfo(int taskId, long seq) throws RemoteException;

    DownloadInfo getInfoByIndex(int index) throws RemoteException;

    DownloadInfo findLatestInfo(int index, long seq) throws RemoteException;

    DownloadInfo getInfoBySeq(int seq, long index) throws RemoteException;

    DownloadInfo findCachedInfo(int key, long index) throws RemoteException;

    /**
     * Takes a single int and returns a nullable DownloadInfo, the same layout as getDownloadInfo.
     */
    DownloadInfo getTaskInfo(int taskId) throws RemoteException;

    DownloadInfo getLastInfo(int key) throws RemoteException;

    /**
     * Carries no arguments; the boolean comes back as 1 or 0.
     */
    boolean hasPendingTasks() throws RemoteException;

    boolean isEmpty() throws RemoteException;

    /**
     * A null info is sent as marker 0 and reaches the implementation as null.
     */
    void saveInfo(DownloadInfo info) throws RemoteException;

    /**
     * The list is sent with writeTypedList: a count, then for each element a 1 and its data, or a
     * 0 for a null element; a null list arrives as null.
     */
    void insertChunks(int id, List<DownloadChunk> chunks) throws RemoteException;

    void updateChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException;

    /**
     * Only the callback's Binder crosses the boundary; the serving side rebuilds a ConfigService
     * around it with ConfigService.Stub.asInterface, so calls made on it reach the object that
     * owns that Binder.
     */
    void registerCallback(ConfigService callback) throws RemoteException;

    /**
     * Server base: a subclass supplies the 35 interface methods and Stub supplies the Binder
     * plumbing. Transactions from other processes run on Binder pool threads, so an implementation
     * may be entered by several callers at once.
     */
    public static abstract class Stub extends  Binder implements IDownloadService{

        /**
         * The interface token is written first into every request and checked by enforceInterface;
         * it also keys attachInterface and queryLocalInterface, so Stub and Proxy2 must see the
         * same value.
         */
        private static final String DESCRIPTOR = StringDecryptor.decode("");
        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION. Each code selects one
         * case in onTransact, so renumbering on one side only would run a different method with
         * misread arguments.
         */
        static final int TRANSACTION_clearAll = 1;
        static final int TRANSACTION_isRunning = 2;
        static final int TRANSACTION_getDownloadInfo = 3;
        static final int TRANSACTION_getInfosByUrl = 4;
        static final int TRANSACTION_getInfosByName = 5;
        static final int TRANSACTION_getInfosByMimeType = 6;
        static final int TRANSACTION_getInfosByTag = 7;
        static final int TRANSACTION_getChunks = 8;
        static final int TRANSACTION_removeInfo = 9;
        static final int TRANSACTION_insertChunk = 10;
        static final int TRANSACTION_updateChunk = 11;
        static final int TRANSACTION_updateChunkProgress = 12;
        static final int TRANSACTION_updateBytes = 13;
        static final int TRANSACTION_updateStatus = 14;
        static final int TRANSACTION_findInfoByIds = 15;
        static final int TRANSACTION_checkInfo = 16;
        static final int TRANSACTION_isPaused = 17;
        static final int TRANSACTION_isCompleted = 18;
        static final int TRANSACTION_pauseAll = 19;
        static final int TRANSACTION_getInfoByGroup = 20;
        static final int TRANSACTION_findInfoByUrl = 21;
        static final int TRANSACTION_findInfoByTime = 22;
        static final int TRANSACTION_getLatestInfo = 23;
        static final int TRANSACTION_getInfoByIndex = 24;
        static final int TRANSACTION_findLatestInfo = 25;
        static final int TRANSACTION_getInfoBySeq = 26;
        static final int TRANSACTION_findCachedInfo = 27;
        static final int TRANSACTION_getTaskInfo = 28;
        static final int TRANSACTION_getLastInfo = 29;
        static final int TRANSACTION_hasPendingTasks = 30;
        static final int TRANSACTION_isEmpty = 31;
        static final int TRANSACTION_saveInfo = 32;
        static final int TRANSACTION_insertChunks = 33;
        static final int TRANSACTION_updateChunks = 34;
        /**
         * Highest code in use; a new method takes the next number on both sides.
         */
        static final int TRANSACTION_registerCallback = 35;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface on it returns it;
         * without this, asInterface would wrap even a same-process Stub in Proxy2.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Example: a Binder from another process yields null from queryLocalInterface, so a new
         * Proxy2 is returned; the same call on a Stub instance returns that instance with no
         * parcelling.
         */
        public static IDownloadService asInterface(IBinder obj) {
            // A null Binder, such as one from a failed bind, gives null rather than a proxy that
            // would fail on first use.
            if (obj == null) return null;
            IInterface iFace = obj.queryLocalInterface(DESCRIPTOR);
            // A local object registered under the same token but of another type is not cast; the
            // code falls through to a proxy instead.
            if (iFace != null && iFace instanceof IDownloadService) {
                return (IDownloadService) iFace;
            }
            // A new Proxy2 is made on each call; proxies hold nothing but the Binder, so several
            // may coexist for one remote.
            return new Proxy2(obj);
        }
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client side. Each method obtains two pooled Parcels, writes the token and arguments,
         * transacts synchronously, rethrows any remote exception, reads the result, and recycles
         * both parcels in finally.
         */
        static class Proxy2 implements IDownloadService {
            /**
             * The only state: the remote Binder that every transact goes to.
             */
            private IBinder remote;
            Proxy2(IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote Binder, not this wrapper, so passing the proxy on
                // hands over the original service reference.
                return remote;
            }
            
            @Override
            public void clearAll() throws RemoteException {
                // Parcels come from a shared pool and must be recycled exactly once, which the
                // finally block does.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must precede the arguments, since enforceInterface on the stub
                    // reads it first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call two-way: the thread blocks until the stub has filled
                    // reply.
                    remote.transact(TRANSACTION_clearAll, data, reply, 0);
                    // Reads the status header that the stub writes with writeNoException; if the
                    // serving side reported an exception, it is rethrown here before any result is
                    // read.
                    reply.readException();
                } finally {
                    // Both parcels return to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRunning(int downloadId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    remote.transact(TRANSACTION_isRunning, data, reply, 0);
                    reply.readException();
                    // Any return expression is evaluated before the finally block runs, so the
                    // value is read out of reply before reply is recycled.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo getDownloadInfo(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    remote.transact(TRANSACTION_getDownloadInfo, data, reply, 0);
                    reply.readException();
                    // The marker is read first so the parcel position matches what the stub wrote:
                    // 1 then the object, or 0 alone.
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getInfosByUrl(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    remote.transact(TRANSACTION_getInfosByUrl, data, reply, 0);
                    reply.readException();
                    // Returns null when the stub wrote a null list (length -1), otherwise a new
                    // ArrayList of decoded entries.
                    return reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getInfosByName(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    remote.transact(TRANSACTION_getInfosByName, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getInfosByMimeType(String mimeType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(mimeType);
                    remote.transact(TRANSACTION_getInfosByMimeType, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DownloadInfo> getInfosByTag(String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(tag);
                    remote.transact(TRANSACTION_getInfosByTag, data, reply, 0);
                    reply.readException();
                    return reply.createTypedArrayList(DownloadInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<DownloadChunk> getChunks(int downloadId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    remote.transact(TRANSACTION_getChunks, data, reply, 0);
                    reply.readException();
                    // Same decoding as the info lists, but through DownloadChunk.CREATOR.
                    return reply.createTypedArrayList(DownloadChunk.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeInfo(int key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // One int argument; no result beyond the status header.
                    data.writeInt(key);
                    remote.transact(TRANSACTION_removeInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void insertChunk(DownloadChunk chunk) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Nullable parcelable argument: marker 1 followed by the chunk's own fields,
                    // or marker 0 with nothing after it.
                    if (chunk != null) {
                        data.writeInt(1);
                        // Flag 0 marks an argument, as opposed to the 1 the stub uses when writing
                        // results.
                        chunk.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_insertChunk, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateChunk(DownloadChunk chunk) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same encoding as insertChunk; only the transaction code differs.
                    if (chunk != null) {
                        data.writeInt(1);
                        chunk.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_updateChunk, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateChunkProgress(int downloadId, int chunkId, long progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Write order here defines the read order in onTransact: downloadId, chunkId,
                    // progress.
                    data.writeInt(downloadId);
                    data.writeInt(chunkId);
                    data.writeLong(progress);
                    remote.transact(TRANSACTION_updateChunkProgress, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateBytes(int downloadId, int status, int index, long newBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Order is downloadId, status, index, newBytes, the last as a long.
                    data.writeInt(downloadId);
                    data.writeInt(status);
                    data.writeInt(index);
                    data.writeLong(newBytes);
                    remote.transact(TRANSACTION_updateBytes, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateStatus(int downloadId, int status, int index, int totalBytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    data.writeInt(status);
                    data.writeInt(index);
                    // The fourth value goes out as an int, not a long.
                    data.writeInt(totalBytes);
                    remote.transact(TRANSACTION_updateStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByIds(int downloadId, int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // downloadId goes first and taskId second; the stub's two readInt calls take
                    // them in that order.
                    data.writeInt(downloadId);
                    data.writeInt(taskId);
                    remote.transact(TRANSACTION_findInfoByIds, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkInfo(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same null-marker scheme as chunk arguments, applied to DownloadInfo.
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_checkInfo, data, reply, 0);
                    reply.readException();
                    // The validity flag comes back as 1 or 0.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPaused(int downloadId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    remote.transact(TRANSACTION_isPaused, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isCompleted(int downloadId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    remote.transact(TRANSACTION_isCompleted, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pauseAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments; the round trip only confirms the call ran, or rethrows what it
                    // threw.
                    remote.transact(TRANSACTION_pauseAll, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo getInfoByGroup(int groupId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(groupId);
                    remote.transact(TRANSACTION_getInfoByGroup, data, reply, 0);
                    reply.readException();
                    // Same nullable-result decoding as getDownloadInfo.
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByUrl(int taskId, long connectionId, String url, String mimeType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Order is int, long, string, string; changing the order here without changing
                    // onTransact would shift every field.
                    data.writeInt(taskId);
                    data.writeLong(connectionId);
                    data.writeString(url);
                    data.writeString(mimeType);
                    remote.transact(TRANSACTION_findInfoByUrl, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findInfoByTime(int key, long timestamp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // An int then a long; reading them as two ints on the other side would
                    // misalign the parcel.
                    data.writeInt(key);
                    data.writeLong(timestamp);
                    remote.transact(TRANSACTION_findInfoByTime, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo getLatestInfo(int downloadId, long timestamp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same int-then-long layout as findInfoByTime.
                    data.writeInt(downloadId);
                    data.writeLong(timestamp);
                    remote.transact(TRANSACTION_getLatestInfo, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo getInfoByIndex(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Single int argument, nullable DownloadInfo result.
                    data.writeInt(index);
                    remote.transact(TRANSACTION_getInfoByIndex, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findLatestInfo(int key, long timestamp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // int then long again; only the transaction code tells this call apart from
                    // the other lookups.
                    data.writeInt(key);
                    data.writeLong(timestamp);
                    remote.transact(TRANSACTION_findLatestInfo, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo getInfoBySeq(int seq, long index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The second value is written as a long, matching readLong in the stub.
                    data.writeInt(seq);
                    data.writeLong(index);
                    remote.transact(TRANSACTION_getInfoBySeq, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo findCachedInfo(int key, long index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Same layout as getInfoBySeq under its own code.
                    data.writeInt(key);
                    data.writeLong(index);
                    remote.transact(TRANSACTION_findCachedInfo, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo getTaskInfo(int taskId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Single int, nullable result.
                    data.writeInt(taskId);
                    remote.transact(TRANSACTION_getTaskInfo, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public DownloadInfo getLastInfo(int key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Single int, nullable result, under the last of the single-record lookup
                    // codes.
                    data.writeInt(key);
                    remote.transact(TRANSACTION_getLastInfo, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean hasPendingTasks() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_hasPendingTasks, data, reply, 0);
                    reply.readException();
                    // Nonzero means true.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isEmpty() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isEmpty, data, reply, 0);
                    reply.readException();
                    // Nonzero means true, matching the 1 or 0 written by the stub.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void saveInfo(DownloadInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Nullable info argument: 1 and the info's fields, or 0 alone.
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_saveInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    // Recycled after the call as in the other methods; no result is read from
                    // reply.
                    data.recycle();
                }

            }

            @Override
            public void insertChunks(int id, List<DownloadChunk> chunks) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    // writeTypedList writes the count, then a 1 and the data for each element or a
                    // 0 for a null one; a null list is written as -1.
                    data.writeTypedList(chunks);
                    remote.transact(TRANSACTION_insertChunks, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateChunks(int downloadId, List<DownloadChunk> chunks) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(downloadId);
                    // Same list encoding as insertChunks, read back by createTypedArrayList on the
                    // stub side.
                    data.writeTypedList(chunks);
                    remote.transact(TRANSACTION_updateChunks, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(ConfigService callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the callback's Binder, or a null Binder when no callback is given, so
                    // the stub can rebuild an interface around it.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Scratch locals declared once and reused by several cases; each case assigns before
            // reading, so no value carries over between calls.
            DownloadInfo httpTask;
            DownloadInfo downloadInfo1;
            switch (code) {
                // Answers the framework's descriptor query by writing DESCRIPTOR alone, with no
                // token check and no status header.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_clearAll: {
                    // enforceInterface throws SecurityException when the token differs, so a
                    // request meant for another interface never reaches clearAll.
                    data.enforceInterface(DESCRIPTOR);
                    clearAll();
                    // Reached only if the implementation returned normally; a thrown exception
                    // leaves the reply to the framework.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    // The result is computed before anything is written, so a throwing
                    // implementation never leaves a half-written reply.
                    int download = isRunning(data.readInt()) ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(download);
                    return true;
                }
                case TRANSACTION_getDownloadInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    httpTask = getDownloadInfo(data.readInt());
                    reply.writeNoException();
                    if (httpTask != null) {
                        reply.writeInt(1);
                        // Flag 1 tells the object it is being written as a return value; it comes
                        // after marker 1 so the proxy can tell it apart from null.
                        httpTask.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getInfosByUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    List<DownloadInfo> infos = getInfosByUrl(data.readString());
                    reply.writeNoException();
                    // A null list is written as length -1, which the proxy turns back into null.
                    reply.writeTypedList(infos);
                    return true;
                }
                case TRANSACTION_getInfosByName: {
                    data.enforceInterface(DESCRIPTOR);
                    List<DownloadInfo> itemList = getInfosByName(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(itemList);
                    return true;
                }
                case TRANSACTION_getInfosByMimeType: {
                    data.enforceInterface(DESCRIPTOR);
                    List<DownloadInfo> infoList = getInfosByMimeType(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(infoList);
                    return true;
                }
                case TRANSACTION_getInfosByTag: {
                    data.enforceInterface(DESCRIPTOR);
                    List<DownloadInfo> infos = getInfosByTag(data.readString());
                    reply.writeNoException();
                    reply.writeTypedList(infos);
                    return true;
                }
                case TRANSACTION_getChunks: {
                    data.enforceInterface(DESCRIPTOR);
                    // The downloadId is the only argument; the chunk list goes back with the same
                    // typed-list encoding.
                    List<DownloadChunk> chunks = getChunks(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(chunks);
                    return true;
                }
                case TRANSACTION_removeInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read into a local before the call; one int, no result.
                    int key = data.readInt();
                    removeInfo(key);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_insertChunk: {
                    DownloadChunk downloadChunk;
                    data.enforceInterface(DESCRIPTOR);
                    // Marker 0 means the proxy sent null, so no chunk data follows and none is
                    // read.
                    if (data.readInt() != 0) {
                        downloadChunk = DownloadChunk.CREATOR.createFromParcel(data);
                    } else {
                        downloadChunk = null;
                    }
                    insertChunk(downloadChunk);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateChunk: {
                    DownloadChunk downloadChunk;
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        // Same null-marker decoding as insertChunk.
                        downloadChunk = DownloadChunk.CREATOR.createFromParcel(data);
                    } else {
                        downloadChunk = null;
                    }
                    updateChunk(downloadChunk);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateChunkProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read order must mirror the proxy: int, int, then long.
                    int taskId = data.readInt();
                    int chunkIndex = data.readInt();
                    long bytes = data.readLong();
                    updateChunkProgress(taskId, chunkIndex, bytes);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateBytes: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads three ints then a long, matching updateBytes in the proxy.
                    int key = data.readInt();
                    int status = data.readInt();
                    int value = data.readInt();
                    long amount = data.readLong();
                    updateBytes(key, status, value, amount);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int key = data.readInt();
                    int status = data.readInt();
                    int index = data.readInt();
                    // The fourth int is passed through as the updateStatus argument regardless of
                    // this local's name.
                    int errorCode = data.readInt();
                    updateStatus(key, status, index, errorCode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_findInfoByIds: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt fills the first
                    // parameter, matching the proxy's write order.
                    httpTask = findInfoByIds(data.readInt(), data.readInt());
                    reply.writeNoException();
                    if (httpTask != null) {
                        reply.writeInt(1);
                        httpTask.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_checkInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // The marker is consumed before the info is decoded; marker 0 passes null to
                    // checkInfo.
                    boolean validity = checkInfo(data.readInt() != 0 ? DownloadInfo.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    reply.writeInt(validity ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPaused: {
                    data.enforceInterface(DESCRIPTOR);
                    // Boolean folded to 1 or 0 before the header is written.
                    int paused = isPaused(data.readInt()) ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(paused);
                    return true;
                }
                case TRANSACTION_isCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same encoding as isPaused.
                    int completed = isCompleted(data.readInt()) ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(completed);
                    return true;
                }
                case TRANSACTION_pauseAll: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments to read beyond the token.
                    pauseAll();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getInfoByGroup: {
                    data.enforceInterface(DESCRIPTOR);
                    // A local declared inside the case, unlike the shared scratch locals; encoding
                    // is the same.
                    DownloadInfo info = getInfoByGroup(data.readInt());
                    reply.writeNoException();
                    if (info != null) {
                        reply.writeInt(1);
                        info.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_findInfoByUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    // Left-to-right evaluation reads int, long, string, string in the order Proxy2
                    // wrote them.
                    downloadInfo1 = findInfoByUrl(data.readInt(), data.readLong(), data.readString(), data.readString());
                    reply.writeNoException();
                    if (downloadInfo1 != null) {
                        reply.writeInt(1);
                        downloadInfo1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_findInfoByTime: {
                    data.enforceInterface(DESCRIPTOR);
                    // int then long, read in the order the proxy wrote them.
                    downloadInfo1 = findInfoByTime(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (downloadInfo1 != null) {
                        reply.writeInt(1);
                        downloadInfo1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getLatestInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same read pattern and nullable result as findInfoByTime.
                    downloadInfo1 = getLatestInfo(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (downloadInfo1 != null) {
                        reply.writeInt(1);
                        downloadInfo1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getInfoByIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    // One int in, nullable info out.
                    downloadInfo1 = getInfoByIndex(data.readInt());
                    reply.writeNoException();
                    if (downloadInfo1 != null) {
                        reply.writeInt(1);
                        downloadInfo1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_findLatestInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // int then long; the result is written with the 1-or-0 marker.
                    downloadInfo1 = findLatestInfo(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (downloadInfo1 != null) {
                        reply.writeInt(1);
                        downloadInfo1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getInfoBySeq: {
                    data.enforceInterface(DESCRIPTOR);
                    // The long is read with readLong to keep the parcel aligned.
                    downloadInfo1 = getInfoBySeq(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (downloadInfo1 != null) {
                        reply.writeInt(1);
                        downloadInfo1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_findCachedInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same shape as getInfoBySeq.
                    downloadInfo1 = findCachedInfo(data.readInt(), data.readLong());
                    reply.writeNoException();
                    if (downloadInfo1 != null) {
                        reply.writeInt(1);
                        downloadInfo1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getTaskInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Single int lookup with nullable result.
                    downloadInfo1 = getTaskInfo(data.readInt());
                    reply.writeNoException();
                    if (downloadInfo1 != null) {
                        reply.writeInt(1);
                        downloadInfo1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getLastInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Single int lookup with nullable result.
                    downloadInfo1 = getLastInfo(data.readInt());
                    reply.writeNoException();
                    if (downloadInfo1 != null) {
                        reply.writeInt(1);
                        downloadInfo1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_hasPendingTasks: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments; result written as 1 or 0 after the header.
                    boolean hasTasks = hasPendingTasks();
                    reply.writeNoException();
                    reply.writeInt(hasTasks ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isEmpty: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same pattern as hasPendingTasks.
                    boolean empty = isEmpty();
                    reply.writeNoException();
                    reply.writeInt(empty ? 1 : 0);
                    return true;
                }
                case TRANSACTION_saveInfo: {
                    DownloadInfo downloadInfo;
                    data.enforceInterface(DESCRIPTOR);
                    // Marker 0 means null was sent and no DownloadInfo data follows.
                    if (data.readInt() != 0) {
                        downloadInfo = DownloadInfo.CREATOR.createFromParcel(data);
                    } else {
                        downloadInfo = null;
                    }

                    saveInfo(downloadInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_insertChunks: {
                    data.enforceInterface(DESCRIPTOR);
                    int taskId = data.readInt();
                    // createTypedArrayList returns null when the proxy sent a null list and keeps
                    // null entries as null.
                    List<DownloadChunk> chunks = data.createTypedArrayList(DownloadChunk.CREATOR);
                    insertChunks(taskId, chunks);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateChunks: {
                    data.enforceInterface(DESCRIPTOR);
                    int downloadId = data.readInt();
                    // Same list decoding as insertChunks.
                    List<DownloadChunk> chunkIds = data.createTypedArrayList(DownloadChunk.CREATOR);
                    updateChunks(downloadId, chunkIds);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The Binder read here is the one Proxy2 wrote from callback.asBinder();
                    // ConfigService.Stub.asInterface wraps it for calls back to its owner.
                    registerCallback(ConfigService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder.onTransact, which handles the framework's own
                    // codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }

}
