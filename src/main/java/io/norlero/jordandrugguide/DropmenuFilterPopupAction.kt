/*
 * Plain click callback that starts its own coroutine on Dispatchers.IO and runs the filter version
 * of the advanced-search flow there: check o_algo.showXmsg, close the drop menu, call
 * o_filter_or_adv.on_show_filter_popup, wait 300 ms and navigate to Filter_comp1Destination.
 */
package io.norlero.jordandrugguide

import android.content.Context

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.norlero.jordandrugguide.destinations.Filter_comp1Destination
import io.norlero.jordandrugguide.settingsall.o_algo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.DrugGuideAppState

class DropmenuFilterPopupAction(private val ctx:Context,val navigator:DestinationsNavigator):()->Unit{

    override fun invoke() {
        // A new scope is created on every click and not stored, so invoke returns at once and the
        // launched job is never cancelled from here.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            if (o_algo.showXmsg.value){
                toast("متاح للأعضاء المشتركين فقط",ctx)
                // return@launch ends only the coroutine body.
                return@launch
            }
            DrugGuideAppState.dropmenu1_open.value=false
            o_filter_or_adv.on_show_filter_popup()

            delay(300)

            // Navigation hops from IO to Main.
            withContext(Dispatchers.Main){
                try{
                    navigator.navigate(Filter_comp1Destination)
                }catch(e:Exception){  }
            }

        }
    }

}
