/*
 * Hosts the app's single activity and its root Compose screen. onCreate checks the local Realm
 * databases, registers the permission launcher, sets the Compose content and re-runs
 * launchToRepeatOnLifecycle each time the activity reaches STARTED. onStop uploads the user
 * object, saves settings and bookmarks on IO, and cancels the children of the shared search and
 * debounce jobs. The composables layer overlays inside one Box: drawer, dropdown, selection bar,
 * floating toggle, intro and the forced-internet screen. They all read and write DrugGuideAppState
 * and o_bookmarks flows, and sign-in runs through FirebaseUI with the Google provider only.
 */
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
import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.withContext
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Animatable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Tune
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.norlero.jordandrugguide.ui.theme.th as ThemeTokens
import kotlin.math.min
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import unnamed.MyTopBar
import unnamed.o_launch

class MainActivity : ComponentActivity() {
    /**
     * Counts forced database copies started by check_db_integrity failures. A copy runs only while
     * this is below 4, so at most four copies are tried; the next failure shows the contact toast
     * and records an exception instead.
     */
    var copy_retry_count = 0
    /**
     * The three IO launches use fresh CoroutineScopes, not main_job or the searcher and debouncer
     * jobs. The cancelChildren calls below therefore do not cancel the upload, the settings save
     * or the log upload.
     */
    override fun onStop() {
        "onStop".sout("--")
        // upload failures are not reported while report_errors is off
        CoroutineScope(Dispatchers.IO).launch { log_main("onstop") ;o_algo.set_and_get_time_seconds();val report_errors = false;try { o_firebase.upload_userobj(o_algo.curr_userobj.value!!  ,this@MainActivity,true)} catch (e:Exception){ if (report_errors) Firebase.crashlytics.recordException(e) } }
        // Saving runs in its own coroutine, so a thrown upload (for example curr_userobj being
        // null and hitting !!) cannot skip the settings and bookmarks save.
        CoroutineScope(Dispatchers.IO).launch { o_settings.save_settings_a(this@MainActivity); o_settings.save_bookmarksState(this@MainActivity)}
        CoroutineScope(Dispatchers.IO).launch {  uploadLogsOnStop() }
        // cancelChildren stops running work but leaves each parent job active, so coroutines
        // launched on these jobs after the next start still run.
        main_job.cancelChildren()
        searcher.searcher_job.cancelChildren()
        debouncers.searchmain_job.cancelChildren()
        debouncers.subarea_job.cancelChildren()
        debouncers.filter_job.cancelChildren()
        o_algo.islooping_dl_cat=false
        super.onStop()

    }

    override fun onPause() {
        "onPause".sout("--"); super.onPause()
    }

    override fun onResume() {
        "onResume".sout("--"); super.onResume()
    }


