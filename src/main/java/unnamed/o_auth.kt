/*
 * Keeps the signed-in user's cloud auth record and subscription state in sync. process_user_auth_0
 * is the entry point. It waits up to about five seconds for the user's record from the Firebase
 * users_auth node, adds this device's id and works out the best active entitlement. It then
 * publishes that entitlement to o_algo and the flows here, and writes the record back. The
 * entitlement comes first from the subscribers REST endpoint, queried once per stored device id,
 * and falls back to the cat_state JSON saved in the record.
 */
package unnamed

import android.content.Context
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jayway.jsonpath.JsonPath
import io.norlero.jordandrugguide.MainActivity
import io.norlero.jordandrugguide.findActivity
import io.norlero.jordandrugguide.logfire
import io.norlero.jordandrugguide.okhttpclient
import io.norlero.jordandrugguide.settingsall.CatStateX
import io.norlero.jordandrugguide.settingsall.o_algo
import io.norlero.jordandrugguide.settingsall.o_settings
import io.norlero.jordandrugguide.sout
import io.norlero.jordandrugguide.tojson
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.Request
import unnamed.EntitlementType.ANNUAL
import unnamed.EntitlementType.LIFETIME
import unnamed.EntitlementType.MONTHLY
import unnamed.EntitlementType.TEMPORARY

object o_auth {
    /**
     * Null means no signed-in user or a failed record load; onclick_signin_signout treats non-null
     * as signed in.
     */
    val curr_user_auth_obj = MutableStateFlow<User_auth_obj?>(null)
    /**
     * Holds the text "null" when there is no user or no email, never a real null.
     */
    val curr_email= MutableStateFlow<String>("null")
    val signin_clickable = MutableStateFlow(true)
    suspend fun upload_user_auth(obj:User_auth_obj){
        // The record is stored under a child keyed by the uid, so the uid field is cleared before
        // writing and process_user_auth_0 restores it after download. The write is not awaited;
        // the listeners only log.
        o_firebase.users_auth_ref.child(obj.uid!!).setValue(obj.copy(uid=null))
            .addOnSuccessListener { "user_auth updated successfully".sout() }
            .addOnFailureListener{
                it.sout("error updating user_auth to firebase==")
                "error updloading user_auth to firebase".logfire()
            }
    }
    /**
     * Returns (request succeeded, record exists, record). A failure or timeout gives
     * (false,false,null), which the caller can tell apart from a user with no stored record,
     * (true,false,null).
     */
    suspend fun download_userauth_blocking(uid:String):Triple<Boolean,Boolean,User_auth_obj?>{
        //used for long blocking wait, we need to be sure it is the correct decision ie null if it failed or is regular user so later the end user wont get stateflowinviledged.
        var g_completed = false
        var g_resp : DataSnapshot? = null
        o_firebase.users_auth_ref.child(uid).get().addOnCompleteListener { response ->
            g_resp=response.result
            g_completed=true
        }
        // 0..5000 step 50 yields 101 values, each a 50 ms delay, so the wait gives up after
        // roughly 5.05 seconds. The flag is checked after each delay.
        val spinnerIterations = (0..5000 step 50).toList()
        for (i in spinnerIterations){
            delay(50)
            if(g_completed){break}
        }
        val responsee  = g_resp
        val success =responsee!=null
        val exists =(responsee!=null && responsee.exists())
        //request failed or timed out
        if(!success){
            return Triple(false,false,null)
        }
        //response is okay, but no userauth stored on cloud for current account
        if(success && !exists){
            return Triple(true,false,null)
        }
        //response is okay, and userauth stored on cloud for current user
        val doc = responsee!!.getValue<User_auth_obj>(User_auth_obj::class.java)
        return Triple(true,true,doc)
    }
    /**
     * Returns true only when the cloud read succeeded and the state was published; both false
     * paths set curr_user_auth_obj to null.
     */
    suspend fun process_user_auth_0(user_:FirebaseUser?,from_flow:Boolean=false,from_onstart:Boolean=false):Boolean{
        if(user_==null){  curr_user_auth_obj.value = null  ;return false}
        val user =user_!!
        curr_email.value = user.email?:"null"
        user.email?.let{it.sout("email == ")}
        val uid = user.uid!!
        //get the info from upstairs
        val t = download_userauth_blocking(uid)
        val req_succes  =t.first
        val user_on_cloud = t.third
        //fail in accessing upstairs
        if(!req_succes){curr_user_auth_obj.value = null  ;return false}
        //we are in success
        val o :User_auth_obj = if(user_on_cloud!=null){
            // The cloud copy has no uid field (see upload_user_auth), so it is taken from the
            // Firebase user.
            user_on_cloud.copy(uid=uid)
        }else{
            //create from scratch
            User_auth_obj(
                uid= uid,
                email=user.email,
            )
        }
        //add device id
        val oo = o.copy(device_ids = (o.device_ids+o_settings.deviceIdd).distinct())
        val supposed_catst = get_cat_state_from_userauth(oo)
        // The chosen state is saved back as JSON, so a later sign-in can use it as the fallback in
        // get_cat_state_from_userauth.
        val ooo = oo.copy(cat_state = supposed_catst?.let{it.tojson()} )
        o_algo.curr_cat_state.value = supposed_catst
        o_algo.set_entiltled4()
        curr_user_auth_obj.value = ooo
        upload_user_auth(ooo)
        //notify the main object as well
        o_algo.curr_userobj.let{flow -> flow.value = flow.value?.copy(catState = if(supposed_catst.tojson()!="null"){supposed_catst.tojson()}else{null} ) }
        return true
    }
    private suspend fun get_cat_state_from_userauth(obj: User_auth_obj):CatStateX?{
        //check the ids in revenue cat is any valid and if it us worth something
        try {
            // The live lookup by device ids wins. Any exception there falls through to the stored
            // JSON, and a parse error in that JSON gives null.
            val p  =get_cat_state_from_ids(obj.device_ids)
            if(p!=null){return p}
        }catch (e:Exception){}
        //nothing valid from the ids? extract it from cloud snapshot
        try {
            return obj.cat_state?.let { Gson().fromJson<CatStateX>(it, object : TypeToken<CatStateX>() {}.type) }
        }catch (e:Exception){}
        return null
    }
    /**
     * Set to true by rest_cat on any 200 response; nothing here resets it.
     */
    var cat_accessable = false

