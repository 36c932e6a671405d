// A stand-in for Firebase Realtime Database's Query, not the real library: a read of the stand-in
// FirebaseDatabase's in-memory tree at one path.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** Delivers the value at this path once, straight away. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object node;
        synchronized (database) {
            node = database.root;
            for (String key : path) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
        }
        // This runs before the method returns. The library delivers the value later, on the main
        // thread.
        listener.onDataChange(new DataSnapshot(node));
    }
}
