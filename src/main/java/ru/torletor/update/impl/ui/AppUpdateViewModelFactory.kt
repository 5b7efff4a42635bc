/*
 * Creates AppUpdateViewModel instances from dependencies supplied by the Dagger graph plus one
 * UpdateInfo given at runtime. Through assisted injection, Factory.create takes the UpdateInfo and
 * returns a configured factory. The activity hands that factory to viewModels, which calls
 * create(modelClass) once per view model store.
 */
package ru.torletor.update.impl.ui

import android.app.DownloadManager
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import ru.torletor.update.impl.domain.entity.UpdateInfo
import ru.torletor.update.impl.domain.navigation.Router
import ru.torletor.update.impl.domain.usecase.GetLastDownloadIdUseCase
import ru.torletor.update.impl.domain.usecase.IsFirstUpdateUseCase
import ru.torletor.update.impl.domain.usecase.NotFirstUpdateUseCase
import ru.torletor.update.impl.domain.usecase.SetKeyLastDownloadUseCase

class AppUpdateViewModelFactory @AssistedInject constructor(
    private val downloadManager: DownloadManager,
    private val notFirstUpdateUseCase: NotFirstUpdateUseCase,
    private val getLastDownloadIdUseCase: GetLastDownloadIdUseCase,
    private val setKeyLastDownloadUseCase: SetKeyLastDownloadUseCase,
    private val isFirstUpdateUseCase: IsFirstUpdateUseCase,
    private val resources: Resources,
    private val router: Router,
    @Assisted private val updateInfo: UpdateInfo
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class throws IllegalArgumentException here, so the unchecked cast below only
        // ever sees AppUpdateViewModel.
        require(modelClass == AppUpdateViewModel::class.java)
        return AppUpdateViewModel(
            updateInfo,
            downloadManager,
            notFirstUpdateUseCase,
            getLastDownloadIdUseCase,
            setKeyLastDownloadUseCase,
            isFirstUpdateUseCase,
            resources,
            router
        ) as T
    }

    /**
     * Dagger generates the implementation; only updateInfo is passed by the caller, and every
     * other constructor argument is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            updateInfo: UpdateInfo
        ): AppUpdateViewModelFactory
    }
}