    /**
     * lateinit: navigate throws UninitializedPropertyAccessException if it is called before this
     * is assigned.
     */
    lateinit var navController: NavHostController
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "onCreate".sout("--")
        cor { logOnCreate() }
        try {
            // Registration must happen before the activity is STARTED, so it is done here in
            // onCreate. If the result map lacks the write-storage key, the previous flag value is
            // kept.
            odet.permissionsLauncher = registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                odet.writePermissionGranted = permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] ?: odet.writePermissionGranted
            }
        }catch (e:Exception){}
        // Runs before setContent, so a failed open has already scheduled a forced copy by the time
        // the UI first composes.
        check_db_integrity()
        CountUpTimer.start()
        setContent { MyTheme { mainNavHost() } }
        // repeatOnLifecycle starts the block each time the activity enters STARTED and cancels it
        // when the activity drops below STARTED.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED){ launchToRepeatOnLifecycle() } }                
        cor { afterOnCreate() }
    }

    // False when the realms don't open; a forced copy is then retried in its own coroutine.
    private fun check_db_integrity(): Boolean {
        // The version() calls act as probes: any exception while opening or reading either realm
        // sends control to the retry branch.
        try {
            odb.opendbs()
            odb.realm_curr.version()
            odb.realm_data_curr.version()
            return true
        }catch (e:Exception){
            cor {
                // copydbs_and_populate500 calls back into this method after copying, so a copy
                // that still fails schedules the next retry. The counter bounds that loop:
                // failures one to four each trigger a forced copy, and the fifth reaches the
                // toast.
                if (copy_retry_count<4){
                copy_retry_count+=1
                copydbs_and_populate500(true)
                return@cor
                }
                toast("لم نتمكن من نسخ قاعدة البيانات، برجاء التواصل معنا", this@MainActivity,true)
                Firebase.crashlytics.recordException(Exception("couldn't copy db"))
            }
            return false
        }
    }
    /**
     * do_once guards the settings load and the per-launch start work, while the offerings init and
     * the database check run on every pass.
     */
    suspend fun toRepeatOnLifecycle() {

        // Falls back to an empty string when the lookup returns null.
        o_settings.deviceIdd=Settings.System.getString(applicationContext.getContentResolver(),Settings.Secure.ANDROID_ID) ?:""
        DrugGuideAppState.do_once("load_settingsA_and_bookmarks"){
            o_settings.load_settings_a(this@MainActivity)
            cor { loadBookmarksOnRepeat() }
        }
        DrugGuideAppState.do_once("onstart_of_every_launch"){
            startEveryLaunchOnRepeat(this@MainActivity)
        }
        cor { initOfferingsOnRepeat() }
        // Repopulates when either the cached 500 drugs are missing or no bottom-area state has
        // been built yet.
        if (DrugGuideAppState.drugs500.isEmpty() || DrugGuideAppState.curr_bottom_state.value==null) copydbs_and_populate500()
        // On API 29 and above the flag is set true without a check; below that it reflects the
        // runtime WRITE_EXTERNAL_STORAGE grant.
        odet.writePermissionGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Copies the bundled databases when forced or when either file looks missing, then fills the
     * drug cache and the bottom-area state. It returns early when is_pop_realm() is true or when
     * an integrity check fails.
     */
    private suspend fun copydbs_and_populate500(forceCopy: Boolean = false) {
        if (is_pop_realm()) return
        "copydbs_and_populate500".sout()
        // getFileStreamPath(...).length() is 0 for a missing file, so anything at or under 5 ×
        // 1024 × 1024 = 5,242,880 bytes counts as absent. A 3 MB partial copy is therefore
        // replaced.
        val dbExists = getFileStreamPath(dbfname).length() > 5 * 1024 * 1024
        val dataDbExists = getFileStreamPath(data_dbfname).length() > 5 * 1024 * 1024

        if (forceCopy || !dbExists || !dataDbExists) {
            // Both realms are closed before their files are overwritten; close errors are ignored
            // because a realm that never opened cannot be closed.
            try { odb.realm_curr.close() }catch (e:Exception){}
            try { odb.realm_data_curr.close() }catch (e:Exception){}
            "copying database..".sout()
            // Copy errors are swallowed; the integrity check that follows decides whether the
            // result is usable.
            try {copyFileFromAssetsToInternalStorage(this, dbfname)} catch (e:Exception){}
            try {copyFileFromAssetsToInternalStorage(this, data_dbfname)} catch (e:Exception){}
            if (!check_db_integrity()) return
        }
        if (!check_db_integrity()) return
        // The query takes only the first 500 EyeObj rows, and they are converted once and reused
        // until the list is emptied.
        if (DrugGuideAppState.drugs500.isEmpty()){
            val ORI_eyeobj = odb.realm_curr.query<EyeObj>().limit(500).find()
            DrugGuideAppState.drugs500 = ORI_eyeobj.map { it.toDrugItem() }
        }
        // Existing history wins. Otherwise the saved ids are resolved one by one and ids with no
        // matching record are dropped by mapNotNull, so ids [7, 99] with 99 absent give one item.
        val ids = DrugGuideAppState.curr_bottom_state.value?.history_drugItems ?: o_settings.settings_a_obj.value.histoty_ids.mapNotNull { searcher.get_eyeobj_by_id(it)?.toDrugItem() }
        // The last flag is true only when the history list has at least one item.
        val new_state = BottomAreaStateClass(DrugGuideAppState.drugs500, ids, false, o_settings.settings_a_obj.value.search_history_items,false,true,ids.isNotEmpty())
        DrugGuideAppState.curr_bottom_state.value = new_state
    }
    override fun onStart() {
        "onStart".sout("--")
        super.onStart()
        // Resets the time reference on every start.
        o_algo.time_cursor = System.currentTimeMillis()
        cor { o_pedia.refmsgflow.collect(NavigateToPediaCollector(this, this@MainActivity)) }
        cor { o_pedia.nav_to_webscreen.collect(NavigateToWebScreenCollector(this, this@MainActivity)) }
        
    }
    fun navigate(route: String){navController.navigate(route)}
    /**
     * Registered as a property initializer, which runs during construction and so before the
     * activity can reach STARTED.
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
        // Only RESULT_OK continues; a cancelled or failed sign-in is ignored. currentUser may
        // still be null and is passed on as it is.
        if (result.resultCode != null && result.resultCode == RESULT_OK) {
            // Successfully signed in
            val user = FirebaseAuth.getInstance().currentUser
            cor { toast("syncing user data", this@MainActivity, true)}            
            cor { processSignedInUser(user) }
        }
    }
    fun signOut() {
        AuthUI.getInstance().signOut(this)
            .addOnCompleteListener {
                // addOnCompleteListener fires whether the sign-out task succeeded or failed, so
                // the local cleanup always runs.
                cor { signOutCleanup(this@MainActivity) }
            }
    }
}

/**
 * Closes both the drawer and the first dropdown menu.
 */
private val overlay1Dismiss = {
    DrugGuideAppState.drawer_open.value = false
    DrugGuideAppState.dropmenu1_open.value = false
}


/**
 * Same effect as overlay1Dismiss: both flags set false.
 */
private val overlay1Dismiss2 = {
    DrugGuideAppState.drawer_open.value = false
    DrugGuideAppState.dropmenu1_open.value = false
}

/**
 * Keeps the sub-area items whose index is in selected, then passes them to the state's
 * search_action. For example, selected {0, 2} over items [a, b, c] searches [a, c].
 * search_action!! throws if the state has no action set.
 */
private suspend fun mainColumnSelection(
    selected: MutableSet<Int>,
    context: Context
) {
    val items_for_search =
        DrugGuideAppState.sub_area_state.value.items.filterIndexed { index, string -> selected.contains(index) }
    if (items_for_search.isNotEmpty()) {
        DrugGuideAppState.sub_area_state.value.search_action!!.invoke(
            items_for_search
        )
    } else {
        // Toasts must be shown on the main thread, and this function is called from a background
        // search scope.
        withContext(Dispatchers.Main) {
            Toast.makeText(context, "please select some items first", Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * SupervisorJob: one failing child does not cancel its siblings or the job itself, and onStop
 * cancels only its children.
 */
var main_job = SupervisorJob()

/**
 * Switches to Main before showing; any exception from Toast is swallowed, so callers never see a
 * failure.
 */
suspend fun String.toast(ctx:Context, islong:Boolean=false){
    withContext(Dispatchers.Main) {
        try {
            Toast.makeText(ctx, this@toast, if(islong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }catch (_:Exception){}
    }
}
/**
 * Without a distinct JVM name, this function and the String.toast extension compile to the same
 * static signature (String, Context, boolean, Continuation) and would clash.
 */
@JvmName("toastOf")
suspend fun toast(txt: String, ctx: Context, islong: Boolean = false) = txt.toast(ctx, islong)


val current_version = 22
/**
 * Start destination of the root navigation graph. Children of the Box draw in order, so later ones
 * sit on top: the scrim above the main column, then the dropdown, the selection bar, the drawer,
 * the round toggle, the intro and finally the forced-internet overlay.
 */
@Composable
@Destination
@RootNavGraph(start = true)
fun App(navigator:DestinationsNavigator){
Box(Modifier
    .fillMaxSize(),
    contentAlignment = Alignment.TopStart
) {
    mainColumn(navigator)
    overlay1()
    Box(Modifier
        .align(Alignment.TopEnd)
        .offset(y = (DrugGuideAppState.mainHeight + 20).dp)
        .clickableNoRipple {
            DrugGuideAppState.subContent_expanded.value = true
        },
        contentAlignment = Alignment.TopCenter){
        dropmenu(navigator)
    }
Selection_msg()
    Box(Modifier.fillMaxWidth().align(Alignment.BottomCenter), contentAlignment = Alignment.Center){
            AnimatedVisibility(
                visible = DrugGuideAppState.drawer_open.collectAsState().value,
                enter = slideInVertically(tween(150)) {it + it/2},
                exit = slideOutVertically(tween(150)) { it + it/2}
            ) {
                drawerContent(navigator)

            }
        }
    // The button is sized at mainHeight + 10 dp and inset 20 dp from the bottom-right corner. It
    // is drawn after the drawer, so it stays clickable above it.
    Surface(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .size((DrugGuideAppState.mainHeight+10).dp)
            .offset((-20).dp, (-20).dp),
        shape = CircleShape,
        color = ThemeTokens.color_blue100_bright1,
        elevation = 5.dp
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .clickable {
                    DrugGuideAppState.drawer_open.value =
                        !DrugGuideAppState.drawer_open.value
                },
            contentAlignment = Alignment.Center
        ){
            Icon(
                ImageVector.vectorResource(
                    if(DrugGuideAppState.drawer_open.collectAsState().value)R.drawable.e_plus_general_to_e_add_kg_macro_1
                    else R.drawable.d_add_general_to_d_plus_animated_macro
                ),
                contentDescription = "",
                modifier = Modifier.size(50.dp)
            )
        }
    }
if(DrugGuideAppState.show_intro.collectAsState().value){
    IntroScreen()
}
    if(o_launch.force_internet.collectAsState().value)
Force_internet_overlay()
}
}

/**
 * Bottom bar shown only in bookmark selection mode. Apply writes the selected ids into the
 * currently selected group on IO and leaves selection mode only when that update reports success.
 */
@Composable
fun BoxScope.Selection_msg() {
    val is_selection_mode = o_bookmarks.selection_mode.collectAsState().value
    val selected = o_bookmarks.selected_ids.collectAsState()
    val ctx = LocalContext.current
    val onApply:(BookmarkGroup)->Unit = { group ->
        CoroutineScope(Dispatchers.IO).launch {
            if(o_bookmarks.update_selected_to__group(group, selected, ctx)){
                o_bookmarks.selection_mode.value = false
                "✅".toast(ctx)
            }
            else "⚠️ حصل خطأ".toast(ctx)
        }
    }
    if (is_selection_mode)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeTokens.color_blue100_bright1)
                .padding(10.dp)
                .align(Alignment.BottomCenter)
                .clickableNoRipple {
//ignore clicks
                },
          contentAlignment = Alignment.Center
                ){
                    Column(Modifier.fillMaxWidth(), ) {
Spacer(Modifier.height(10.dp))
                Text("Selected ${selected.value.size} items",
                    Modifier.align(Alignment.CenterHorizontally),
                    style = odet.typos.typo_body1_14semibold.copy(
                        color = ThemeTokens.color_white1,
                        fontSize = 16.sp

                    )
                )
                        Spacer(Modifier.height(10.dp))
                if(selected.value.isEmpty()) {
                    Text( "Go to the home screen and select drugs to add.",
                        modifier = Modifier.padding(start = 10.dp),
                        style = TextStyle(
                            color = ThemeTokens.color_white1.copy(0.7f),
                            fontSize = 14.sp,
                            fontStyle = FontStyle.Italic
                        )
                    )
                        Spacer(Modifier.height(10.dp))
                }
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {

                    TextButton(
                        onClick = {
                            onApply(o_bookmarks.selected_group.value!!)
                        },
                        enabled = selected.value.isNotEmpty(),
                        elevation = ButtonDefaults.elevation(defaultElevation = 2.dp),
                        shape = RoundedCornerShape(50),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ThemeTokens.color_blue50,
                            contentColor = ThemeTokens.color_whitish,
                            disabledBackgroundColor = ThemeTokens.color_graymedium100,
                            disabledContentColor = ThemeTokens.color_whitish
                        )
                        ,
                        contentPadding = PaddingValues(20.dp, 5.dp),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                            // The group name is cut to at most 13 characters and wrapped in «».
                            // For example, "Cardiology meds list" shows as «Cardiology me», and a
                            // null name adds nothing.
                            Text(
                                text = "إضافة إلى " + (if(o_bookmarks.selected_group.value?.name!=null)
                                    ("«" + (o_bookmarks.selected_group.value?.name?.substring(0,
                                        min(o_bookmarks.selected_group.value?.name?.length ?: 0,13)
                                    )
                                        ?: "") + "»")
                                else ""),
                                color = ThemeTokens.color_white1,
                                style = TextStyle.Default.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                            )
                        }
                    }
                    Spacer(Modifier.width(10.dp))
                    TextButton(
                        onClick = {
                            DrugGuideAppState.subContent_expanded.value = true

                        },
                        enabled = false,
                        elevation = ButtonDefaults.elevation(defaultElevation = 2.dp),
                        shape = RoundedCornerShape(50),
                        colors = ButtonDefaults.textButtonColors(backgroundColor = ThemeTokens.color_blue100_bright2),
                        contentPadding = PaddingValues(20.dp, 5.dp),
                    ) {
                        Text(
                            text = "اختيار قائمة أخرى",
                            color = ThemeTokens.color_blue50,
                            style = TextStyle.Default.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        )
                    }
                    }
Spacer(Modifier.height(10.dp))
                }
}

}

/**
 * Full-screen dimmed overlay whose empty clickable swallows taps, so nothing beneath can be used
 * until the retry succeeds.
 */
@Composable
fun Force_internet_overlay() {
    val ctx = LocalContext.current
    val is_retrying = o_algo.is_retrying_internet.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(0.5f))
            .clickable {
//ignore
            }
            .padding(20.dp)
        , contentAlignment = Alignment.Center
    ){
        Column(Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(ThemeTokens.color_onBack)) {
            Spacer(Modifier.height(30.dp))
            Icon(
                modifier = Modifier.size(50.dp)
                    .align(Alignment.CenterHorizontally),
                imageVector = Icons.Filled.CloudOff, contentDescription = "no internet connection",
                tint = ThemeTokens.color_graymedium100)
            Spacer(Modifier.height(30.dp))

            val text = buildAnnotatedString {
                append("يجب أن يكون هاتفك متصلا بالإنترنت في أول استخدام بعد التثبيت، إن كنت تعتقد أن هناك خطأ ما برجاء ")

                // Only the "contact" tag is looked up on click; the annotation's value is never
                // read, and a tap on the tagged span calls send_email.
                pushStringAnnotation(tag = "contact", annotation = "https://www.google.com")
                withStyle(
                    SpanStyle(
                        color = ThemeTokens.color_blue50,
                        fontSize = 16.sp,
                        textDecoration = TextDecoration.Underline,
                        fontWeight = FontWeight.SemiBold
                    )
                ) {
                    append("التواصل معنا")
                }

// Pop removes the attached tag
                pop()
            }
            ClickableText(
                text = text,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                style = odet.typos.typo_body1_16semibold_rtl.copy(textAlign = TextAlign.Center),
                onClick = { offset: Int ->
                    text.getStringAnnotations("contact", offset, offset).firstOrNull()
                        ?.let {
                        o_drawer.send_email(ctx)
                    }
                })

            Spacer(Modifier.height(50.dp))

        // Disabled while is_retrying is true, during which the replay icon is swapped for a
        // spinner.
        TextButton(onClick = { cor{forceInternetRetry(ctx)} },
            Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            enabled = is_retrying.value==false,
            elevation = ButtonDefaults.elevation(defaultElevation = 2.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ThemeTokens.color_blue50,
                contentColor = ThemeTokens.color_whitish,
                disabledBackgroundColor = ThemeTokens.color_graymedium100,
                disabledContentColor = ThemeTokens.color_whitish
            )
            ,
            contentPadding = PaddingValues(20.dp, 5.dp),

            ){
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                Text(
                    text = "إعادة المحاولة",
                    style = TextStyle(color = ThemeTokens.color_white1, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                )
                Spacer(Modifier.width(10.dp))
                if(!(is_retrying.value))
                    Icon(
                        imageVector = Icons.Filled.Replay,
                        contentDescription = "retry",
                        modifier = Modifier.size(18.dp),
                        tint = ThemeTokens.color_white1
                    )
                else
                    CircularProgressIndicator(
                        Modifier.size(18.dp),
                        color = ThemeTokens.color_white1,
                        strokeWidth = 1.5.dp
                    )

            }
        }
            Spacer(Modifier.height(30.dp))
    }
    }
}

