/*
 * Gson fills this holder with a set of full-screen images plus an id, a title and a cancellable
 * flag; only the flag and the list have getters.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Тело ответа с превью картинками
 *
 */
public final class FullScreensResponseBody implements Serializable {
    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("isCancellable")
    private boolean isCancellable;

    @SerializedName("fullScreens")
    private List<FullScreen> fullScreens;

    public final boolean isCancellable() {
        return isCancellable;
    }

    public final List<FullScreen> getFullScreens() {
        return fullScreens;
    }
}
