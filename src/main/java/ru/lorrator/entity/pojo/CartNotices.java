/*
 * Cart validation notices from the server: three allow flags, a list of notices, and helpers that
 * pull a displayable amount from the first notice carrying Data. The string constants are not
 * referenced by any method in this class.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CartNotices implements Serializable {

    public static final String CART_EXCEPTION_WAIT = "cart_exception_wait";
    public static final String CART_EXCEPTION_VALIDATE_EXPIRE_ANY = "cart_exception_validate_expire_any";
    public static final String CART_EXCEPTION_POSITION_ALCOHOL_INTERVAL = "cart_exception_position_alcohol_interval";
    public static final String CART_EXCEPTION_POSITION_ALCOHOL_STATIONARY = "cart_exception_position_alcohol_stationary";
    public static final String CART_EXCEPTION_FIRST_ORDER_MAX_BOTH_PARAMETERS_SHORT = "cart_exception_first_order_max_both_parameters_short";
    public static final String CART_EXCEPTION_FIRST_ORDER_MAX_COST_SHORT = "cart_exception_first_order_max_cost_short";
    public static final String CART_EXCEPTION_FIRST_ORDER_MAX_POSITIONS_SHORT = "cart_exception_first_order_max_positions_short";
    public static final String CART_EXCEPTION_RESTRICTION_EXCESS_NET_WEIGHT = "cart_exception_restriction_excess_net_weight";
    public static final String CART_EXCEPTION_EXCESS_WEIGHT = "cart_exception_excess_weight";
    public static final String CART_EXCEPTION_COST_MIN = "cart_exception_cost_min";
    public static final String CART_EXCEPTION_COST_STOREMIN = "cart_exception_cost_storemin";
    public static final String CART_EXCEPTION_COST_FOODBOXMIN = "cart_exception_cost_foodboxmin";
    public static final String CART_EXCEPTION_COST_INFOMIN = "cart_exception_cost_infomin";
    public static final String CART_EXCEPTION_DELIVERY_FREE = "cart_exception_delivery_free";
    public static final String CART_EXCEPTION_DELIVERY_UNKNOWN = "cart_exception_delivery_unknown";

    public int AllowOrder;
    public int AllowCheck;
    public int AllowStart;

    /**
     * Initialized so the helpers see an empty list rather than null when the key is absent; they
     * still check for null in case the JSON sets it explicitly to null.
     */
    public ArrayList<CartNoticeList> CartNoticeList = new ArrayList<>();

    public static class Data implements Serializable {
        @SerializedName("necessary")
        public String necessary;

        /**
         * Primitive, so a notice whose Data lacks min_cost reports 0.
         */
        @SerializedName("min_cost")
        public int minCost;
    }

    public static class CartNoticeList implements Serializable {

        public int Id;
        public String Description;
        public String Class;
        public int TypeId;

        @SerializedName("Data")
        public Data Data;
    }

    /**
     * Only the first notice with non-null Data counts; later notices are ignored even if they hold
     * a usable amount. If its necessary value cannot be formatted, the result is "". Otherwise the
     * result is the formatted sum plus a space and the ruble sign. For example, "350" becomes
     * 350.00 followed by the sign.
     */
    public String getNecessarySumForOrder() {
        String result = "";
        if (CartNoticeList != null && !CartNoticeList.isEmpty()) {
            for (CartNoticeList notice : CartNoticeList) {
                Data data = notice.Data;
                if (data != null) {
                    String necessarySum = getNecessarySum(data.necessary);
                    if (necessarySum.isEmpty()) {
                        return result;
                    }
                    result = necessarySum + " ₽";
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Formats with at least one integer digit and exactly two decimals, using the default locale's
     * symbols. For example, "7.456" becomes 7.46. Null or non-numeric input, or any other
     * exception, returns "".
     */
    public final String getNecessarySum(String sum) {
        try {
            double necessarySum = Double.parseDouble(sum);
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            return decimalFormat.format(necessarySum);
        } catch (Exception e) {}
        return "";
    }

    /**
     * Takes minCost from the first notice with Data and returns it as text, so a missing min_cost
     * yields "0"; a null or empty list yields "".
     */
    public String getMinCostForOrder() {
        String result = "";
        if (CartNoticeList != null && !CartNoticeList.isEmpty()) {
            for (CartNoticeList notice : CartNoticeList) {
                Data data = notice.Data;
                if (data != null) {
                    result = String.valueOf(data.minCost);
                    break;
                }
            }
        }
        return result;
    }

}
