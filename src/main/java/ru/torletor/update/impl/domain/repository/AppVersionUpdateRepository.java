/*
 * Holds update-related flags and a last-download time, and offers a suspending check for a newer
 * app version. Seen from Java, checkNewAppVersion takes a Continuation and returns Object, as
 * Kotlin suspend functions do.
 */
package ru.torletor.update.impl.domain.repository;

import kotlin.coroutines.Continuation;

import ru.torletor.update.impl.domain.entity.UpdateInfo;

public interface AppVersionUpdateRepository {

    void notFirstUpdate();

    boolean isFirstUpdate();

    boolean checkHasBeenUpdated();

    void changeFlagWasUpdatedToFalse();

    /**
     * Проверка обновлений
     */
    Object checkNewAppVersion(String installedVersionCode, Continuation<? super UpdateInfo> completion);

    void setKeyLastDownload(long lastDownload);

    long getKeyLastDownload();
}
