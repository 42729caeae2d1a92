// Stand-in for FirebaseUI Auth's sign-in result: the account's response (none here) and the
// activity result code.
package com.firebase.ui.auth.data.model

import com.firebase.ui.auth.IdpResponse

class FirebaseAuthUIAuthenticationResult(val idpResponse: IdpResponse?, val resultCode: Int?)
