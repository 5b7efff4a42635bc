/*
 * Retrofit interface for the /api/rest path: a multipart POST, a multipart upload with a file
 * part, and GET calls that pass the request as a query string, all returning a ZenvanoAnswer
 * observable. The x-mob-sgm and x-mob-method headers carry an experiment value and the method
 * name.
 */
package ru.lorrator.network.api.network;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface RestAPI {

	@Multipart
	@POST("/api/rest")
	Observable<ZenvanoAnswer> post(
			@Header("x-mob-sgm") String experiment,
			@Header("x-mob-method") String method,
			@Part("request") Request request
	);

	@Multipart
	@POST("/api/rest/?")
	Observable<ZenvanoAnswer> upload(
			@Header("x-mob-sgm") String experiment,
			@Header("x-mob-method") String method,
			@Part("request") RequestBody request,
			@Part("file\"; filename=\"pp.jpg\" ") RequestBody file);

	@GET("/api/rest/?")
	Observable<ZenvanoAnswer> get(
			@Query("request") String params
	);

	@GET("/api/rest/?")
	Observable<ZenvanoAnswer> get(
			@Header("x-mob-sgm") String sgm,
			@Header("x-mob-method") String method,
			@Query("request") String param
	);
}
