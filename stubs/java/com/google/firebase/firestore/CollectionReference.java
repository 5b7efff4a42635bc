// Stand-in for Cloud Firestore (no registry serves firebase-firestore): no server, reads fail.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public final class CollectionReference {
    private final String path;

    CollectionReference(String path) { this.path = path; }

    public String getPath() { return path; }

    public Task<QuerySnapshot> get() {
        return Tasks.forException(new IOException("Firestore is unavailable: no server for " + path));
    }
}
