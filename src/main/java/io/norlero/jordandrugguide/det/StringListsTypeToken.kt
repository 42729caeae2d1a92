/*
 * Gson type token carrying the generic type List<List<String>>, which erasure would otherwise
 * lose.
 */
package io.norlero.jordandrugguide.det

import com.google.gson.reflect.TypeToken

class StringListsTypeToken : TypeToken<List<List<String>>>()
