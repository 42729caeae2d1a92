/*
 * Captures the nullable String-to-String map type so Gson can deserialize it despite type erasure.
 */
package io.norlero.jordandrugguide.det

import com.google.gson.reflect.TypeToken

public class DetDataMapTypeToken : TypeToken<Map<String?, String?>?>()
