/*
 * Shows one snackbar request at a time: each call cancels a still-active earlier job, runs the
 * caller's update, then launches showSnackbar with an empty message.
 */
package com.lansatec.core.ui.components.snackbar

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class SnackbarController() {
    private var snackbarJob: Job? = null

    fun showSnackbar(
        snackbarHostState: SnackbarHostState,
        scope: CoroutineScope,
        duration: SnackbarDuration = SnackbarDuration.Short,
        recomposeCallback: () -> Unit
    ) {
        if (snackbarJob != null && snackbarJob?.isActive == true) {
            snackbarJob?.cancel()
        }
        // This runs before the launch so that the host's appearance already holds the new text
        // when the snackbar shows, since the message passed below is empty.
        recomposeCallback()
        snackbarJob = scope.launch {
            snackbarHostState.showSnackbar(
                message = "",
                actionLabel = null,
                duration = duration
            )
            snackbarJob = null
        }
    }
}
