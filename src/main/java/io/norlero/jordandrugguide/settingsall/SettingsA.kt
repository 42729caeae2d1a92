/*
 * Per-user display and search preferences, defaulting to font size 16, Arabic and empty histories.
 */
package io.norlero.jordandrugguide.settingsall

import io.norlero.jordandrugguide.Lang
import io.norlero.jordandrugguide._sort_type

import unnamed.Search_history_item

data class SettingsA(
    val fontsize_webview: Int = 16,
    val search_history_items: List<Search_history_item> = listOf(),
    val histoty_ids: List<Int> = listOf(),
    val did_rate: Boolean = true,
    val sort_type: _sort_type = _sort_type.default_,
    val nodes_lang: Lang = Lang.AR,
    val show_det_header: Boolean = true,
    val is_ar: Boolean = true,
)
