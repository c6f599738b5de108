/*
 * Creates download.db, version 1, with one table of eight TEXT columns named by DownloadDao's
 * constants; SQLiteOpenHelper calls onCreate only when the file is new.
 */
package app.data.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import textcodec.StringDecoder;

/** Creates the download table with DownloadDao's columns, under the table name that the DAO reads. */
public class DownloadDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "download.db";
    private static final int DATABASE_VERSION = 1;

    public DownloadDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The quoted table name comes from StringDecoder at run time; the URL column is the
        // primary key, so the table holds one row per URL, and IF NOT EXISTS leaves an existing
        // table as it is.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + StringDecoder.decode("") + "\" ("
                + DownloadDao.COLUMN_URL + " TEXT PRIMARY KEY, "
                + DownloadDao.COLUMN_TYPE + " TEXT, "
                + DownloadDao.COLUMN_SIZE + " TEXT, "
                + DownloadDao.COLUMN_NAME + " TEXT, "
                + DownloadDao.COLUMN_STATUS + " TEXT, "
                + DownloadDao.COLUMN_PATH + " TEXT, "
                + DownloadDao.COLUMN_PKG + " TEXT, "
                + DownloadDao.COLUMN_DOWNLOAD + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
