/*
 * Generic string key-value store in its own private preferences file. Every write is committed
 * synchronously, and an absent key reads as an empty string.
 */
package com.valberen.koufueat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class ContactUsStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public ContactUsStore(Context context) {
        try {
            prefs = context.getSharedPreferences("ContactUsList", 0);
            editor = prefs.edit();
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Key set of the getAll map, which callers must not modify. It reflects the entries present
     * when the call is made.
     */
    public Set<String> getAllKeys() {
        return prefs.getAll().keySet();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void put(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
