/*
 * Holds an id, text and optional description. @Parcelize generates the parceling code, and the
 * data class generates equality.
 */
package ru.lorrator.entity.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReplacementAction(val id: Int, val text: String, val description: String?) :
    Parcelable
