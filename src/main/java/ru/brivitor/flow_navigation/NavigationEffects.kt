package ru.brivitor.flow_navigation

import androidx.annotation.AnimRes

/**
 * Animations of a fragment transaction (0 for none).
 */
data class FragmentNavigationEffects(
    @AnimRes val enterAnimation: Int = 0,
    @AnimRes val exitAnimation: Int = 0,
    @AnimRes val popEnterAnimation: Int = 0,
    @AnimRes val popExitAnimation: Int = 0
)

/**
 * Animations of an activity start (0 for none).
 */
data class ActivityNavigationEffects(
    @AnimRes val enterAnimation: Int = 0,
    @AnimRes val exitAnimation: Int = 0
)
