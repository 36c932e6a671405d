// A stand-in for Firebase Realtime Database's DatabaseReference, not the real library: a path in
// the stand-in FirebaseDatabase's in-memory tree, where setValue seeds data.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        // No key characters are checked here. The library rejects '.', '#', '$', '[' and ']' in a
        // path.
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** Stores value (a plain value, a map or an object's properties) here; null removes. */
    public void setValue(Object value) {
        Object plain = ValueMapper.toPlain(value);
        synchronized (database) {
            database.root = FirebaseDatabase.put(database.root, path, 0, plain);
        }
    }
}
