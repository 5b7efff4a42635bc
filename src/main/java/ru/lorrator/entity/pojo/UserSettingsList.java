/*
 * Holds user settings records. Each record keeps its subscription, notification and display
 * options as raw strings, passed on as received without conversion to booleans.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class UserSettingsList implements Serializable {
    public ArrayList<UserSettings> UserSettingsList = new ArrayList<>();

    public static class UserSettings implements Serializable {
        public String Id;

        public String SubscriptionOrderStatus;
        public String SubscriptionSpecial;
        public String SubscriptionOrderAdd;
        public String SubscriptionOrderNotifySms;
        public String SubscriptionSpecialSms;
        public String SubscriptionBonusNotifySms;
        public String ViberSpecialOffers;
        public String ShowAbsentGoods;
    }
}
