package app.data;

import android.database.Cursor;

import c.v.b_2;
import c.v.c_2;
import c.v.j_2;
import c.v.m;
import c.v.p;
import c.x.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the SearchHistory table, where a row is keyed by poiId together with userId and carries
 * a JSON payload.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    private final j_2 __db;

    private final c_2<SearchHistory> __insertionAdapterOfSearchHistory;

    private final b_2<SearchHistory> __deletionAdapterOfSearchHistory;

    private final b_2<SearchHistory> __updateAdapterOfSearchHistory;

    private final p __preparedStmtOfDeleteByUserId;

    public SearchHistoryDaoImpl(j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistory = new c_2<SearchHistory>(__db) {
            @Override
            public String d() {
                // The four columns bind in order poiId, userId, time, objectJson, and the indexes
                // must line up with this column list.
                return "INSERT OR ABORT INTO `SearchHistory` (`poiId`,`userId`,`time`,`objectJson`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, SearchHistory value) {
                if (value.getPoiId() == null) {
                    stmt.U(1);
                } else {
                    stmt.f(1, value.getPoiId());
                }
                if (value.getUserId() == null) {
                    stmt.U(2);
                } else {
                    stmt.f(2, value.getUserId());
                }
                // time is a primitive long and is always bound; the other three fields may be
                // null.
                stmt.D(3, value.getTime());
                if (value.getObjectJson() == null) {
                    stmt.U(4);
                } else {
                    stmt.f(4, value.getObjectJson());
                }
            }
        };
        this.__deletionAdapterOfSearchHistory = new b_2<SearchHistory>(__db) {
            @Override
            public String d() {
                // Both key columns must match for a row to be removed.
                return "DELETE FROM `SearchHistory` WHERE `poiId` = ? AND `userId` = ?";
            }

            @Override
            public void g(f_2 stmt, SearchHistory value) {
                if (value.getPoiId() == null) {
                    stmt.U(1);
                } else {
                    stmt.f(1, value.getPoiId());
                }
                if (value.getUserId() == null) {
                    stmt.U(2);
                } else {
                    stmt.f(2, value.getUserId());
                }
            }
        };
        this.__updateAdapterOfSearchHistory = new b_2<SearchHistory>(__db) {
            @Override
            public String d() {
                // Six placeholders: 1 to 4 are the new values and 5 to 6 repeat poiId and userId
                // for the WHERE clause.
                return "UPDATE OR ABORT `SearchHistory` SET `poiId` = ?,`userId` = ?,`time` = ?,`objectJson` = ? WHERE `poiId` = ? AND `userId` = ?";
            }

            @Override
            public void g(f_2 stmt, SearchHistory value) {
                if (value.getPoiId() == null) {
                    stmt.U(1);
                } else {
                    stmt.f(1, value.getPoiId());
                }
                if (value.getUserId() == null) {
                    stmt.U(2);
                } else {
                    stmt.f(2, value.getUserId());
                }
                stmt.D(3, value.getTime());
                if (value.getObjectJson() == null) {
                    stmt.U(4);
                } else {
                    stmt.f(4, value.getObjectJson());
                }
                if (value.getPoiId() == null) {
                    stmt.U(5);
                } else {
                    stmt.f(5, value.getPoiId());
                }
                if (value.getUserId() == null) {
                    stmt.U(6);
                } else {
                    stmt.f(6, value.getUserId());
                }
            }
        };
        // Kept as a prepared statement and reused across calls to deleteByUserId.
        this.__preparedStmtOfDeleteByUserId = new p(__db) {
            @Override
            public String d() {
                String _query = "DELETE FROM SearchHistory WHERE userId=(?)";
                return _query;
            }
        };
    }

    @Override
    public List<SearchHistory> queryByUserId(String id) {
        // Capped at the 7 newest rows for the user.
        final String _sql = "SELECT * FROM SearchHistory WHERE userId=(?) ORDER BY time DESC LIMIT 7";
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
            final int _cursorIndexOfPoiId = c.v.s.b_2.b(_cursor, "poiId");
            final int _cursorIndexOfUserId = c.v.s.b_2.b(_cursor, "userId");
            final int _cursorIndexOfTime = c.v.s.b_2.b(_cursor, "time");
            final int _cursorIndexOfObjectJson = c.v.s.b_2.b(_cursor, "objectJson");
            // The list is sized from the cursor row count before the rows are read.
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
            _statement.m();
        }
    }

    @Override
    public List<SearchHistory> queryByPoiId(String id) {
        // No LIMIT, so every row for the user comes back, newest first.
        final String _sql = "SELECT * FROM SearchHistory WHERE userId=(?) ORDER BY time DESC";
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
            final int _cursorIndexOfPoiId = c.v.s.b_2.b(_cursor, "poiId");
            final int _cursorIndexOfUserId = c.v.s.b_2.b(_cursor, "userId");
            final int _cursorIndexOfTime = c.v.s.b_2.b(_cursor, "time");
            final int _cursorIndexOfObjectJson = c.v.s.b_2.b(_cursor, "objectJson");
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
            _statement.m();
        }
    }

    @Override
    public SearchHistory findByPoiIdAndUserId(String id, String userId) {
        // With two placeholders, the first argument binds to userId and the second to poiId,
        // following their order in the SQL.
        final String _sql = "SELECT * FROM SearchHistory WHERE userId=(?) AND poiId=(?)";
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
            final int _cursorIndexOfPoiId = c.v.s.b_2.b(_cursor, "poiId");
            final int _cursorIndexOfUserId = c.v.s.b_2.b(_cursor, "userId");
            final int _cursorIndexOfTime = c.v.s.b_2.b(_cursor, "time");
            final int _cursorIndexOfObjectJson = c.v.s.b_2.b(_cursor, "objectJson");
            final SearchHistory _result;
            // Reads only the first match and returns null when there is none.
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
            _statement.m();
        }
    }

    @Override
    public void insert(SearchHistory searchHistory) {
        __db.b();
        __db.c();
        try {
            __deletionAdapterOfSearchHistory.h(searchHistory);
            __db.r();
        } finally {
            __db.g();
        }
    }

    @Override
    public void deleteByUserId(String token) {
        __db.b();
        // The statement is bound before the try block, and its release in finally happens after
        // the transaction code has run.
        final f_2 _stmt = __preparedStmtOfDeleteByUserId.a();
        int _argIndex = 1;
        if (token == null) {
            _stmt.U(_argIndex);
        } else {
            _stmt.f(_argIndex, token);
        }
        __db.c();
        try {
            _stmt.r();
            __db.r();
        } finally {
            __db.g();
            // Hands the statement back even if executing it threw, so later calls can reuse it.
            __preparedStmtOfDeleteByUserId.f(_stmt);
        }
    }

    @Override
    public void update(SearchHistory searchHistory) {
        __db.b();
        __db.c();
        try {
            __updateAdapterOfSearchHistory.h(searchHistory);
            __db.r();
        } finally {
            __db.g();
        }
    }

    @Override
    public void delete(SearchHistory searchHistory) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfSearchHistory.h(searchHistory);
            __db.r();
        } finally {
            __db.g();
        }
    }
}
