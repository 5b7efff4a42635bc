// Stand-in for the Yandex runtime 3.x (no registry serves it).
package com.yandex.runtime;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class Runtime {
    private Runtime() {}

    /** True in the app's main process, the one named after its package. */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) return context.getPackageName().equals(info.processName);
        }
        return true;
    }
}
