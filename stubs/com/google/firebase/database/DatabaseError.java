// A stand-in for Firebase Realtime Database's DatabaseError, not the real library: the in-memory
// stand-in never fails a read, so none is made.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
