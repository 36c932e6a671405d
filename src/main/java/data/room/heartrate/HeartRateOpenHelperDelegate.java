package data.room.heartrate;

import a.t.h_2;
import a.t.m.c_2;
import a.v.a.b_2;

import android.database.Cursor;

import com.fenbevio.heartratemonitor.data.room.RoomDB_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Room open-helper callbacks for the HeartRate schema. One creates the table; the other checks the
 * table found in the database against the expected layout.
 */
public class HeartRateOpenHelperDelegate extends h_2.a_2 {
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
    public void a(b_2 _db) {
        ((a.v.a.f.a_2) _db).c.execSQL("CREATE TABLE IF NOT EXISTS `HeartRate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rate` INTEGER NOT NULL, `time` INTEGER NOT NULL, `timeFormat` TEXT, `status` INTEGER NOT NULL, `note` TEXT)");
        a.v.a.f.a_2 frameworkDb = (a.v.a.f.a_2) _db;
        frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash. INSERT OR REPLACE keeps exactly one such row however
        // often this runs.
        frameworkDb.c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f4c6b51bc5cf0d61f33c7ac3062feba')");
    }

    // Compares the expected HeartRate table with the one found in the database.
    @Override
    public h_2.b_2 b(b_2 _db) {
        HashMap<String, c_2.a_2> _columns = new HashMap<>(6);
        _columns.put("id", new c_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columns.put("rate", new c_2.a_2("rate", "INTEGER", true, 0, null, 1));
        _columns.put("time", new c_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columns.put("timeFormat", new c_2.a_2("timeFormat", "TEXT", false, 0, null, 1));
        _columns.put("status", new c_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columns.put("note", new c_2.a_2("note", "TEXT", false, 0, null, 1));
        HashSet<c_2.b_2> _foreignKeys = new HashSet<>(0);
        HashSet<c_2.d_2> _indices = new HashSet<>(0);
        c_2 _infoHeartRate = new c_2("HeartRate", _columns, _foreignKeys, _indices);
        a.v.a.f.a_2 frameworkDb = (a.v.a.f.a_2) _db;
        Cursor _cursor = frameworkDb.q(new a.v.a.a_2("PRAGMA table_info(`HeartRate`)"));
        HashMap<String, c_2.a_2> _columnsHeartRate = new HashMap<>();
        try {
            // With no result columns the found map stays empty, so it cannot equal the expected
            // six columns.
            if (_cursor.getColumnCount() > 0) {
                int nameIndex = _cursor.getColumnIndex("name");
                int typeIndex = _cursor.getColumnIndex("type");
                int notNullIndex = _cursor.getColumnIndex("notnull");
                int pkIndex = _cursor.getColumnIndex("pk");
                int defaultValueIndex = _cursor.getColumnIndex("dflt_value");
                while (_cursor.moveToNext()) {
                    String name = _cursor.getString(nameIndex);
                    String type = _cursor.getString(typeIndex);
                    boolean notNull = _cursor.getInt(notNullIndex) != 0;
                    int primaryKeyPosition = _cursor.getInt(pkIndex);
                    String defaultValue = _cursor.getString(defaultValueIndex);
                    _columnsHeartRate.put(name, new c_2.a_2(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                }
            }
        } finally {
            _cursor.close();
        }
        HashSet<c_2.b_2> _foreignKeysHeartRate = new HashSet<>();
        _cursor = frameworkDb.q(new a.v.a.a_2("PRAGMA foreign_key_list(`HeartRate`)"));
        try {
            int idColumnIndex = _cursor.getColumnIndex("id");
            int seqColumnIndex = _cursor.getColumnIndex("seq");
            int tableColumnIndex = _cursor.getColumnIndex("table");
            int onDeleteColumnIndex = _cursor.getColumnIndex("on_delete");
            int onUpdateColumnIndex = _cursor.getColumnIndex("on_update");
            List<c_2.c_3> columnList = c_2.a(_cursor);
            int count = _cursor.getCount();
            for (int i = 0; i < count; i++) {
                _cursor.moveToPosition(i);
                // foreign_key_list gives one row per column of a key. Only the row with seq 0
                // starts a key, so each key is added once and its columns are gathered from
                // columnList by id.
                if (_cursor.getInt(seqColumnIndex) == 0) {
                    int id = _cursor.getInt(idColumnIndex);
                    List<String> columnsColumn = new ArrayList<>();
                    List<String> referenceColumns = new ArrayList<>();
                    for (c_2.c_3 mapping : columnList) {
                        if (mapping.c == id) {
                            columnsColumn.add(mapping.e);
                            referenceColumns.add(mapping.f);
                        }
                    }
                    _foreignKeysHeartRate.add(new c_2.b_2(_cursor.getString(tableColumnIndex), _cursor.getString(onDeleteColumnIndex), _cursor.getString(onUpdateColumnIndex), columnsColumn, referenceColumns));
                }
            }
        } finally {
            _cursor.close();
        }
        HashSet<c_2.d_2> _indicesHeartRate;
        _cursor = frameworkDb.q(new a.v.a.a_2("PRAGMA index_list(`HeartRate`)"));
        try {
            int nameIndex = _cursor.getColumnIndex("name");
            int originIndex = _cursor.getColumnIndex("origin");
            int uniqueIndex = _cursor.getColumnIndex("unique");
            if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                _indicesHeartRate = new HashSet<>();
                while (_cursor.moveToNext()) {
                    // Only indices with origin "c", made by CREATE INDEX, are compared. Those made
                    // for UNIQUE or PRIMARY KEY constraints are skipped.
                    if ("c".equals(_cursor.getString(originIndex))) {
                        String indexName = _cursor.getString(nameIndex);
                        boolean unique = _cursor.getInt(uniqueIndex) == 1;
                        c_2.d_2 index = c_2.b(frameworkDb, indexName, unique);
                        if (index == null) {
                            // an unreadable index leaves the index set unknown
                            _indicesHeartRate = null;
                            break;
                        }
                        _indicesHeartRate.add(index);
                    }
                }
            } else {
                _indicesHeartRate = null;
            }
        } finally {
            _cursor.close();
        }
        c_2 value = new c_2("HeartRate", _columnsHeartRate, _foreignKeysHeartRate, _indicesHeartRate);
        // Any difference in columns, keys or indices fails the check, and the message lists the
        // expected and found layouts.
        if (!_infoHeartRate.equals(value)) {
            return new h_2.b_2(false, "HeartRate(com.fenbevio.heartratemonitor.data.model.HeartRate).\n Expected:\n" + _infoHeartRate + "\n Found:\n" + value);
        }
        return new h_2.b_2(true, null);
    }
}
