package app.data;

import android.database.Cursor;

import c.v.b_2;
import c.v.c_2;
import c.v.j_2;
import c.v.m;
import c.x.a.f_2;

/**
 * DAO for the UserConfig table, which is keyed by a numeric userId.
 */
public final class UserConfigDaoImpl implements UserConfigDao {
    private final j_2 __db;

    private final c_2<UserConfig> __insertionAdapterOfUserConfig;

    private final b_2<UserConfig> __updateAdapterOfUserConfig;

    public UserConfigDaoImpl(j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserConfig = new c_2<UserConfig>(__db) {
            @Override
            public String d() {
                return "INSERT OR ABORT INTO `UserConfig` (`userId`,`city`,`cityCode`) VALUES (?,?,?)";
            }

            @Override
            public void g(f_2 stmt, UserConfig value) {
                // userId is a boxed Long: a null value takes a separate branch, and otherwise it
                // is bound through the numeric setter, not the string one.
                if (value.getUserId() == null) {
                    stmt.U(1);
                } else {
                    stmt.D(1, value.getUserId());
                }
                if (value.getCity() == null) {
                    stmt.U(2);
                } else {
                    stmt.f(2, value.getCity());
                }
                if (value.getCityCode() == null) {
                    stmt.U(3);
                } else {
                    stmt.f(3, value.getCityCode());
                }
            }
        };
        this.__updateAdapterOfUserConfig = new b_2<UserConfig>(__db) {
            @Override
            public String d() {
                // The fourth placeholder repeats userId for the WHERE clause, so the object's
                // current userId decides which row is updated.
                return "UPDATE OR ABORT `UserConfig` SET `userId` = ?,`city` = ?,`cityCode` = ? WHERE `userId` = ?";
            }

            @Override
            public void g(f_2 stmt, UserConfig value) {
                if (value.getUserId() == null) {
                    stmt.U(1);
                } else {
                    stmt.D(1, value.getUserId());
                }
                if (value.getCity() == null) {
                    stmt.U(2);
                } else {
                    stmt.f(2, value.getCity());
                }
                if (value.getCityCode() == null) {
                    stmt.U(3);
                } else {
                    stmt.f(3, value.getCityCode());
                }
                // This must bind the same value as index 1, or the SET and WHERE would refer to
                // different ids.
                if (value.getUserId() == null) {
                    stmt.U(4);
                } else {
                    stmt.D(4, value.getUserId());
                }
            }
        };
    }

    @Override
    public UserConfig findByUserId(long userId) {
        final String _sql = "SELECT * FROM UserConfig WHERE userId = (?)";
        final m _statement = m.e(_sql, 1);
        int _argIndex = 1;
        // userId here is a primitive long, so there is no null branch on the query side.
        _statement.D(_argIndex, userId);
        __db.b();
        final Cursor _cursor = c.v.s.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = c.v.s.b_2.b(_cursor, "userId");
            final int _cursorIndexOfCity = c.v.s.b_2.b(_cursor, "city");
            final int _cursorIndexOfCityCode = c.v.s.b_2.b(_cursor, "cityCode");
            final UserConfig _result;
            if(_cursor.moveToFirst()) {
                _result = new UserConfig();
                final Long _tmpUserId;
                // A stored NULL is read back as a null Long rather than 0, because getLong would
                // turn NULL into 0.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _result.setUserId(_tmpUserId);
                final String _tmpCity;
                // city and cityCode are read with getString, which returns null for a NULL column.
                _tmpCity = _cursor.getString(_cursorIndexOfCity);
                _result.setCity(_tmpCity);
                final String _tmpCityCode;
                _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                _result.setCityCode(_tmpCityCode);
            } else {
                // Returns null when the user has no config row.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.m();
        }
    }

    @Override
    public void insert(UserConfig userConfig) {
        __db.b();
        __db.c();
        try {
            __updateAdapterOfUserConfig.h(userConfig);
            __db.r();
        } finally {
            __db.g();
        }
    }

    @Override
    public void update(UserConfig userConfig) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfUserConfig.h(userConfig);
            __db.r();
        } finally {
            __db.g();
        }
    }
}
