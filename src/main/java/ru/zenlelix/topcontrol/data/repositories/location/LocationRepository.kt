/*
 * Streams device locations as an RxJava Observable on top of LocationManager. On each subscription
 * it takes whichever of the GPS and network providers the device has and emits the newest cached
 * fix first. It then registers one listener with each of those providers. Disposal removes that
 * listener, and the caller must already hold location permission, since the calls are not guarded.
 */
package ru.zenlelix.topcontrol.data.repositories.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

import io.reactivex.Observable

import javax.inject.Inject

class LocationRepository @Inject constructor(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun getLocation(intervalMs: Long): Observable<Location> {
        return Observable.create { emitter ->
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { it in manager.allProviders }
            // When neither provider exists, the stream fails at once and nothing is registered.
            if (providers.isEmpty()) {
                emitter.onError(IllegalStateException("Определение местоположения недоступно"))
                return@create
            }

            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    emitter.onNext(location)
                }

                // Overridden for devices below API 30, where these are not default methods.
                @Deprecated("Deprecated in Java")
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit

                override fun onProviderEnabled(provider: String) = Unit

                override fun onProviderDisabled(provider: String) = Unit
            }
            emitter.setCancellable { manager.removeUpdates(listener) }

            // Among the cached fixes, the one with the largest time wins. When no provider has a
            // cached fix, nothing is emitted early.
            providers.mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
                ?.let { emitter.onNext(it) }
            // A subscriber such as take(1) may dispose while handling the cached fix, and the
            // cancellable has already run by then. Registering afterwards would leave updates that
            // are never removed.
            if (emitter.isDisposed) {
                return@create
            }

            // Callbacks on the main looper: the subscribing thread needs none
            providers.forEach {
                // A minimum distance of 0 means updates come by interval alone. Both providers
                // feed the same listener, so their fixes interleave.
                manager.requestLocationUpdates(it, intervalMs, 0f, listener, Looper.getMainLooper())
            }
        }
    }
}
