/*
 * Developer screen that picks the backend environment, shows the push token, device ID and session
 * token, and copies each of them to the clipboard when tapped. onViewCreated fills the view in a
 * fixed order: toolbar, the checked radio button for the current server, the custom URL field, the
 * tokens, and only then the listeners. Radio changes update only the pending newEnvironment. Apply
 * switches the server, clearing stored data when the environment changes, then saves a custom URL
 * if one is chosen and restarts the process. _binding and newEnvironment are shared by all these
 * steps.
 */
package ru.torletor.lentochka.fragment.info.about_app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.torletor.lentochka.LentaApplication
import ru.torletor.lentochka.ServicesInstanceImpl
import ru.torletor.lentochka.presentation.developer.DeveloperFragment
import ru.torletor.lentochka.services.ServicesInstance
import ru.lorrator.network.backend.ServerManager
import ru.lorrator.prefs.PreferencesPersistentApi
import ru.lorrator.prefs.PreferencesSecApi
import ru.lorrator.settings.SettingsManager
import ru.lorrator.storage.NetworkStorageApi
import ru.zenvano.android.utkonoid.R
import ru.zenvano.databinding.LayoutServerSwitchBinding
import timber.log.Timber

@AndroidEntryPoint
/**
 * Фрагмент для переключения окружения приложения (тестовые контуры, продуктив)
 */
class SwitchServerFragment : Hilt_SwitchServerFragment() {
	/**
	 * Set in onCreateView and cleared in onDestroyView; the binding getter throws
	 * IllegalStateException if it is read outside that window.
	 */
	private var _binding: LayoutServerSwitchBinding? = null

	private val binding: LayoutServerSwitchBinding
		get() = checkNotNull(_binding)

	@Inject lateinit var serverManager: ServerManager
	@Inject internal lateinit var preferencesSecApi: PreferencesSecApi
	@Inject internal lateinit var preferencesApi: PreferencesPersistentApi
	@Inject internal lateinit var clipboard: ClipboardManager
	@Inject internal lateinit var networkStorageApi: NetworkStorageApi

