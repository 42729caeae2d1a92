/*
 * Sets up app-wide services once per process and provides the Coil image loader. onCreate first
 * stores a device identifier in the shared o_settings object, because the connectivity observer
 * setup is followed by Crashlytics and RevenueCat calls that both read that identifier. It then
 * initializes Firebase and turns on database offline persistence. Next it installs a global image
 * loader built from newImageLoader plus request defaults.
 */
package io.norlero.jordandrugguide

import android.app.Application
import android.provider.Settings
import coil.Coil
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import io.norlero.jordandrugguide.settingsall.o_settings

class MyApplication : Application(), ImageLoaderFactory {

    /**
     * Memory cache is capped at a quarter of available memory; disk cache at 20 MiB under
     * cacheDir/image_cache. onCreate extends this builder rather than duplicating it.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .memoryCache {
                MemoryCache.Builder(this)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .maxSizeBytes(20 * 1024 * 1024L) // 20MB
                    .build()
            }
            .build()
    }


    override fun onCreate() {
        super.onCreate()
        // A null lookup becomes an empty string, so deviceIdd is never null.
        o_settings.deviceIdd = Settings.System.getString( applicationContext.contentResolver , Settings.Secure.ANDROID_ID) ?: ""; sout(o_settings.deviceIdd , "deviceid==")

        o_settings.connectivityObserver = NetworkConnectivityObserver(applicationContext)

        FirebaseApp.initializeApp(applicationContext)

        // Firebase requires persistence to be set before the database is otherwise used, so this
        // stays right after initialization.
        Firebase.database.setPersistenceEnabled(true)
        Firebase.crashlytics.setUserId(o_settings.deviceIdd)


        val placeholder : Int = R.drawable.ic_drugsvg

        // Cache headers are ignored, so cached images are reused regardless of server expiry. The
        // same drawable shows while loading, on failure, and for null data.
        Coil.setImageLoader(
            newImageLoader().newBuilder()
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .respectCacheHeaders(false)
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .build()
        )

        // The buyer is identified by the device id rather than an anonymous RevenueCat id.
        Purchases.configure(
            PurchasesConfiguration.Builder(this, MS.ssy())
                .appUserID(o_settings.deviceIdd)
                .build())



    }




}
