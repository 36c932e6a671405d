package data.room.heartrate;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fenbevio.heartratemonitor.data.room.RoomDB_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open-helper callbacks for the HeartRate schema. One creates the table; the other checks the
 * table found in the database against the expected layout.
 */
public class HeartRateOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final RoomDB_Impl database;

    public HeartRateOpenHelperDelegate(RoomDB_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * Creates the HeartRate table and stores the schema identity hash. IF NOT EXISTS makes a
     * repeated run leave existing tables alone.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HeartRate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rate` INTEGER NOT NULL, `time` INTEGER NOT NULL, `timeFormat` TEXT, `status` INTEGER NOT NULL, `note` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash. INSERT OR REPLACE keeps exactly one such row however
        // often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f4c6b51bc5cf0d61f33c7ac3062feba')");
    }

    // Compares the expected HeartRate table with the one found in the database.
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        HashMap<String, TableInfo.Column> _columns = new HashMap<>(6);
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columns.put("rate", new TableInfo.Column("rate", "INTEGER", true, 0, null, 1));
        _columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columns.put("timeFormat", new TableInfo.Column("timeFormat", "TEXT", false, 0, null, 1));
        _columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columns.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> _indices = new HashSet<>(0);
        TableInfo _infoHeartRate = new TableInfo("HeartRate", _columns, _foreignKeys, _indices);
        // Reads the table found in the database through PRAGMA table_info, foreign_key_list and
        // index_list.
        // With no result columns the found map stays empty, so it cannot equal the expected
        // six columns.
        // foreign_key_list gives one row per column of a key. Only the row with seq 0
        // starts a key, so each key is added once and its columns are gathered from
        // columnList by id.
        // Only indices with origin "c", made by CREATE INDEX, are compared. Those made
        // for UNIQUE or PRIMARY KEY constraints are skipped.
        // an unreadable index leaves the index set unknown
        TableInfo value = TableInfo.read(_db, "HeartRate");
        // Any difference in columns, keys or indices fails the check, and the message lists the
        // expected and found layouts.
        if (!_infoHeartRate.equals(value)) {
            return new RoomOpenHelper.ValidationResult(false, "HeartRate(com.fenbevio.heartratemonitor.data.model.HeartRate).\n Expected:\n" + _infoHeartRate + "\n Found:\n" + value);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `HeartRate`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase _db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        database.onOpened(_db);
    }
}