	/**
	 * Pending choice, which can differ from serverManager's current server until switchServer
	 * runs. The Production start value is overwritten by selectCurrentServer before any listener
	 * can read it.
	 */
	private var newEnvironment = ServerManager.ServerEnvironment.Production

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = LayoutServerSwitchBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initToolbar()
		// Must run before setClickListeners: toggle() here fires no listener yet, so
		// newEnvironment is set directly inside selectCurrentServer.
		selectCurrentServer()
		binding.etCustomBackendUrl.setText(serverManager.getCustomServerUrl())
		setTokenData()
		setClickListeners()
	}

	private fun setClickListeners() {
		binding.apply {
			tvPushToken.setOnClickListener { copyToClipBoardPushToken() }
			tvDeviceID.setOnClickListener { copyToClipBoardDeviceId() }
			tvSessionToken.setOnClickListener { copyToClipBoardSessionToken() }
			// switchServer clears data for a changed environment first; applyNewSettings then
			// stores a custom URL if needed and always restarts.
			btnServerApply.setOnClickListener {
				switchServer()
				applyNewSettings()
			}
			rgServers.setOnCheckedChangeListener { _, checkedId ->
				selectServer(checkedId)
			}
			// Applies a changed environment without restarting, then opens DeveloperFragment.
			btnShowToggle.setOnClickListener {
				switchServer()
				baseActivity?.openFragment(DeveloperFragment.newInstance())
			}
		}
	}

	/**
	 * Maps the checked radio id to an environment. Any id not listed, rbCustom included, falls to
	 * Custom, and only that branch enables the URL field.
	 */
	private fun selectServer(checkedId: Int) {
		newEnvironment = when (checkedId) {
			R.id.rbDev -> ServerManager.ServerEnvironment.Dev
			R.id.rbIntegration -> ServerManager.ServerEnvironment.Integration
			R.id.rbLocal -> ServerManager.ServerEnvironment.Local
			R.id.rbNewTest -> ServerManager.ServerEnvironment.NewTest
			R.id.rbOperation -> ServerManager.ServerEnvironment.Operation
			R.id.rbProduction -> ServerManager.ServerEnvironment.Production
			R.id.rbStage -> ServerManager.ServerEnvironment.Stage
			R.id.rbTest01 -> ServerManager.ServerEnvironment.Test01
			R.id.rbTest02 -> ServerManager.ServerEnvironment.Test02
			R.id.rbTest03 -> ServerManager.ServerEnvironment.Test03
			R.id.rbTest04 -> ServerManager.ServerEnvironment.Test04
			R.id.rbTest05 -> ServerManager.ServerEnvironment.Test05
			R.id.rbTest06 -> ServerManager.ServerEnvironment.Test06
			R.id.rbTest07 -> ServerManager.ServerEnvironment.Test07
			R.id.rbTest08 -> ServerManager.ServerEnvironment.Test08
			R.id.rbTest09 -> ServerManager.ServerEnvironment.Test09
			R.id.rbTest10 -> ServerManager.ServerEnvironment.Test10
			else -> {
				binding.etCustomBackendUrl.isEnabled = true
				ServerManager.ServerEnvironment.Custom
			}
		}
	}

	private fun switchServer() {
		// Does nothing when the pending choice equals the current server. For example, with Dev
		// current and Dev pending, no data is cleared.
		if (newEnvironment != serverManager.getServerName()) {
			// Settings, secure preferences and the application's loyalty fields are reset so that
			// state from the old backend does not carry over.
			SettingsManager.clear()
			preferencesSecApi.clear()
			LentaApplication.getApp().apply {
				loyaltyProgram = null
				hasRegisteredLoyaltyCard = false
			}
			binding.etCustomBackendUrl.isEnabled = false
			serverManager.switchServer(newEnvironment)
		}
	}

	private fun applyNewSettings() {
		// Checked on every apply, even when switchServer did nothing, so editing the URL while
		// already on Custom still takes effect after the restart.
		if (binding.rbCustom.isChecked) {
			serverManager.switchToCustomServer(binding.etCustomBackendUrl.text.toString())
		}
		resetApplication()
	}

	private fun copyToClipBoardSessionToken() {
		val clipData = ClipData
			.newPlainText("SessionToken", binding.tvSessionToken.text.toString())
		clipboard.setPrimaryClip(clipData)
		Toast.makeText(context, "SessionToken скопирован в буфер обмена", Toast.LENGTH_SHORT)
			.show()
	}

	private fun copyToClipBoardDeviceId() {
		val clipData = ClipData
			.newPlainText("DeviceID", binding.tvDeviceID.text.toString())
		clipboard.setPrimaryClip(clipData)
		Toast.makeText(context, "DeviceID скопирован в буфер обмена", Toast.LENGTH_SHORT)
			.show()
	}

	private fun copyToClipBoardPushToken() {
		val clipData = ClipData
			.newPlainText("PushToken", binding.tvPushToken.text.toString())
		clipboard.setPrimaryClip(clipData)
		Toast.makeText(context, "PushToken скопирован в буфер обмена", Toast.LENGTH_SHORT)
			.show()
	}

	private fun setTokenData() {
		// The push token arrives asynchronously through a callback; the device ID and session
		// token below are read synchronously.
		getPushToken()
		binding.tvDeviceID.text = preferencesApi.getDeviceId()
		binding.tvSessionToken.text = networkStorageApi.getToken()
	}

	private fun selectCurrentServer() {
		newEnvironment = serverManager.getServerName()
		// Any environment without a case here reaches the empty else, and no radio button is
		// checked.
		when (serverManager.getServerName()) {
			ServerManager.ServerEnvironment.Production -> binding.rbProduction.toggle()
			ServerManager.ServerEnvironment.Dev -> binding.rbDev.toggle()
			ServerManager.ServerEnvironment.Stage -> binding.rbStage.toggle()
			ServerManager.ServerEnvironment.Operation -> binding.rbOperation.toggle()
			ServerManager.ServerEnvironment.Integration -> binding.rbIntegration.toggle()
			ServerManager.ServerEnvironment.Local -> binding.rbLocal.toggle()
			ServerManager.ServerEnvironment.NewTest -> binding.rbNewTest.toggle()
			ServerManager.ServerEnvironment.Test01 -> binding.rbTest01.toggle()
			ServerManager.ServerEnvironment.Test02 -> binding.rbTest02.toggle()
			ServerManager.ServerEnvironment.Test03 -> binding.rbTest03.toggle()
			ServerManager.ServerEnvironment.Test04 -> binding.rbTest04.toggle()
			ServerManager.ServerEnvironment.Test05 -> binding.rbTest05.toggle()
			ServerManager.ServerEnvironment.Test06 -> binding.rbTest06.toggle()
			ServerManager.ServerEnvironment.Test07 -> binding.rbTest07.toggle()
			ServerManager.ServerEnvironment.Test08 -> binding.rbTest08.toggle()
			ServerManager.ServerEnvironment.Test09 -> binding.rbTest09.toggle()
			ServerManager.ServerEnvironment.Test10 -> binding.rbTest10.toggle()
			ServerManager.ServerEnvironment.Custom -> {
				binding.rbCustom.toggle()
				binding.etCustomBackendUrl.isEnabled = true
			}
			else -> {}
		}
	}

	private fun getPushToken() {
		// The callback may arrive on another thread or after the view is gone, hence runOnUiThread
		// and the null-safe _binding access.
		ServicesInstanceImpl.getInstanceId(
			requireContext(),
			object : ServicesInstance.InstanceIdListener {
				override fun onSuccess(token: String?) {
					activity?.runOnUiThread {
						_binding?.tvPushToken?.text = token
					}
				}

				override fun onError(reason: String?) {
					// Failures are only logged; the push token field keeps its layout text.
					Timber.e("getInstanceId failed % $reason")
				}
			})
	}

	private fun initToolbar() {
		binding.apply {
			toolbar.toolbarTitle.text = "Developer"
			toolbar.closeButton.setOnClickListener {
				baseActivity?.onBackPressed()
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the view binding so that the fragment holds no views after they are destroyed.
		_binding = null
	}

	//Платформенный метод рестарта
	private fun resetApplication() {
		// Runs after 300 ms on the main looper. It builds the launcher intent, restarts its
		// activity as a fresh task, then ends the process so that in-memory state is rebuilt
		// against the new server.
		Handler(Looper.getMainLooper()).postDelayed({
			val startActivityIntent = requireContext().packageManager.getLaunchIntentForPackage(
				requireContext().packageName
			)
			val mainIntent = Intent.makeRestartActivityTask(startActivityIntent!!.component)
			requireContext().startActivity(mainIntent)
			Runtime.getRuntime().exit(0)
		}, 300)
	}
}
