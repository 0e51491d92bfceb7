/*
 * Stores SearchHistory rows in a Room table and reads them back newest first; each row holds a
 * poiId, a userId, a time and a JSON string. The constructor prepares insert, delete and update
 * adapters that match on the poiId and userId pair, plus a shared DELETE statement that clears all
 * rows for one userId. Query methods bind arguments to a pooled RoomSQLiteQuery, copy each cursor
 * row into a new SearchHistory, and release the cursor and statement in finally. Each write method
 * runs one statement inside a transaction on __db, which commits only if that statement returns
 * normally.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

    private final EntityDeletionOrUpdateAdapter<SearchHistory> __deletionAdapterOfSearchHistory;

    private final EntityDeletionOrUpdateAdapter<SearchHistory> __updateAdapterOfSearchHistory;

    /**
     * Compiled once and reused. acquire hands the statement out, and release must follow in
     * finally so later calls can take it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

    public SearchHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // The column order fixes the bind positions: poiId is 1, userId is 2, time is 3
                // and objectJson is 4.
                return "INSERT OR ABORT INTO `SearchHistory` (`poiId`,`userId`,`time`,`objectJson`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                if (value.getPoiId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPoiId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                stmt.bindLong(3, value.getTime());
                // objectJson is stored as raw text. Nothing at this layer parses or checks it.
                if (value.getObjectJson() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getObjectJson());
                }
            }
        };
        this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // Both key columns must match, so deleting an entity touches only the row for that
                // exact poiId and userId pair.
                return "DELETE FROM `SearchHistory` WHERE `poiId` = ? AND `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                if (value.getPoiId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPoiId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
            }
        };
        this.__updateAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
            @Override
            public String createQuery() {
                // Positions 1 to 4 carry the new values and 5 and 6 the WHERE key, all taken from
                // the same object. Only time and objectJson can therefore change in place: an
                // entity with poiId "a" and userId "u" rewrites the row keyed ("a", "u").
                return "UPDATE OR ABORT `SearchHistory` SET `poiId` = ?,`userId` = ?,`time` = ?,`objectJson` = ? WHERE `poiId` = ? AND `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
                if (value.getPoiId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPoiId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                stmt.bindLong(3, value.getTime());
                if (value.getObjectJson() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getObjectJson());
                }
                if (value.getPoiId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPoiId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserId());
                }
            }
        };
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM SearchHistory WHERE userId=(?)";
                return _query;
            }
        };
    }

    /**
     * Returns at most seven rows for the user, newest time first. With ten stored searches only
     * the seven latest come back; with none, the list is empty.
     */
    @Override
    public List<SearchHistory> queryByUserId(String id) {
        // LIMIT 7 caps only what this query returns. Older rows stay in the table and are simply
        // not listed.
        final String _sql = "SELECT * FROM SearchHistory WHERE userId=(?) ORDER BY time DESC LIMIT 7";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfObjectJson = CursorUtil.getColumnIndexOrThrow(_cursor, "objectJson");
            // getCount sizes the list in advance, and the LIMIT keeps it at seven or fewer.
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchHistory _item;
                final String _tmpPoiId;
                _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmpObjectJson;
                _tmpObjectJson = _cursor.getString(_cursorIndexOfObjectJson);
                _item = new SearchHistory(_tmpPoiId,_tmpUserId,_tmpTime,_tmpObjectJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Unlike queryByUserId, this query has no LIMIT, so every matching row is returned, newest
     * first.
     */
    @Override
    public List<SearchHistory> queryByPoiId(String id) {
        final String _sql = "SELECT * FROM SearchHistory WHERE userId=(?) ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfObjectJson = CursorUtil.getColumnIndexOrThrow(_cursor, "objectJson");
            final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SearchHistory _item;
                final String _tmpPoiId;
                _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmpObjectJson;
                _tmpObjectJson = _cursor.getString(_cursorIndexOfObjectJson);
                _item = new SearchHistory(_tmpPoiId,_tmpUserId,_tmpTime,_tmpObjectJson);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SearchHistory findByPoiIdAndUserId(String id, String userId) {
        // The two arguments are bound in order to placeholders 1 and 2. At most the first matching
        // row is turned into an object.
        final String _sql = "SELECT * FROM SearchHistory WHERE userId=(?) AND poiId=(?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poiId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfObjectJson = CursorUtil.getColumnIndexOrThrow(_cursor, "objectJson");
            final SearchHistory _result;
            // When moveToFirst is false the method returns null, so callers must check for null
            // before using the result.
            if(_cursor.moveToFirst()) {
                final String _tmpPoiId;
                _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final String _tmpObjectJson;
                _tmpObjectJson = _cursor.getString(_cursorIndexOfObjectJson);
                _result = new SearchHistory(_tmpPoiId,_tmpUserId,_tmpTime,_tmpObjectJson);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A constraint violation under INSERT OR ABORT throws out of the adapter. That skips
     * setTransactionSuccessful, so endTransaction rolls back.
     */
    @Override
    public void insert(SearchHistory searchHistory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchHistory.insert(searchHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every search row whose userId equals token. The statement is acquired and bound
     * before the transaction begins, and it is released in finally after endTransaction, so it
     * goes back to the shared slot even if the delete throws.
     */
    @Override
    public void deleteByUserId(String token) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
        int _argIndex = 1;
        if (token == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, token);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, which is not used. A token
            // that matches nothing still commits an empty transaction.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUserId.release(_stmt);
        }
    }

    /**
     * Rewrites the row with the same poiId and userId. If time is raised, that entry sorts first
     * in the newest-first queries.
     */
    @Override
    public void update(SearchHistory searchHistory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfSearchHistory.handle(searchHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the single row keyed by the entity's poiId and userId. A missing row is not treated
     * as an error.
     */
    @Override
    public void delete(SearchHistory searchHistory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSearchHistory.handle(searchHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
