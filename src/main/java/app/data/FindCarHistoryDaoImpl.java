/*
 * Stores and reads FindCarHistory rows through Room, where a row is a plate number, a user id and
 * a time, and deletes and updates match on the plate number and user id together. The constructor
 * builds three reusable adapters for insert, delete and update, and each one binds entity fields
 * to positional placeholders. Each query method acquires a pooled RoomSQLiteQuery, binds its
 * arguments, copies cursor rows into new FindCarHistory objects, and releases both cursor and
 * statement in a finally block. Each write method wraps one adapter call in its own transaction on
 * the shared __db, which commits only if that call returns without throwing. All calls block the
 * calling thread.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FindCarHistoryDaoImpl implements FindCarHistoryDao {
    /**
     * Database that every adapter, query and transaction in this DAO goes through.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FindCarHistory> __insertionAdapterOfFindCarHistory;

    private final EntityDeletionOrUpdateAdapter<FindCarHistory> __deletionAdapterOfFindCarHistory;

    private final EntityDeletionOrUpdateAdapter<FindCarHistory> __updateAdapterOfFindCarHistory;

    public FindCarHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR ABORT makes a constraint violation abort the statement and throw, instead of
        // replacing an existing row.
        this.__insertionAdapterOfFindCarHistory = new EntityInsertionAdapter<FindCarHistory>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `FindCarHistory` (`plateNum`,`userId`,`time`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FindCarHistory value) {
                // A null string is bound with bindNull because bindString rejects null. The
                // positions follow the column order in the INSERT text: plateNum is 1, userId is 2
                // and time is 3.
                if (value.getPlateNum() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPlateNum());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                // time is a primitive long, so it needs no null check and is never stored as NULL
                // by this adapter.
                stmt.bindLong(3, value.getTime());
            }
        };
        // The delete matches on both plateNum and userId, so only the row with that exact pair is
        // removed. A null field binds NULL, and because NULL = NULL is not true in SQL, such an
        // entity deletes nothing.
        this.__deletionAdapterOfFindCarHistory = new EntityDeletionOrUpdateAdapter<FindCarHistory>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FindCarHistory` WHERE `plateNum` = ? AND `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FindCarHistory value) {
                if (value.getPlateNum() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPlateNum());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
            }
        };
        this.__updateAdapterOfFindCarHistory = new EntityDeletionOrUpdateAdapter<FindCarHistory>(__db) {
            @Override
            public String createQuery() {
                // New values take placeholders 1 to 3 and the WHERE key takes 4 and 5, all read
                // from the same entity. Editing plateNum or userId on the object therefore makes
                // it match the row under the new key, not the row it was read from.
                return "UPDATE OR ABORT `FindCarHistory` SET `plateNum` = ?,`userId` = ?,`time` = ? WHERE `plateNum` = ? AND `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FindCarHistory value) {
                if (value.getPlateNum() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPlateNum());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                stmt.bindLong(3, value.getTime());
                // The WHERE key is bound again from the same getters, so positions 4 and 5 repeat
                // the values at 1 and 2.
                if (value.getPlateNum() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPlateNum());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserId());
                }
            }
        };
    }

    @Override
    public List<FindCarHistory> queryByPlateNum(String id) {
        // The argument is a LIKE pattern on the plate, for every user, newest first.
        final String _sql = "SELECT * FROM FindCarHistory WHERE plateNum LIKE (?) ORDER BY time DESC";
        // acquire hands out a pooled query sized for one argument, and the release in the finally
        // block returns it to the pool even if reading throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Room throws here if a suspending transaction is open, because blocking queries must not
        // run inside one.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfPlateNum = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNum");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            // getCount presizes the list. With no matching row the loop never runs, and the method
            // returns an empty list, not null.
            final List<FindCarHistory> _result = new ArrayList<FindCarHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FindCarHistory _item;
                final String _tmpPlateNum;
                // getString returns null for a NULL column, so a FindCarHistory built here may
                // hold a null plate number or user id.
                _tmpPlateNum = _cursor.getString(_cursorIndexOfPlateNum);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item = new FindCarHistory(_tmpPlateNum,_tmpUserId,_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FindCarHistory> queryByUserId(String id) {
        // Exact match on userId, newest first. A null id binds NULL, which matches no row, so the
        // list comes back empty.
        final String _sql = "SELECT * FROM FindCarHistory WHERE userId=(?) ORDER BY time DESC";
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
            final int _cursorIndexOfPlateNum = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNum");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final List<FindCarHistory> _result = new ArrayList<FindCarHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FindCarHistory _item;
                final String _tmpPlateNum;
                _tmpPlateNum = _cursor.getString(_cursorIndexOfPlateNum);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _item = new FindCarHistory(_tmpPlateNum,_tmpUserId,_tmpTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public FindCarHistory findByPlateNumAndUserId(String id, String userId) {
        // Two placeholders, filled in argument order: the first argument goes to position 1 and
        // the second to position 2.
        final String _sql = "SELECT * FROM FindCarHistory WHERE userId=(?) AND plateNum=(?)";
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
            final int _cursorIndexOfPlateNum = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNum");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final FindCarHistory _result;
            // moveToFirst returns false on an empty result, which gives null. Any rows after the
            // first are ignored.
            if(_cursor.moveToFirst()) {
                final String _tmpPlateNum;
                _tmpPlateNum = _cursor.getString(_cursorIndexOfPlateNum);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result = new FindCarHistory(_tmpPlateNum,_tmpUserId,_tmpTime);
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
     * If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in finally
     * rolls back before the exception reaches the caller.
     */
    @Override
    public void insert(FindCarHistory findCarHistory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFindCarHistory.insert(findCarHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * handle runs the UPDATE for this entity. A key that matches no row changes nothing and raises
     * no error.
     */
    @Override
    public void update(FindCarHistory findCarHistory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFindCarHistory.handle(findCarHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The row count from handle is dropped, so the caller cannot tell whether a row was actually
     * deleted.
     */
    @Override
    public void delete(FindCarHistory findCarHistory) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFindCarHistory.handle(findCarHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
