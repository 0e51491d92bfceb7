package app.data;

import android.database.Cursor;

import c.v.b_2;
import c.v.c_2;
import c.v.j_2;
import c.v.m;
import c.x.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the FindCarHistory table, where a row is keyed by plateNum together with userId.
 */
public final class FindCarHistoryDaoImpl implements FindCarHistoryDao {
    private final j_2 __db;

    private final c_2<FindCarHistory> __insertionAdapterOfFindCarHistory;

    private final b_2<FindCarHistory> __deletionAdapterOfFindCarHistory;

    private final b_2<FindCarHistory> __updateAdapterOfFindCarHistory;

    public FindCarHistoryDaoImpl(j_2 __db) {
        this.__db = __db;
        // Columns are bound in declaration order (plateNum, userId, time); the indexes 1 to 3 must
        // match the placeholders in the SQL.
        this.__insertionAdapterOfFindCarHistory = new c_2<FindCarHistory>(__db) {
            @Override
            public String d() {
                return "INSERT OR ABORT INTO `FindCarHistory` (`plateNum`,`userId`,`time`) VALUES (?,?,?)";
            }

            @Override
            public void g(f_2 stmt, FindCarHistory value) {
                // A null plate number or user id takes a separate branch rather than being bound
                // as a string.
                if (value.getPlateNum() == null) {
                    stmt.U(1);
                } else {
                    stmt.f(1, value.getPlateNum());
                }
                if (value.getUserId() == null) {
                    stmt.U(2);
                } else {
                    stmt.f(2, value.getUserId());
                }
                // time is a primitive long, so it is always bound and never needs a null branch.
                stmt.D(3, value.getTime());
            }
        };
        this.__deletionAdapterOfFindCarHistory = new b_2<FindCarHistory>(__db) {
            @Override
            public String d() {
                // Matches on both key columns, so a row is removed only when plateNum and userId
                // both match.
                return "DELETE FROM `FindCarHistory` WHERE `plateNum` = ? AND `userId` = ?";
            }

            @Override
            public void g(f_2 stmt, FindCarHistory value) {
                if (value.getPlateNum() == null) {
                    stmt.U(1);
                } else {
                    stmt.f(1, value.getPlateNum());
                }
                if (value.getUserId() == null) {
                    stmt.U(2);
                } else {
                    stmt.f(2, value.getUserId());
                }
            }
        };
        this.__updateAdapterOfFindCarHistory = new b_2<FindCarHistory>(__db) {
            @Override
            public String d() {
                // Placeholders 1 to 3 set the new values and 4 to 5 repeat the key for the WHERE
                // clause; changing a key field on the object changes which row is targeted.
                return "UPDATE OR ABORT `FindCarHistory` SET `plateNum` = ?,`userId` = ?,`time` = ? WHERE `plateNum` = ? AND `userId` = ?";
            }

            @Override
            public void g(f_2 stmt, FindCarHistory value) {
                if (value.getPlateNum() == null) {
                    stmt.U(1);
                } else {
                    stmt.f(1, value.getPlateNum());
                }
                if (value.getUserId() == null) {
                    stmt.U(2);
                } else {
                    stmt.f(2, value.getUserId());
                }
                stmt.D(3, value.getTime());
                if (value.getPlateNum() == null) {
                    stmt.U(4);
                } else {
                    stmt.f(4, value.getPlateNum());
                }
                if (value.getUserId() == null) {
                    stmt.U(5);
                } else {
                    stmt.f(5, value.getUserId());
                }
            }
        };
    }

    @Override
    public List<FindCarHistory> queryByPlateNum(String id) {
        // Returns at most 5 rows for the user, newest first.
        final String _sql = "SELECT * FROM FindCarHistory WHERE userId=(?) ORDER BY time DESC LIMIT 5";
        final m _statement = m.e(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.U(_argIndex);
        } else {
            _statement.f(_argIndex, id);
        }
        __db.b();
        final Cursor _cursor = c.v.s.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPlateNum = c.v.s.b_2.b(_cursor, "plateNum");
            final int _cursorIndexOfUserId = c.v.s.b_2.b(_cursor, "userId");
            final int _cursorIndexOfTime = c.v.s.b_2.b(_cursor, "time");
            // The list is sized from the cursor row count, so no resizing happens while it fills.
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
            _statement.m();
        }
    }

    @Override
    public List<FindCarHistory> queryByUserId(String id) {
        // Unlike the capped query, this returns every row for the user, newest first.
        final String _sql = "SELECT * FROM FindCarHistory WHERE userId=(?) ORDER BY time DESC";
        final m _statement = m.e(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.U(_argIndex);
        } else {
            _statement.f(_argIndex, id);
        }
        __db.b();
        final Cursor _cursor = c.v.s.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPlateNum = c.v.s.b_2.b(_cursor, "plateNum");
            final int _cursorIndexOfUserId = c.v.s.b_2.b(_cursor, "userId");
            final int _cursorIndexOfTime = c.v.s.b_2.b(_cursor, "time");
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
            _statement.m();
        }
    }

    @Override
    public FindCarHistory findByPlateNumAndUserId(String id, String userId) {
        final String _sql = "SELECT * FROM FindCarHistory WHERE userId=(?) AND plateNum=(?)";
        final m _statement = m.e(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.U(_argIndex);
        } else {
            _statement.f(_argIndex, id);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.U(_argIndex);
        } else {
            _statement.f(_argIndex, userId);
        }
        __db.b();
        final Cursor _cursor = c.v.s.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPlateNum = c.v.s.b_2.b(_cursor, "plateNum");
            final int _cursorIndexOfUserId = c.v.s.b_2.b(_cursor, "userId");
            final int _cursorIndexOfTime = c.v.s.b_2.b(_cursor, "time");
            final FindCarHistory _result;
            // Only the first matching row is read; any further matches are ignored.
            if(_cursor.moveToFirst()) {
                final String _tmpPlateNum;
                _tmpPlateNum = _cursor.getString(_cursorIndexOfPlateNum);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                _result = new FindCarHistory(_tmpPlateNum,_tmpUserId,_tmpTime);
            } else {
                // Returns null rather than throwing when no row matches.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.m();
        }
    }

    @Override
    public void insert(FindCarHistory findCarHistory) {
        __db.b();
        __db.c();
        try {
            __updateAdapterOfFindCarHistory.h(findCarHistory);
            __db.r();
        } finally {
            __db.g();
        }
    }

    @Override
    public void update(FindCarHistory findCarHistory) {
        __db.b();
        __db.c();
        try {
            __deletionAdapterOfFindCarHistory.h(findCarHistory);
            __db.r();
        } finally {
            __db.g();
        }
    }

    @Override
    public void delete(FindCarHistory findCarHistory) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfFindCarHistory.h(findCarHistory);
            __db.r();
        } finally {
            __db.g();
        }
    }
}
