/*
 * Drop-menu callback that, inside cor, stores the chosen search type in DrugGuideAppState and
 * closes the menu.
 */
package io.norlero.jordandrugguide

import android.content.Context

import io.norlero.jordandrugguide.settingsall.o_algo

import unnamed.DrugGuideAppState

class DropmenuSearchTypeAction(private val searchType:_search_type,private val ctx:Context):()->Unit{
    override fun invoke(){
        cor{
            // When showXmsg is set, picking any type but trade forces trade and shows a toast, and
            // the menu stays open.
            if(o_algo.showXmsg.value && searchType!=_search_type.trade){
                DrugGuideAppState.curr_search_type.value=_search_type.trade
                toast("متاح للأعضاء المشتركين فقط",ctx)
            }else{
                DrugGuideAppState.curr_search_type.value=searchType
                DrugGuideAppState.dropmenu1_open.value=false
            }
        }
    }
}
