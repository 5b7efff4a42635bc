// Stand-in for the Yandex runtime 3.x metadata container (no registry serves it).
package com.yandex.runtime.any;

import java.util.ArrayList;
import java.util.List;

public final class Collection {
    private final List<Object> items = new ArrayList<>();

    public void add(Object item) { items.add(item); }

    public <T> T getItem(Class<T> type) {
        for (Object item : items) {
            if (type.isInstance(item)) return type.cast(item);
        }
        return null;
    }
}
