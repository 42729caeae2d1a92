package io.norlero.jordandrugguide

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.norlero.jordandrugguide.det.odet
import io.norlero.jordandrugguide.settingsall.log_main
import io.norlero.jordandrugguide.settingsall.o_algo
import io.norlero.jordandrugguide.settingsall.o_settings
import io.norlero.jordandrugguide.ui.theme.MyTheme
import io.realm.kotlin.ext.query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import unnamed.BottomAreaStateClass
import unnamed.DrugGuideAppState
import unnamed.o_firebase

class MainActivity : ComponentActivity() {
    var copy_retry_count = 0
    /**
     * These IO launches are not bound to the lifecycle, so saving and uploading keep running after
     * the activity stops.
     */
    override fun onStop() {
        "onStop".sout("--")
        // upload failures are not reported while report_errors is off
        CoroutineScope(Dispatchers.IO).launch { log_main("onstop") ;o_algo.set_and_get_time_seconds();val report_errors = false;try { o_firebase.upload_userobj(o_algo.curr_userobj.value!!  ,this@MainActivity,true)} catch (e:Exception){ if (report_errors) Firebase.crashlytics.recordException(e) } }
        CoroutineScope(Dispatchers.IO).launch { o_settings.save_settings_a(this@MainActivity); o_settings.save_bookmarksState(this@MainActivity)}
        CoroutineScope(Dispatchers.IO).launch {  onStop3() }
        // cancelChildren stops running work but leaves these jobs usable, so they can take new
        // children after the next start.
        main_job.cancelChildren()
        searcher.searcher_job.cancelChildren()
        debouncers.job1.cancelChildren()
        debouncers.job2.cancelChildren()
        debouncers.job3.cancelChildren()
        o_algo.islooping_dl_cat=false
        super.onStop()

    }

    override fun onPause() {
        "onPause".sout("--"); super.onPause()
    }

    override fun onResume() {
        "onResume".sout("--"); super.onResume()
    }


