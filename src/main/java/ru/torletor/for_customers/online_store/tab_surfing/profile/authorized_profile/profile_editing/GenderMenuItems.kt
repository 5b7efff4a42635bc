/*
 * Builds one dropdown item per Gender value, labelled through map; clicking an item closes the
 * menu via expanded, then reports that gender to onGenderChanged.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import ru.lorrator.entity.pojo.Gender

@Composable
internal fun ColumnScope.GenderMenuItems(
    expanded: MutableState<Boolean>,
    onGenderChanged: (Gender) -> Unit,
    map: @Composable (Gender) -> String,
) {
    // Each item's handler is kept across recompositions and rebuilt only when expanded,
    // onGenderChanged or its gender value changes.
    Gender.values().forEach { value ->
        val onClick = remember(expanded, onGenderChanged, value) {
            GenderSelect(onGenderChanged, value, expanded)
        }
        DropdownMenuItem(
            onClick = onClick,
        ) {
            GenderMenuItemText(value, map)
        }
    }
}
