// Stand-in for the InAppStory SDK 1.x stories list (no registry serves it; JitPack only): a stories
// service can't be reached, so the list stays empty.
package com.inappstory.sdk.stories.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;
import com.inappstory.sdk.AppearanceManager;

public class StoriesList extends RecyclerView {
    private AppearanceManager appearanceManager;

    public StoriesList(Context context) { super(context); }

    public StoriesList(Context context, AttributeSet attrs) { super(context, attrs); }

    public StoriesList(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setAppearanceManager(AppearanceManager appearanceManager) { this.appearanceManager = appearanceManager; }
}
