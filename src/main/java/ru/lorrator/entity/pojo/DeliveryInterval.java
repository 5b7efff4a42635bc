/*
 * Delivery time slot with a date, start and end times, prices and its own time zone. Getters turn
 * the date and time strings into Date and Calendar values and return null when parsing fails.
 * getIntervalType returns whatever setIntervalType last stored.
 */
package ru.lorrator.entity.pojo;

import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class DeliveryInterval implements Serializable {

	public String Id;
	public String Title;
	public Boolean Disabled;
	public String TimeFrom;
	public String TimeTo;
	public String Date;
	public double Price;
	public String Color;

	@SerializedName("TimeZone")
	private String timeZone;

	@SerializedName("isIncreasedDemand")
	private boolean isIncreasedDemand;

	public Double NextPrice;
	public Double BasketTotalForNextPrice;
	private IntervalType intervalType;

	public double getPrice() {
		return Price;
	}

	/**
	 * Parses in the device's default time zone; a bad Date string is logged and null is returned.
	 */
	public Date getDateDelivery() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return dateFormat.parse(Date);
		} catch (ParseException e) {
			Timber.e(e);
		}

		return null;
	}

	public Calendar getStartDateTimeDelivery() {
		return getDateTimeDelivery(TimeFrom);
	}

	public Calendar getEndDateTimeDelivery() {
		return getDateTimeDelivery(TimeTo);
	}

	//Доставить сегодня
	public static boolean isToday(final Date date) {
		return DateUtils.isToday(date.getTime());
	}

	//Доставить завтра
	public static boolean isTomorrow(final Date date) {
		// Shifts the date back one day and checks whether that instant falls today, so any moment
		// of tomorrow qualifies.
		return DateUtils.isToday(date.getTime() - DateUtils.DAY_IN_MILLIS);
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setIntervalType(IntervalType type) {
		intervalType = type;
	}

	public IntervalType getIntervalType() {
		return intervalType;
	}

	/**
	 * Joins Date and the given time with a space and parses them as one timestamp, so the time
	 * must include seconds. Parsing uses the device time zone. The resulting instant goes into a
	 * Calendar set to the interval's zone, so the calendar's fields may differ from the source
	 * text.
	 */
	public final Calendar getDateTimeDelivery(String time) {
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		try {
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(getTimeZone()));
			calendar.setTime(dateTimeFormat.parse(Date + " " + time));
			return calendar;
		} catch (ParseException exc) {
			Timber.e(exc);
		}
		return null;
	}

	public boolean isIncreasedDemand() {
		return isIncreasedDemand;
	}

	public enum IntervalType {EXPRESS, PLANNED}
}