    lateinit var navController: NavHostController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "onCreate".sout("--")
        cor { onCreate1() }
        try {
            odet.permissionsLauncher = registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                odet.writePermissionGranted = permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] ?: odet.writePermissionGranted
            }
        }catch (e:Exception){}
        check_db_integrity()
        CountUpTimer.start()
        setContent { MyTheme { onCreate31(this@MainActivity) } }
        // The block is restarted each time the activity reaches STARTED and cancelled when it
        // drops below STARTED.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED){ onCreate41(this@MainActivity) } }                
        cor { onCreate5() }
    }

    private fun check_db_integrity(){
        try {
            odb.opendbs()
            odb.realm_curr.version()
            odb.realm_data_curr.version()
            return
        }catch (e:Exception){
            // Retrying calls copydbs_and_populate500(true), which calls this check again.
            // copy_retry_count caps that loop at 4 forced copies per activity instance, after
            // which the user is told and the failure is reported.
            cor {
                if (copy_retry_count<4){
                copy_retry_count+=1
                copydbs_and_populate500(true)
                return@cor
                }
                toast("لم نتمكن من نسخ قاعدة البيانات، برجاء التواصل معنا", this@MainActivity,true)
                Firebase.crashlytics.recordException(Exception("couldn't copy db"))
            } }
    }
    suspend fun toRepeatOnLifecycle() {

        // A null ANDROID_ID is stored as an empty string.
        o_settings.deviceIdd=Settings.System.getString(applicationContext.getContentResolver(),Settings.Secure.ANDROID_ID) ?:""
        DrugGuideAppState.do_once("load_settingsA_and_bookmarks"){
            o_settings.load_settings_a(this@MainActivity)
            cor { toRepeatOnLifecycle21(this@MainActivity) }
        }
        DrugGuideAppState.do_once("onstart_of_every_launch"){
            toRepeatOnLifecycle3(this@MainActivity)
        }
        cor { toRepeatOnLifecycle4() }
        if (DrugGuideAppState.drugs500.isEmpty() || DrugGuideAppState.curr_bottom_state.value==null) copydbs_and_populate500()
        // From Android Q on, the write permission is treated as granted without a runtime check.
        odet.writePermissionGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }
    private suspend fun copydbs_and_populate500(forceCopy: Boolean = false) {
        if (is_pop_realm()) return
        "copydbs_and_populate500".sout()
        // Files of 5 MiB (5 × 1024 × 1024 = 5,242,880 bytes) or less count as missing or partly
        // copied, so they are copied again from assets.
        val dbExists = getFileStreamPath(dbfname).length() > 5 * 1024 * 1024
        val dataDbExists = getFileStreamPath(data_dbfname).length() > 5 * 1024 * 1024

        if (forceCopy || !dbExists || !dataDbExists) {
            // Both realms are closed before their files are overwritten. Close errors are ignored
            // because a realm that failed to open has nothing to close.
            try { odb.realm_curr.close() }catch (e:Exception){}
            try { odb.realm_data_curr.close() }catch (e:Exception){}
            "copying database..".sout()
            // Copy errors are swallowed here; the integrity check below detects a bad copy and
            // triggers the retry path.
            try {copyFileFromAssetsToInternalStorage(this, dbfname)} catch (e:Exception){}
            try {copyFileFromAssetsToInternalStorage(this, data_dbfname)} catch (e:Exception){}
            check_db_integrity()
        }
        check_db_integrity()
        if (DrugGuideAppState.drugs500.isEmpty()){
            val ORI_eyeobj = odb.realm_curr.query<EyeObj>().limit(500).find()
            val s_500drugItems = ORI_eyeobj.map { it.toDrugItem() }
            DrugGuideAppState.drugs500 = s_500drugItems
        }
        // History already in memory takes priority. Otherwise it is rebuilt from saved ids, and
        // ids with no matching record are dropped.
        val ids = DrugGuideAppState.curr_bottom_state.value?.history_drugItems ?: o_settings.settings_a_obj.value.histoty_ids.mapNotNull { searcher.get_eyeobj_by_id(it)?.toDrugItem() }
        val new_state = BottomAreaStateClass(DrugGuideAppState.drugs500, ids, false, o_settings.settings_a_obj.value.search_history_items,false,true,ids.isNotEmpty())
        DrugGuideAppState.curr_bottom_state.value = new_state
    }
    override fun onStart() {
        "onStart".sout("--")
        super.onStart()
        o_algo.time_cursor = System.currentTimeMillis()
        cor { o_pedia.refmsgflow.collect {it:String-> onStart11(this, this@MainActivity)} }
        cor { o_pedia.nav_to_webscreen.collect{it:Boolean-> onStart21(this, this@MainActivity)} }
        
    }
    fun navigate(route: String){navController.navigate(route)}
    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val signInLauncher = registerForActivityResult(
        FirebaseAuthUIActivityResultContract()
    ) { res -> onSignInResult(res) }
    fun launchSignInIntent() {
        val providers = arrayListOf(AuthUI.IdpConfig.GoogleBuilder().build())
        val signInIntent = AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(providers).build()
        signInLauncher.launch(signInIntent)
    }
    private fun onSignInResult(result: FirebaseAuthUIAuthenticationResult) {
        val response = result.idpResponse
        // Only RESULT_OK triggers syncing. Cancelled or failed sign-ins are ignored.
        if (result.resultCode != null && result.resultCode == RESULT_OK) {
            // Successfully signed in
            val user = FirebaseAuth.getInstance().currentUser
            cor { toast("syncing user data", this@MainActivity, true)}            
            cor { onSignInResult2(user) }
        }
    }
    fun signOut() {
        AuthUI.getInstance().signOut(this)
            .addOnCompleteListener {
                cor { signOut11(this@MainActivity) }
            }
    }
}
