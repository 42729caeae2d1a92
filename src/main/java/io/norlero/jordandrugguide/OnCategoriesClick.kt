/*
 * Responds to a categories click by only showing a fixed toast.
 */
package io.norlero.jordandrugguide

import android.content.Context

suspend fun onCategoriesClick(ctx: Context) {
    toast("coming soon..", ctx)
}
