/*
 * Static helpers with no state of their own. They store flags and timestamps for adult
 * confirmation, alcohol delivery notices and the rate-app prompt through SettingsManager.INSTANCE
 * under fixed keys. They also format prices, weights, ratings and Russian plural forms, show and
 * hide the soft keyboard, deep-copy objects by serialization, turn HTML into plain text, thin out
 * a price array for a seek bar and scale a color's alpha. The setters that take true write a
 * timestamp before the flag, and isConfirmedAdult checks that timestamp against a one-day window.
 */
package ru.lorrator.network.backend.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.lorrator.network.backend.BackendImpl;
import ru.lorrator.settings.SettingsManager;

public class AppUtils {

    /**
     * Returns true only when the flag is set and the stored time is at most
     * DateUtils.DAY_IN_MILLIS old, so exactly 24 hours still counts. For example, a time 25 hours
     * old gives false even when the flag is true.
     */
    public static boolean isConfirmedAdult() {
        long currTime = System.currentTimeMillis();
        // If no time was ever stored, the default is the current time, so the age is 0 and the
        // flag alone decides.
        long confirmedAdultTimestamp = SettingsManager.INSTANCE.getLong("confirmed_adult_time", currTime);
        boolean confirmedAdultFlag = SettingsManager.INSTANCE.getBoolean("confirmed_adult", false);
        return confirmedAdultFlag && (currTime - confirmedAdultTimestamp) <= DateUtils.DAY_IN_MILLIS;
    }

    public static void setConfirmedAdult(boolean isConfirmed) {
        // Only true refreshes the timestamp; false clears the flag and leaves the old time in
        // storage.
        if (isConfirmed) {
            setTimeConfirmedAdult();
        }
        SettingsManager.INSTANCE.setBoolean("confirmed_adult", isConfirmed);
    }

    /**
     * Restarts the one-day window that isConfirmedAdult checks, without changing the flag.
     */
    public static void setTimeConfirmedAdult() {
        long currTime = System.currentTimeMillis();
        SettingsManager.INSTANCE.setLong("confirmed_adult_time", currTime);
    }

    public static void setNotifiedAboutAlcoholDelivery(boolean isNotified) {
        // As with adult confirmation, only true records a time, stored under its own key.
        if (isNotified) {
            setTimeNotifiedAboutAlcoholDelivery();
        }
        SettingsManager.INSTANCE.setBoolean("notified_about_alcohol_delivery", isNotified);
    }

    public static void setPreferKeepAlcohol(boolean isPrefer) {
        SettingsManager.INSTANCE.setBoolean("prefer_keep_alcohol", isPrefer);
    }

    public static void setTimeNotifiedAboutAlcoholDelivery() {
        long currTime = System.currentTimeMillis();
        SettingsManager.INSTANCE.setLong("notified_about_alcohol_delivery_time", currTime);
    }

    /**
     * Returns 0 when the prompt time was never saved.
     */
    public static long getRateAppDialogLastTime() {
        return SettingsManager.INSTANCE.getLong("rate_app_dialog_time", 0L);
    }

    public static void setRateAppDialogLastTime() {
        long currTime = System.currentTimeMillis();
        SettingsManager.INSTANCE.setLong("rate_app_dialog_time", currTime);
    }

    /**
     * Returns 0 when nothing has been stored; any counting is done by callers through the setter.
     */
    public static int getRateAppDialogLaunches() {
        return SettingsManager.INSTANCE.getInt("rate_app_dialog_launches", 0);
    }

    public static void setRateAppDialogLaunches(int value) {
        SettingsManager.INSTANCE.setInt("rate_app_dialog_launches", value);
    }

    public static boolean isUserRatedApp() {
        return SettingsManager.INSTANCE.getBoolean("user_rated_app", false);
    }

    public static void setUserRatedApp(boolean value) {
        SettingsManager.INSTANCE.setBoolean("user_rated_app", value);
    }

    public static boolean isDontAskAgainRateApp() {
        return SettingsManager.INSTANCE.getBoolean("dont_ask_again_rate_app", false);
    }

    public static void setDontAskAgainRateApp(boolean value) {
        SettingsManager.INSTANCE.setBoolean("dont_ask_again_rate_app", value);
    }

