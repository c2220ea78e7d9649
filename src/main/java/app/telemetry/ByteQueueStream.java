package app.telemetry;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ByteQueueStream extends IDataStream.DataStreamStub{
      private LinkedList<ByteArray> chunks;
      private int readChunk;
      private int readOffset;
      private int contentLength;
      private final AtomicBoolean closed = new AtomicBoolean(false);
      // Queued after the last chunk to mark the end of the stream
      private final static ByteArray END_MARKER = ByteArray.create(0);
      final ReentrantLock lock = new ReentrantLock();
      final Condition dataAvailable = lock.newCondition();
      private int timeout = 10000;
      private String contentEncoding;
      private static final String DESCRIPTOR2 = StringDecryptor.decode("");

      public ByteQueueStream(){
            chunks = new LinkedList<ByteArray>();
            contentEncoding = "";
      }
      public void append(ByteArray chunk) {
            if (closed.get()) {
                  return;
            }
            lock.lock();
            try {
                  chunks.add(chunk);
                  dataAvailable.signal();
            } finally {
                  lock.unlock();
            }
      }
      public void finish() {
            append(END_MARKER);
      }

      private void recycleCurrentChunk(){
            lock.lock();
            try {
                  chunks.set(readChunk, END_MARKER).recycle();
            } finally {
                  lock.unlock();
            }
      }

      @Override
      public int available() throws RemoteException {
            if (closed.get()) {
                  throw new RuntimeException(StringDecryptor.decode(""));
            }
            lock.lock();
            try {
                  if (readChunk == chunks.size()) {
                        return 0;
                  }
                  int bytes = 0;
                  for (ListIterator<ByteArray> chunkIter = chunks.listIterator(readChunk); chunkIter.hasNext(); ) {
                        ByteArray chunk = chunkIter.next();
                        bytes += chunk.getDataLength();
                  }
                  return bytes - readOffset;
            } finally {
                  lock.unlock();
            }
      }

      @Override
      public void close() throws RemoteException {
            if (closed.compareAndSet(false, true)) {
                    lock.lock();
                    try {
                          Iterator<ByteArray> chunkIter = chunks.iterator();
                          while (chunkIter.hasNext()) {
                                ByteArray chunk = chunkIter.next();
                                if (chunk != END_MARKER) {
                                      chunk.recycle();
                                }
                          }
                          chunks.clear();
                          chunks = null;
                          readChunk = -1;
                          readOffset = -1;
                          contentLength = 0;
                    } finally {
                          lock.unlock();
                    }
            }
      }

      @Override
      public int readByte() throws RemoteException {
            if (closed.get()) {
                  throw new RuntimeException(StringDecryptor.decode(""));
            }
            lock.lock();
            try {
                  while (true) {
                        if (readChunk == chunks.size()) {
                              boolean available = dataAvailable.await(timeout, TimeUnit.MILLISECONDS);
                              if (!available) {
                                    close();
                                    throw new RuntimeException(StringDecryptor.decode(""));
                              }
                        }
                        ByteArray chunk = chunks.get(readChunk);
                        if (chunk == END_MARKER) {
                              return -1;
                        }
                        if (readOffset < chunk.getDataLength()) {
                              byte b = chunk.getBuffer()[readOffset];
                              ++readOffset;
                              return b & 0xFF;
                        }
                        recycleCurrentChunk();
                        ++readChunk;
                        readOffset = 0;
                  }
            } catch (InterruptedException e) {
                  close();
                  throw new RuntimeException(StringDecryptor.decode(""));
            } finally {
                lock.unlock();
            }
      }

      @Override
      public int read(byte[] buffer, int offset, int len) throws RemoteException {
            if (closed.get()) {
                  throw new RuntimeException(StringDecryptor.decode(""));
            }
            if(buffer==null){
                  throw new java.lang.NullPointerException();
            }
            if (offset < 0 || len < 0 || len + offset > buffer.length) {
                  throw new java.lang.ArrayIndexOutOfBoundsException();
            }
            int dstIndex = offset;
            int endIndex = offset + len;
            lock.lock();
            try {
                  while (dstIndex < endIndex) {
                        try {
                              if (readChunk == chunks.size()) {
                                    boolean available = dataAvailable.await(timeout, TimeUnit.MILLISECONDS);
                                    if (!available) {
                                          close();
                                          throw new RuntimeException(StringDecryptor.decode(""));
                                    }
                              }
                              ByteArray chunk = chunks.get(readChunk);
                              if (chunk == END_MARKER) {
                                    break;
                              }
                              if (chunk.getDataLength() - readOffset < endIndex - dstIndex) {
                                    int bytesToCopy = chunk.getDataLength() - readOffset;
                                    System.arraycopy(chunk.getBuffer(), readOffset, buffer, dstIndex, bytesToCopy);
                                    dstIndex += bytesToCopy;
                                    recycleCurrentChunk();
                                    ++readChunk;
                                    readOffset = 0;
                              } else {
                                    int bytesToCopy = endIndex - dstIndex;
                                    System.arraycopy(chunk.getBuffer(), readOffset, buffer, dstIndex, bytesToCopy);
                                    readOffset += bytesToCopy;
                                    dstIndex += bytesToCopy;
                              }
                        } catch (InterruptedException e) {
                              close();
                              throw new RuntimeException(StringDecryptor.decode(""));
                        }
                  }
                  int count = dstIndex - offset;
                  return (count <= 0) ? -1 : count;
            } finally {
                  lock.unlock();
            }
      }

      @Override
      public int read(byte[] buffer) throws RemoteException {
            return read(buffer, 0, buffer.length);
      }

      @Override
      public long skip(int n) throws RemoteException {
            int skipped = 0;
            lock.lock();
            try {
                  while (skipped < n) {
                        if (readChunk == chunks.size()) {
                              return skipped;
                        }
                        ByteArray chunk = chunks.get(readChunk);
                        if (chunk == END_MARKER) {
                              return skipped;
                        }
                        int currentChunkSize = chunk.getDataLength();
                        if (currentChunkSize - readOffset < n - skipped) {
                              // Skips at most up to the end of the current chunk
                              skipped += currentChunkSize - readOffset;
                              recycleCurrentChunk();
                              ++readChunk;
                              readOffset = 0;
                              break;
                        } else {
                              readOffset += n - skipped;
                              skipped = n;
                        }
                  }
            } finally {
                lock.unlock();
            }
            return skipped;
      }

      @Override
      public int getContentLength() throws RemoteException {
            return contentLength;
      }

      public void configure(RequestInfo reqInfo, int contentLength) {
            this.contentLength = contentLength;
            contentEncoding = reqInfo.seq;
            timeout = reqInfo.readTimeout;
      }


}
