package com.torletor.platform.goods.di

import javax.inject.Qualifier

/**
 * Qualifies the flag that tells whether the goods card shows its video reviews.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsVideoReviewsEnableName
