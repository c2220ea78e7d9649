/*
 * Stores cached host records and their IP addresses in two SQLite tables, with each IP row linked
 * to its host row by host id. saveRecord first clears the IP rows already stored for the same
 * netType and host, then inserts the host row and its IPs in one transaction. queryRecord and
 * queryAllRecords read host rows and load each host's IPs through queryIpsByHostId. The
 * package-level methods synchronize on one static lock, and each query or delete opens its own
 * database handle and closes it in finally. Errors are swallowed: queries return null or an empty
 * list, and saveRecord returns 0.
 */
package com.alibaba.sdk.android.httpdns.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.StringDecryptor;

class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Static, so calls from every helper instance are serialized. Java monitors are reentrant,
	 * which matters because saveRecord calls deleteRecord, and deleteRecord calls queryRecord, all
	 * while holding this lock.
	 */
	private final static Object lock = new Object();

	DatabaseHelper(Context context) {
		// Schema version 1; whenever the stored version differs from this, onUpgrade runs.
		super(context, StringDecryptor.decrypt(""), null, 1);
	}

	/**
	 * Uses the caller's handle and does not close it, so the insert joins saveRecord's open
	 * transaction. It returns the new row id, -1 if SQLiteDatabase.insert reports failure, or 0 if
	 * an exception is thrown. A swallowed exception here does not roll back the transaction.
	 */
	private long insertIp(SQLiteDatabase database, IpRecord ipRecord) {
		long result = 0;

		ContentValues valIp = new ContentValues();
		valIp.put(StringDecryptor.decrypt(""), ipRecord.hostId);
		valIp.put(StringDecryptor.decrypt(""), ipRecord.address);
		valIp.put(StringDecryptor.decrypt(""), ipRecord.detail);

		try {
			result = database.insert(StringDecryptor.decrypt(""), null, valIp);
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * The SQL is built from five fragments with one placeholder, bound to hostId. The method
	 * returns an empty list when there are no rows or an error occurs.
	 */
	private List<IpRecord> queryIpsByHostId(long hostId) {
		List<IpRecord> list = new ArrayList<IpRecord>();

		StringBuilder sqlIp = new StringBuilder();
		sqlIp.append(StringDecryptor.decrypt(""));
		sqlIp.append(StringDecryptor.decrypt(""));
		sqlIp.append(StringDecryptor.decrypt(""));
		sqlIp.append(StringDecryptor.decrypt(""));
		sqlIp.append(StringDecryptor.decrypt(""));

		SQLiteDatabase database = null;
		Cursor cursor = null;
		try {
			database = this.getWritableDatabase();

			cursor = database.rawQuery(sqlIp.toString(), new String[]{String.valueOf(hostId)});
			// The getCount check is needed because the do-while reads a row before the first
			// moveToNext, and an empty cursor would fail on that read.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();

				do {
					IpRecord ip = new IpRecord();
					ip.id = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
					ip.hostId = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
					ip.address = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
					ip.detail = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
					list.add(ip);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			if (database != null) {
				database.close();
			}
		}

		return list;
	}

	private List<IpRecord> queryIps(HostRecord record) {
		return queryIpsByHostId(record.id);
	}

	/**
	 * Removes every IP row whose where clause matches hostId, bound as the single argument.
	 */
	private void deleteIpsByHostId(long hostId) {
		SQLiteDatabase database = null;

		try {
			database = this.getWritableDatabase();
			database.delete(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), new String[]{String.valueOf(hostId)});
		} catch (Exception e) {
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	private void deleteIp(IpRecord ip) {
		deleteIpById(ip.id);
	}

	/**
	 * Removes the IP row with the given id, or nothing if the id is unknown.
	 */
	private void deleteIpById(long id) {
		SQLiteDatabase database = null;

		try {
			database = this.getWritableDatabase();
			database.delete(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), new String[]{String.valueOf(id)});
		} catch (Exception e) {
		} finally {
			if (database != null) {
				database.close();
			}
		}
	}

	private void deleteIpsOfHost(HostRecord record) {
		deleteIpsByHostId(record.id);
	}

	/**
	 * The delete step runs before the transaction opens, so it is not rolled back if the insert
	 * later fails.
	 */
	long saveRecord(HostRecord record) {
		long id = 0L;

		synchronized (lock) {
			// DELETE
			this.deleteRecord(record.netType, record.host);

			// INSERT
			ContentValues valRecord = new ContentValues();
			SQLiteDatabase database = null;
			try {
				database = this.getWritableDatabase();
				// The host insert and all IP inserts commit together. An exception before
				// setTransactionSuccessful makes endTransaction roll them back, and the method
				// then returns 0.
				database.beginTransaction();

				valRecord.put(StringDecryptor.decrypt(""), record.host);
				valRecord.put(StringDecryptor.decrypt(""), record.netType);
				// updateTime is held as a seconds string but stored as formatted date text. For
				// example, "90" is written as the date 90 seconds after the epoch.
				valRecord.put(StringDecryptor.decrypt(""), TimeConverter.secondsToDate(record.updateTime));
				id = database.insert(StringDecryptor.decrypt(""), null, valRecord);

				// Generated ids are written back into the caller's objects. After a rollback those
				// fields keep the values assigned before the failure, even though the method
				// returns 0.
				record.id = id;
				if (record.ips != null) {
					for (IpRecord ipRecord : record.ips) {
						ipRecord.hostId = id;
						ipRecord.id = insertIp(database, ipRecord);
					}
				}

				database.setTransactionSuccessful();
			} catch (Exception e) {
				id = 0L;
			} finally {
				if (database != null) {
					database.endTransaction();
					database.close();
				}
			}
		}

		return id;
	}

	/**
	 * The two placeholders are bound to netType and then host, in that order. Only the first
	 * matching row is used. The method returns null if nothing matches or the query fails.
	 */
	HostRecord queryRecord(String netType, String host) {
		HostRecord record = null;

		synchronized (lock) {
			StringBuilder sqlRecord = new StringBuilder();
			sqlRecord.append(StringDecryptor.decrypt(""));
			sqlRecord.append(StringDecryptor.decrypt(""));
			sqlRecord.append(StringDecryptor.decrypt(""));
			sqlRecord.append(StringDecryptor.decrypt(""));
			sqlRecord.append(StringDecryptor.decrypt(""));
			sqlRecord.append(StringDecryptor.decrypt(""));
			sqlRecord.append(StringDecryptor.decrypt(""));
			sqlRecord.append(StringDecryptor.decrypt(""));

			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = this.getReadableDatabase();
				cursor = database.rawQuery(sqlRecord.toString(), new String[]{netType, host});

				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();

					record = new HostRecord();
					record.id = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
					record.host = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
					record.netType = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
					record.updateTime = TimeConverter.dateToSeconds(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(""))));
					// This cast holds because queryIpsByHostId always builds an ArrayList.
					record.ips = (ArrayList<IpRecord>) queryIps(record);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (database != null) {
					database.close();
				}
			}
		}

		return record;
	}

	/**
	 * Runs one IP query per host row. If an exception occurs, the rows read before it stay in the
	 * returned list.
	 */
	List<HostRecord> queryAllRecords() {
		synchronized (lock) {
			ArrayList<HostRecord> list = new ArrayList<HostRecord>();

			StringBuilder sqlRecord = new StringBuilder();
			sqlRecord.append(StringDecryptor.decrypt(""));
			sqlRecord.append(StringDecryptor.decrypt(""));
			sqlRecord.append(StringDecryptor.decrypt(""));

			SQLiteDatabase database = null;
			Cursor cursor = null;
			try {
				database = this.getReadableDatabase();
				cursor = database.rawQuery(sqlRecord.toString(), null);

				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();

					do {
						HostRecord record = new HostRecord();
						record.id = cursor.getInt(cursor.getColumnIndex(StringDecryptor.decrypt("")));
						record.host = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
						record.netType = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("")));
						record.updateTime = TimeConverter.dateToSeconds(cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(""))));
						record.ips = (ArrayList<IpRecord>) queryIps(record);
						list.add(record);
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}

				if (database != null) {
					database.close();
				}
			}
			return list;
		}
	}

	/**
	 * Does nothing if no record matches. Otherwise it deletes the IP rows by host id, then deletes
	 * again by each loaded IP's own id.
	 */
	void deleteRecord(String netType, String host) {
		synchronized (lock) {
			HostRecord record = this.queryRecord(netType, host);

			if (record != null) {
				this.deleteIpsOfHost(record);

				if (record.ips != null) {
					for (IpRecord ip : record.ips) {
						deleteIp(ip);
					}
				}
			}
		}
	}

	/**
	 * Runs two statements. A failure in either is ignored, so the database may be left without a
	 * table.
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		try {
			database.execSQL(StringDecryptor.decrypt(""));
			database.execSQL(StringDecryptor.decrypt(""));
		} catch (Exception e) {
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Any version difference, up or down, runs two statements in a transaction and then
		// onCreate. An exception skips onCreate.
		if (oldVersion != newVersion) {
			try {
				database.beginTransaction();

				database.execSQL(StringDecryptor.decrypt(""));
				database.execSQL(StringDecryptor.decrypt(""));

				database.setTransactionSuccessful();
				database.endTransaction();

				// 最后才是 CREATE
				this.onCreate(database);
			} catch (Exception e) {
			}
		}
	}
}
