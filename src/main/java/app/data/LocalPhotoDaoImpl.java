package app.data;

import android.database.Cursor;

import c.v.c_2;
import c.v.j_2;
import c.v.m;
import c.v.p;
import c.x.a.f_2;

/**
 * DAO for the LocalPhoto table, which maps a local path to a url.
 */
public final class LocalPhotoDaoImpl implements LocalPhotoDao {
    private final j_2 __db;

    private final c_2<LocalPhoto> __insertionAdapterOfLocalPhoto;

    private final p __preparedStmtOfDeleteAll;

    public LocalPhotoDaoImpl(j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalPhoto = new c_2<LocalPhoto>(__db) {
            @Override
            public String d() {
                // With OR ABORT, a row that breaks a constraint makes the statement fail instead
                // of being replaced.
                return "INSERT OR ABORT INTO `LocalPhoto` (`path`,`url`) VALUES (?,?)";
            }

            @Override
            public void g(f_2 stmt, LocalPhoto value) {
                // Both path and url may be null; each is checked and bound on its own.
                if (value.getPath() == null) {
                    stmt.U(1);
                } else {
                    stmt.f(1, value.getPath());
                }
                if (value.getUrl() == null) {
                    stmt.U(2);
                } else {
                    stmt.f(2, value.getUrl());
                }
            }
        };
        // The delete-all query has no parameters, so nothing is bound before it runs.
        this.__preparedStmtOfDeleteAll = new p(__db) {
            @Override
            public String d() {
                String _query = "DELETE FROM LocalPhoto";
                return _query;
            }
        };
    }

    @Override
    public void insert(LocalPhoto localPhoto) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfLocalPhoto.h(localPhoto);
            __db.r();
        } finally {
            __db.g();
        }
    }

    @Override
    public LocalPhoto findByPath(String path) {
        // Looks up by exact path; a null path takes the null branch when it is bound.
        final String _sql = "SELECT * FROM LocalPhoto WHERE path =(?)";
        final m _statement = m.e(_sql, 1);
        int _argIndex = 1;
        if (path == null) {
            _statement.U(_argIndex);
        } else {
            _statement.f(_argIndex, path);
        }
        __db.b();
        final Cursor _cursor = c.v.s.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPath = c.v.s.b_2.b(_cursor, "path");
            final int _cursorIndexOfUrl = c.v.s.b_2.b(_cursor, "url");
            final LocalPhoto _result;
            // Only the first row is read, and null is returned when none matches.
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
            _statement.m();
        }
    }
}
