/*
 * Holds the detail payload: an HTML body plus optional domain, preview and lookup maps.
 */
package io.norlero.jordandrugguide.det

data class DetDataClz(
    val domain : String? = "",
    val html: String,
    val id_to_title_map : Map<String,String>? =null,
    val preview : String?=null,
    val tag_to_html_map : Map<String,String>?=null,

    )