    /**
     * Converts the screen width from pixels to dp and fits whole 260 dp columns, truncating. For
     * example, 1080 px at density 2.75 is about 392.7 dp, which gives 1 column; widths under 260
     * dp give 0.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / 260);
    }

    /**
     * Formats with at least one integer digit, exactly two decimals, half-up rounding and grouping
     * by three, then adds a rouble suffix. A unitCode ending in KG selects the per-kilogram
     * suffix, and any other code gets the plain sign. unitCode must not be null.
     */
    public static String getPrice(final double price, final String unitCode) {
        final DecimalFormat format = new DecimalFormat("#0.00");
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();

        format.setGroupingSize(3);
        format.setRoundingMode(RoundingMode.HALF_UP);
        format.setGroupingUsed(true);
        format.setDecimalFormatSymbols(symbols);

        symbols.setGroupingSeparator((char) 0x20);

        return format.format(price) + (unitCode.endsWith("KG") ? " ₽/кг" : " ₽");
    }

    public static String formatTotalWeight(final double totalWeight) {
        // Uses the default locale's format with at most one fractional digit, so trailing zeros
        // are dropped: 2.0 prints as 2, and the kilogram unit follows.
        final NumberFormat weightFormatter = NumberFormat.getInstance();
        weightFormatter.setMaximumFractionDigits(1);
        return weightFormatter.format(totalWeight) + " кг";
    }

    public static String getRating(final double rating) {
        // Always prints one decimal and a leading digit, so 4 becomes 4.0 and 0.25 keeps its 0;
        // DecimalFormat's default half-even rounding applies.
        final DecimalFormat ratingFormat = new DecimalFormat("#0.0");
        return ratingFormat.format(rating);
    }

    public static String getNetWeight(final double netWeight) {
        // Works like formatTotalWeight but allows up to two fractional digits and adds no unit.
        final NumberFormat weightFormatter = NumberFormat.getInstance();
        weightFormatter.setMaximumFractionDigits(2);
        return weightFormatter.format(netWeight);
    }

    /**
     * Synchronized on the AppUtils class; returns what BackendImpl.INSTANCE gives as its client.
     */
    public static synchronized String getMobileSegment() {
        return BackendImpl.INSTANCE.getClient();
    }

