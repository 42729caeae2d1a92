/*
 * Suspendable handler that, unless o_algo.showXmsg is set, closes the first drop menu, prepares
 * the advanced-search popup through o_filter_or_adv, waits briefly and then navigates to its
 * destination. The scope passed to invoke is never used.
 */
package io.norlero.jordandrugguide

import android.content.Context

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.norlero.jordandrugguide.destinations.Advanced_search_compDestination
import io.norlero.jordandrugguide.settingsall.o_algo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import unnamed.DrugGuideAppState

class DropmenuAdvSearchPopupCoroutine(private val ctx:Context,private val navigator: DestinationsNavigator):suspend (CoroutineScope)->Unit  {

    override suspend fun invoke(scope: CoroutineScope) {
        // When showXmsg is true the user only gets a toast, and menu state and navigation are left
        // untouched.
        if (o_algo.showXmsg.value){
            toast("متاح للأعضاء المشتركين فقط",ctx)
            return
        }
        DrugGuideAppState.dropmenu1_open.value=false
        o_filter_or_adv.on_show_adv_search_popup()

        delay(400)

        // Whatever dispatcher the caller runs on, navigate is called on Main.
        withContext(Dispatchers.Main){
            try{
                navigator.navigate(Advanced_search_compDestination)
            }catch(e:Exception){  }
        }

    }
}
