/*
 * A () -> Unit click handler that holds a context and a navigator. Each call launches
 * showSortTypePopup in a coroutine through cor.
 */
package io.norlero.jordandrugguide

import android.content.Context
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

internal class DropmenuSortPopupAction(
    private val ctx: Context,
    private val navigator: DestinationsNavigator,
) : () -> Unit {
    override fun invoke() {
        runCor()
    }

    fun runCor() {
        cor {
            showSortTypePopup(ctx, navigator)
        }
    }
}
