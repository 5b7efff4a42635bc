package ru.lorrator.network.api.network;

import com.google.gson.annotations.SerializedName;

public class HeadResponse {

	/**
	 * Версия вызываемого метода. Принимает значение MAJOR.MINOR.
	 */
	@SerializedName("Version")
	public String version;

	/**
	 * Имя сервиса.
	 */
	@SerializedName("Method")
	public String method;

	/**
	 * Уникальный код запроса, сгенерированный на стороне клиента.
	 * В ответе эти коды должны совпадать для одной пары Запрос-Ответ.
	 */
	@SerializedName("RequestId")
	public String requestId;

	@SerializedName("Created")
	public String created;

	/**
	 * ZenvanoAnswer treats a missing status as success.
	 */
	@SerializedName("Status")
	public String status;

	@SerializedName("ServerIp")
	public String serverIP;

	@SerializedName("ServerName")
	public String serverName;

	@SerializedName("SessionToken")
	public String sessionToken;

	/**
	 * Gson uses this no-argument constructor, so version stays "1.0" when the answer has no
	 * Version key.
	 */
	public HeadResponse() {
		this.version = "1.0";
	}
}
