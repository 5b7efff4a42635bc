package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import ru.lorrator.entity.pojo.Gender

// map: the section's composable mapping from a gender to its display text
@Composable
internal fun RowScope.GenderMenuItemText(value: Gender, map: @Composable (Gender) -> String) {
    // The RowScope receiver limits calls to row content such as DropdownMenuItem.
    Text(
        text = map(value),
    )
}