    suspend fun get_cat_state_from_ids(ids:List<String>):CatStateX?{
        val valids = mutableListOf<CatStateX>()

        //step 1 fill,
        for(eachid in ids){
            val report = false
            try{
                // A null result skips the id through continue. An exception drops only that id, so
                // one bad id does not stop the rest.
                valids.add(rest_cat(eachid)?:continue)
            }catch (e:Exception){
                if(report){ Firebase.crashlytics.recordException(e) }
            }
        }

        if(valids.isEmpty()){return null}

        //pick the highest entitlement found
        val entiltle = valids
        // Priority is LIFETIME, then ANNUAL, MONTHLY, TEMPORARY; within a type, the first id in
        // list order wins.
        val level2 = entiltle.firstOrNull { it.type == LIFETIME } ?: entiltle.firstOrNull { it.type == ANNUAL } ?: entiltle.firstOrNull { it.type== MONTHLY }  ?: entiltle.firstOrNull { it.type== TEMPORARY }
        return level2
    }

    private suspend fun rest_cat(id:String):CatStateX?{
        val url = "https://api.revenuecat.com/v1/subscribers/${id}"
        val request = Request.Builder().url(url).get().addHeader("Authorization", "Bearer <REVENUECAT_API_KEY>").build()
        // execute() runs synchronously on the calling thread. Its exceptions propagate to
        // get_cat_state_from_ids, which catches them per id.
        val response  = okhttpclient.newCall(request).execute()
        // Any non-200 status counts as no entitlement for this id.
        if(response.code !=200){ return null }
        cat_accessable = true
        val response_cont = response.body!!.string()
        val level3 = response_to_catstate(response_cont)
        return level3
    }

    private fun iso8601ToEpochLong(s: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Only the part before "T" is parsed, so the time of day is dropped. The result is
        // midnight of that date in the device's default time zone.
        val d = sdf.parse((s.split("T")[0]))!!
        return d.time
    }

    private fun parse_response(response_cont:String):Map<String,Map<String,String>>{
        // Reads subscriber.entitlements as a map from entitlement key to its string fields. A
        // missing path throws, and response_to_catstate turns that into null.
        val response_member = JsonPath.parse(response_cont).read<Map<String, Map<String, String>>>("$.subscriber['entitlements']")
        return response_member
        //{GOLD_MONTHLY={expires_date=2024-10-06T09:03:01Z, product_identifier=MonthlySubscription:monthly-pro-membership, purchase_date=2024-09-06T09:03:03Z}}
    }

    private fun parsed_to_catstate(parsed: Map<String, Map<String, String>>):CatStateX?{
        if (parsed.isEmpty()) {return null }
        val jsonversion_valid_states =setOf(ANNUAL,MONTHLY, LIFETIME, TEMPORARY)
        val catstatusx1 = mutableListOf<CatStateX>()
        for((each_jsonkey,curr_val) in parsed){
            // map the json key to an entitlement type, skip keys that are not one
            val entilltlement =try{ Gson().fromJson<EntitlementType>(each_jsonkey, object : TypeToken<EntitlementType>() {}.type) }catch (e:Exception){null}?: continue
            if(entilltlement !in jsonversion_valid_states){continue}
            //valid but infinte
            if (each_jsonkey == "LIFETIME") {
                // A LIFETIME key ends the loop at once, ignoring other entries; expires_at -1
                // marks no expiry.
                return CatStateX(
                    type = LIFETIME,
                    expires_at = -1
                )
            }
            //stringexpireISO -> long expire millis
            val json_stringexpireISO  = curr_val["expires_date"]!!
            val expire_millis = iso8601ToEpochLong(json_stringexpireISO)
            //only work on non-expired entitlements
            if(expire_millis<System.currentTimeMillis()){ continue }
            //found a valid one
            catstatusx1.add(CatStateX(type = entilltlement, expires_at = expire_millis))
        }

        val entiltle0 = catstatusx1
        // LIFETIME never reaches this list because it returns above, so ANNUAL beats MONTHLY,
        // which beats TEMPORARY. The result is null when every entry was skipped or expired.
        val level1 = entiltle0.firstOrNull{it.type==ANNUAL} ?: entiltle0.firstOrNull{it.type==MONTHLY} ?: entiltle0.firstOrNull{it.type==TEMPORARY}
        return level1
    }

    private suspend fun response_to_catstate(response_cont: String):CatStateX?{
        return try {
            parsed_to_catstate(parse_response(response_cont))
        }catch (e:Exception){null}
    }
    suspend fun onclick_signin_signout(ctx: Context){
        // Signed-in status comes from the auth record flow, not from Firebase's current user.
        val signedin_state = curr_user_auth_obj.let { flow -> flow.value != null }
        // The activity calls run on the main thread. Any exception, such as the context's activity
        // not being a MainActivity, is dropped and the click does nothing.
        withContext(Dispatchers.Main) {
            try {
                if (signedin_state) {
                    (ctx.findActivity() as MainActivity).signOut()
                } else {
                    (ctx.findActivity() as MainActivity).launchSignInIntent()
                }
            }catch(e:Exception){}
        }
    }

}
