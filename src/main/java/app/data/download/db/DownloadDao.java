/*
 * Stores download records in a local SQLite database and reads them back as DownloadInfo objects,
 * with each record found through its url or id as a bound selection argument. Every public
 * database method takes the class-wide LOCK, reopens the connection if an earlier call closed it,
 * does its work inside one transaction, and then ends the transaction and closes the connection.
 * Because of this, callers need no open or close calls of their own, and each call leaves the
 * database closed.
 */
package app.data.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import textcodec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

    /**
     * Kept for the life of the object so that each method can get a new writable connection after
     * the previous call closed db.
     */
    private DownloadDbHelper dbHelper;
    /**
     * Opened in the constructor but closed in the finally block of every method, so it is only
     * open during a call; each method tests isOpen before using it.
     */
    private SQLiteDatabase db;
    private Context mContext;

    /**
     * Static, so all DownloadDao instances in the process share one monitor and their reads and
     * writes run one at a time, even on different connections.
     */
    public static final byte[] LOCK = new byte[0];

    public static final String COLUMN_URL = "url";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_PKG = "pkg";
    public static final String COLUMN_DOWNLOAD = "download";
    /**
     * Seven projection names passed to every query: the url column first, the package column last,
     * and five decoded names between them; query() reads its columns back by name through
     * getColumnIndex.
     */
    public static final String[] COLUMNS = {COLUMN_URL,StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""),
            StringDecoder.decode(""),StringDecoder.decode(""),COLUMN_PKG};

    public DownloadDao(Context context) {
        mContext = context;
        dbHelper = new DownloadDbHelper(mContext);
        // Opens a writable connection right away; the first method called closes it again.
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Copies all seven fields into a new ContentValues, null fields included, so a new row gets an
     * explicit null wherever the item has no value. A null item gives null.
     */
    public ContentValues putData(DownloadInfo downloadItem) {
        if (downloadItem == null) {
            return null;
        }

        ContentValues v = new ContentValues();
        String url = downloadItem.getUrl();
        v.put(COLUMN_URL, url);
        String type = downloadItem.getType();
        v.put(StringDecoder.decode(""), type);
        String name = downloadItem.getName();
        v.put(StringDecoder.decode(""), name);
        String size = downloadItem.getSize();
        v.put(StringDecoder.decode(""), size);
        String status = downloadItem.getStatus();
        v.put(StringDecoder.decode(""), status);
        String path = downloadItem.getPath();
        v.put(StringDecoder.decode(""), path);
        String pkg = downloadItem.getPackageName();
        v.put(COLUMN_PKG, pkg);
        return v;
    }

    // Updates the existing row for the item's url, or adds a new row if there is none.
    public void insert(DownloadInfo downloadItem) {
        if (downloadItem == null) {
            return;
        }
        // The existence check and the write happen under LOCK and in one transaction, so two
        // inserts of the same url in this process cannot both find no row and both add one.
        synchronized (LOCK) {
            try {
                if(!db.isOpen()){
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String where = StringDecoder.decode("");
                String[] args = new String[]{downloadItem.getUrl()};
                Cursor cursor = db.query(StringDecoder.decode(""), COLUMNS,
                        where, args, null, null, null);
                // Only the count matters, so the cursor is closed before any write.
                final boolean flag = cursor.getCount() > 0;
                cursor.close();
                if (flag) {
                    // Only non-empty fields are copied, so an update never blanks a stored value.
                    // The name is not among them, so an existing row keeps its stored name. If
                    // every field is empty, values stays empty and SQLiteDatabase.update throws
                    // IllegalArgumentException, which the catch below absorbs.
                    ContentValues values = new ContentValues();
                    if (!TextUtils.isEmpty(downloadItem.getStatus()))
                        values.put(StringDecoder.decode(""), downloadItem.getStatus());
                    if (!TextUtils.isEmpty(downloadItem.getSize()) && !"".equals(downloadItem.getSize()))
                        values.put(StringDecoder.decode(""), downloadItem.getSize());
                    if (!TextUtils.isEmpty(downloadItem.getType()))
                        values.put(StringDecoder.decode(""), downloadItem.getType());
                    if (!TextUtils.isEmpty(downloadItem.getPackageName()))
                        values.put(COLUMN_PKG, downloadItem.getPackageName());
                    if (!TextUtils.isEmpty(downloadItem.getPath()))
                        values.put(StringDecoder.decode(""), downloadItem.getPath());
                    String whereClause = StringDecoder.decode("");
                    String[] whereArgs = new String[]{downloadItem.getUrl()};
                    db.update(StringDecoder.decode(""), values, whereClause, whereArgs);
                } else {
                    ContentValues v = putData(downloadItem);
                    // With no match found, the full row from putData is written. replace inserts
                    // it and removes any row that breaks one of the table's constraints.
                    db.replace(StringDecoder.decode(""), null, v);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                // The transaction must end before close; if setTransactionSuccessful was never
                // reached because of an exception, endTransaction rolls the changes back.
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Returns every stored row, with the last row read first: rows A, B, C give the list C, B, A.
     * On any error it returns the items read before the failure.
     */
    public List<DownloadInfo> query() {
        synchronized (LOCK) {
            List<DownloadInfo> downloadItems = new ArrayList<DownloadInfo>();
            try {
                if(!db.isOpen()){
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                Cursor c = db.query(StringDecoder.decode(""), COLUMNS,
                        null, null, null, null, null);
                // On an empty table moveToFirst fails and isAfterLast is already true, so the loop
                // is skipped and an empty list comes back.
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    DownloadInfo downloadItem = new DownloadInfo();
                    downloadItem.setUrl(c.getString(c.getColumnIndex(COLUMN_URL)));
                    downloadItem.setType(c.getString(c.getColumnIndex(StringDecoder.decode(""))));
                    downloadItem.setSize(c.getString(c.getColumnIndex(StringDecoder.decode(""))));
                    downloadItem.setName(c.getString(c.getColumnIndex(StringDecoder.decode(""))));
                    downloadItem.setStatus(c.getString(c.getColumnIndex(StringDecoder.decode(""))));
                    downloadItem.setPath(c.getString(c.getColumnIndex(StringDecoder.decode(""))));
                    downloadItem.setPackageName(c.getString(c.getColumnIndex(COLUMN_PKG)));
                    // prepend, so the list ends up in reverse row order
                    downloadItems.add(0, downloadItem);
                    c.moveToNext();
                }
                c.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // getColumnIndex returns -1 for a name missing from the cursor, and getString then
                // throws, which lands here.
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return downloadItems;
        }
    }

    /**
     * Deletes the rows matched by the decoded selection with id as its only argument; no match
     * deletes nothing.
     */
    public void clear(String id) {
        synchronized (LOCK) {
            try {
                if(!db.isOpen()){
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String where = StringDecoder.decode("");
                String[] id_Value = new String[]{id};
                db.delete(StringDecoder.decode(""), where, id_Value);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    public void clear() {
        synchronized (LOCK) {
            try {
                if(!db.isOpen()){
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                // A null selection makes delete remove every row of the table.
                db.delete(StringDecoder.decode(""), null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Writes only the non-empty fields of downloadInfo to the rows matched by id, as the update
     * branch of insert does. A null downloadInfo throws NullPointerException inside the try, so
     * nothing changes.
     */
    public void update(String id, DownloadInfo downloadInfo) {
        synchronized (LOCK) {
            try {
                if(!db.isOpen()){
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues cv = new ContentValues();
                if (!TextUtils.isEmpty(downloadInfo.getStatus()))
                    cv.put(StringDecoder.decode(""), downloadInfo.getStatus());
                if (!TextUtils.isEmpty(downloadInfo.getSize()) && !"".equals(downloadInfo.getSize()))
                    cv.put(StringDecoder.decode(""), downloadInfo.getSize());
                if (!TextUtils.isEmpty(downloadInfo.getType()))
                    cv.put(StringDecoder.decode(""), downloadInfo.getType());
                if (!TextUtils.isEmpty(downloadInfo.getPackageName()))
                    cv.put(COLUMN_PKG, downloadInfo.getPackageName());
                if (!TextUtils.isEmpty(downloadInfo.getPath()))
                    cv.put(StringDecoder.decode(""), downloadInfo.getPath());
                String where = StringDecoder.decode("");
                String[] id_Value = new String[]{id};
                // When no field was copied, cv is empty and update throws
                // IllegalArgumentException, so the row is left as it was.
                db.update(StringDecoder.decode(""), cv, where, id_Value);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }


    /**
     * Sets one decoded column to value on the rows matched by id.
     */
    public void updateStatus(String id, String value) {
        synchronized (LOCK) {
            try {
                if(!db.isOpen()){
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues cv = new ContentValues();
                // Unlike the other updates, an empty string is still written here; only null
                // leaves cv empty, and the update then throws and writes nothing.
                if (null != value)
                    cv.put(StringDecoder.decode(""), value);
                String where = StringDecoder.decode("");
                String[] id_Value = new String[]{id};
                db.update(StringDecoder.decode(""), cv, where, id_Value);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Sets up to two decoded columns on the rows whose selection argument is url.
     */
    public void updateSize(String url, String size, String downAmount) {
        synchronized (LOCK) {
            try {
                if(!db.isOpen()){
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues cv = new ContentValues();
                // size is written whenever it is non-null, even when it is empty, while downAmount
                // needs a non-empty value: size "" and downAmount "" write only the empty size.
                // Both null leaves cv empty, so update throws and nothing is written.
                if (null != size)
                    cv.put(StringDecoder.decode(""), size);
                if (!TextUtils.isEmpty(downAmount))
                    cv.put(StringDecoder.decode(""), downAmount);
                String where = StringDecoder.decode("");
                String[] id_Value = new String[]{url};
                db.update(StringDecoder.decode(""), cv, where, id_Value);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

}
