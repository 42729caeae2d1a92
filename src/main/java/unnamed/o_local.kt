/*
 * Persists the user object in an app-private file as Gson JSON passed through encryptDecrypt,
 * which is applied both when writing and when reading. get_userobj returns null when the file is
 * missing or cannot be read or parsed. save_userobj stamps in the current device id and overwrites
 * the whole file.
 */
package unnamed

import android.content.Context
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import io.norlero.jordandrugguide.encryptDecrypt
import io.norlero.jordandrugguide.sout
import io.norlero.jordandrugguide.settingsall.o_algo
import io.norlero.jordandrugguide.settingsall.o_settings

object o_local {

    val fn = "usersX1"

    suspend fun get_userobj(ctx: Context): UserObj?{
        var error_msg_orempty = ""
        var userobj: UserObj? = null
        try {
            // Retrieve the file from internal storage
            val file = ctx.getFileStreamPath(fn)
            if (file.exists()) {

                val gson = Gson()
                val jsonFromFile = encryptDecrypt(file.readText())
                userobj = gson.fromJson(jsonFromFile, UserObj::class.java)
            }
            // A missing file and an exception only set a message that is logged below, and the
            // caller sees just null.
            if (!file.exists()) error_msg_orempty = "userobj file not found"
        }catch(e: Exception){
            sout(e, "error getting userobj from local==")
            error_msg_orempty = e.message ?: ""
        }
        if (error_msg_orempty.isNotEmpty()) sout("error getting userobj from local==")
        return userobj
    } // end geet userobj

    suspend fun save_userobj(ctx: Context, userobj: UserObj) {
        // Dummy user objects are never written, the same as in the remote upload.
        if (o_algo.is_dummy_userobj) return
        try {
            val file = ctx.getFileStreamPath(fn)
            val json = Gson().toJson(userobj.copy(deviceIdd = o_settings.deviceIdd))
            file.writeText(encryptDecrypt(json))
        } catch (e: Exception) {

            Firebase.crashlytics.recordException(e)
            sout(e, "error saving userobj to local==")
        }
    }

}
