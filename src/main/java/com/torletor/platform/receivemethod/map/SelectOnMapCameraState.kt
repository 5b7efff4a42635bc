/*
 * Whether the select-on-map camera is at rest (IDLE) or moving.
 */
package com.torletor.platform.receivemethod.map

enum class SelectOnMapCameraState { IDLE, MOVING }