    public static void hideKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Does nothing when no view in the window has focus; otherwise hides the keyboard through
        // the focused view's window token. activity must not be null.
        if (activity.getWindow().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void hideKeyBoard(Activity activity, EditText view) {
        // Unlike the other overload, this one accepts a null activity. The focus check uses the
        // window, but the token comes from the given view, so view must not be null when something
        // has focus.
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (activity.getWindow().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void showKeyBoard(Activity activity, EditText view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it; neither argument may be null.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static String getCurrentTimeStamp() {
        // Formats the local time in the default time zone and locale as year-month-day and 24-hour
        // hours:minutes:seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date());
    }

    /**
     * Picks the Russian noun form for a vote count. Above 20 the last digit decides: 21 gives the
     * singular, 23 the form for two to four, and 25 or 30 the many form. Up to 20, only exact
     * values 1 to 4 get the shorter forms, so 0, negatives and 11 through 20 take the many form.
     */
    public static String getVotesCount(int votesCount) {
        if (votesCount > 20) {
            switch (votesCount % 10) {
                case 1:
                    return "голос";
                case 2:
                case 3:
                case 4:
                    return "голоса";
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 0:
                default:
                    return "голосов";
            }
        }

        switch (votesCount) {
            case 1:
                return "голос";
            case 2:
            case 3:
            case 4:
                return "голоса";
            default:
                return "голосов";
        }
    }

    public static String getPersonCount(int personCount) {
        // Below 6, exact values decide: 1 gives the singular, 2 to 4 the few form, and anything
        // else, including 0 and negatives, the many form.
        if (personCount < 6) {
            switch (personCount) {
                case 1:
                    return "персону";
                case 2:
                case 3:
                case 4:
                    return "персоны";
                case 5:
                default:
                    return "персон";
            }
        }

        // At this point personCount is at least 6, so this branch covers 6 to 20, which always
        // take the many form. Above 20 the last digit decides, e.g. 22 gives the few form.
        if (personCount >= 5 && personCount <= 20) {
            return "персон";
        } else {
            switch (personCount % 10) {
                case 1:
                    return "персону";
                case 2:
                case 3:
                case 4:
                    return "персоны";
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 0:
                default:
                    return "персон";
            }
        }
    }

    /**
     * Adds a plural ending to baseWord using the same count rules as getVotesCount: a count of 1,
     * or a last digit of 1 above 20, leaves the word unchanged; 2 to 4 add а; everything else adds
     * ов. For example, 24 gives baseWord plus а. A null baseWord becomes the text null through
     * concatenation.
     */
    public static String getPostfixByCount(String baseWord, int count) {
        if (count > 20) {
            switch (count % 10) {
                case 1:
                    return "" + baseWord;
                case 2:
                case 3:
                case 4:
                    return baseWord + "а";
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 0:
                default:
                    return baseWord + "ов";
            }
        } else {
            switch (count) {
                case 1:
                    return "" + baseWord;
                case 2:
                case 3:
                case 4:
                    return baseWord + "а";
                default:
                    return baseWord + "ов";
            }
        }
    }

    /**
     * Copies the object by writing it to an in-memory byte array with Java serialization and
     * reading it back, so every object reached must be Serializable. Any IOException, such as
     * NotSerializableException, or a ClassNotFoundException returns null instead of throwing. A
     * null argument also comes back as null.
     */
    public static Object deepClone(Object object) {

        try {
            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            final ObjectOutputStream oos = new ObjectOutputStream(bos);

            oos.writeObject(object);

            final ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            final ObjectInputStream ois = new ObjectInputStream(bis);

            return ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static String fromHtml(String string) {
        // From Android N on, calls the two-argument form in legacy mode; older versions use the
        // one-argument form. Either way the styled result is flattened to plain text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        return Html.fromHtml(string).toString();
    }

    /**
     * Returns a copy of the prices in which hidden labels are replaced by -1. It keeps index 0,
     * the last index and a few evenly spaced entries, and leaves the input unchanged. Arrays of 7
     * or fewer entries come back as an unchanged copy.
     */
    public static double[] sparseArrayForSeekbar(double[] priceArray) {
        double[] result = new double[priceArray.length];

        System.arraycopy(priceArray, 0, result, 0, priceArray.length);

        if (priceArray.length > 7) {
            int arrayIterator;

            if (priceArray.length % 2 == 0) {
                if ((priceArray.length - 4) % 3 == 0) {
                    arrayIterator = (priceArray.length - 4) / 3;
                    // Keeps every index that is a multiple of arrayIterator + 1 and marks the
                    // rest. Since length - 1 equals 3 * (arrayIterator + 1), the last entry is
                    // kept too, giving four points; e.g. length 10 keeps 0, 3, 6 and 9.
                    for (int i = 1, count = 0; i < priceArray.length; i++) {
                        if (count == arrayIterator) {
                            count = 0;
                        } else {
                            result[i] = -1;
                            count++;
                        }
                    }
                } else if ((priceArray.length - 6) % 5 == 0) {
                    // Uses the same stepping to show six points. For example, length 26 fails the
                    // first test, so a step of 5 keeps 0, 5, 10, 15, 20 and 25.
                    arrayIterator = (priceArray.length - 6) / 5;
                    for (int i = 1, count = 0; i < priceArray.length; i++) {
                        if (count == arrayIterator) {
                            count = 0;
                        } else {
                            result[i] = -1;
                            count++;
                        }
                    }
                } else {
                    // No even split fits, so only the first and last entries stay; e.g. length 8
                    // keeps 0 and 7.
                    for (int i = 1; i < priceArray.length - 1; i++) {
                        result[i] = -1;
                    }
                }
            } else {
                if ((priceArray.length - 5) % 4 == 0) {
                    // For odd lengths, this gives five points when length - 5 is divisible by 4;
                    // e.g. length 9 keeps 0, 2, 4, 6 and 8.
                    arrayIterator = (priceArray.length - 5) / 4;
                    for (int i = 1, count = 0; i < priceArray.length; i++) {
                        if (count == arrayIterator) {
                            count = 0;
                        } else {
                            result[i] = -1;
                            count++;
                        }
                    }
                } else {
                    // Otherwise the first, middle and last entries stay, because the two loops
                    // skip index length / 2; e.g. length 11 keeps 0, 5 and 10.
                    for (int i = 1; i < priceArray.length / 2; i++) {
                        result[i] = -1;
                    }
                    for (int i = priceArray.length / 2 + 1; i < priceArray.length - 1; i++) {
                        result[i] = -1;
                    }
                }
            }
        }
        return result;
    }

    public static int getColorWithAlpha(int color, float ratio) {
        int newColor = 0;
        // Scales only the alpha channel and truncates toward zero while red, green and blue stay
        // the same; e.g. alpha 255 with ratio 0.5 gives 127.
        int alpha = (int) (Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }

}
