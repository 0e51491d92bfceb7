/*
 * Implements the app's Room database over four tables: UserConfig, SearchHistory, LocalPhoto and
 * FindCarHistory. createOpenHelper builds a RoomOpenHelper delegate that creates, drops and
 * validates those tables and passes lifecycle events on to the registered callbacks. It then hands
 * that delegate to the configured SQLite helper factory as the open callback. On open, the
 * delegate stores the connection and starts the invalidation tracker, whose list of watched tables
 * comes from createInvalidationTracker. The DAO accessors build each DAO on first use under this
 * instance's lock, and clearAllTables empties all four tables in one transaction off the main
 * thread.
 */
package com.taldalio.pelvivio.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.FindCarHistoryDao;
import app.data.FindCarHistoryDaoImpl;
import app.data.LocalPhotoDao;
import app.data.LocalPhotoDaoImpl;
import app.data.SearchHistoryDao;
import app.data.SearchHistoryDaoImpl;
import app.data.UserConfigDao;
import app.data.UserConfigDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AbstractDatabase_Impl extends AbstractDatabase {
    /**
     * The DAO fields are volatile so that the unlocked null check in each accessor sees a DAO that
     * another thread has fully built inside the lock.
     */
    public volatile UserConfigDao userConfigDao;

    public volatile SearchHistoryDao searchHistoryDao;

    public volatile LocalPhotoDao localPhotoDao;

    public volatile FindCarHistoryDao findCarHistoryDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 passed to the delegate is the schema version. RoomOpenHelper compares it with the
        // version stored on disk to decide whether to create, migrate or drop and recreate the
        // tables.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // userId is a nullable INTEGER PRIMARY KEY, so SQLite treats it as the rowid.
                // Inserting a null id therefore gets a new id assigned instead of failing.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserConfig` (`userId` INTEGER, `city` TEXT NOT NULL, `cityCode` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                // The keys here and in FindCarHistory are composite, so the same poiId or plateNum
                // can appear once for each userId. A repeated pair is a key conflict.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`poiId` TEXT NOT NULL, `userId` TEXT NOT NULL, `time` INTEGER NOT NULL, `objectJson` TEXT NOT NULL, PRIMARY KEY(`poiId`, `userId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalPhoto` (`path` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`path`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FindCarHistory` (`plateNum` TEXT NOT NULL, `userId` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`plateNum`, `userId`))");
                // room_master_table holds the identity hash under id 42. On open, RoomOpenHelper
                // compares that stored hash with the first hash passed to its constructor below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps the table at a single row even if this method runs again
                // on an existing file.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78aff5585fc3b02abe076f60d3d029c5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the four entity tables are dropped; room_master_table stays. Callbacks
                // learn of the destructive migration only after the drops are done.
                _db.execSQL("DROP TABLE IF EXISTS `UserConfig`");
                _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `LocalPhoto`");
                _db.execSQL("DROP TABLE IF EXISTS `FindCarHistory`");
                // Each loop first checks mCallbacks for null, so a database with no callback list
                // skips the notifications.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the tracker is initialised before the callbacks run, so any
                // callback that queries or observes sees a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Left empty; none of the four tables is FTS-backed, so there are no triggers to
            // restore after migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step and removes FTS sync triggers, so migrations
                // start with none in place.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each table on disk with the expected schema.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, notNull, primary-key position (0 means not part
                // of the key) and default value. For userId that is INTEGER, nullable, key
                // position 1, matching the nullable key created above.
                final HashMap<String, TableInfo.Column> _columnsUserConfig = new HashMap<String, TableInfo.Column>(3);
                _columnsUserConfig.put("userId", new TableInfo.Column("userId", "INTEGER", false, 1, null, 1));
                _columnsUserConfig.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                _columnsUserConfig.put("cityCode", new TableInfo.Column("cityCode", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserConfig = new TableInfo("UserConfig", _columnsUserConfig, _foreignKeysUserConfig, _indicesUserConfig);
                final TableInfo _existingUserConfig = TableInfo.read(_db, "UserConfig");
                // TableInfo equality compares columns, foreign keys and indices. One difference
                // makes this method return a failure, which stops RoomOpenHelper from opening the
                // database.
                if (!_infoUserConfig.equals(_existingUserConfig)) {
                    // Checking stops at the first table that differs, so the message shows only
                    // that table's expected and found schemas.
                    return new RoomOpenHelper.ValidationResult(false, "UserConfig(com.taldalio.pelvivio.db.UserConfig).\n"
                            + " Expected:\n" + _infoUserConfig + "\n"
                            + " Found:\n" + _existingUserConfig);
                }
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
                _columnsSearchHistory.put("poiId", new TableInfo.Column("poiId", "TEXT", true, 1, null, 1));
                // Key positions 1 and 2 follow the order in PRIMARY KEY(poiId, userId). Swapping
                // them, or the column order in the CREATE statement, would make validation fail.
                _columnsSearchHistory.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
                _columnsSearchHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsSearchHistory.put("objectJson", new TableInfo.Column("objectJson", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchHistory(com.taldalio.pelvivio.db.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsLocalPhoto = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalPhoto.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
                _columnsLocalPhoto.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalPhoto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalPhoto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalPhoto = new TableInfo("LocalPhoto", _columnsLocalPhoto, _foreignKeysLocalPhoto, _indicesLocalPhoto);
                final TableInfo _existingLocalPhoto = TableInfo.read(_db, "LocalPhoto");
                if (!_infoLocalPhoto.equals(_existingLocalPhoto)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalPhoto(com.taldalio.pelvivio.db.LocalPhoto).\n"
                            + " Expected:\n" + _infoLocalPhoto + "\n"
                            + " Found:\n" + _existingLocalPhoto);
                }
                final HashMap<String, TableInfo.Column> _columnsFindCarHistory = new HashMap<String, TableInfo.Column>(3);
                _columnsFindCarHistory.put("plateNum", new TableInfo.Column("plateNum", "TEXT", true, 1, null, 1));
                _columnsFindCarHistory.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
                _columnsFindCarHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFindCarHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFindCarHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFindCarHistory = new TableInfo("FindCarHistory", _columnsFindCarHistory, _foreignKeysFindCarHistory, _indicesFindCarHistory);
                final TableInfo _existingFindCarHistory = TableInfo.read(_db, "FindCarHistory");
                if (!_infoFindCarHistory.equals(_existingFindCarHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "FindCarHistory(com.taldalio.pelvivio.db.FindCarHistory).\n"
                            + " Expected:\n" + _infoFindCarHistory + "\n"
                            + " Found:\n" + _existingFindCarHistory);
                }
                // Reached only when every one of the four tables matches its expected schema.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "78aff5585fc3b02abe076f60d3d029c5", "69f6bb57dfd9bdcef2798b0df36fa640");
        // The RoomOpenHelper is registered as the SQLite callback, so create, upgrade and open
        // events from the factory's helper go through the delegate above. The file name comes from
        // the Room configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openHelper)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every delete made
            // so far.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `UserConfig`");
            _db.execSQL("DELETE FROM `SearchHistory`");
            _db.execSQL("DELETE FROM `LocalPhoto`");
            // Rows are removed but the tables and room_master_table remain, so the schema check
            // still passes on the next open.
            _db.execSQL("DELETE FROM `FindCarHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty because no FTS or view tables exist here. Only
        // the four tables named below can notify observers of changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserConfig","SearchHistory","LocalPhoto","FindCarHistory");
    }

    // Each DAO is created lazily once, with double-checked locking.
    @Override
    public UserConfigDao userConfigDao() {
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (userConfigDao != null) {
            return userConfigDao;
        } else {
            synchronized(this) {
                // The second check inside the lock stops two threads that both saw null from each
                // building their own instance.
                if(userConfigDao == null) {
                    userConfigDao = new UserConfigDaoImpl(this);
                }
                return userConfigDao;
            }
        }
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        if (searchHistoryDao != null) {
            return searchHistoryDao;
        } else {
            synchronized(this) {
                if(searchHistoryDao == null) {
                    searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
                return searchHistoryDao;
            }
        }
    }

    @Override
    public LocalPhotoDao localPhotoDao() {
        // A DAO built here takes this database instance, and the same DAO is returned on every
        // later call.
        if (localPhotoDao != null) {
            return localPhotoDao;
        } else {
            synchronized(this) {
                if(localPhotoDao == null) {
                    localPhotoDao = new LocalPhotoDaoImpl(this);
                }
                return localPhotoDao;
            }
        }
    }

    @Override
    public FindCarHistoryDao findCarHistoryDao() {
        // This is the last accessor; like the others, it never replaces a DAO once it has been
        // set.
        if (findCarHistoryDao != null) {
            return findCarHistoryDao;
        } else {
            synchronized(this) {
                if(findCarHistoryDao == null) {
                    findCarHistoryDao = new FindCarHistoryDaoImpl(this);
                }
                return findCarHistoryDao;
            }
        }
    }
}
