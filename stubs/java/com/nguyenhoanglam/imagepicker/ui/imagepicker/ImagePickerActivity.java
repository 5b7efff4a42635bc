// Stand-in for ImagePicker 1.4.x's picker screen (no registry serves the library): asks the system
// picker for an image, copies it into the app's cache (under the save path) so that it has a file
// path, and returns it as a one-item "ImagePickerImages" list.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.nguyenhoanglam.imagepicker.model.Image;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {
    private static final int RC_SYSTEM_PICKER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, RC_SYSTEM_PICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (requestCode != RC_SYSTEM_PICKER || resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            String folder = getIntent().getStringExtra(ImagePicker.EXTRA_SAVE_PATH);
            File dir = new File(getCacheDir(), folder == null ? "ImagePicker" : folder);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            // The copy's time in milliseconds serves as the image id, whereas the library takes
            // the id from the media store's row.
            long id = System.currentTimeMillis();
            File file = new File(dir, "IMG_" + id + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) throw new IOException("Cannot open " + uri);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            ArrayList<Image> images = new ArrayList<>();
            images.add(new Image(id, file.getName(), file.getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_IMAGES, images));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
