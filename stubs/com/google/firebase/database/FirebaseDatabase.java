// Stand-in for the Firebase Realtime Database client, which is not served: a small working
// in-process database. One tree of Gson JSON per process; nodes are addressed by "/"-separated
// paths and are empty until something sets them.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
