/*
 * Saved cart template summary, ordered through Comparable by its LastUse timestamp.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class CartTemplate implements Comparable<CartTemplate>, Serializable {

	public String Id;
	public String Name;
	public String LastUse;
	public int Count;
	public double Price;
	
	/**
	 * Parses LastUse in the device time zone; an unparseable value is logged and gives 0.
	 */
	public long getTime() {
		long result = 0;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale( "ru" ));
		try {
			Date date = dateFormat.parse(LastUse);
			result = date.getTime();
		} catch (ParseException e) {
			Timber.e(e);
		}
		
		return result;
	}

	/**
	 * Sorts ascending by last use. A template with an unparseable date compares as time 0. Both
	 * dates are reparsed on every comparison.
	 */
	@Override
	public int compareTo(CartTemplate another) {
		
		return Long.compare(this.getTime(), another.getTime());
		
	}
}
