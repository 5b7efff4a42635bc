// Stand-in for the Yandex runtime 3.x network error (no registry serves it).
package com.yandex.runtime.network;

import com.yandex.runtime.Error;

public interface NetworkError extends Error {
}
