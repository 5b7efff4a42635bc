// Stand-in for the InAppStory SDK 1.x stories list (no registry serves it; JitPack only): a stories
// service can't be reached, so the list stays empty.
package com.inappstory.sdk.stories.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;
import com.inappstory.sdk.AppearanceManager;

public class StoriesList extends RecyclerView {
    public interface ListCallback {
        void loadListEnd(int count);

        void storyClick(int id, String title, int index, String tag);
    }

    private AppearanceManager appearanceManager;
    private ListCallback callback;

    public StoriesList(Context context) { super(context); }

    public StoriesList(Context context, AttributeSet attrs) { super(context, attrs); }

    public StoriesList(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setAppearanceManager(AppearanceManager appearanceManager) { this.appearanceManager = appearanceManager; }

    public void setCallback(ListCallback callback) { this.callback = callback; }

    /** With no stories service the list loads empty. */
    public void loadStories() {
        if (callback != null) callback.loadListEnd(0);
    }
}
