package com.lansatec.feature.api

/**
 * What a feature needs from the app to build its [Component].
 */
interface Dependencies
