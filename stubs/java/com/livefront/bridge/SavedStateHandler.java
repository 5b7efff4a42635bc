// Stand-in for livefront Bridge 2.x (no registry serves it; JitPack only): the handler that writes
// and reads a target's state.
package com.livefront.bridge;

import android.os.Bundle;

public interface SavedStateHandler {
    void saveInstanceState(Object target, Bundle state);

    void restoreInstanceState(Object target, Bundle state);
}
