/*
 * Dialog that lets the user crop a picked image into an avatar and returns the saved file path as
 * a fragment result. The Image is set by newInstance and carried across recreation through the
 * saved-state bundle. onViewCreated decodes the image downsampled to about 1024 px tall and
 * corrects its EXIF orientation, then feeds the bitmap to the crop view. Apply crops, writes a
 * JPEG on a background thread and posts the path back to the UI thread. There the path is
 * published under the key "crop_photo" and the dialog is dismissed. The progress view is shown
 * during decoding and saving and hidden when each finishes.
 */
package ru.torletor.lentochka.fragment.cabinet;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentKt;

import com.avito.android.krop.KropView;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ru.zenvano.android.utkonoid.R;

import timber.log.Timber;

/**
 * The public view fields are set in onViewCreated. They are null before it runs.
 */
public class CropPhotoDialogFragment extends DialogFragment {
    public KropView cropView;
    public Image image;
    public View applyButton;
    public View closeButton;
    public View progress;


    //****************************************************************************************************************//
    //**************************************Constructors/Initialization***********************************************//
    //****************************************************************************************************************//


    public static CropPhotoDialogFragment newInstance(Image image) {
        // The image goes into a field rather than arguments, so onSaveInstanceState and
        // onCreateView must save and restore it under "image".
        CropPhotoDialogFragment dialogFragment = new CropPhotoDialogFragment();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BaseDialog);
        dialogFragment.image = image;
        return dialogFragment;
    }

    //****************************************************************************************************************//
    //*****************************************************Lifecycle**************************************************//
    //****************************************************************************************************************//

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        if (getDialog().getWindow() != null) {
            // Tablets get a fixed 360 dp square, for example 720 by 720 px at density 2.0. Other
            // devices fill the screen.
            if (getResources().getBoolean(R.bool.isTablet)) {
                getDialog().getWindow().setLayout((int) (360.0f * displayMetrics.density),
                        (int) (360.0f * displayMetrics.density));
            } else {
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the image written by onSaveInstanceState. Without this, a recreated dialog
            // would have no image to decode.
            image = savedInstanceState.getParcelable("image");
        }
        return inflater.inflate(R.layout.fragment_crop_photo, container, false);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog ret = super.onCreateDialog(savedInstanceState);
        if (ret.getWindow() != null) {
            // The title feature must be requested before the dialog gets its content, which is why
            // it is done here at dialog creation.
            ret.getWindow()
                    .requestFeature(Window.FEATURE_NO_TITLE);
            ret.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return ret;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView toolbarTitleTextView = view.findViewById(R.id.toolbar_title);
        toolbarTitleTextView.setText("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0430\u0432\u0430\u0442\u0430\u0440");
        cropView = view.findViewById(R.id.crop_view);
        applyButton = view.findViewById(R.id.applyButton);
        closeButton = view.findViewById(com.inappstory.sdk.R.id.closeButton);
        progress = view.findViewById(com.inappstory.sdk.R.id.progress);

        closeButton.setOnClickListener(v -> {
            dismiss();
        });

        // Apply starts the crop-and-save flow. The dialog closes only if the file is written.
        applyButton.setOnClickListener(v -> {
            getCrop();
        });

        // Decoding runs on the calling thread, and decodeSampledBitmapFromFile hides the progress
        // view when it finishes.
        progress.setVisibility(View.VISIBLE);
        // Passing width 0 makes only the height count, so the loaded bitmap is cut down by powers
        // of two toward about 1024 px tall.
        cropView.setBitmap(decodeSampledBitmapFromFile(image.getPath(), 0, 1024));
    }

    /**
     * Decodes in two passes: a bounds-only pass to read the size, then a real decode at the
     * computed power-of-two sample size. It then applies any EXIF rotation or mirroring to the
     * decoded bitmap.
     */
    public final Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // A missing Orientation tag defaults to 1, normal, which leaves the bitmap untouched.
            int orientation = exif.getAttributeInt("Orientation", 1);
            Matrix m = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;

                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    break;

                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    // Mirroring is done by scaling by -1 about the bitmap's centre, so the image
                    // stays in place.
                    m.postScale(-1, 1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    break;

                case ExifInterface.ORIENTATION_TRANSPOSE:
                    // Transpose is a 90 degree rotation followed by a horizontal mirror.
                    // Transverse below does the same with 270 degrees.
                    m.postRotate(90);
                    m.postScale(-1, 1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    m.postScale(1, -1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    break;

                case ExifInterface.ORIENTATION_TRANSVERSE:
                    m.postRotate(270);
                    m.postScale(-1, 1, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                    break;
            }

            // Values 2 to 8 are the EXIF codes that need a transform, so only they trigger a new
            // filtered bitmap. Normal or unknown values keep the decoded one.
            if (orientation >= 2 && orientation <= 8) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
        } catch (IOException e) {
            Timber.e(e);
        }
        progress.setVisibility(View.GONE);
        return bitmap;
    }

    /**
     * Finds the largest power of two that still keeps the halved dimensions at or above the
     * request. A requested side of 0 means that side is ignored.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // No sampling is needed when the image already fits, so 1 is returned.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Double inSampleSize while the halved dimensions still reach the requested ones
            if (reqWidth == 0) {
                // Example with reqHeight 1024 and height 4000: halfHeight is 2000. At sample 1,
                // 2000 >= 1024, so the sample becomes 2. Then 2000 / 2 is 1000, below 1024, so the
                // loop stops. The result is 2 and the decoded height is 2000.
                for (; halfHeight / inSampleSize >= reqHeight; inSampleSize *= 2) {

                }
            } else if (reqHeight == 0) {
                for (; halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {

                }
            } else {
                // When both sides are requested, doubling stops as soon as either halved side
                // would drop below its request.
                for (; halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth; inSampleSize *= 2) {

                }
            }
        }
        return inSampleSize;
    }

    /**
     * Shows progress and disables cropping while the file is written off the main thread. Only the
     * UI thread touches views or dismisses the dialog.
     */
    public final void saveBitmapAndCloseDialog(final Bitmap bitmap) {
        progress.setVisibility(View.VISIBLE);
        cropView.setEnabled(false);

        new Thread(() -> {
            final String path = saveToInternalStorage(bitmap);
            // If the fragment has lost its activity by the time saving ends, nothing is posted, so
            // no result is sent and no views are updated.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    progress.setVisibility(View.GONE);
                    cropView.setEnabled(true);
                    // A failed save restores the views but keeps the dialog open and sends no
                    // result.
                    if (path == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("crop_photo", path);
                    // The result key and the bundle key are both "crop_photo". The listener reads
                    // the file path from the bundle.
                    FragmentKt.setFragmentResult(this, "crop_photo", bundle);
                    dismiss();
                });
            }

        }).start();
    }

    public final void getCrop() {
        try {
            // getCroppedBitmap can throw IllegalArgumentException. It is logged and nothing is
            // saved, so the dialog stays open.
            Bitmap bitmap = cropView.getCroppedBitmap();
            saveBitmapAndCloseDialog(bitmap);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to avatar.jpg in the app-private "imageDir"
     * directory, replacing any earlier avatar. Returns the absolute path on success and null
     * otherwise.
     */
    public final String saveToInternalStorage(final Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File myPath = new File(directory, "avatar.jpg");

        FileOutputStream fos = null;
        boolean saved = false;

        try {
            fos = new FileOutputStream(myPath);
            // Write errors are logged, and null is returned instead of the path.
            saved = bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // A failed close may leave the file incomplete, so the save counts as failed
                    // even if compress succeeded.
                    saved = false;
                    Timber.e(e);
                }
            }
        }
        return saved ? directory.getAbsolutePath() + "/avatar.jpg" : null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreateView, since the image is held only in a field.
        outState.putParcelable("image", image);
    }
}
