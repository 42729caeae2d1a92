/*
 * Shows each emitted string as a short Android toast on the given context, one per emission.
 */
package io.norlero.jordandrugguide

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

internal class MainColumnToastCollector<T>(private val context: Context) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}
