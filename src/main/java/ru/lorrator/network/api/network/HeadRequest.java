/*
 * Builds the Head part of a request. The constructor copies the device, client, advertising,
 * experiment and partner values from the BackendImpl singleton, and the ADID from the Adjust SDK.
 * The Builder then adds the service method name. Username, password, request id and created time
 * are not set here and stay null.
 */
package ru.lorrator.network.api.network;

import com.adjust.sdk.Adjust;
import com.google.gson.annotations.SerializedName;

import ru.lorrator.network.backend.BackendImpl;

public class HeadRequest {

	/**
	 * Имя службы
	 */
	@SerializedName("Method")
	public String method;

	@SerializedName("RequestId")
	public String requestId;

	@SerializedName("Created")
	public String created;

	/**
	 * Логин пользователя
	 */
	@SerializedName("Username")
	public String username;

	/**
	 * Пароль пользователя
	 */
	@SerializedName("Password")
	public String password;

	/**
	 * Уникальный код оборудования (телефона или планшета)
	 */
	@SerializedName("DeviceId")
	public String deviceId;

	/**
	 * Для мобильных приложений формировать так:
	 * Client=mobile_1.0.0 (номер сборки)
	 */
	@SerializedName("Client")
	public String client;

	/**
	 * Уникальный ключ рекламной платформы
	 * Для iOS - IDFA
	 */
	@SerializedName("AdvertisingId")
	public String advertisingId;

	@SerializedName("Experiments")
	public String experiments;

	@SerializedName("MarketingPartnerKey")
	public String marketingPartnerKey;

	@SerializedName("ADID")
	public String adid;

	/**
	 * The values are read once, at construction, so a later change in BackendImpl does not reach a
	 * head that is already built.
	 */
	public HeadRequest() {
		BackendImpl backend = BackendImpl.INSTANCE;
		deviceId = backend.getDeviceId();
		client = backend.getClient();
		advertisingId = backend.getAdvertisingId();
		experiments = backend.getExperiments();
		marketingPartnerKey = backend.getMarketingPartnerKey();
		adid = Adjust.getAdid();
	}


	/**
	 * As with the other builders, the Builder fills this new instance and build() returns that
	 * same object.
	 */
	public static Builder newBuilder() {
		return new HeadRequest().new Builder();
	}

	public class Builder {
		private Builder() {}

		public Builder forMethod(String method) {
			HeadRequest.this.method = method;
			return this;
		}

		public HeadRequest build() {
			return HeadRequest.this;
		}
	}
}
