// Stand-in for Firebase's ktx entry object `Firebase`: the receiver of the `database` and
// `crashlytics` extension properties (see the database and crashlytics stand-ins).
package com.google.firebase.ktx

object Firebase
