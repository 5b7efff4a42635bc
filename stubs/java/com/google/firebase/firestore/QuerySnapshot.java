// Stand-in for Cloud Firestore query results (no registry serves firebase-firestore).
package com.google.firebase.firestore;

import java.util.List;

public final class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) { this.documents = documents; }

    public boolean isEmpty() { return documents.isEmpty(); }

    public List<DocumentSnapshot> getDocuments() { return documents; }
}
