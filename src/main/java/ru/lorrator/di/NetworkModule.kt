/*
 * Each call builds a new NetworkStorage around the given SharedPreferences and returns it as a
 * NetworkStorageApi.
 */
package ru.lorrator.di

import android.content.SharedPreferences

import ru.lorrator.storage.NetworkStorage
import ru.lorrator.storage.NetworkStorageApi

class NetworkModule {

	fun provideNetworkDataStorage(
		encryptedSharedPreferences: SharedPreferences
	): NetworkStorageApi = NetworkStorage(encryptedSharedPreferences)
}
