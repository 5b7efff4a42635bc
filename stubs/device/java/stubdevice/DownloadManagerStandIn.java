package stubdevice;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Stand-in for the phone's download manager, which Robolectric's shadow only records: an enqueued
 * request (numbered from 1, as the phone's downloads provider numbers them) is downloaded (an HTTP
 * GET of its URI) on a thread of its own into the app's cache folder, its status (pending, running,
 * successful or failed), size and bytes so far kept on the request where the shadow keeps them; the
 * query's cursor gives the byte counts also as floats and the answer's media type, as the phone's
 * downloads provider does. Listed in robolectric.properties.
 */
@Implements(DownloadManager.class)
public class DownloadManagerStandIn extends ShadowDownloadManager {
    private static final Map<Long, String> MEDIA_TYPES = new ConcurrentHashMap<>();

    @Implementation
    @Override
    protected long enqueue(DownloadManager.Request request) {
        long id = super.enqueue(request);
        if (id == 0) { // the shadow counts from 0, the phone's downloads provider numbers its rows from 1
            super.remove(0);
            id = super.enqueue(request);
        }
        long number = id;
        ShadowRequest shadow = Shadow.extract(request);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download-" + number);
        set(shadow, DownloadManager.STATUS_PENDING, 0, -1);
        new Thread(() -> download(number, shadow, file), "download-" + number).start();
        return number;
    }

    private static void download(long id, ShadowRequest shadow, File file) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(shadow.getUri().toString()).openConnection();
            if (http.getResponseCode() != 200) {
                set(shadow, DownloadManager.STATUS_FAILED, 0, -1);
                return;
            }
            MEDIA_TYPES.put(id, String.valueOf(http.getContentType()));
            long total = http.getContentLengthLong();
            long done = 0;
            set(shadow, DownloadManager.STATUS_RUNNING, 0, total);
            try (InputStream in = http.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    set(shadow, DownloadManager.STATUS_RUNNING, done += n, total);
                }
            }
            set(shadow, DownloadManager.STATUS_SUCCESSFUL, done, done);
        } catch (Exception e) {
            set(shadow, DownloadManager.STATUS_FAILED, 0, -1);
        }
    }

    /** Under the lock the shadow's query takes, so a query on the main thread sees it whole. */
    private static void set(ShadowRequest shadow, int status, long bytes, long total) {
        synchronized (ShadowDownloadManager.class) {
            shadow.setBytesSoFar(bytes);
            shadow.setTotalSize(total);
            shadow.setStatus(status);
        }
    }

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        return new CursorWrapper(super.query(query)) {
            private final int mediaType = 100;

            @Override
            public int getColumnIndexOrThrow(String column) {
                return DownloadManager.COLUMN_MEDIA_TYPE.equals(column) ? mediaType : super.getColumnIndexOrThrow(column);
            }

            @Override
            public int getColumnIndex(String column) {
                return DownloadManager.COLUMN_MEDIA_TYPE.equals(column) ? mediaType : super.getColumnIndex(column);
            }

            @Override
            public String getString(int column) {
                return column == mediaType ? MEDIA_TYPES.get(getLong(getColumnIndex(DownloadManager.COLUMN_ID))) : super.getString(column);
            }

            @Override
            public float getFloat(int column) {
                return getLong(column);
            }
        };
    }
}
