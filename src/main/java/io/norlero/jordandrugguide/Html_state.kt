/*
 * Immutable description of HTML content to show. url, baseurl and title are optional, and the font
 * size defaults from settings.
 */
package io.norlero.jordandrugguide

import io.norlero.jordandrugguide.settingsall.o_settings

data class Html_state
    (val html_type: _html_type, val html: String, val url: String =
        "", val baseurl: String = "", val defaultFontSize: Int = o_settings.fontsize_webview, val title:String?=null)
