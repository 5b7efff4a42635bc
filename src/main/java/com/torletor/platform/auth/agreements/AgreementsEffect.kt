/*
 * Effects that the reducer turns into new loading and error state.
 */
package com.torletor.platform.auth.agreements

sealed class AgreementsEffect {
    object Load : AgreementsEffect()
    data class LoadedError(val errorCode: Int?) :
        AgreementsEffect() // errorCode != null - модель отображает ошибку
    object Loaded : AgreementsEffect()
}
