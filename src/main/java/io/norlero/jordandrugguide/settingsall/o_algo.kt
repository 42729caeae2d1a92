/*
 * Keeps the signed-in user's record, the purchase state and the trial timing in shared state
 * flows, and builds them on each launch. onstart_of_every_launch reads the locally saved user,
 * downloads the remote one with retries, and chooses or creates a record. It saves that record
 * locally, then loads the global settings and auth. It ends with
 * dl_process_cat_singletime_blocking, which sets curr_cat_state and calls set_entiltled4. That
 * function derives is_trial, trial_rem_days and showXmsg from curr_userobj, so the user record
 * must be set before it runs.
 */
package io.norlero.jordandrugguide.settingsall

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.norlero.jordandrugguide.is_url_reachable2
import io.norlero.jordandrugguide.sout
import io.norlero.jordandrugguide.tojson
import io.norlero.jordandrugguide.toast
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import unnamed.DrugGuideAppState
import unnamed.UserObj
import unnamed.o_auth
import unnamed.o_cat
import unnamed.o_firebase
import unnamed.o_local
import unnamed.o_launch

object o_algo {

    /**
     * Null until onstart_of_every_launch assigns it; most methods below use safe calls and do
     * nothing while it is null.
     */
    val curr_userobj = MutableStateFlow<UserObj?>(null)

    val curr_cat_state = MutableStateFlow<CatStateX?>(null)
    val is_entitled = MutableStateFlow<Boolean>(true)
    val is_trial = MutableStateFlow<Boolean>(false)
    var trial_rem_days = -1L
    val showXmsg = MutableStateFlow<Boolean>(false)
    val later_btn_showable = MutableStateFlow<Boolean>(true)

    val curr_algo_settings = MutableStateFlow<AlgoSettings>(AlgoSettings())

    /**
     * Start of the interval that set_and_get_time_seconds measures; every call moves it to the
     * current time.
     */
    var time_cursor = System.currentTimeMillis()

    val temp_before = MutableStateFlow<Boolean>(false)

    val is_retrying_internet = MutableStateFlow(false)

    suspend fun set_entiltled4() {


        val has_cat_state = curr_cat_state.value != null

        // A missing trial_manual_ends_at counts as no trial; the trial is active only while the
        // current time is before that end time.
        is_trial.value = (curr_userobj.value?.trial_manual_ends_at?.let { System.currentTimeMillis() < it } ?: false)
        if (is_trial.value) {
            // Integer division rounds down to whole days; for example, 2.5 days left gives 2.
            trial_rem_days =
                ((this.curr_userobj.value!!.trial_manual_ends_at!! - System.currentTimeMillis()) / 1000 / 60 / 60 /24)
        }

        // The message shows only when there is neither an active trial nor a purchase state.
        showXmsg.value = !(is_trial.value || has_cat_state)

    }

    suspend fun set_and_get_time_seconds(): Long {

        // Whole seconds only; for example, 2,500 ms adds 2, and the remaining 500 ms is lost
        // because the cursor is reset right after.
        val seconds_elapsed = (System.currentTimeMillis() - time_cursor) / 1000

        time_cursor = System.currentTimeMillis()

        curr_userobj.update { it?.copy(num_seconds_on = it.num_seconds_on + seconds_elapsed) }

        curr_userobj.value?.num_seconds_on.sout("num_seconds_on==")

        return curr_userobj.value?.num_seconds_on ?: 0L
    }

