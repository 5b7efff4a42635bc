/*
 * Models one value of a goods filter property as delivered text and gives numeric readings of it:
 * a plain number, or the lower or upper end of a range split by an en dash. Commas are read as
 * decimal points and plus signs are dropped before parsing. Unparseable text yields zero.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;

import timber.log.Timber;

public class GoodsPropertyValue implements Serializable {

    private static final String DASH = "–";

    public String Id;
    public String GoodsPropertyId;
    public String Value;
    public String Selected;

    public boolean isSelected() {
        // Only the exact string "1" counts as selected; null or any other text gives false.
        return "1".equals(Selected);
    }

    public double getValue() {
        double value = 0;
        try {
            // Parses a comma-to-dot copy and leaves Value unchanged. For example "2,5" gives 2.5,
            // while a parse failure is logged and gives 0.
            value = Double.parseDouble(Value.replace(",", "."));
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
        return value;
    }

    public float getFloatFromString() {

        String theProcessedValue = getTheProcessedValue();
        String toParse = theProcessedValue;
        // For "10–20" the part before the dash, "10", is parsed. Without a dash the whole text is
        // parsed.
        int dashPosition = theProcessedValue.indexOf(DASH);
        if (dashPosition != -1) {
            toParse = theProcessedValue.substring(0, dashPosition);
        }
        try {
            return Float.parseFloat(toParse);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public float getMaxFloatFromString() {

        String theProcessedValue = getTheProcessedValue();
        String toParse = theProcessedValue;
        int dashPosition = theProcessedValue.indexOf(DASH);
        if (dashPosition != -1) {
            // For "10–20" the text after the dash, "20", is parsed.
            toParse = theProcessedValue.substring(dashPosition + 1);
        }
        try {
            return Float.parseFloat(toParse);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Rewrites the Value field itself, so after either float reader runs, Value holds the
     * normalised text; for example "1,5+" becomes "1.5".
     */
    public final String getTheProcessedValue() {
        if (Value.contains(",")) {
            Value = Value.replace(",", ".");
        }
        if (Value.contains("+")) {
            Value = Value.replace("+", "");
        }
        return Value;
    }

    public boolean containRange() {
        // Looks only for the en dash constant, so text joined by a hyphen-minus, such as "10-20",
        // is not reported as a range.
        return Value.contains(DASH);
    }
}
