// Stand-in for ImagePicker 1.4.x's picked image (com.github.nguyenhoanglam:ImagePicker; no registry
// serves it, JitPack only): a picked image as a local file.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    protected Image(Parcel in) {
        id = in.readLong();
        name = in.readString();
        path = in.readString();
    }

    public long getId() { return id; }

    public String getName() { return name; }

    public String getPath() { return path; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) { return new Image(in); }

        @Override
        public Image[] newArray(int size) { return new Image[size]; }
    };
}
