/*
 * Declares lookup of a string by integer resource id, plain or formatted with arguments.
 */
package ru.lorrator.core.resources;

public interface ResourceAssistant {
    String string(int resId);

    String string(int resId, Object... formatArgs);
}
