/*
 * Holds one product as Gson parses it from JSON and turns its string fields into display values
 * and cart quantities. Prices, weights and sale limits arrive as strings and are parsed on each
 * call; a parse failure is logged and replaced by a default. The minimal-unit formatters share one
 * lookup: they scan GoodsUnitList for "шт", "кг" and "г" in that order and keep the last match, so
 * the smallest unit present decides the suffix. InCartCount is the mutable cart state that
 * canIncreaseQuantity and decreaseQuantity change. Fields without SerializedName bind under their
 * own names.
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class GoodsItem implements Comparable<GoodsItem>, Serializable {

    /**
     * Placeholder in resample URLs that both getImageUrl methods replace with a size such as
     * "48x48".
     */
    public static final String IMAGE_SIZE_TEMPLATE = "{size}";

    private static final long serialVersionUID = -7450977430790942182L;

    // region enums

    public enum ImageSize {
        SIZE_48,
        SIZE_200,
        SIZE_500,
        SIZE_900
    }

    // endregion

    // region fields

    public String Id;
    public String Name;
    public String Description;
    public int RootCategoryId;
    public String RootCategoryName;
    public int GoodsCategoryId;
    public String DefaultCategoryName;
    public String IconText;
    @SerializedName("Package")
    public String Package;
    public int FavoriteCategoryId;
    public String Price;
    public String OldPrice;
    public String NetWeight;

    @SerializedName("AbleAddLiked")
    public boolean ableLiked;

    /**
     * Private flag read through isTobacco(); together with isAlcohol it decides isAdultGood().
     */
    @SerializedName("IsTobacco")
    private boolean isTobacco;

    /**
     * Alcohol flag.
     */
    @SerializedName("IsAlcohol")
    private boolean isAlcohol;

    @SerializedName("IsWeight")
    private boolean isWeight;

    public ArrayList<Image> Images;
    public ArrayList<GoodsProperty> PropertyList;
    public ArrayList<String> AlternativesGoodsIds;

    @SerializedName("IsLiked")
    public boolean isLiked;

    public Rating Rating;

    @SerializedName("Prices")
    public GoodsPrices prices;

    public ArrayList<GoodsUnit> GoodsUnitList;
    public boolean isEmpty;
    @SerializedName("IsPartner")
    public boolean isPartner;
    public int Position;
    
    @SerializedName("PromoChipsPrices")
    public ArrayList<GoodsPromoChipsPrice> promoChipsPrices;

    public String MaxSaleQuantity;
    public String MinSaleQuantity;

    private boolean selected;
    /**
     * UI state toggled by expandCartButton and collapseCartButton; it has no SerializedName, so
     * Gson would match it by its field name.
     */
    private boolean isCartButtonExpanded;
    
    public boolean SubscribeEmail;
    public boolean SubscribeSMS;
    @SerializedName("sale_limit")
    public SaleLimit saleLimit;

    @SerializedName("IsPromo")
    public boolean isPromo;

    // Текущее количество товара в корзине.
    public int InCartCount;

    // Максимально количество товара на складе.
    public int Count;
    
    @SerializedName("Expired")
    public boolean Expired;

    @SerializedName("Tooltip")
    public Tooltip tooltip;

    @SerializedName("IsPurchased")
    public boolean purchased;

    /**
     * Template that contains IMAGE_SIZE_TEMPLATE; getImageUrl fills in the size.
     */
    @SerializedName("ImageUrl")
    public String imageResampleUrlTemplate;

    @SerializedName("ChipsPerItem")
    public int chipsPerItem;

    @SerializedName("Chips")
    public int chips;

    // Preorder-specific fields
    @SerializedName("Preorder")
    public boolean preorder;

    @SerializedName("PreorderCount")
    public String PreorderCount;

    /**
     * Parsed by getPreorderDeliveryDate with the pattern yyyy-MM-dd.
     */
    @SerializedName("PreorderDate")
    public String preorderDeliveryDate;

    @SerializedName("PreorderId")
    public String PreorderId;

    // endregion fields

    public String getId() {
        return Id;
    }

    public int getInCartCount() {
        return InCartCount;
    }

    /**
     * Sets the count directly, without the minimum, fold, maximum and stock checks that
     * canIncreaseQuantity applies.
     */
    public void setInCartCount(int count) {
        InCartCount = count;
    }

    /**
     * Picks the price whose chips equal chipsPerItem and otherwise falls back to the
     * first entry. promoChipsPrices must be non-null and non-empty.
     */
    public GoodsPromoChipsPrice getChipsPrice() {
        for (GoodsPromoChipsPrice price : promoChipsPrices) {
            if (price.getChips() == chipsPerItem) {
                return price;
            }
        }

        return promoChipsPrices.get(0);
    }

    /**
     * Возвращает taue, если товар является предзаказом
     */
    public boolean isPreorder() {
        return this.preorder;
    }

    public boolean isCartButtonExpanded() {
        return isCartButtonExpanded;
    }

    public void expandCartButton() {
        isCartButtonExpanded = true;
    }

    public void collapseCartButton() {
        isCartButtonExpanded = false;
    }

    /**
     * Возвращает дату доставки ля товара-предзаказа, иначе null
     */
    public Date getPreorderDeliveryDate() {
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            if (preorderDeliveryDate != null) {
                date = format.parse(preorderDeliveryDate);
            }
        } catch (ParseException e) {
            // Unparseable text such as "soon" is logged, and the method returns null, the same
            // result as when no date is set.
            Timber.e(e);
        }
        return date;
    }

    public String getImageResampleUrlTemplate() {
        return this.imageResampleUrlTemplate;
    }

    /**
     * Each constant maps to a square size, and the default branch gives 200x200. The template must
     * be non-null, or replace throws.
     */
    public String getImageUrl(ImageSize size) {
        switch (size) {
            case SIZE_48:
                return this.imageResampleUrlTemplate.replace(IMAGE_SIZE_TEMPLATE, "48x48");
            case SIZE_200:
                return this.imageResampleUrlTemplate.replace(IMAGE_SIZE_TEMPLATE, "200x200");
            case SIZE_500:
                return this.imageResampleUrlTemplate.replace(IMAGE_SIZE_TEMPLATE, "500x500");
            case SIZE_900:
                return this.imageResampleUrlTemplate.replace(IMAGE_SIZE_TEMPLATE, "900x900");
            default:
                return this.imageResampleUrlTemplate.replace(IMAGE_SIZE_TEMPLATE, "200x200");
        }
    }

    @Override
    public String toString() {
        return Id;
    }

    // region properties

    public double getRating() {
        // A missing Rating reads as 0 for the rate, the votes and the user rating.
        if (Rating == null) {
            return 0.0d;
        }
        return Rating.Rate;
    }

    public int getVotes() {
        if (Rating == null) {
            return 0;
        }
        return Rating.Votes;
    }

    public int getUserRating() {
        if (Rating == null) {
            return 0;
        }
        // The user's own vote wins when it is positive; otherwise the average is truncated, so a
        // Rate of 4.7 gives 4.
        if (Rating.MyRate > 0) {
            return Rating.MyRate;
        } else {
            return (int) Rating.Rate;
        }
    }

    /**
     * Defaults to 1 when MinSaleQuantity is null or not an integer; only the parse error is
     * logged.
     */
    public int getMinSaleQuantity() {
        // Return default value if field not set / not parsed
        int quantity = 1;

        try {
            if (MinSaleQuantity != null) {
                quantity = Integer.parseInt(MinSaleQuantity);
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }

        return quantity;
    }

    /**
     * 0 means no maximum, because canIncreaseQuantity caps the count only when this value is
     * positive. Null or non-integer text gives 0.
     */
    public int getMaxSaleQuantity() {
        // Return default value if field not set / not parsed
        int quantity = 0;

        try {
            if (MaxSaleQuantity != null) {
                quantity = Integer.parseInt(MaxSaleQuantity);
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }

        return quantity;
    }

    /**
     * Starts from Price, then rewrites the result for each matching unit in the order шт, кг, г,
     * so a later match replaces an earlier one. UnitType "G" prefixes the unit name with 100, so a
     * "г" unit priced "45.5" gives "45.50 ₽/100г", with the decimal separator taken from the
     * default locale. A null Price throws inside the try and leaves "0 ₽". A non-numeric Price
     * leaves the raw text plus " ₽". A failure on a unit keeps the value built before it.
     */
    public String getPriceForMinimalUnit() {
        NumberFormat formatter = new DecimalFormat("#0.00");
        String[] units = {"шт", "кг", "г"};
        // По умолчанию используем обычную цену Price
        String price = (Price!=null?Price:"0")+" \u20BD";
        // Used only to report the offending unit price in the log message.
        String priceString = "";
        try {
            price = formatter.format(Double.valueOf(Price)) + " \u20BD";
            if (GoodsUnitList != null) {
                for (String unitToFind : units) {
                    // Ищем шт, затем кг, затем г. В цикле каждое последующее перезаписывает переменную price,
                    // так как нам нужно отображать минимальную единицу.
                    for (GoodsUnit unit : GoodsUnitList) {
                        if (unit.UnitName.equals(unitToFind)) {
                            priceString = unit.Price;
                            price = formatter.format(Double.valueOf(unit.Price)) + " \u20BD/" +
                                // Подставляем цифру перед "г" если UnitType==G
                                (unit.UnitType.equals("G") ? "100" + unit.UnitName : unit.UnitName);
                        }
                    }
                }
            }
        } catch (NullPointerException | NumberFormatException npe) {
            Timber.e(npe, "Trying to parse price for %s to double: %s", Id, priceString);
        }
        return price;
    }

    /**
     * Uses the same unit scan as getPriceForMinimalUnit, but the amount is always the chosen chips
     * price; matching units only change the suffix. getChipsPrice runs before the try, so its
     * exceptions reach the caller, and the fallback text uses the unformatted double.
     */
    public String getChipPriceForMinimalUnit() {
        NumberFormat formatter = new DecimalFormat("#0.00");
        String[] units = {"шт", "кг", "г"};
        double rawPrice = getChipsPrice().getPriceWithPennies();
        String price = rawPrice + " \u20BD";
        String priceString = "";
        try {
            price = formatter.format(rawPrice) + " \u20BD";
            if (GoodsUnitList != null) {
                for (String unitToFind : units) {
                    // Ищем шт, затем кг, затем г. В цикле каждое последующее перезаписывает переменную price,
                    // так как нам нужно отображать минимальную единицу.
                    for (GoodsUnit unit : GoodsUnitList) {
                        if (unit.UnitName.equals(unitToFind)) {
                            priceString = unit.Price;
                            price = formatter.format(rawPrice) + " \u20BD/" +
                                    // Подставляем цифру перед "г" если UnitType==G
                                    (unit.UnitType.equals("G") ? "100" + unit.UnitName : unit.UnitName);
                        }
                    }
                }
            }
        } catch (NullPointerException | NumberFormatException npe) {
            Timber.e(npe, "Trying to parse price for %s to double: %s", Id, priceString);
        }
        return price;
    }

    /**
     * Returns the UnitType of the last matching unit in the order шт, кг, г, or an empty string
     * when nothing matches or the list is null. Putting unitToFind on the left makes a null
     * UnitName simply not match.
     */
    public String getMinUnit() {

        String[] units = {"шт", "кг", "г"};
        String result = "";
        if (GoodsUnitList != null) {
            for (String unitToFind : units) {
                for (GoodsUnit unit : GoodsUnitList) {
                    if (unitToFind.equals(unit.UnitName)) {
                        result = unit.UnitType;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Returns the name of the first unit whose UnitType equals getMinUnit(), which is recomputed
     * on every iteration. If two units share that type, the first one in the list wins, even if
     * getMinUnit found the other.
     */
    public String getMinUnitName() {
        String result = "";

        if (GoodsUnitList != null) {
            for (GoodsUnit unit : GoodsUnitList) {
                if (getMinUnit().equals(unit.UnitType)) {
                    result = unit.UnitName;
                    break;
                }
            }
        }

        return result;
    }

    public boolean isWeight() {
        return isWeight;
    }

    /**
     * A null OldPrice gives "0 ₽" without formatting; only NullPointerException and
     * NumberFormatException are caught here.
     */
    public String getOldPriceForMinimalUnit() {
        NumberFormat formatter = new DecimalFormat("#0.00");
        String[] units = {"шт", "кг", "г"};
        // По умолчанию используем старую цену OldPrice
        String price = (OldPrice!=null?OldPrice:"0")+" \u20BD";

        if (OldPrice != null) {
            try {
                price = formatter.format(Double.valueOf(OldPrice)) + " \u20BD";
                if (GoodsUnitList != null) {
                    for (String unitToFind : units) {
                        // Ищем шт, затем кг, затем г. В цикле каждое последующее перезаписывает переменную price
                        // так как нам нужно отображать минимальную единицу.
                        for (GoodsUnit unit : GoodsUnitList) {
                            if (unit.UnitName.equals(unitToFind)) {
                                // A unit with a null or non-numeric OldPrice ends the scan
                                // silently and keeps the value from the step before.
                                price = formatter.format(Double.valueOf(unit.OldPrice)) + " \u20BD/" +
                                        // Подставляем цифру перед "г" если UnitType==G
                                        (unit.UnitType.equals("G") ? "100" + unit.UnitName : unit.UnitName);
                            }
                        }
                    }
                }
            } catch (NullPointerException | NumberFormatException ignored) {
            }
        }
        return price;
    }

    /**
     * Like getOldPrice, getNetWeight and getPreorderCount below, this parses on every call and
     * returns 0 when the text is null or unparseable; only the parse failure is logged.
     */
    public double getPrice() {
        double result = 0.0d;

        try {
            if (Price != null) {
                result = Double.parseDouble(Price);
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }

        return result;
    }

    public double getDiscount() {
        double discount = 0.0d;

        try {
            // Both strings must be present. For example, OldPrice "120" and Price "100" give 20,
            // while Price "130" gives 0 because of the max below.
            if (Price != null & OldPrice != null) {
                discount = Math.max(Double.parseDouble(OldPrice) - Double.parseDouble(Price), 0.0d); // Always show non-negative discount
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }

        return discount;
    }

    public double getOldPrice() {
        double result = 0.0d;

        try {
            if (OldPrice != null) {
                result = Double.parseDouble(OldPrice);
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }

        return result;
    }

    public double getNetWeight() {
        double result = 0.0d;

        try {
            if (NetWeight != null) {
                result = Double.parseDouble(NetWeight);
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }

        return result;
    }

    public int getPreorderCount() {
        int result = 0;
        try {
            if (PreorderCount != null) {
                result = Integer.parseInt(PreorderCount);
            }
        } catch (NumberFormatException e) {
            Timber.e(e);
        }
        return result;
    }

    // endregion

    // region inner classes

    public static class Image implements Serializable {

        public String ResampleUrl;

        /**
         * Same mapping as GoodsItem.getImageUrl, except that the default branch uses 250x250.
         */
        public String getImageUrl(ImageSize size) {
            switch (size) {
                case SIZE_48:
                    return ResampleUrl.replace(IMAGE_SIZE_TEMPLATE, "48x48");
                case SIZE_200:
                    return ResampleUrl.replace(IMAGE_SIZE_TEMPLATE, "200x200");
                case SIZE_500:
                    return ResampleUrl.replace(IMAGE_SIZE_TEMPLATE, "500x500");
                case SIZE_900:
                    return ResampleUrl.replace(IMAGE_SIZE_TEMPLATE, "900x900");
                default:
                    return ResampleUrl.replace(IMAGE_SIZE_TEMPLATE, "250x250");
            }
        }
    }

    public static class Rating implements Serializable {

        private static final long serialVersionUID = 33138512383779635L;

        public double Rate;
        public int MyRate;
        public int Votes;
        
    }

    /**
     * One priced unit. UnitName is matched against шт, кг and г, and UnitType "G" makes the
     * formatters prefix the unit name with 100.
     */
    public class GoodsUnit implements Serializable {

        private static final long serialVersionUID = -1733178142360088353L;

        public String UnitName;
        public String Price;
        public String OldPrice;
        public String UnitType;
    }

    public class Tooltip implements Serializable {
        public String text;
        public String urlHref;
        public String urlTitle;
    }

    // endregion

    @Override
    public int compareTo(GoodsItem another) {
        // Descending order by position
        return Integer.compare(another.Position, this.Position);
    }

    /**
     * Step size for quantity changes. Any failure, including a null saleLimit or non-numeric text,
     * gives 1.
     */
    public int foldQuantity () {
        try {
            return Integer.parseInt(saleLimit.getFoldQuantity());
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Возвращает признак возможности увеличения количества.
     *
     * @return True - если количество получилось увеличить, иначе False
     */
    public boolean canIncreaseQuantity() {

        // Below the minimum, the first step jumps straight to it. With min 3, fold 2 and max 6: 0
        // becomes 3 (true), 3 becomes 5 (true), and 5 becomes 7, which is capped to 6 (false). The
        // count changes even when false is returned.
        if(InCartCount >= getMinSaleQuantity()) {
            InCartCount += foldQuantity();
        } else {
            InCartCount += getMinSaleQuantity();
        }

        if (getMaxSaleQuantity() > 0 && InCartCount > getMaxSaleQuantity()) {
            InCartCount = getMaxSaleQuantity();
            return false;
        }

        // A Count of 0 skips the stock check; otherwise the stock limit is applied after the sale
        // maximum.
        if ((Count > 0 && InCartCount > Count)) {
            InCartCount = Count;
            return false;
        }
        return true;
    }

    public void decreaseQuantity() {

        // Mirrors canIncreaseQuantity: above the minimum it steps down by the fold, and at or
        // below it subtracts the whole minimum, so min 3 with InCartCount 3 gives 0.
        if(InCartCount > getMinSaleQuantity()) {
            InCartCount -= foldQuantity();
        } else {
            InCartCount -= getMinSaleQuantity();
        }
    }

    /**
     * Возвращает признак 18+ товара.
     */
    public boolean isAdultGood() {
        return isAlcohol() || isTobacco();
    }

    /**
     * Возвращает true, если товар алкогольный.
     */
    public boolean isAlcohol() {
        return this.isAlcohol;
    }

    /**
     * Возвращает true, если товар табачный.
     */
    public boolean isTobacco() {
        return this.isTobacco;
    }

}
