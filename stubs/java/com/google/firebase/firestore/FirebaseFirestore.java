// Stand-in for Cloud Firestore (no registry serves firebase-firestore): a remote database with no
// server to reach, so every read fails as unavailable.
package com.google.firebase.firestore;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {}

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public CollectionReference collection(String path) { return new CollectionReference(path); }
}
