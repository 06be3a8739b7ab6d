/*
 * Single-method callback that receives a response object; implementations may throw JSONException
 * while handling it.
 */
package com.valberen.koufueat.utils;

import org.json.JSONException;

public interface JsonCallback {
    void onResult(Object response) throws JSONException;
}
