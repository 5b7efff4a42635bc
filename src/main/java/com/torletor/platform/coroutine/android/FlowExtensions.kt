/*
 * Collects a flow only for its side effects, discarding each value, inside a lifecycle-bound
 * coroutine.
 */
package com.torletor.platform.coroutine.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Collection suspends while the lifecycle is below STARTED, and the Job is cancelled when the
 * lifecycle is destroyed.
 */
fun <T> Flow<T>.launchWhenStarted(lifecycleOwner: LifecycleOwner): Job =
    lifecycleOwner.lifecycleScope.launchWhenStarted { collect() }
