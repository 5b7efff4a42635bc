/*
 * Holds a promotions payload as public lists that start empty: promotions, their categories, links
 * from promotions to goods with the goods items, and product sets with their goods. The two id
 * builders sort the promotion-goods links in place and join their goods item ids into a
 * comma-separated string, either for all links or for one category. The nested Promoaction carries
 * one promotion's data and turns its Finish date into a Russian countdown text of days and hours.
 */
package ru.lorrator.entity.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class PromoactionList implements Serializable {
    public ArrayList<Promoaction> PromoactionList = new ArrayList<>();
    public ArrayList<PromoActionCategory> PromoactionCategoryList = new ArrayList<>();
    public ArrayList<PromoactionGoods> PromoactionGoodsList = new ArrayList<>();
    public ArrayList<GoodsItem> PromoactionGoodsItemList = new ArrayList<>();

    public ArrayList<ProductSet> SetList = new ArrayList<>();
    public ArrayList<ProductToSetMap> SetGoodsList = new ArrayList<>();
    public ArrayList<GoodsItem> SetGoodsItemList = new ArrayList<>();

    /**
     * Sorting reorders PromoactionGoodsList itself, so later readers see the sorted order, which
     * is whatever PromoactionGoods defines. An empty list gives an empty string. A comma is added
     * only once the buffer already holds text, so the result never starts with a separator.
     */
    public String getAllIds() {
        StringBuffer ids = new StringBuffer();
        Collections.sort(PromoactionGoodsList);
        for (PromoactionGoods promoactionGoods : PromoactionGoodsList) {
            if (!TextUtils.isEmpty(ids)) {
                ids.append(",");
            }
            ids.append(promoactionGoods.GoodsItemId);
        }
        return ids.toString();
    }

    /**
     * A null or empty category selects links whose category id is also null or empty; any other
     * value selects links whose PromoactionCategoryId equals it exactly. For example, links A
     * (category 5), B (no category) and C (category 5) give "A,C" for "5" and "B" for an empty
     * category, in sorted order.
     */
    public String getIdsFromCategory(String category) {
        StringBuffer ids = new StringBuffer();
        Collections.sort(PromoactionGoodsList);
        for (PromoactionGoods promoactionGoods : PromoactionGoodsList) {
            // If the category is empty but the link has a category id, control falls to the else
            // branch, where TextUtils.equals fails, so the link is skipped.
            if (TextUtils.isEmpty(category) && TextUtils.isEmpty(promoactionGoods.PromoactionCategoryId)) {
                if (!TextUtils.isEmpty(ids)) {
                    ids.append(",");
                }
                ids.append(promoactionGoods.GoodsItemId);
            } else {
                if (TextUtils.equals(category, promoactionGoods.PromoactionCategoryId)) {
                    if (!TextUtils.isEmpty(ids)) {
                        ids.append(",");
                    }
                    ids.append(promoactionGoods.GoodsItemId);
                }
            }
        }
        return ids.toString();
    }

    /**
     * One promotion with its dates, texts, images, files and flags, plus its subcategory list;
     * getRemainingTime derives a countdown from Finish.
     */
    public static class Promoaction implements Parent<PromoActionCategory>, Serializable {
        private static final long serialVersionUID = 3426259785776769672L;

        /**
         * Pattern that Finish must match. It has no time part, so the parsed finish is midnight at
         * the start of that day in the default time zone.
         */
        public static final String servetTimeFormat = "yyyy-MM-dd";
        /**
         * Formats a date as day, full month name and year in the device locale.
         */
        public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        /**
         * UI expansion state. It takes part in equals and hashCode, so expanding an item changes
         * its equality and its hash.
         */
        @JsonAdapter(BooleanSerializer.class)
        public boolean isExpanded = false;

        public String Id;
        public String Name;
        public String Start;
        public String Finish;
        public String Rules;
        public String Description;
        public String Image;
        public String BannerImage;
        public int Position;
        public int GoodsCount;
        public String YoutubeUrl;

        @SerializedName("FileRules")
        public String FileRules;

        @SerializedName("FileParticipants")
        public String FileParticipants;

        @SerializedName("FileWinners")
        public String FileWinners;

        @SerializedName("IsParticipant")
        @JsonAdapter(BooleanSerializer.class)
        public boolean isParticipant;

        @SerializedName("Url")
        public String url;

        @SerializedName("ShowParticipateButton")
        @JsonAdapter(BooleanSerializer.class)
        public boolean showParticipateButton;

        /**
         * Subcategories of this promotion; the list starts empty and equals compares it element by
         * element.
         */
        public ArrayList<PromoActionCategory> actionSubcategories = new ArrayList<>();

        /**
         * Sets only the placeholder flag and Id and leaves every other field at its default. The
         * isEmpty initializer below runs before this body despite its position, so the value
         * passed in is kept.
         */
        public Promoaction(boolean isEmpty, String id) {
            this.isEmpty = isEmpty;
            Id = id;
        }

        public boolean isEmpty = false;

        /**
         * Measures from now to midnight at the start of the Finish day, builds an hours phrase
         * with Russian plural forms, then puts a day count in front when more than one day
         * remains. Example: with 57.5 hours left, daysBetween gives 2, so days is 3; hoursBetween
         * gives 81, and 81 modulo 24 is 9; the result is "3 дня, 9 часов". A Finish that fails to
         * parse is logged and gives an empty string.
         */
        public String getRemainingTime() {
            StringBuilder outText = new StringBuilder();
            StringBuilder outTimeLeft = new StringBuilder();
            try {
                GregorianCalendar finishTime = new GregorianCalendar();
                SimpleDateFormat sdf = new SimpleDateFormat(servetTimeFormat, Locale.getDefault());
                finishTime.setTime(sdf.parse(this.Finish));
                GregorianCalendar presentTime = new GregorianCalendar();
                // The +1 counts the current, partly elapsed day, so 57.5 hours left reads as 3
                // days.
                final int days = daysBetween(presentTime.getTime(), finishTime.getTime()) + 1;
                final int hours = hoursBetween(presentTime.getTime(), finishTime.getTime());


                // Hours 0 to 23 choose the plural form of "час" ("hour"): 21 takes the singular
                // and 22 and 23 take the "few" form, both by their last digit. A value outside 0
                // to 23 matches no case and leaves the hours text empty.
                switch (hours) {
                    case 0: {
                        outText.append("менее часа");
                        break;
                    }
                    case 1:  //час
                    case 21: {
                        outText.append(hours);
                        outText.append(" час");
                        break;
                    }
                    case 2:  //часа
                    case 3:
                    case 4:
                    case 22:
                    case 23: {
                        outText.append(hours);
                        outText.append(" часа");
                        break;
                    }
                    case 5: //часов
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20: {
                        outText.append(hours);
                        outText.append(" часов");
                        break;
                    }
                }

                // Below 20 the whole number picks the form, so 11 to 19 fall to default and read
                // "дней". Days 0 and 1 show only the hours text.
                if (days < 20) {
                    switch (days) {
                        case 0: {
                            outTimeLeft.append(outText.toString());
                            break;
                        }
                        case 1: {
                            outTimeLeft.append(outText.toString());
                            break;
                        }
                        case 2:
                        case 3:
                        case 4: {
                            outTimeLeft.append(days);
                            outTimeLeft.append(" дня, ");
                            outTimeLeft.append(outText.toString());
                            break;
                        }
                        default: {
                            outTimeLeft.append(days);
                            outTimeLeft.append(" дней, ");
                            outTimeLeft.append(outText.toString());
                            break;
                        }
                    }
                } else {
                    // From 20 upward the last digit picks the form: 21 gives "день", 23 gives
                    // "дня", and 25 or 30 give "дней".
                    switch (days % 10) {
                        case 1: {
                            outTimeLeft.append(days);
                            outTimeLeft.append(" день, ");
                            outTimeLeft.append(outText.toString());
                            break;
                        }
                        case 2:
                        case 3:
                        case 4: {
                            outTimeLeft.append(days);
                            outTimeLeft.append(" дня, ");
                            outTimeLeft.append(outText.toString());
                            break;
                        }
                        default: {
                            outTimeLeft.append(days);
                            outTimeLeft.append(" дней, ");
                            outTimeLeft.append(outText.toString());
                            break;
                        }
                    }
                }
            } catch (ParseException e) {
                Timber.e(e);
            }
            return outTimeLeft.toString();
        }

        /**
         * Whole days between the two instants, truncated toward zero; the result is negative when
         * the second date is earlier.
         */
        public int daysBetween(final Date pdtOldDate, final Date currentDate) {
            return (int) ((currentDate.getTime() - pdtOldDate.getTime()) / (1000 * 60 * 60 * 24));
        }

        /**
         * Hour part of the gap. Adding one day keeps gaps as small as minus one day non-negative
         * before the modulo, so the remainder stays in 0 to 23. Example: 57.5 hours plus 24
         * truncates to 81 whole hours, which gives 9.
         */
        public int hoursBetween(final Date pdtOldDate, final Date currentDate) {
            return (int) ((currentDate.getTime() + 1000 * 60 * 60 * 24 - pdtOldDate.getTime()) / (1000 * 60 * 60) % 24);
        }

        /**
         * Compares every field, including the UI flags isExpanded and isEmpty. Id is compared with
         * equals directly, so this object's Id must be non-null; the other strings go through
         * Objects.equals, which accepts null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Promoaction that = (Promoaction) o;
            return Position == that.Position &&
                    GoodsCount == that.GoodsCount &&
                    isParticipant == that.isParticipant &&
                    showParticipateButton == that.showParticipateButton &&
                    isExpanded == that.isExpanded &&
                    isEmpty == that.isEmpty &&
                    Id.equals(that.Id) &&
                    Objects.equals(Name, that.Name) &&
                    Objects.equals(Start, that.Start) &&
                    Objects.equals(Finish, that.Finish) &&
                    Objects.equals(Rules, that.Rules) &&
                    Objects.equals(Description, that.Description) &&
                    Objects.equals(Image, that.Image) &&
                    Objects.equals(BannerImage, that.BannerImage) &&
                    Objects.equals(YoutubeUrl, that.YoutubeUrl) &&
                    Objects.equals(FileRules, that.FileRules) &&
                    Objects.equals(FileParticipants, that.FileParticipants) &&
                    Objects.equals(FileWinners, that.FileWinners) &&
                    Objects.equals(url, that.url) &&
                    Objects.equals(actionSubcategories, that.actionSubcategories);
        }

        /**
         * Hashes the same fields that equals compares, so equal promotions always have equal
         * hashes.
         */
        @Override
        public int hashCode() {
            return Objects.hash(Id, Name, Start, Finish, Rules, Description, Image, BannerImage, Position, GoodsCount, YoutubeUrl, isParticipant, FileRules, FileParticipants, FileWinners, url, showParticipateButton, isExpanded, actionSubcategories, isEmpty);
        }
    }
}
