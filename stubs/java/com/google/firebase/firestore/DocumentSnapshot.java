// Stand-in for a Cloud Firestore document (no registry serves firebase-firestore).
package com.google.firebase.firestore;

import java.util.Map;

public final class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) { this.data = data; }

    public Map<String, Object> getData() { return data; }
}
