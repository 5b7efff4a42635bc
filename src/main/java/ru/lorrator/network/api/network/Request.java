/*
 * Envelope sent as the request part of the REST calls, pairing a HeadRequest under "Head" with any
 * body object under "Body".
 */
package ru.lorrator.network.api.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Request implements Serializable {

	@SerializedName("Head")
	public HeadRequest header;

	@SerializedName("Body")
	public Object body;

	public Request(HeadRequest header, Object body) {
		this.header = header;
		this.body = body;
	}
}
