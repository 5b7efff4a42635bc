// Stand-in for the Yandex runtime 3.x error type (no registry serves it).
package com.yandex.runtime;

public interface Error {
    boolean isValid();
}
