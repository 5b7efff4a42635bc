/*
 * Subscribes to a server call on the io scheduler and delivers each ZenvanoAnswer on the Android
 * main thread. Each call is wrapped in a monitoring transaction that starts with the name
 * "unknown". On each answer the transaction is renamed after the answer's method and finished as
 * OK only for NO_ERROR, and the answer is reported before the caller's onNext runs. Errors go
 * straight to throwableAction.
 */
package ru.lorrator.network.api.network;

import ru.lorrator.monitoring.Monitoring;
import ru.lorrator.monitoring.MonitoringImpl;
import ru.lorrator.monitoring.MonitoringTransaction;
import ru.lorrator.monitoring.TransactionStatus;
import ru.lorrator.network.api.ClientError;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NetworkRequest {

	public static final Monitoring<?> monitoring = MonitoringImpl.INSTANCE;

	public static <T extends ZenvanoAnswer> Subscription performAsyncRequest(
			Observable<T> observable,
			Action1<? super T> onNext,
			Action1<Throwable> throwableAction
	) {
		final MonitoringTransaction transaction = monitoring.startTransaction("unknown", "http");

		// retry(3) resubscribes up to three more times after an error, so the request may be sent
		// up to four times before throwableAction sees the failure; performAsyncSingleRequest does
		// not retry.
		return observable.retry(3)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						zenvanoAnswer -> {
							transaction.setName(zenvanoAnswer.getMethod());
							monitoring.finishTransaction(
									transaction,
									ClientError.NO_ERROR.equals(zenvanoAnswer.getRequestResult()) ?
											TransactionStatus.OK
											: TransactionStatus.ERROR
							);
							// Reported for every answer that arrives, whatever its ClientError;
							// only the transaction status above tells errors apart.
							monitoring.responseResult(
									zenvanoAnswer.getMethod(),
									"success"
							);
							onNext.call(zenvanoAnswer);
						},
						throwableAction
				);
	}

	public static <T extends ZenvanoAnswer> Subscription performAsyncSingleRequest(
			Observable<T> observable,
			Action1<? super T> onNext,
			Action1<Throwable> throwableAction
	) {
		final MonitoringTransaction transaction = monitoring.startTransaction("unknown", "http");

		return observable
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						zenvanoAnswer -> {
							transaction.setName(zenvanoAnswer.getMethod());
							monitoring.finishTransaction(
									transaction,
									ClientError.NO_ERROR.equals(zenvanoAnswer.getRequestResult()) ?
											TransactionStatus.OK
											: TransactionStatus.ERROR
							);
							monitoring.responseResult(
									zenvanoAnswer.getMethod(),
									"success"
							);
							onNext.call(zenvanoAnswer);
						},
						throwableAction
				);
	}
}
