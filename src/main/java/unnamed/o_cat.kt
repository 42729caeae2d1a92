/*
 * Wraps the in-app purchase SDK. It loads subscription offerings and donation packages into shared
 * maps, starts purchases with them, fetches or restores customer info, and turns active
 * entitlements into a CatStateX. Callback-style SDK calls become suspend functions by polling a
 * shared BooleanRef flag every 50 ms for about 7 seconds. makepurchase reads map_offerings, which
 * offerings_init_blocking fills, and reloads it itself on a miss. Purchase results end in
 * on_success_purchase or on_error_purchase, which reset o_activation.isBuying and show the outcome
 * through cor.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.awaitCustomerInfo
import com.revenuecat.purchases.awaitRestore
import com.revenuecat.purchases.awaitSyncPurchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import io.norlero.jordandrugguide.cor
import io.norlero.jordandrugguide.destinations.PurchaseSuccessPopupDestination
import io.norlero.jordandrugguide.navigateToRoute
import io.norlero.jordandrugguide.o_activation
import io.norlero.jordandrugguide.report
import io.norlero.jordandrugguide.settingsall.CatStateX
import io.norlero.jordandrugguide.settingsall.o_algo
import io.norlero.jordandrugguide.toast
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

object o_cat {
    /**
     * Set true only when all three subscription offerings were read without an exception. An SDK
     * error or exception sets it back to false.
     */
    val offers_success = MutableStateFlow(false)
    /**
     * Each successful offerings callback writes the keys ANNUAL, MONTHLY and LIFETIME here. A
     * value is null when the named offering does not exist, and entries are never removed.
     */
    val map_offerings = mutableMapOf<EntitlementType, Offering?>()
    /**
     * Filled only by offerings_init_blocking, so a tier is missing until that has run. Entries are
     * added or overwritten but never removed.
     */
    val donation_map = mutableMapOf<DonationType, Package>()
    suspend fun makepurchase_donation(
        activity: Activity,
        x: DonationType,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val p = donation_map[x]
        // A tier with no loaded package fails at once through onError and never reaches the store.
        if (p == null) {
            onError()
            return;
        }

        val params = PurchaseParams.Builder(activity, p).build()
        // The result arrives later through callbacks, so this function returns before the purchase
        // completes.
        Purchases.sharedInstance.purchaseWith(
            params, onError = { error, userPro ->
                onError()
            }, { storeTransaction, customerInfo ->
                onSuccess()
            })
    }

    fun on_success_purchase(ctx: Context) {
        o_algo.showXmsg.value = false
        o_activation.isBuying.value = false
        cor {
            ctx.navigateToRoute(PurchaseSuccessPopupDestination.route)
        }
        // Refreshes the auth state only when a user object is already held, then runs
        // o_algo.dl_process_cat_singletime_blocking with the same context.
        cor {
            if (o_auth.curr_user_auth_obj.value != null) {
                o_auth.process_user_auth_0(FirebaseAuth.getInstance().currentUser)
            }

            o_algo.dl_process_cat_singletime_blocking(ctx)
            o_algo.showXmsg.value = false
        }
    }

    fun on_error_purchase(ctx: Context) {
        // Only the buying flag is reset here; o_algo.showXmsg is left as it is, unlike on success.
        o_activation.isBuying.value = false;
        cor {
            toast(
                "لم تتم عملية الشراء بنجاح، تواصل معنا ان كانت هناك مشكلة",
                ctx,
                true
            )
        }
    }

    suspend fun makepurchase(
        activity: Activity,
        type: EntitlementType,
        ctx: Context,
    ) {
        // up to 4 lookups, reloading the offerings between them
        var offering: Offering? = null
        // Each miss triggers a reload that can wait about 7 seconds, so four misses can hold the
        // caller for roughly 28 seconds.
        for (i in 0 until 4) {
            offering = map_offerings[type]
            if (offering != null) break
            offerings_init_blocking()
        }

        if (offering == null) {
            o_activation.isBuying.value = false
            toast(
                "an error occurred, please try again later\nmsg: offering = null",
                activity
            )
            return
        }

        // Only the first package of the offering is bought; any other packages in it are ignored.
        val p = offering.availablePackages.firstOrNull()
        if (p != null) {

            val params = PurchaseParams.Builder(activity, p).build()
            Purchases.sharedInstance.purchaseWith(
                params, onError = { error, userPro ->
                    on_error_purchase(ctx)
                }
            ) { storeTransaction, customerInfo ->
                on_success_purchase(ctx)
            }

        } else {
            o_activation.isBuying.value = false
            // The toast is guarded so that a failure while showing it still lets the report call
            // run.
            try {
                toast(
                    "an error occurred, please try again later\nmsg: no purchase package found",
                    activity
                )
            } catch (e: Exception) {

            }
            "no purchase package found".report()
        }
    }

    suspend fun offerings_init_blocking() {
        // A BooleanRef lets the SDK callbacks and this suspend function share one mutable
        // completion flag.
        val var__complete = BooleanRef();

        Purchases.sharedInstance.getOfferingsWith(onError = {
            offers_success.value = false
            var__complete.element = true
        }, onSuccess = {ofs ->
            try {
                // Keys are stored even when getOffering returns null, so the map holds 3 entries
                // after any successful callback.
                map_offerings[EntitlementType.ANNUAL]=ofs.getOffering("offering_annual")
                map_offerings[EntitlementType.MONTHLY]=ofs.getOffering("offering_monthly")
                map_offerings[EntitlementType.LIFETIME]=ofs.getOffering("offering_lifetime")
                offers_success.value = true
            }catch (e: Exception){
                Firebase.crashlytics.recordException(e)
                offers_success.value = false
            }
            try {
                // A missing donation offering throws into the empty catch and leaves donation_map
                // unchanged.
                val d = ofs.getOffering( "offering_donation") ?:
                    throw Exception("")
                for (p in d.availablePackages){
                     // For example, identifier "package_500" maps to DonationType.e500; unknown
                     // identifiers give null and are skipped.
                     val x = when(p.identifier){
                         "package_1000" -> DonationType.e1000 ; "package_500"-> DonationType.e500
                         "package_200"  -> DonationType.e200; "package_100" -> DonationType.e100
                         else -> null
                     } ;
                    if(x == null) continue;
                    donation_map[x] = p;
                }
            }catch (e: Exception){

            }
            var__complete.element = true
        })


        // wait for the callback, at most about 7 seconds
        var t = 0L;
        // t goes 0, 50, …, 7000. The loop stops on completion, or after the 141st delay once t has
        // reached 7000 (about 7 s). After a timeout the function goes on with whatever the maps
        // already hold.
        while (true) {
            if (var__complete.element) break;
            delay(50);
            if(t == 7000L) break;
            t+=50
        }

       // Prices are copied only when all three keys are present. An offering with no package or
       // price gives "". Because the map is never cleared, a later timed-out call still uses
       // earlier data.
       if(map_offerings.size == 3){
           val t = map_offerings[EntitlementType.MONTHLY]
           if(t!= null) o_activation.prices[EntitlementType.MONTHLY] = t.availablePackages.firstOrNull()?.product?.price?.formatted ?: ""
           val t2 = map_offerings[EntitlementType.ANNUAL]
           if(t2!= null) o_activation.prices[EntitlementType.ANNUAL] = t2.availablePackages.firstOrNull()?.product?.price?.formatted ?: ""
           val t3 = map_offerings[EntitlementType.LIFETIME]
           if(t3!= null) o_activation.prices[EntitlementType.LIFETIME] = t3.availablePackages.firstOrNull()?.product?.price?.formatted ?: ""
        }
    }

    /**
     * Returns null on an SDK error or when no callback arrives within the roughly 7 second poll.
     */
    suspend fun download_customerinfo_blocking(): CustomerInfo? {
        val var__complete = BooleanRef();
        val customers = ObjectRef<CustomerInfo>();

        Purchases.sharedInstance.getCustomerInfoWith(
            onError = {var__complete.element = true},
            onSuccess = {c->
                customers.element = c
                var__complete.element = true
            }
        )

        // wait for the callback, at most about 7 seconds
        var t = 0L;
        while (true) {
            if (var__complete.element) break;
            delay(50);
            if(t == 7000L) break;
            t+=50
        }

        return customers.element;
    }

    suspend fun get_current_customer_info(): CustomerInfo? {
        try {
            // FETCH_CURRENT asks the SDK for up-to-date info; any exception becomes null.
            return Purchases.sharedInstance.awaitCustomerInfo(CacheFetchPolicy.FETCH_CURRENT)
        }catch (e: Exception){
            return null;
        }
    }

    suspend fun restore_purchases_programmatically(): CustomerInfo? {
        try{
            // This restore helper and the manual one both turn every exception into a null result.
            return Purchases.sharedInstance.awaitSyncPurchases()
        }catch (e: Exception){
            return null;
        }
    }

    suspend fun restore_purchases_manually(): CustomerInfo? {
        try {
            return Purchases.sharedInstance.awaitRestore();
        }catch (e: Exception){
            return null;
        }
    }

    /**
     * Null here means either that the sync failed or that no usable active entitlement exists;
     * callers cannot tell which.
     */
    suspend fun restore_programmatically(): CatStateX? {
        val c = restore_purchases_programmatically()
        c ?: return null;

        val x = customerInfo2catstate(c);
        return x
    }

    suspend fun restore_manually(): CatStateX? {
        val c = restore_purchases_manually()
        c ?: return null;

        val x = customerInfo2catstate(c);
        return x
    }

    fun customerInfo2catstate(customerInfo: CustomerInfo?): CatStateX? {
        customerInfo ?: return null;
        val entitlements = customerInfo.entitlements;
        val active = entitlements.active
        // No active entitlements yields null before any parsing happens.
        if(active.isEmpty()) return null;

        val list = setOf(
            EntitlementType.ANNUAL, EntitlementType.MONTHLY, EntitlementType.LIFETIME, EntitlementType.TEMPORARY
        )

        val l = mutableListOf<CatStateX>();
        for ((k,v) in active) {
            var type: EntitlementType? = null;
            try {
                // Each entitlement key is parsed by Gson into EntitlementType. A key Gson cannot
                // map leaves type null, and that key is skipped.
                type = Gson().fromJson<EntitlementType>(k, object : TypeToken<EntitlementType>()  {}.type)
            }catch (e: Exception){

            }
            type ?: continue;
            // The exact key "LIFETIME" returns at once with expiry -1. It skips the expiry check
            // and wins no matter where it sits in the map.
            if(k == "LIFETIME") return CatStateX(EntitlementType.LIFETIME,-1)

            if (!list.contains(type)) continue;
            // A missing expiration date gives -1, which is always below the current time, so that
            // entitlement is dropped.
            val m = try { v.expirationDate!!.time } catch (e: Exception) { -1L }

            // For example, an expiry of 1000 ms against a current time of 2000 ms is skipped as
            // already lapsed.
            if (m < System.currentTimeMillis())
                continue
            l.add(CatStateX(type, m));
        }

        if(l.isEmpty()) return null;
        // preference: annual, then monthly, then temporary
        return (l.find {
            it.type == EntitlementType.ANNUAL
        }
            ?: l.find {
                it.type == EntitlementType.MONTHLY
            }
            ?: l.find {
                it.type == EntitlementType.TEMPORARY
            })
    }

}
