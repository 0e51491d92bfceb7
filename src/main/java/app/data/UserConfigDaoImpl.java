/*
 * Persists a per-user setting of city name and city code in the UserConfig table, identified by a
 * numeric userId that may be null. An insertion adapter and an update adapter bind the entity's
 * Long id and its strings to placeholders. findByUserId rebuilds one entity through its setters
 * from the first matching row. Each write runs in its own transaction on the shared __db.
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

public final class UserConfigDaoImpl implements UserConfigDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<UserConfig> __insertionAdapterOfUserConfig;

    private final EntityDeletionOrUpdateAdapter<UserConfig> __updateAdapterOfUserConfig;

    public UserConfigDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserConfig = new EntityInsertionAdapter<UserConfig>(__db) {
            @Override
            public String createQuery() {
                // userId is bound with bindLong from a Long. Unboxing happens only after the null
                // check, so a null id binds NULL instead of throwing.
                return "INSERT OR ABORT INTO `UserConfig` (`userId`,`city`,`cityCode`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserConfig value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUserId());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCity());
                }
                if (value.getCityCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCityCode());
                }
            }
        };
        this.__updateAdapterOfUserConfig = new EntityDeletionOrUpdateAdapter<UserConfig>(__db) {
            @Override
            public String createQuery() {
                // The single key column appears both as the new value at position 1 and as the
                // WHERE value at position 4, so an update finds the row by the same id it writes.
                return "UPDATE OR ABORT `UserConfig` SET `userId` = ?,`city` = ?,`cityCode` = ? WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserConfig value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getUserId());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCity());
                }
                if (value.getCityCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCityCode());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getUserId());
                }
            }
        };
    }

    /**
     * Takes a primitive long, so the query compares against a concrete id and cannot bind NULL.
     * When no row matches, the method returns null.
     */
    @Override
    public UserConfig findByUserId(long userId) {
        final String _sql = "SELECT * FROM UserConfig WHERE userId = (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
            final UserConfig _result;
            if(_cursor.moveToFirst()) {
                // The entity is created with its no-argument constructor and then filled through
                // setters, one column at a time.
                _result = new UserConfig();
                final Long _tmpUserId;
                // isNull is checked before getLong so that a NULL column becomes a null Long
                // rather than a number.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _result.setUserId(_tmpUserId);
                final String _tmpCity;
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _result.setCity(_tmpCity);
                final String _tmpCityCode;
                _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                _result.setCityCode(_tmpCityCode);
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
     * INSERT OR ABORT throws on a constraint violation and the transaction rolls back. To change a
     * stored config, use update.
     */
    @Override
    public void insert(UserConfig userConfig) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserConfig.insert(userConfig);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The row whose userId equals the entity's id gets its city and cityCode. With a null id the
     * WHERE compares against NULL, and nothing changes.
     */
    @Override
    public void update(UserConfig userConfig) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUserConfig.handle(userConfig);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
