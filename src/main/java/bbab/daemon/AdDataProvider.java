/*
 * Exposes one SQLite table, opened through DatabaseHelper2, as a content provider in which query,
 * insert, delete and update all act on that table whatever the request URI says. Each operation
 * takes the provider's own lock and gets a readable or writable database from a helper that turns
 * a failed open into null. Each then returns a neutral value instead of throwing. buildContentUri
 * assembles the URI clients use, from the package name plus decoded path pieces.
 */
package bbab.daemon;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import app.telemetry.DatabaseHelper2;
import app.telemetry.StringDecryptor;

public class AdDataProvider extends ContentProvider {

    private static final String URI_BASE_PATH = StringDecryptor.decode("");

    private static final String TABLE_NAME = StringDecryptor.decode("");

    private static final String TAG = AdDataProvider.class.getSimpleName();

    /**
     * Created in onCreate and shared by every operation afterwards; all database access goes
     * through it.
     */
    private DatabaseHelper2 dbHelper;

    @Override
    public boolean onCreate() {
        this.dbHelper = new DatabaseHelper2(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Locking on the provider instance serialises the four operations, so a query never
        // interleaves with a write from another binder thread.
        synchronized (this) {
            SQLiteDatabase sqLiteDatabase = getReadableDb();
            if (sqLiteDatabase == null) {
                // A database that could not be opened yields a null cursor rather than an
                // exception.
                return null;
            }

            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

            qb.setTables(TABLE_NAME);
            // The uri argument is never consulted; projection, selection, arguments and sort order
            // pass straight through, with no group-by or having clause.
            Cursor c = qb.query(
                    sqLiteDatabase, projection, selection, selectionArgs, null, null, sortOrder);

            return c;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        synchronized (this) {
            SQLiteDatabase sqLiteDatabase = getWritableDb();
            // When the database cannot be opened the id is -1, and that -1 still ends up in the
            // returned URI, the same value insert itself returns for a failed row.
            long id = sqLiteDatabase == null ? -1 : sqLiteDatabase.insert(TABLE_NAME, null, values);

            return Uri.parse(StringDecryptor.decode("") + id);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        synchronized (this) {
            SQLiteDatabase sqLiteDatabase = getWritableDb();
            // Reports 0 deleted rows when the database cannot be opened.
            int deletedCount = (sqLiteDatabase == null) ? 0 :
                    sqLiteDatabase.delete(TABLE_NAME, selection, selectionArgs);
            return deletedCount;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int updateCount = 0;

        synchronized (this) {
            SQLiteDatabase sqLiteDatabase = getWritableDb();
            updateCount = (sqLiteDatabase == null) ? 0 :
                    sqLiteDatabase.update(TABLE_NAME, values, selection, selectionArgs);
        }

        return updateCount;
    }

    public static Uri buildContentUri(Context context) {
        // The package name is placed between decoded fragments and followed by the base path and
        // table name; since the CRUD methods never parse their uri, any URI reaching this provider
        // hits the same table.
        return Uri.parse(StringDecryptor.decode("") + context.getPackageName()
                + StringDecryptor.decode("") + URI_BASE_PATH + StringDecryptor.decode("") + TABLE_NAME);
    }

    /**
     * Only SQLiteCantOpenDatabaseException is caught; any other SQLite error propagates to the
     * caller.
     */
    private SQLiteDatabase getReadableDb() {
        try {
            return dbHelper.getReadableDatabase();
        } catch (SQLiteCantOpenDatabaseException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private SQLiteDatabase getWritableDb() {
        try {
            return dbHelper.getWritableDatabase();
        } catch (SQLiteCantOpenDatabaseException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
