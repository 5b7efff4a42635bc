/*
 * Contract for string toggle values stored by key, plus a map of all stored keys.
 */
package ru.lorrator.toggles;

import java.util.Map;

public interface PreferenceToggleApi {
     Map<String, ?>  getAllPreferenceKeys();

     void setToggleValue(String key, String value);

     String getToggleValue(String key);
}
