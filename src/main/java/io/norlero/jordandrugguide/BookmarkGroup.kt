/*
 * A named group of drug items that also acts as its own navigation serializer, turning groups into
 * JSON route strings and back.
 */
package io.norlero.jordandrugguide

import com.google.gson.Gson
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer

data class BookmarkGroup(
    val name:String = "",
    val drugitems:List<DrugItem> = emptyList()
):DestinationsNavTypeSerializer<BookmarkGroup>{
    override fun fromRouteString(routeStr: String): BookmarkGroup {
        // Gson builds a new group from the route text, so this receiver's own fields play no part
        // in parsing.
        return Gson().fromJson(routeStr,BookmarkGroup::class.java)
    }

    override fun toRouteString(value: BookmarkGroup): String {
        return value.tojson()
    }
}
