/*
 * Typed wrapper over one SharedPreferences file. It holds login state, the locale code, order and
 * rating counters, dining and delivery settings, and subscription flags. Every getter and setter
 * shares the reader and editor made in the constructor, and each getter supplies its own default
 * when a key is absent. resetPreserving wipes the file but carries a fixed set of settings across
 * the wipe.
 */
package com.valberen.koufueat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
     */
    public AppPreferences(Context context) {
        try {
            prefs = context.getSharedPreferences("Koufu", 0);
            editor = prefs.edit();
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every setter in this class follows this put-then-commit pattern. commit blocks the calling
     * thread until the write has finished, so the value is on disk when the setter returns.
     */
    public void setDbsRewardPointToken(String token) {
        editor.putString("dbs_reward_point_token", token);
        editor.commit();
    }

    public String getDbsRewardPointToken() {
        return prefs.getString("dbs_reward_point_token", "");
    }

    public void setDiningScreenMessage(String message) {
        editor.putString("dining_screen_message", message);
        editor.commit();
    }

    public String getDiningScreenMessage() {
        return prefs.getString("dining_screen_message", "");
    }

    public void setDiningScreenMessageCh(String message) {
        editor.putString("dining_screen_message_ch", message);
        editor.commit();
    }

    public String getDiningScreenMessageCh() {
        return prefs.getString("dining_screen_message_ch", "");
    }

    public void setDiningChoiceOptions1(String options) {
        editor.putString("DINING_CHOICE_OPTIONS_1", options);
        editor.commit();
    }

    public String getDiningChoiceOptions1() {
        return prefs.getString("DINING_CHOICE_OPTIONS_1", "");
    }

    public void setDiningChoiceOptions1Ch(String options) {
        editor.putString("DINING_CHOICE_OPTIONS_1_CH", options);
        editor.commit();
    }

    public String getDiningChoiceOptions1Ch() {
        return prefs.getString("DINING_CHOICE_OPTIONS_1_CH", "");
    }

    public void setDiningChoiceOptions2(String options) {
        editor.putString("DINING_CHOICE_OPTIONS_2", options);
        editor.commit();
    }

    public String getDiningChoiceOptions2() {
        return prefs.getString("DINING_CHOICE_OPTIONS_2", "");
    }

    public void setDiningChoiceOptions2Ch(String options) {
        editor.putString("DINING_CHOICE_OPTIONS_2_CH", options);
        editor.commit();
    }

    public String getDiningChoiceOptions2Ch() {
        return prefs.getString("DINING_CHOICE_OPTIONS_2_CH", "");
    }


    public String getId() {
        return prefs.getString("id", "");
    }

    /**
     * LocaleAwareActivity reads this to decide whether the device language overrides the stored
     * locale. resetPreserving clears it, because it is not among the carried-over keys.
     */
    public boolean isLoggedIn() {
        return prefs.getBoolean("is_logged_in", false);
    }

    public String getOuthToken() {
        return prefs.getString("OuthToken", "");
    }

    public String getOuthTokenSecret() {
        return prefs.getString("OuthTokenSecret", "");
    }

    public int getOrderCount() {
        return prefs.getInt("order_count", 0);
    }

    /**
     * Unlike the other string getters, this defaults to null, so an absent key reads as null
     * rather than as an empty string.
     */
    public String getPostalCodeLastSyncDate() {
        return prefs.getString("postal_code_db_last_sync_date", null);
    }

    public void setOrderCount(int count) {
        editor.putInt("order_count", count);
        editor.commit();
    }

    /**
     * Passing null removes the key, since SharedPreferences treats a null string that way.
     */
    public void setPostalCodeLastSyncDate(String date) {
        editor.putString("postal_code_db_last_sync_date", date);
        editor.commit();
    }

    public void setRatingDate(long timeStamp) {
        editor.putLong("rating_date", timeStamp);
        editor.commit();
    }

    public void setRatingMonth(int month) {
        editor.putInt("rating_month", month);
        editor.commit();
    }

    public int getRatingMonth() {
        return prefs.getInt("rating_month", 0);
    }

    /**
     * Codes used by LocaleAwareActivity: "1" selects English and any other value Simplified
     * Chinese. An absent key means "1".
     */
    public String getLocale() {
        return prefs.getString("LocaleKoufu", "1");
    }

    public void setLocale(String locale) {
        editor.putString("LocaleKoufu", locale);
        editor.commit();
    }

    /**
     * Snapshots eleven values, clears and commits, then writes each value back with its own
     * commit. The getters run before clear because afterwards they would return defaults. Absent
     * keys come back stored as their defaults: with no is_delivery_enable it reads "0" and is
     * saved as "0", while a missing sync date reads null and its setter removes the key again.
     * Everything else is dropped, including login state, tokens, locale and rating data.
     */
    public void resetPreserving() {
        String option1 = getDiningChoiceOptions1();
        String option1Ch = getDiningChoiceOptions1Ch();
        String option2 = getDiningChoiceOptions2();
        String option2Ch = getDiningChoiceOptions2Ch();
        String message = getDiningScreenMessage();
        String messageCh = getDiningScreenMessageCh();
        String isDeliveryEnable = getDeliveryEnable();
        String displayRemark = getDisplayRemark();
        String postalCodeDBSyncDate = getPostalCodeLastSyncDate();
        boolean isSubscribedAndroid = isSubscribedAndroid();
        boolean isSubscribedGeneral = isSubscribedGeneral();
        editor.clear();
        editor.commit();


        setDiningChoiceOptions1(option1);
        setDiningChoiceOptions1Ch(option1Ch);
        setDiningChoiceOptions2(option2);
        setDiningChoiceOptions2Ch(option2Ch);
        setDiningScreenMessage(message);
        setDiningScreenMessageCh(messageCh);
        setDeliveryEnable(isDeliveryEnable);
        setDisplayRemark(displayRemark);
        setPostalCodeLastSyncDate(postalCodeDBSyncDate);
        setSubscribedAndroid(isSubscribedAndroid);
        setSubscribedGeneral(isSubscribedGeneral);
    }

    public void setDisplayRemark(String isDisplay) {
        editor.putString("is_display_remark", isDisplay);
        editor.commit();
    }

    /**
     * Stored as text flags with "0" as the default; callers decide what other values mean.
     */
    public String getDeliveryEnable() {
        return prefs.getString("is_delivery_enable", "0");
    }

    public String getDisplayRemark() {
        return prefs.getString("is_display_remark", "0");
    }

    public void setDeliveryEnable(String isEnable) {
        editor.putString("is_delivery_enable", isEnable);
        editor.commit();
    }

    public void setSubscribedAndroid(boolean isSubscribed) {
        editor.putBoolean("is_subscribed_android", isSubscribed);
        editor.commit();
    }

    public boolean isSubscribedAndroid() {
        return prefs.getBoolean("is_subscribed_android", false);
    }

    public void setSubscribedGeneral(boolean isSubscribed) {
        editor.putBoolean("is_subscribed_general", isSubscribed);
        editor.commit();
    }

    public boolean isSubscribedGeneral() {
        return prefs.getBoolean("is_subscribed_general", false);
    }

    public void setUserRating(boolean isRated) {
        editor.putBoolean("is_user_rating", isRated);
        editor.commit();
    }
    /**
     * Returns a fixed constant, not a value read from the preferences file.
     */
    public String getEncryptedBlob() {
        return "E63Eh92AU4EiTPFR8fPtJ5JOeUysW/jjFWLX8VqZ8U5zkEOVOyRU3UfbIiJCYmViBn/AlrlUTV/z1hWH4QSYwx9BlP6/edKP9BW5kW84YQ7c0Dl/kv95WoVhP/638n/mkFD1SPzsS+9vEP521PJPDKWfyNObEuC0/5dySUQSlW3LE8knm+3MrK95JZ4fRfoB6UFQhtHcKMpzUMz3Y5IO984fZ47RRyL0XAm0kq11Y6hYunQgyIQthRyRQmnOJaRwwqtd5w0MdoiVx630X4sz8TUnRYvOC8mxNdj+jYQoLAKjSEr3aSM3KBRdT5CPUsP6bjm3vc1n76vxVINxnKep7w==";
    }
}
