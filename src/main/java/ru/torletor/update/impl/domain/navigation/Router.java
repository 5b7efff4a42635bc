/*
 * Navigation contract for the update screen: open it with an UpdateInfo and a no-argument
 * callback, or close it.
 */
package ru.torletor.update.impl.domain.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.torletor.update.impl.domain.entity.UpdateInfo;

public interface Router {

    void openAppUpdateScreen(UpdateInfo updateInfo, Function0<Unit> forceCloseApp);

    void closeAppUpdateScreen();
}
