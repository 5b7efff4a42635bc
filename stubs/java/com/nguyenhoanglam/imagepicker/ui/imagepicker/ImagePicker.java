// Stand-in for ImagePicker 1.4.x (com.github.nguyenhoanglam:ImagePicker; no registry serves it,
// JitPack only): the builder starts ImagePickerActivity, which lets the system picker choose an
// image and answers request code 100 with the "ImagePickerImages" list. Looks (colours, titles) are
// kept but not drawn, as the system picker has its own.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.content.Intent;
import androidx.fragment.app.Fragment;

public final class ImagePicker {
    public static final int RC_PICK_IMAGES = 100;
    public static final String EXTRA_IMAGES = "ImagePickerImages";
    static final String EXTRA_MAX_SIZE = "maxSize";
    static final String EXTRA_SAVE_PATH = "savePath";

    private final Fragment fragment;
    private final Intent intent;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
        this.intent = new Intent(fragment.requireContext(), ImagePickerActivity.class);
    }

    public static ImagePicker with(Fragment fragment) { return new ImagePicker(fragment); }

    public ImagePicker setToolbarTextColor(String color) { return put("toolbarTextColor", color); }

    public ImagePicker setToolbarIconColor(String color) { return put("toolbarIconColor", color); }

    public ImagePicker setProgressBarColor(String color) { return put("progressBarColor", color); }

    public ImagePicker setBackgroundColor(String color) { return put("backgroundColor", color); }

    /**
     * The library acts on camera-only, multiple, folder, show-camera, max-size and keep-screen-on
     * settings, but here each only goes into the intent, and ImagePickerActivity reads none of
     * them, only the save path.
     */
    public ImagePicker setCameraOnly(boolean cameraOnly) { intent.putExtra("cameraOnly", cameraOnly); return this; }

    public ImagePicker setMultipleMode(boolean multipleMode) { intent.putExtra("multipleMode", multipleMode); return this; }

    public ImagePicker setFolderMode(boolean folderMode) { intent.putExtra("folderMode", folderMode); return this; }

    public ImagePicker setShowCamera(boolean showCamera) { intent.putExtra("showCamera", showCamera); return this; }

    public ImagePicker setImageTitle(String title) { return put("imageTitle", title); }

    public ImagePicker setDoneTitle(String title) { return put("doneTitle", title); }

    public ImagePicker setMaxSize(int maxSize) { intent.putExtra(EXTRA_MAX_SIZE, maxSize); return this; }

    public ImagePicker setSavePath(String path) { return put(EXTRA_SAVE_PATH, path); }

    public ImagePicker setKeepScreenOn(boolean keepScreenOn) { intent.putExtra("keepScreenOn", keepScreenOn); return this; }

    public void start() { fragment.startActivityForResult(intent, RC_PICK_IMAGES); }

    private ImagePicker put(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }
}