/**
 * Full-screen scrim plus back handling for the drawer and the first dropdown. The drawer is closed
 * first and its page reset to 0; the dropdown closes only when the drawer is not open.
 */
@Composable
fun overlay1() {
    val drawer_open = DrugGuideAppState.drawer_open.collectAsState()
    val dropmenu1_open = DrugGuideAppState.dropmenu1_open.collectAsState()
    // Enabled only while something is open, so at other times the system back press goes to the
    // activity as usual.
    BackHandler(drawer_open.value || dropmenu1_open.value) {
        if ((DrugGuideAppState.drawer_open.value)) {
            DrugGuideAppState.drawer_open.value = false
            o_drawer.pagenum.value = 0
        }
        else if(DrugGuideAppState.dropmenu1_open.value){
            DrugGuideAppState.dropmenu1_open.value = false
        }
    }
    if ((drawer_open.value||dropmenu1_open.value)) {
        Box(
            Modifier
                .fillMaxSize()
                .clickableNoRipple {
                    if ((DrugGuideAppState.drawer_open.value)) {
                        DrugGuideAppState.drawer_open.value = false
                        o_drawer.pagenum.value = 0
                    }
                    else if(DrugGuideAppState.dropmenu1_open.value){
                        DrugGuideAppState.dropmenu1_open.value = false
                    }
                }
        )
    }
}

