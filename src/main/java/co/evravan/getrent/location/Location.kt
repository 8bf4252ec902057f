package co.evravan.getrent.location

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.unity3d.player.UnityPlayer
import org.json.JSONObject

class Location {

    private var locationManager: LocationManager? = null
    private var lastLocation: android.location.Location? = null

    private enum class LocationMode { ACCURACY, BALANCED, ENERGY_SAVER }

    @Suppress("SameParameterValue")
    companion object {
        private const val UNITY_OBJECT_NAME = "LocationPlugin"
        private const val UNITY_LOCATION_UPDATED = "LocationUpdated"
        private const val UNITY_STATUS_UPDATED = "StatusUpdated"

        private const val MIN_TIME_BALANCED = 5000L
        private const val MIN_TIME_ACCURACY = 1000L
        private const val MIN_TIME_ENERGY_SAVER = 10000L

        private const val MIN_DISTANCE_ACCURACY = 5f
        private const val MIN_DISTANCE_BALANCED = 20f
        private const val MIN_DISTANCE_ENERGY_SAVER = 50f

        private const val TAG = "location_plugin"

        /**
         * For BALANCED this gives 5000 ms and 20 m: updates at most every 5 s and only after
         * moving 20 m.
         */
        private fun minTime(locationMode: LocationMode) = when (locationMode) {
            LocationMode.ACCURACY -> MIN_TIME_ACCURACY
            LocationMode.BALANCED -> MIN_TIME_BALANCED
            LocationMode.ENERGY_SAVER -> MIN_TIME_ENERGY_SAVER
        }

        private fun minDistance(locationMode: LocationMode) = when (locationMode) {
            LocationMode.ACCURACY -> MIN_DISTANCE_ACCURACY
            LocationMode.BALANCED -> MIN_DISTANCE_BALANCED
            LocationMode.ENERGY_SAVER -> MIN_DISTANCE_ENERGY_SAVER
        }

        @JvmStatic
        fun openLocationSettings(context: Context) {
            try {
                ContextCompat.startActivity(context, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), null)
            } catch (exception: ActivityNotFoundException) {
                Log.e(TAG, "Open settings exception", exception)
            }
        }
    }

    fun initPlugin(context: Context) {
        // Every other method does nothing until this has run.
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    fun isLocationEnabled(): Boolean {
        locationManager?.let {
            return LocationManagerCompat.isLocationEnabled(it)
        }
        return false
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates(mode: Int) {
        locationManager?.let {
            try {
                try {
                    // fake last location to have it updated as soon as possible
                    if (lastLocation == null) {
                        try {
                            var lastKnownLocation: android.location.Location? = it.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                            if (lastKnownLocation == null) lastKnownLocation = it.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                            // The seed goes through the listener, so Unity gets a position at once
                            // and lastLocation is set; GPS is tried before network.
                            if (lastKnownLocation != null) listener.onLocationChanged(lastKnownLocation)
                        } catch (exception: SecurityException) {
                            Log.e(TAG, "Security exception", exception)
                        }
                    }

                    try {
                        // Only 0 and 1 are mapped explicitly; any other value, including
                        // negatives, selects energy saver.
                        val locationMode = when (mode) {
                            0 -> LocationMode.ACCURACY
                            1 -> LocationMode.BALANCED
                            else -> LocationMode.ENERGY_SAVER
                        }

                        // Passing false lists disabled providers too, so each one is registered
                        // and can report once it is turned on.
                        val providers = it.getProviders(false)
                        for (provider in providers) {
                            // Energy saver never registers the GPS provider, so updates come only
                            // from the remaining providers.
                            if (locationMode == LocationMode.ENERGY_SAVER && provider == LocationManager.GPS_PROVIDER) continue
                            it.requestLocationUpdates(provider, minTime(locationMode), minDistance(locationMode), listener)
                        }
                    } catch (securityException: SecurityException) {
                        Log.e(TAG, "Security exception", securityException)
                    }
                } catch (remoteException: RemoteException) {
                    Log.e(TAG, "RemoteException exception", remoteException)
                }
            } catch (exception: Exception) {
                Log.e(TAG, "Exception", exception)
            }
        }
        // This runs even when initPlugin was never called; Unity then receives "0", because
        // isLocationEnabled returns false without a manager.
        locationStatusChanged()
    }

    fun stopLocationUpdates() {
        locationManager?.let {
            it.removeUpdates(listener)
        }
    }

    private fun locationStatusChanged() {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT_NAME, UNITY_STATUS_UPDATED, if (isLocationEnabled()) "1" else "0")
    }

    private fun sendLocationUpdate(location: android.location.Location) {
        // Once set, later calls to startLocationUpdates skip the last-known-location seed.
        lastLocation = location
        val json = JSONObject(mapOf(
            "latitude" to location.latitude,
            "longitude" to location.longitude,
            "provider" to "${location.provider}",
            "isFromMockProvider" to location.isFromMockProvider
        ))
        UnityPlayer.UnitySendMessage(UNITY_OBJECT_NAME, UNITY_LOCATION_UPDATED, json.toString())
    }

    /**
     * One shared listener serves every provider, so a single removeUpdates call stops all of them.
     */
    private val listener: LocationListener = object : LocationListener {
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onLocationChanged(location: android.location.Location) {
            sendLocationUpdate(location)
        }

        override fun onProviderEnabled(provider: String) {
            locationStatusChanged()
        }

        override fun onProviderDisabled(provider: String) {
            locationStatusChanged()
        }

    }

}
