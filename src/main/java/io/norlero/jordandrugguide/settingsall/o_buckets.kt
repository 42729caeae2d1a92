/*
 * Turns a purchase service's customer info into subscription buckets, picks the one that decides
 * the user's access, and keeps bucket info in a private file. download_catbuckets_from_cat builds
 * BucketCat values, and get_cat_state reduces them to one CatStateX. The save and load functions
 * write and read BucketsInfo as Gson JSON passed through encryptDecrypt, so a load only reverses a
 * save if applying encryptDecrypt twice returns the input. The two flows start at null until some
 * caller sets them.
 */
package io.norlero.jordandrugguide.settingsall

import android.content.Context
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.norlero.jordandrugguide.encryptDecrypt
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.EntitlementType
import unnamed.EntitlementType.ANNUAL
import unnamed.EntitlementType.LIFETIME
import unnamed.EntitlementType.MONTHLY
import unnamed.EntitlementType.TEMPORARY
import unnamed.o_cat

object o_buckets {
    val firebaseBucketsInfo = MutableStateFlow<BucketsInfo?>(null)
    val onlineCatBuckets = MutableStateFlow<List<BucketCat>?>(null)


    suspend fun download_catbuckets_from_cat():List<BucketCat>?{
        // Returns null rather than an empty list when customer info cannot be fetched, so callers
        // can tell a failed download from having no entitlements.
        val customerinfo = o_cat.download_customerinfo_blocking() ?: return null
        val allEntitlements = customerinfo.entitlements.all
        val bucketsCat = allEntitlements.mapNotNull { (keyString, entitlementInfo) ->
            val entitlementType = try {
                val typeToken = object : TypeToken<EntitlementType>() {}.type
                // A key that fails to parse leaves the type null, and null is not in the set
                // below, so that entitlement is dropped.
                Gson().fromJson<EntitlementType>(keyString, typeToken)
            } catch (_: Exception) {
                null
            }

            if (entitlementType !in
                setOf(
                    ANNUAL,
                    MONTHLY,
                    LIFETIME,
                    TEMPORARY)) {
                return@mapNotNull null
            }
            // -1 marks a missing date. For example, an entitlement with no expiration date keeps
            // expires_at = -1.
            var expiresAt = -1L
            var startedAt = -1L
            try {
                expiresAt = entitlementInfo.expirationDate?.time ?: throw Exception()
            }catch (_:Exception){}
            try {
                startedAt = entitlementInfo.latestPurchaseDate?.time ?: throw Exception()
            }catch (_:Exception){}
            BucketCat(
                expires_at = expiresAt,
                started_at = startedAt,
                is_active = entitlementInfo.isActive,
                type = entitlementType ?: return@mapNotNull null
            )
        }
        return bucketsCat
    }

    /**
     * Only active buckets count, with priority LIFETIME, then ANNUAL, then MONTHLY, then
     * TEMPORARY. For example, an active MONTHLY and an active ANNUAL give the ANNUAL type with its
     * own expiry. Returns null when no bucket is active.
     */
    fun get_cat_state(cat_buckets: Collection<BucketCat>): CatStateX? {
        if (cat_buckets.isEmpty()) return null
        val buckets = cat_buckets.filter { it.is_active }.ifEmpty { return null }
        return try {
            val lifetime = buckets.firstOrNull {
                it.type == LIFETIME
            }
            if (lifetime != null) {
                // A lifetime state always reports -1, whatever its stored expiry.
                CatStateX(type = lifetime.type, expires_at = -1)
            } else {
                val yearly = buckets.firstOrNull {it.type == ANNUAL}
                val monthly = buckets.firstOrNull{it.type == MONTHLY}
                val temporary = buckets.firstOrNull {
                    it.type == TEMPORARY
                }
                (yearly?:monthly?:temporary)?.let { saver ->
                    CatStateX(type = saver.type, expires_at = saver.expires_at)
                }
            }
        }catch (e: Exception){
            Firebase.crashlytics.recordException(e)
            null
        }
    }


    suspend fun load_local_buckets_info(ctx: Context): BucketsInfo?{
// Load persisted bucket info
        val file = ctx.getFileStreamPath(keyword.buckets1.toString())
        // A missing file, and any read, decrypt or parse failure, all give null. Failures are also
        // sent to Crashlytics.
        return if (file.exists()) {
            try {
                val saved = file.readText()
                val decryptedSaved = encryptDecrypt(saved)
                val typeToken = object : TypeToken<BucketsInfo>() {}.type
                Gson().fromJson(decryptedSaved, typeToken)
            } catch (e:Exception){
                Firebase.crashlytics.recordException(e)
                null
            }
        } else null
    }

    suspend fun save_local_buckets_info(ctx: Context, bucketsInfo: BucketsInfo){
        val file = ctx.getFileStreamPath(keyword.buckets1.toString())
        try {
            val decryptedJson = Gson().toJson(bucketsInfo)
            val encryptedJson = encryptDecrypt(decryptedJson)
            // Replaces the whole file. A failure is only recorded, so the caller is not told the
            // save failed.
            file.writeText(encryptedJson)

        }catch (e: Exception){
            Firebase.crashlytics.recordException(e)
        }
    }

}
