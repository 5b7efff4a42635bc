package ru.torletor.lentochka.stories

import android.app.Application
import android.content.Context

import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.InAppStoryManager
import com.inappstory.sdk.stories.ui.list.StoriesList

import ru.lorrator.core.analytics.Analytics

/**
 * The stories on the main page and those opened from a deep link, through the InAppStory SDK.
 */
object Stories {

    private const val SOURCE_MAIN_PAGE = "main_page"

    fun init(application: Application, userId: String) {
        InAppStoryManager.init(application, userId)
    }

    fun updateUserId(userId: String) {
        InAppStoryManager.setUserId(userId)
    }

    /**
     * Loads the list; onLoaded runs once the list has finished loading, whether or not it holds
     * stories. A story opened from the list is logged as viewed.
     */
    fun showStoriesList(context: Context, storiesList: StoriesList, analytics: Analytics, onLoaded: () -> Unit) {
        storiesList.setAppearanceManager(AppearanceManager())
        storiesList.setCallback(object : StoriesList.ListCallback {
            override fun loadListEnd(count: Int) {
                onLoaded()
            }

            override fun storyClick(id: Int, title: String, index: Int, tag: String) {
                analytics.viewStories(id, title, index, SOURCE_MAIN_PAGE, tag)
            }
        })
        storiesList.loadStories()
    }

    /**
     * Opens one story by its id (from a deep link); a story that is shown is logged.
     */
    fun showSingleStory(context: Context, storyId: String, analytics: Analytics) {
        InAppStoryManager.showStory(storyId, context, AppearanceManager(), object : InAppStoryManager.ShowStoryCallback {
            override fun onShow(storyId: Int) {
                analytics.storiesShown(storyId)
            }

            override fun onError() {}
        })
    }
}
