package com.torletor.platform.receivemethod.map

/**
 * The pin is raised while the camera moves and lowered when it is idle.
 */
enum class SelectOnMapPinState { UP, DOWN }
