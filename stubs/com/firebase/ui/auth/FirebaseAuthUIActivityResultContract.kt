// Stand-in for FirebaseUI Auth's activity result contract (sign-in is a service not rebuilt here):
// launching the sign-in intent starts nothing and ends at once as cancelled (RESULT_CANCELED, no user).
package com.firebase.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult

class FirebaseAuthUIActivityResultContract : ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * The real contract gives no synchronous result and starts sign-in. This answer makes the
     * launcher skip the activity.
     */
    override fun getSynchronousResult(context: Context, input: Intent): SynchronousResult<FirebaseAuthUIAuthenticationResult> =
        SynchronousResult(FirebaseAuthUIAuthenticationResult(null, Activity.RESULT_CANCELED))

    override fun parseResult(resultCode: Int, intent: Intent?): FirebaseAuthUIAuthenticationResult =
        FirebaseAuthUIAuthenticationResult(null, resultCode)
}
