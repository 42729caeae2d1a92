/*
 * Keeps one user record and a log string per device in Firebase Realtime Database, under paths
 * keyed by o_settings.deviceIdd. The references are lazy, so the device id must be set before
 * first use, and the path then stays fixed for the process. upload_userobj writes the remote copy
 * and then, by default, the local one. The download polls for an asynchronous read instead of
 * awaiting it.
 */
package unnamed

import android.content.Context
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import io.norlero.jordandrugguide.logfire
import io.norlero.jordandrugguide.settingsall.logstr
import io.norlero.jordandrugguide.settingsall.o_algo
import io.norlero.jordandrugguide.settingsall.o_global
import io.norlero.jordandrugguide.settingsall.o_settings
import kotlinx.coroutines.delay

object o_firebase {
    val database: DatabaseReference by lazy { Firebase.database.reference }
    val usersRef by lazy{ database.child("usersX1") }

    val userRef by lazy { usersRef.child(o_settings.deviceIdd) }
    val bucketsRef by lazy { database.child("buckets1").child(o_settings.deviceIdd) }
    val logs_ref by lazy { database.child("logs1").child(o_settings.deviceIdd) }
    val users_auth_ref by lazy { database.child("users_auth") }

    suspend fun upload_logs() {
        if (o_algo.curr_userobj.value == null) return
        if (!(o_global.globalSettings.value.log)) return
        try {
            // Each launch count gets its own child, so earlier launches' logs stay while a repeat
            // upload in one launch overwrites.
            logs_ref.child(o_algo.curr_userobj.value!!.num_launches.toString())
                .setValue(logstr)
        } catch (
            e: Exception
        ) {
            Firebase.crashlytics.recordException(e)
        }
    }

    suspend fun upload_userobj(
        userobj: UserObj, ctx: Context, save_local: Boolean = true) {

        if (o_algo.is_dummy_userobj) return
        // deviceIdd is nulled so the id lives only in the key; the write is not awaited, so the
        // local save runs regardless.
        userRef.setValue(userobj.copy(deviceIdd = null))
            .addOnSuccessListener {

            }.addOnFailureListener {
                "error updloading userobj to firebase".logfire()
            }
        if (save_local) o_local.save_userobj(ctx, userobj)

    }


    // return was proceeded? , was found Boolean, usrobj
    // waits up to about 5 seconds for the read to complete
    suspend fun download_firebase_entry_blocking2()
            : Triple<Boolean, Boolean, UserObj?> {

        var wasproceeded = false // means that httpget proceeded
        var dataSnapshot: DataSnapshot? = null
        var userobj: UserObj? = null
        var was_found = false // means that entry actually exists in the database
        userRef.get()
            .addOnCompleteListener { task ->
                dataSnapshot = if (task.isSuccessful) task.result else null
                wasproceeded = true
            }
        // Checks every 50 ms for 101 rounds, so it stops after roughly 5 seconds even if the
        // listener never fires.
        for (i in 0..5000 step 50) {
            delay(50L)
            if (wasproceeded) break
        }
        if (dataSnapshot != null) {
            was_found = dataSnapshot!!.exists()
            userobj = dataSnapshot!!.getValue(UserObj::class.java)
        }
        // A timeout and a failed read both give (false, false, null).
        return Triple(dataSnapshot != null, was_found, userobj)

    }

}
