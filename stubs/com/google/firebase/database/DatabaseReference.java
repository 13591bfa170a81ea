/*
 * Stand-in for the Firebase Realtime Database's DatabaseReference (not served): a path in the
 * stand-in's JSON tree. Values reach listeners later, on the main looper, as the real client does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

import org.json.JSONObject;

public class DatabaseReference {

    public final FirebaseDatabase database;
    public final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    public void keepSynced(boolean keepSynced) {
    }

    /**
     * Delivers the value once, on the next main-looper pass. Firebase's listener is also called
     * again on each later change.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        database.listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!database.listeners.contains(listener)) {
                    return;
                }
                if (database.root == null) {
                    listener.onCancelled(new DatabaseError(database.loadError));
                    return;
                }
                Object value = database.root;
                for (String name : path) {
                    value = value instanceof JSONObject ? ((JSONObject) value).opt(name) : null;
                }
                listener.onDataChange(new DataSnapshot(value));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }
}
