/*
 * Keeps app-wide settings in a shared state flow, stores them in a private local file after Gson
 * serialization and encryptDecrypt, and fetches a remote copy from the Firebase database node
 * "global1". process_global picks the remote copy over the local one and publishes it. It then
 * parses its algo3 JSON into o_algo's settings, checks whether an update popup is due, and finally
 * hands a local save to cor.
 */
package io.norlero.jordandrugguide.settingsall

import android.content.Context

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import io.norlero.jordandrugguide.cor
import io.norlero.jordandrugguide.current_version
import io.norlero.jordandrugguide.destinations.UpdatePopupDismissableDestination
import io.norlero.jordandrugguide.destinations.UpdatePopupNonDismissableDestination
import io.norlero.jordandrugguide.encryptDecrypt
import io.norlero.jordandrugguide.navigate
import io.norlero.jordandrugguide.sout
import io.norlero.jordandrugguide.tojson

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

import unnamed.o_firebase

object o_global {

    var globalSettings = MutableStateFlow(GlobalSettings())
    var did_rate = false




   suspend fun show_rate_msg_if_showable(navigator: DestinationsNavigator) {
        // The rate prompt is currently not shown.
    }






    /**
     * Returns null when the file is missing or cannot be decoded or parsed; the failure is
     * recorded to Crashlytics instead of being thrown.
     */
    suspend fun load_global(ctx: Context): GlobalSettings? {
        val fd1= ctx.getFileStreamPath(keyword.global2.toString())
        if(fd1.exists()) {
            try {
                val fl= encryptDecrypt(fd1.readText())

                val data= Gson().fromJson(fl, GlobalSettings::class.java)
                return data
            }
            catch (e: Exception) {
                Firebase.crashlytics.recordException(e)
            }
        }
        return null
    }


    suspend fun dl_global_blocking(): GlobalSettings?{
        val tag="global fire"
        val firebase_t0_bckgr =o_firebase.database.child("global1")
        var res0: GlobalSettings? =null
        var loop = true
        // The listener clears loop on both success and failure, so either ends the wait; on
        // failure res0 stays null.
        firebase_t0_bckgr.get().addOnCompleteListener {
            if (it.isSuccessful) {
                res0 = it.result?.getValue(GlobalSettings::class.java)
            }
            loop = false
        }

        // Wait up to about 5 seconds for the download to complete
        for (i in 0..5000 step 50) {
            delay(50)
            // The range gives 101 polls; if the listener has not fired by then, null is returned
            // even though the download may still finish later.
            if (!loop) break
        }

        sout(res0?.tojson(),"$tag==")
        return res0
    }

    /**
     * Errors are recorded to Crashlytics and not rethrown, so callers never see a failed save.
     */
    fun save_globalSettings(ctx: Context, globalSettings: GlobalSettings) {
        try {
            val json = Gson().toJson(globalSettings)
            val code = encryptDecrypt(json)
            ctx.openFileOutput(keyword.global2.toString(), Context.MODE_PRIVATE).use { fileOutputStream ->
                fileOutputStream.write(code.toByteArray())
            }
        }
        catch(e:Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }


    suspend fun process_global(globalLocal: GlobalSettings?, globalFire: GlobalSettings?, ctx: Context){

        // Remote wins whenever present. Example: remote null and local present gives local, which
        // is published and written back; both null gives GlobalSettings() defaults.
        val globalFinal = if(globalFire==null) {
            globalLocal ?: GlobalSettings()
        }else{
            globalFire
        }



        o_global.globalSettings.value=globalFinal
        try {
            // A bad algo3 string leaves curr_algo_settings at its previous value.
            o_algo.curr_algo_settings.value= Gson().fromJson(globalFinal.algo3, AlgoSettings::class.java)

        }
        catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }


        check_if_update(globalFinal,ctx)

        cor{ save_globalSettings(ctx, globalFinal) }

    }

    suspend fun check_if_update(global: GlobalSettings, ctx: Context) {
        // A popup appears only when latest_ver is strictly greater; on equal versions force_update
        // has no effect.
        val is_update = global.latest_ver > current_version
        val is_force = global.force_update
        if(is_update){
            if(is_force){
                navigate(UpdatePopupNonDismissableDestination, ctx)
            }else{
                navigate(UpdatePopupDismissableDestination, ctx)
            }
        }
    }
}