@Composable
fun mainColumn(navigator: DestinationsNavigator) {
    val ctx = LocalContext.current
    // Keyed on Unit, so one collector lives as long as this composable and shows every
    // toastMessage emission.
    LaunchedEffect(Unit){
        DrugGuideAppState.toastMessage.collect{
            it.toast(ctx)
        }
    }
Column(Modifier.fillMaxSize()) {
        MyTopBar(
            Modifier
        )
    if (

        DrugGuideAppState.subContent_expanded.collectAsState().value
    ) {
        SubArea(
            MainColumnTagsAction,
            { selected ->
                CoroutineScope(searcher.searcher_job).launch {
                    mainColumnSelection(selected.toMutableSet(), ctx)
                }
            }
        )
    }
    // weight(1f) gives the bottom area all the height left after the top bar and the optional
    // sub-area.
    BottomArea(Modifier.weight(1f), navigator)
}
}

/**
 * Round button that pulses its colour when animate_colors_flow emits true: 200 ms to the bright
 * shade, then 200 ms back. stop() cancels a pulse already in progress so the new one restarts from
 * the current colour.
 */
@Composable
fun floatingButton() {
    val color_to_animate = remember{
        Animatable(
            ThemeTokens.color_blue100
        )
    }
    LaunchedEffect(
        Unit
    ){
        DrugGuideAppState.animate_colors_flow.collect{animate ->
            if(animate){
                color_to_animate.stop()
                color_to_animate.animateTo(
                    targetValue = ThemeTokens.color_blue100_bright1,
                    animationSpec = tween(200)
                )
                color_to_animate.animateTo(
                    targetValue = ThemeTokens.color_blue100,
                    animationSpec = tween(200)
                )
            }
        }
    }
    Box(modifier = Modifier

        .fillMaxSize()
        .clip(CircleShape)
        .background(color_to_animate.value)
        .clickable {if (searcher.search_state.value == 2){
            // Counts only when search_state equals 2; update applies the increment atomically on
            // the StateFlow.
            DrugGuideAppState.count_activate_animation.update { it + 1 }
        } },
        contentAlignment = Alignment.Center
    ){
        Icon(Icons.Default.Tune, "",
            modifier = Modifier
                .size(20.dp),
            tint = Color.White

        )
    }

}
