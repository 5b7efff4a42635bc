/*
 * Wraps a server answer. Gson fills the Head and keeps the Body as a raw JsonElement, and
 * getRequestResult turns the head status into a ClientError, reading the body's ErrorList for any
 * status other than success or pending. getBody converts the body to the requested type only when
 * that result is NO_ERROR or PENDING, and otherwise returns null. The public clientError and error
 * fields are filled only when getRequestResult runs, with error set through checkErrors.
 */
package ru.lorrator.network.api.network;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ru.lorrator.network.api.ClientError;

import timber.log.Timber;

public class ZenvanoAnswer {

	@SerializedName("Head")
	private HeadResponse head;

	@SerializedName("Body")
	private JsonElement body;

	public ClientError clientError;
	public String error;

	/**
	 * Falls back to "unknown", the same name NetworkRequest gives a transaction when it starts.
	 */
	public String getMethod() {
		if (head != null) {
			String method = head.method;
			if (method != null) {
				return method;
			}
		}
		return "unknown";
	}

	public String getSession() {
		return head.sessionToken;
	}

	public String getServerName() {
		return head.serverName;
	}

	@SuppressWarnings("unchecked")
	public <T> T getBody(Class<T> aClass) {
		Object body = null;
		if (getRequestResult().equals(ClientError.NO_ERROR)) {
			if (aClass.getName().equals(JSONObject.class.getName())) {
				body = this.body;
			} else {
				try {
					body = new Gson().fromJson(this.body, aClass);
				} catch (IllegalStateException | JsonSyntaxException e) {
					// A body that does not fit aClass is logged, and getBody returns null.
					Timber.e(e);
				}
			}
		} else if (getRequestResult().equals(ClientError.PENDING)) {
			body = new Gson().fromJson(this.body, aClass);
		}
		return (T) body;
	}

	public class Error {
		public String Code;
		public String Description;
	}

	public ClientError getRequestResult() {
		if (head.status == null || head.status.equals("success")) {
			//TODO определить все коды ошибок
			clientError = ClientError.NO_ERROR;
		} else if (head.status.equals("pending")) {
			clientError = ClientError.PENDING;
		} else if (head.status.equals("failure")) {
			checkErrors();
		} else {
			checkErrors();
		}

		return clientError;
	}

	public final void checkErrors() {
		JsonArray errors = ((JsonObject) body).getAsJsonArray("ErrorList");
		List<Error> localErrorList = new ArrayList<>();
		if (errors != null) {
			for (int i = 0; i < errors.size(); i++) {
				localErrorList.add(new Gson().fromJson(errors.get(i), Error.class));
			}
		}

		if (!localErrorList.isEmpty()) {
			error = localErrorList.get(0).Description;
			// Only the first error's Code and Description count; for example, Code "21" gives
			// UNAUTHORIZED, and any unlisted code gives STATUS_ERROR.
			switch (localErrorList.get(0).Code) {
				case "503":
					clientError = ClientError.TECHNICAL_WORK;
					break;
				case "102":
					clientError = ClientError.INTERNAL_SERVER_ERROR;
					break;
				case "21":
					clientError = ClientError.UNAUTHORIZED;
					break;
				default:
					clientError = ClientError.STATUS_ERROR;
					break;
			}
		}
	}
}
