/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served and the
 * database server can't be had): the JSON tree is read from stubs/data/database.json, or from the
 * file that the system property "standin.database" names.
 */
package com.google.firebase.database;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class FirebaseDatabase {

    /** The whole tree, or null when the file could not be read. */
    public final JSONObject root;
    public final String loadError;
    /** Listeners still attached; a removed one is not called any more. */
    public final Set<ValueEventListener> listeners = new HashSet<>();

    FirebaseDatabase(String file) {
        JSONObject tree = null;
        String error = null;
        try {
            tree = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            error = e.toString();
        }
        root = tree;
        loadError = error;
    }

    public static FirebaseDatabase getInstance() {
        // Each call makes a new instance; Firebase returns one shared default instance.
        return new FirebaseDatabase(System.getProperty("standin.database", "stubs/data/database.json"));
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }
}
