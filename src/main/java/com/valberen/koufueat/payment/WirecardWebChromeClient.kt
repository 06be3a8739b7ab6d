/*
 * A WebChromeClient with no overrides, so every callback keeps the platform default.
 */
package com.valberen.koufueat.payment

import android.webkit.WebChromeClient

class WirecardWebChromeClient : WebChromeClient()