    suspend fun onstart_of_every_launch(
        ctx: Context, from_retry: Boolean = false
    ) {

        val userobj_local = o_local.get_userobj(ctx)

        val is_net = is_url_reachable2("https://www.google.com")

        // Internet is required only when no user is saved locally and the check fails; with a
        // local copy the launch goes on offline.
        o_launch.force_internet.value = (userobj_local == null) && !is_net

        if (o_launch.force_internet.value) {
            is_retrying_internet.value = false

            if (from_retry) {
                "لم نتمكن من الوصول للسيرفر، حاول مجدداً أو تواصل معنا".toast(ctx)
            }

            return
        }

        o_launch.force_internet.value = false


        var fire = o_firebase.download_firebase_entry_blocking2()

        var success1 = fire.first
        var error1 = fire.second
        var userobj_fire = fire.third

        // Retries happen only while the network is reachable: up to three more downloads, one
        // second apart, stopping at the first success.
        if (!success1 && is_net) {

            for (i in 0..2) {

                fire = o_firebase.download_firebase_entry_blocking2()

                success1 = fire.first
                error1 = fire.second

                // the first download's user object is kept unless a retry succeeds
                if (success1) {
                    userobj_fire = fire.third
                    break
                }

                delay(1000)

            }
        }


        userobj_fire?.tojson().sout("userobj_fire = =")

        var userobj = userobj_fire ?: userobj_local
        // A new user means the download succeeded but returned no record; a failed download with
        // no local record is not treated as new.
        val is_newUser = userobj == null && success1

        if (is_newUser) {
            userobj = UserObj(first_seen = System.currentTimeMillis())
        }

        // With neither record available, a placeholder user is used and flagged, so it is not
        // uploaded as a new user.
        if (userobj == null) {
            userobj = UserObj(first_seen = System.currentTimeMillis())
            is_dummy_userobj = true
        }

        // show the intro to new users and to users whose record has no trial end yet
        if (is_newUser || (userobj_fire != null && userobj_fire.trial_manual_ends_at == null)) {
            DrugGuideAppState.show_intro_screen(ctx)
        }

        val is_done = DrugGuideAppState.is_done("increment_num_launches")
        // The launch count goes up by one only if the "increment_num_launches" step has not
        // already been marked done.
        val x = if (is_done) userobj.num_launches else userobj.num_launches + 1


        userobj = userobj.copy(
            deviceIdd = o_settings.deviceIdd,
            app_version = 22,
            num_launches = x,
            last_seen = System.currentTimeMillis()
        )

        // The record is always saved locally, but it is uploaded only for a new user.
        o_local.save_userobj(ctx, userobj)


        if (is_newUser) {
            o_firebase.upload_userobj(userobj, ctx, false)
        }



        curr_userobj.value = userobj

        // This runs after curr_userobj is set, because on_num_launch_increment reads it with a
        // non-null assertion.
        DrugGuideAppState.do_once(
            "call_on_num_launch_increment"
        ) {
            on_num_launch_increment()
        }

        val local_global = o_global.load_global(ctx = ctx)

        val globaL_from_server = o_global.dl_global_blocking()

        o_global.process_global(
            globalLocal = local_global,
            globalFire = globaL_from_server,
            ctx = ctx
        )


        // Sign-in is disabled while auth is processed; the catch swallows any failure, so the next
        // line always enables it again.
        o_auth.signin_clickable.value = false
        try {

            val curr_user_au = FirebaseAuth.getInstance().currentUser

            o_auth.process_user_auth_0(
                user_ = curr_user_au, from_onstart = true
            )

        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
        o_auth.signin_clickable.value = true



        dl_process_cat_singletime_blocking(ctx)

    }

    suspend fun set_is_entitled(ctx: Context) {

        // This uses the same rule as showXmsg, reversed: a trial or any purchase state grants
        // access.
        is_entitled.value = (is_trial.value || curr_cat_state.value != null)

        curr_cat_state.value?.tojson().sout("===curr_cat_state===")
    }

    suspend fun dl_process_cat_singletime_blocking(
        ctx: Context, can_retry: Boolean = true
    ) {

        o_cat.restore_purchases_programmatically()

        // Purchases are restored first; when an auth user object exists, this method stops there
        // and leaves the state unchanged.
        if (o_auth.curr_user_auth_obj.value != null) {
            return
        }

        "dl_process_cat_singletime_blocking".sout("===")

        var cat_state_from_cat1 =
            try {
                o_auth.get_cat_state_from_ids(listOf(o_settings.deviceIdd))
            } catch (e: Exception) {
                null
            }


        val cat_state_from_cat = cat_state_from_cat1

        cat_state_from_cat?.tojson().sout("cat_state_from_cat==")

        val cat_state_from_userobj_str = curr_userobj.value?.catState

        // A null field or the literal string "null" both mean that no state is stored on the user
        // record.
        val cat_state_from_userobj =
            if (cat_state_from_userobj_str != null && cat_state_from_userobj_str != "null") Gson().fromJson<CatStateX>(
                cat_state_from_userobj_str,
                object : TypeToken<CatStateX>() {}.type) else null


        cat_state_from_userobj?.tojson().sout("cat_state_from_userobj==")

        // The fetched state is used only when it is reachable; otherwise the copy stored on the
        // user record is used.
        val new = if (o_auth.cat_accessable) cat_state_from_cat else cat_state_from_userobj

        // If the fetch is unreachable and a retry is allowed, it waits two seconds and calls
        // itself once with can_retry false. That second call always takes this branch.
        if (!can_retry || o_auth.cat_accessable) {

            val prog_st = o_cat.restore_programmatically()

            // A state returned by the restore takes precedence over both sources above.
            val eent = if (prog_st != null) prog_st else new

            curr_cat_state.value = eent
            curr_userobj.value = curr_userobj.value?.copy(catState = eent?.tojson())

            set_entiltled4()

            return
        }


        delay(2000)

        dl_process_cat_singletime_blocking(ctx, false)

    }

    /**
     * It returns the bucket with the latest expires_at, or null when the input is empty or null,
     * the bucket is expired, or an exception is thrown.
     */
    private fun get_trial_state(trial_buckets: Collection<BucketTrial>?): TrialStateX? {

        if (trial_buckets.isNullOrEmpty()) return null

        return try {

            val x1 = trial_buckets?.sortedByDescending { it.expires_at }?.first()

            if (x1?.isexpired() != false) {
                return null
            }

            return TrialStateX(
                started_at = x1.started_at, x1.expires_at, isext = x1.isext
            )

        } catch (e: Exception) {
            null
        }

    }

    var is_dummy_userobj = false
    var later_clicked = false
    var islooping_dl_cat = false


    internal fun on_num_launch_increment() {
        val userobj = curr_userobj.value!!
    }

    suspend fun onretry_force_internet(ctx: Context) {
        is_retrying_internet.value = true
        // It reruns the whole launch sequence with from_retry set, so a failure shows a toast.
        onstart_of_every_launch(ctx, true)
    }


    suspend fun on_click_extend_days(ctx: Context) {
        delay(3000)
        val daystoextend = o_global.globalSettings.value.extendDays

        // The new end is counted from now, not from the old end; for example, 3 days gives now
        // plus 259,200,000 ms.
        val newTimestampExtend_atmillis = System.currentTimeMillis() +
                (daystoextend * 24L * 60 * 60 * 1000)

        curr_userobj.update {
            it?.copy(trial_manual_ends_at = newTimestampExtend_atmillis)
        }

        set_entiltled4()

        "تم تفعيل التطبيق لمدة $daystoextend أيام".toast(ctx, true)
    }

    suspend fun onclick_startTrial_introPage(ctx: Context) {

        val freedays = o_global.globalSettings.value.freetrial

        // Despite its name, this value is the trial's end time: now plus freetrial days in
        // milliseconds.
        val trialstarts_atmillis =
            System.currentTimeMillis() + freedays * 24L * 60 * 60 * 1000

        curr_userobj.value = curr_userobj.value?.copy(
            trial_manual_ends_at = trialstarts_atmillis
        )

        set_entiltled4()

        // The intro is hidden two seconds after entitlement has been recomputed.
        delay(2000)
        DrugGuideAppState.show_intro.value = false


    }

}
