// Stand-in for Cloud Firestore (no registry serves firebase-firestore): no server, so a collection's
// documents are read from the data that ships with the stand-in (stubs/res/raw/firestore_documents.json:
// each collection's documents, their fields as strings); a collection it doesn't hold reads empty.
package com.google.firebase.firestore;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CollectionReference {
    private final String path;

    CollectionReference(String path) { this.path = path; }

    public String getPath() { return path; }

    public Task<QuerySnapshot> get() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        int id = context.getResources().getIdentifier("firestore_documents", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id)) {
            JSONArray found = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONArray(path);
            List<DocumentSnapshot> documents = new ArrayList<>();
            for (int i = 0; found != null && i < found.length(); i++) {
                JSONObject fields = found.getJSONObject(i);
                Map<String, Object> data = new HashMap<>();
                for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, fields.getString(key));
                }
                documents.add(new DocumentSnapshot(data));
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
