/*
 * Keeps pairs of a local path and a URL in the LocalPhoto table and looks a record up by its path
 * through Room. An insert goes through a reusable insertion adapter inside a transaction on the
 * shared __db. A lookup acquires a pooled query, reads at most the first row, and releases the
 * cursor and statement in finally.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocalPhotoDaoImpl implements LocalPhotoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocalPhoto> __insertionAdapterOfLocalPhoto;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LocalPhotoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalPhoto = new EntityInsertionAdapter<LocalPhoto>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT throws on a constraint violation instead of replacing the row
                // that is already stored.
                return "INSERT OR ABORT INTO `LocalPhoto` (`path`,`url`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalPhoto value) {
                // A null path or url is bound as NULL, because bindString does not accept null.
                if (value.getPath() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPath());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM LocalPhoto";
                return _query;
            }
        };
    }

    /**
     * On any exception, endTransaction runs without setTransactionSuccessful, so the insert is
     * rolled back and the exception propagates.
     */
    @Override
    public void insert(LocalPhoto localPhoto) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocalPhoto.insert(localPhoto);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the first row whose path equals the argument, or null when there is none. A null
     * path binds NULL, which = never matches, so it also yields null.
     */
    @Override
    public LocalPhoto findByPath(String path) {
        final String _sql = "SELECT * FROM LocalPhoto WHERE path =(?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final LocalPhoto _result;
            // Only the first row is read, so if several rows share a path the rest are ignored.
            if(_cursor.moveToFirst()) {
                final String _tmpPath;
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result = new LocalPhoto(_tmpPath,_tmpUrl);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
