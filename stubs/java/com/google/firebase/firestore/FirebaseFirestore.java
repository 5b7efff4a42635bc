// Stand-in for Cloud Firestore (no registry serves firebase-firestore): a remote database with no
// server to reach, so its collections are read from the data shipped with the stand-in (CollectionReference).
package com.google.firebase.firestore;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {}

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public CollectionReference collection(String path) { return new CollectionReference(path); }
}
