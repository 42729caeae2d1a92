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
        // Copying into locals makes the block capture these two values rather than this instance.
        val ctx = ctx
        val navigator = navigator
        cor {
            showSortTypePopup(ctx, navigator)
        }
    }
}
