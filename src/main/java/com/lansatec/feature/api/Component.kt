package com.lansatec.feature.api

/**
 * The public face of a feature, looked up by its class through [ComponentProvider].
 */
interface Component
