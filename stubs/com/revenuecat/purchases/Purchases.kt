// Stand-in for RevenueCat's Purchases SDK (billing is not rebuilt here). It answers unpaid: the
// store offers nothing (no offerings), the customer holds no entitlements, and every purchase ends
// in the error callback. Callbacks run at once on the calling thread. Only a test's own call may
// change what it answers, through Purchases.test_offerings / Purchases.test_entitlements, which
// nothing in the app touches.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import java.util.Date

class PurchasesConfiguration private constructor(internal val app_user_id: String?) {
    class Builder(context: Context, apiKey: String) {
        private var app_user_id: String? = null

        fun appUserID(appUserID: String?): Builder = apply { app_user_id = appUserID }

        /**
         * The context and API key given to the Builder are dropped, unlike RevenueCat, which uses
         * them to set up billing. Only the app user id is kept.
         */
        fun build(): PurchasesConfiguration = PurchasesConfiguration(app_user_id)
    }
}

class Purchases private constructor(internal val app_user_id: String?) {
    internal fun customer_info() = CustomerInfo(EntitlementInfos(test_entitlements))

    companion object {
        /** The configured instance; using it before configure throws, as the SDK does. */
        @JvmStatic
        lateinit var sharedInstance: Purchases
            private set

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration.app_user_id).also { sharedInstance = it }

        /** For tests only: the offerings the store answers with (none by default). */
        @Volatile
        var test_offerings = Offerings(emptyMap())

        /** For tests only: the customer's entitlements by identifier (none by default). */
        @Volatile
        var test_entitlements: Map<String, EntitlementInfo> = emptyMap()
    }
}

enum class CacheFetchPolicy { FETCH_CURRENT }

class PurchasesError(val message: String)

/** A completed store purchase; none is ever made here. */
class StoreTransaction private constructor()

class PurchaseParams private constructor(internal val package_to_purchase: Package) {
    class Builder(activity: Activity, private val packageToPurchase: Package) {
        /**
         * The activity is ignored. RevenueCat launches the store purchase flow from it.
         */
        fun build(): PurchaseParams = PurchaseParams(packageToPurchase)
    }
}

/** The store's offerings by identifier. */
class Offerings(private val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]
}

class Offering(val availablePackages: List<Package>)

class Package(val identifier: String, val product: StoreProduct)

class StoreProduct(val price: Price)

class Price(val formatted: String)

class CustomerInfo internal constructor(val entitlements: EntitlementInfos)

class EntitlementInfos internal constructor(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class EntitlementInfo(val isActive: Boolean, val latestPurchaseDate: Date, val expirationDate: Date?)

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
    onSuccess(Purchases.test_offerings)
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) {
    onError(PurchasesError("purchases are not available in this build"), false)
}

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
    onSuccess(customer_info())
}

/**
 * The fetch policy is ignored, and the answer is always the local entitlements. RevenueCat may
 * fetch fresh customer info from its servers.
 */
suspend fun Purchases.awaitCustomerInfo(fetchPolicy: CacheFetchPolicy): CustomerInfo = customer_info()

/** Nothing was bought in the store, so syncing and restoring leave the customer as they are. */
suspend fun Purchases.awaitSyncPurchases(): CustomerInfo = customer_info()

suspend fun Purchases.awaitRestore(): CustomerInfo = customer_info()
