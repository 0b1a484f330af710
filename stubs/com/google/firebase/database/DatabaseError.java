// Stand-in for the Firebase Realtime Database client: an error handed to onCancelled. The
// in-process database never fails a read, so nothing creates one here.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
