/*
 * Contract for one suggestion entry: its text, and whether it comes from history.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;

public interface SearchSuggestion extends Serializable {
    String getBody();

    boolean isHistory();
}
