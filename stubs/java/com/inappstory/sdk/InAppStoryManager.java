// Stand-in for the InAppStory SDK 1.x manager (no registry serves it; JitPack only): a stories
// service can't be reached, so it only holds the user id and no story is ever shown.
package com.inappstory.sdk;

import android.content.Context;

public final class InAppStoryManager {
    public interface ShowStoryCallback {
        void onShow(int storyId);

        void onError();
    }

    private static String userId;

    private InAppStoryManager() {}

    public static void init(Context context, String userId) {
        InAppStoryManager.userId = userId;
    }

    public static void setUserId(String userId) { InAppStoryManager.userId = userId; }

    public static void showStory(String storyId, Context context, AppearanceManager manager, ShowStoryCallback callback) {
        callback.onError();
    }
}
