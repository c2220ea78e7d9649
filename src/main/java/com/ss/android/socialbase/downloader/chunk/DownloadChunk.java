/*
 * Models one byte range of a download, and the sub-ranges it may be split into, with its progress
 * kept in atomic counters so it can be read and updated across threads. A chunk is loaded from a
 * database Cursor, a Parcel or the Builder, and written back through toContentValues,
 * bindToStatement or writeToParcel, all with the same seven values. A status of -1 marks a new
 * top-level chunk; split() divides such a chunk into children that point back to it through
 * parent. Progress, stall checks and queue order are then worked out across the parent and its
 * children list. The timeout value is compared with byte counts throughout, not with time.
 */
package com.ss.android.socialbase.downloader.chunk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.telemetry.DownloadLogger;
import app.telemetry.DownloadWorker;
import app.telemetry.StringDecryptor;

public class DownloadChunk implements Parcelable {
    /**
     * Rebuilds chunks through the Parcel constructor, so the field order there must match
     * writeToParcel.
     */
    public static final Creator<DownloadChunk> CREATOR = new Creator<DownloadChunk>() {

        @Override // android.os.Parcelable.Creator
        public DownloadChunk createFromParcel(Parcel parcel) {
            return new DownloadChunk(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DownloadChunk[] newArray(int i) {
            return new DownloadChunk[i];
        }
    };
    private static final String TAG = DownloadChunk.class.getSimpleName();
    /**
     * Running placeholder position used only inside bindToStatement; it is reset to 0 on each
     * call.
     */
    private int bindIndex;
    private List<DownloadChunk> children;
    /**
     * Absolute byte position reached so far; it stays null only when the Builder or Cursor passed
     * in was null, and every getter checks for that.
     */
    private AtomicLong currentBytes;
    private AtomicBoolean ended;
    private long endOffset;
    private int index;
    private DownloadWorker listener;
    private boolean paused;
    private DownloadChunk parent;
    /**
     * Progress captured by updateSnapshot; isStalled and getRemainingTime measure against it.
     */
    private long snapshotBytes;
    /**
     * -1 means a new chunk (see isNew); setParent overwrites it with the parent's threadId.
     */
    private AtomicInteger status;
    private long startOffset;
    private int threadId;
    /**
     * Byte budget for this chunk: isStalled and getRemainingTime subtract byte counts from it.
     */
    private long timeout;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Status starts at -1 and is then replaced by setParent when the builder carries a parent, so
     * only parentless built chunks stay new. A null builder leaves every atomic field null.
     */
    private DownloadChunk(Builder builder) {
        if (builder != null) {
            this.index = builder.index;
            this.startOffset = builder.startOffset;
            this.currentBytes = new AtomicLong(builder.currentBytes);
            this.endOffset = builder.endOffset;
            this.timeout = builder.timeout;
            this.threadId = builder.threadId;
            this.snapshotBytes = builder.snapshotBytes;
            this.status = new AtomicInteger(-1);
            setParent(builder.parent);
            this.ended = new AtomicBoolean(false);
        }
    }

    /**
     * Offset columns are required, but missing progress or status columns fall back to 0 and -1,
     * and a missing timeout column leaves it 0. Parent, children and snapshot are never restored
     * from a row.
     */
    public DownloadChunk(Cursor cursor) {
        if (cursor != null) {
            this.index = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
            this.threadId = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
            this.startOffset = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
            int columnIndex = cursor.getColumnIndex(StringDecryptor.decrypt(""));
            if (columnIndex != -1) {
                this.currentBytes = new AtomicLong(cursor.getLong(columnIndex));
            } else {
                this.currentBytes = new AtomicLong(0);
            }
            this.endOffset = cursor.getLong(cursor.getColumnIndex(StringDecryptor.decrypt("")));
            int columnIndex2 = cursor.getColumnIndex(StringDecryptor.decrypt(""));
            if (columnIndex2 != -1) {
                this.status = new AtomicInteger(cursor.getInt(columnIndex2));
            } else {
                this.status = new AtomicInteger(-1);
            }
            int columnIndex3 = cursor.getColumnIndex(StringDecryptor.decrypt(""));
            if (columnIndex3 != -1) {
                this.timeout = cursor.getLong(columnIndex3);
            }
            this.ended = new AtomicBoolean(false);
        }
    }

    /**
     * Reads in the exact order writeToParcel writes. The ended flag is not carried and stays null,
     * which isEnded reports as false; parent, children and snapshot are also lost.
     */
    protected DownloadChunk(Parcel parcel) {
        this.index = parcel.readInt();
        this.startOffset = parcel.readLong();
        this.currentBytes = new AtomicLong(parcel.readLong());
        this.endOffset = parcel.readLong();
        this.timeout = parcel.readLong();
        this.threadId = parcel.readInt();
        this.status = new AtomicInteger(parcel.readInt());
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.index);
        parcel.writeLong(this.startOffset);
        AtomicLong atomicLong = this.currentBytes;
        // Null counters are written as their defaults, 0 bytes and status -1, so the reading side
        // always finds a full record.
        parcel.writeLong(atomicLong != null ? atomicLong.get() : 0);
        parcel.writeLong(this.endOffset);
        parcel.writeLong(this.timeout);
        parcel.writeInt(this.threadId);
        AtomicInteger atomicInteger = this.status;
        parcel.writeInt(atomicInteger != null ? atomicInteger.get() : -1);
    }

    /**
     * Stores getProgress() rather than the raw counter, so a new chunk with children saves the
     * progress derived from them.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecryptor.decrypt(""), Integer.valueOf(this.index));
        contentValues.put(StringDecryptor.decrypt(""), Integer.valueOf(this.threadId));
        contentValues.put(StringDecryptor.decrypt(""), Long.valueOf(this.startOffset));
        contentValues.put(StringDecryptor.decrypt(""), Long.valueOf(getProgress()));
        contentValues.put(StringDecryptor.decrypt(""), Long.valueOf(this.endOffset));
        contentValues.put(StringDecryptor.decrypt(""), Long.valueOf(this.timeout));
        contentValues.put(StringDecryptor.decrypt(""), Integer.valueOf(getStatus()));
        return contentValues;
    }

    /**
     * Binds the same seven values in the same order as toContentValues to placeholders 1 to 7, so
     * the statement's columns must be in that order. A null statement is ignored.
     */
    public void bindToStatement(SQLiteStatement sQLiteStatement) {
        if (sQLiteStatement != null) {
            this.bindIndex = 0;
            // Clears values left from an earlier binding before the statement is reused.
            sQLiteStatement.clearBindings();
            int i = this.bindIndex + 1;
            this.bindIndex = i;
            sQLiteStatement.bindLong(i, (long) this.index);
            int i2 = this.bindIndex + 1;
            this.bindIndex = i2;
            sQLiteStatement.bindLong(i2, (long) this.threadId);
            int i3 = this.bindIndex + 1;
            this.bindIndex = i3;
            sQLiteStatement.bindLong(i3, this.startOffset);
            int i4 = this.bindIndex + 1;
            this.bindIndex = i4;
            sQLiteStatement.bindLong(i4, getProgress());
            int i5 = this.bindIndex + 1;
            this.bindIndex = i5;
            sQLiteStatement.bindLong(i5, this.endOffset);
            int i6 = this.bindIndex + 1;
            this.bindIndex = i6;
            sQLiteStatement.bindLong(i6, this.timeout);
            int i7 = this.bindIndex + 1;
            this.bindIndex = i7;
            sQLiteStatement.bindLong(i7, (long) getStatus());
        }
    }

    public int getStatus() {
        AtomicInteger atomicInteger = this.status;
        if (atomicInteger == null) {
            return -1;
        }
        return atomicInteger.get();
    }

    public void setStatus(int i) {
        if (this.status == null) {
            this.status = new AtomicInteger(i);
        } else {
            this.status.set(i);
        }
    }

    public boolean isEnded() {
        AtomicBoolean atomicBoolean = this.ended;
        if (atomicBoolean == null) {
            return false;
        }
        return atomicBoolean.get();
    }

    /**
     * Takes a fresh snapshot at the moment a listener is attached, so later stall and remaining
     * checks count only from here.
     */
    public void setListener(DownloadWorker downloadWorker) {
        this.listener = downloadWorker;
        updateSnapshot();
    }

    /**
     * Finishing or reopening a chunk always drops the listener, so split() no longer reports to
     * it.
     */
    public void setEnded(boolean z) {
        if (this.ended == null) {
            this.ended = new AtomicBoolean(z);
        } else {
            this.ended.set(z);
        }
        this.listener = null;
    }

    /**
     * A non-null parent copies its threadId into this chunk's status, which normally makes the
     * chunk stop counting as new.
     */
    public void setParent(DownloadChunk downloadChunk) {
        this.parent = downloadChunk;
        if (downloadChunk != null) {
            setStatus(downloadChunk.getThreadId());
        }
    }

    public boolean isNew() {
        return getStatus() == -1;
    }

    /**
     * A new chunk looks at its own children, any other chunk at its parent's; null when that chunk
     * is missing or has no children.
     */
    public DownloadChunk getFirstChunk() {
        DownloadChunk downloadChunk;
        if (!isNew()) {
            downloadChunk = this.parent;
        } else {
            downloadChunk = this;
        }
        if (downloadChunk == null || !downloadChunk.hasChildren()) {
            return null;
        }
        return downloadChunk.getChildren().get(0);
    }

    public boolean hasChildren() {
        List<DownloadChunk> list = this.children;
        return list != null && list.size() > 0;
    }

    public void setChildren(List<DownloadChunk> list) {
        this.children = list;
    }

    public List<DownloadChunk> getChildren() {
        return this.children;
    }

    /**
     * Returns true without a parent. Otherwise it is head only when every non-null sibling before
     * it in the parent's list is stalled; for children A, B, C, C is head only if A and B are both
     * stalled. A chunk absent from the list is never head.
     */
    public boolean isHeadOfQueue() {
        DownloadChunk downloadChunk = this.parent;
        if (downloadChunk == null) {
            return true;
        }
        if (!downloadChunk.hasChildren()) {
            return false;
        }
        for (int i = 0; i < this.parent.getChildren().size(); i++) {
            DownloadChunk downloadChunk2 = this.parent.getChildren().get(i);
            if (downloadChunk2 != null) {
                int indexOf = this.parent.getChildren().indexOf(this);
                // Reaching a live sibling ahead of this one means it is still waiting; stalled or
                // null siblings are skipped.
                if (indexOf <= i || downloadChunk2.isStalled()) {
                    if (indexOf == i) {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public void setPaused(boolean z) {
        this.paused = z;
    }

    /**
     * The base is startOffset, raised to the snapshot for a new chunk whose snapshot is further
     * on. With start 0, snapshot 400, timeout 200 and progress 650, 650 - 400 = 250 >= 200, so it
     * is stalled.
     */
    public boolean isStalled() {
        long j = this.startOffset;
        if (isNew()) {
            long j2 = this.snapshotBytes;
            if (j2 > this.startOffset) {
                j = j2;
            }
        }
        return getProgress() - j >= this.timeout;
    }

    /**
     * Gives the progress of the first non-null sibling after this one, or -1 with no parent, no
     * later sibling, or when this chunk is not in the list.
     */
    public long getNextChunkBytes() {
        DownloadChunk downloadChunk = this.parent;
        if (downloadChunk != null && downloadChunk.getChildren() != null) {
            int indexOf = downloadChunk.getChildren().indexOf(this);
            boolean z = false;
            for (int i = 0; i < downloadChunk.getChildren().size(); i++) {
                DownloadChunk downloadChunk2 = downloadChunk.getChildren().get(i);
                if (downloadChunk2 != null) {
                    if (z) {
                        return downloadChunk2.getProgress();
                    }
                    if (indexOf == i) {
                        z = true;
                    }
                }
            }
        }
        return -1;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setThreadId(int i) {
        this.threadId = i;
    }

    public void setTimeout(long j) {
        this.timeout = j;
    }

    public int getIndex() {
        return this.index;
    }

    public long getStartOffset() {
        return this.startOffset;
    }

    public long getCurrentBytes() {
        AtomicLong atomicLong = this.currentBytes;
        if (atomicLong != null) {
            return atomicLong.get();
        }
        return 0;
    }

    /**
     * Non-new or childless chunks report their own counter. A split new chunk reports the first
     * child that is not stalled, and if all are stalled it reports the largest child counter, or 0
     * when all are null.
     */
    public long getProgress() {
        long j = 0;
        if (!isNew() || !hasChildren()) {
            return getCurrentBytes();
        }
        for (int i = 0; i < this.children.size(); i++) {
            DownloadChunk downloadChunk = this.children.get(i);
            if (downloadChunk != null) {
                if (!downloadChunk.isStalled()) {
                    return downloadChunk.getCurrentBytes();
                }
                long currentBytes2 = downloadChunk.getCurrentBytes();
                if (j < currentBytes2) {
                    j = currentBytes2;
                }
            }
        }
        return j;
    }

    public void setCurrentBytes(long j) {
        if (this.currentBytes != null) {
            this.currentBytes.set(j);
        } else {
            this.currentBytes = new AtomicLong(j);
        }
    }

    /**
     * With children, sums each child's progress minus its start offset, and its own progress is
     * not used; without, it is progress minus startOffset.
     */
    public long getTotalDownloaded() {
        long progress = getProgress() - this.startOffset;
        if (!hasChildren()) {
            return progress;
        }
        long j = 0;
        for (int i = 0; i < this.children.size(); i++) {
            DownloadChunk downloadChunk = this.children.get(i);
            if (downloadChunk != null) {
                j += downloadChunk.getProgress() - downloadChunk.getStartOffset();
            }
        }
        return j;
    }

    public long getEndOffset() {
        return this.endOffset;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public void updateSnapshot() {
        this.snapshotBytes = getProgress();
    }

    /**
     * Remaining bytes are timeout minus progress made since the snapshot. When z is false and
     * nothing moved since the snapshot, progress since startOffset is counted instead. With
     * timeout 1000, start 0 and snapshot and progress both 400, z true gives 1000, z false gives
     * 600. Results below zero return 0.
     */
    public long getRemainingTime(boolean z) {
        long currentProgress = getProgress();
        long remaining = this.timeout - (currentProgress - this.snapshotBytes);
        if (!z && currentProgress == this.snapshotBytes) {
            remaining = this.timeout - (currentProgress - this.startOffset);
        }
        DownloadLogger.debug(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + this.timeout + StringDecryptor.decrypt("") + getProgress() + StringDecryptor.decrypt("") + this.snapshotBytes + StringDecryptor.decrypt("") + remaining);
        return remaining < 0 ? 0 : remaining;
    }

    /**
     * Splits only a new, unsplit chunk, otherwise returns null. The remaining bytes are cut into i
     * pieces starting at the current position, the last piece running to endOffset. With start 0,
     * current 100, end 999, timeout 1000 and snapshot 100: remaining 1000, piece 500; child 0 ends
     * at 599, child 1 runs 600 to 999 with timeout 400, then child 0's timeout becomes 1000 - 400
     * = 600, matching its 0 to 599 range.
     */
    public List<DownloadChunk> split(int i, long j) {
        if (!isNew() || hasChildren()) {
            return null;
        }
        List<DownloadChunk> arrayList = new ArrayList<>();
        long currentBytes2 = getCurrentBytes();
        long remainingTime = getRemainingTime(true);
        // An i of 0 throws ArithmeticException here; any remainder of the division goes to the
        // last piece.
        long j2 = remainingTime / ((long) i);
        DownloadLogger.debug(TAG, StringDecryptor.decrypt("") + remainingTime + StringDecryptor.decrypt("") + j2 + StringDecryptor.decrypt("") + this.threadId);
        for (int i2 = 0; i2 < i; i2++) {
            long chunkStart;
            long chunkTimeout;
            long chunkEnd;
            if (i2 == 0) {
                chunkStart = getStartOffset();
                chunkEnd = currentBytes2 + j2 - 1;
                chunkTimeout = j2;
            } else {
                int lastIndex = i - 1;
                if (i2 == lastIndex) {
                    chunkEnd = getEndOffset();
                    // When endOffset is not past the current position, for example 0, the last
                    // piece takes whatever the equal pieces leave of remainingTime.
                    chunkTimeout = chunkEnd > currentBytes2 ? chunkEnd - currentBytes2 + 1 : remainingTime - lastIndex * j2;
                    chunkStart = currentBytes2;
                } else {
                    chunkEnd = currentBytes2 + j2 - 1;
                    chunkStart = currentBytes2;
                    chunkTimeout = j2;
                }
            }
            // Children keep this chunk's index and get threadIds -1, -2 and so on, and their
            // counters and snapshot start at the piece start, so they begin with no stall
            // progress.
            DownloadChunk build = new Builder(this.index).withThreadId(-i2 - 1).withStartOffset(chunkStart).withCurrentBytes(currentBytes2).withSnapshotBytes(currentBytes2).withEndOffset(chunkEnd).withTimeout(chunkTimeout).withParent(this).build();
            DownloadLogger.debug(TAG, StringDecryptor.decrypt("") + i2 + StringDecryptor.decrypt("") + chunkStart + StringDecryptor.decrypt("") + currentBytes2 + StringDecryptor.decrypt("") + chunkEnd + StringDecryptor.decrypt("") + chunkTimeout);
            arrayList.add(build);
            currentBytes2 += j2;
        }
        long remainingTimeout = 0;
        // Stops before position 0 so only the later children are summed; the first child's timeout
        // is fixed afterwards from this total.
        for (int size = arrayList.size() - 1; size > 0; size--) {
            DownloadChunk downloadChunk = arrayList.get(size);
            if (downloadChunk != null) {
                remainingTimeout += downloadChunk.getTimeout();
            }
        }
        DownloadLogger.debug(TAG, StringDecryptor.decrypt("") + remainingTimeout);
        DownloadChunk downloadChunk2 = arrayList.get(0);
        if (downloadChunk2 != null) {
            // The first child gets the whole range minus the later children's budgets; with
            // endOffset 0, j serves as the end. It also takes over this chunk's threadId.
            downloadChunk2.setTimeout((getEndOffset() == 0 ? j - getStartOffset() : getEndOffset() - getStartOffset() + 1) - remainingTimeout);
            downloadChunk2.setThreadId(this.threadId);
            DownloadWorker downloadWorker = this.listener;
            if (downloadWorker != null) {
                // Reports the first child's end and this chunk's timeout minus the budget handed
                // to later children.
                downloadWorker.onProgress(downloadChunk2.getEndOffset(), getTimeout() - remainingTimeout);
            }
        }
        setChildren(arrayList);
        return arrayList;
    }

    public int getThreadId() {
        return this.threadId;
    }

    /**
     * Collects values for the private constructor; fields not set stay 0, and build() applies the
     * parent through setParent.
     */
    public static class Builder {
        private long currentBytes;
        private long endOffset;
        private int index;
        private DownloadChunk parent;
        private long snapshotBytes;
        private long startOffset;
        private int threadId;
        private long timeout;

        public Builder(int i) {
            this.index = i;
        }

        public Builder withStartOffset(long j) {
            this.startOffset = j;
            return this;
        }

        public Builder withCurrentBytes(long j) {
            this.currentBytes = j;
            return this;
        }

        public Builder withEndOffset(long j) {
            this.endOffset = j;
            return this;
        }

        public Builder withTimeout(long j) {
            this.timeout = j;
            return this;
        }

        public Builder withThreadId(int i) {
            this.threadId = i;
            return this;
        }

        public Builder withParent(DownloadChunk downloadChunk) {
            this.parent = downloadChunk;
            return this;
        }

        public Builder withSnapshotBytes(long j) {
            this.snapshotBytes = j;
            return this;
        }

        public DownloadChunk build() {
            return new DownloadChunk(this);
        }
    }
}
