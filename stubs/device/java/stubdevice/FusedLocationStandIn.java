package stubdevice;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play services' fused location client, which asks the Play services app for the
 * phone's position (absent here): the client class that LocationServices hands out
 * (play-services-location 21.0.1) answers from the phone's own GPS provider as its LocationManager
 * holds it (Robolectric's; Start and the tests put the phone there). The last and the current location
 * are the provider's last fix (none while it is off or has none); updates are the provider's fixes,
 * delivered on the looper given. Without the location permission a task fails with a
 * SecurityException, as the client's do. Tasks complete as Play services' do: listeners run on the
 * main looper. Only the members the app calls. Listed in robolectric.properties, with {@link Settings}.
 */
@Implements(className = "com.google.android.gms.internal.location.zzbp", isInAndroidSdk = false)
public class FusedLocationStandIn {
    /** The phone's listener for each callback the app asked updates for. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new ConcurrentHashMap<>();

    @Implementation
    protected Task<Location> getLastLocation() {
        if (!permitted()) return Tasks.forException(new SecurityException("no location permission"));
        LocationManager phone = phone();
        return Tasks.forResult(phone.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? phone.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null);
    }

    /** The phone's fix is at hand at once, so it is the current location (nothing is left to cancel). */
    @Implementation
    protected Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        return getLastLocation();
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (!permitted()) return Tasks.forException(new SecurityException("no location permission"));
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        LISTENERS.put(callback, listener);
        phone().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0f, listener, looper);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = LISTENERS.remove(callback);
        if (listener != null) phone().removeUpdates(listener);
        return Tasks.forResult(null);
    }

    private static LocationManager phone() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static boolean permitted() {
        Context app = RuntimeEnvironment.getApplication();
        return app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || app.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stand-in for the location settings client: the settings are satisfied while the phone's GPS
     * provider is on; else they need the user's resolution, here the phone's location settings screen.
     */
    @Implements(className = "com.google.android.gms.internal.location.zzce", isInAndroidSdk = false)
    public static class Settings {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            LocationManager phone = phone();
            if (!phone.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Context app = RuntimeEnvironment.getApplication();
                PendingIntent settings = PendingIntent.getActivity(app, 0,
                        new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                return Tasks.forException(new ResolvableApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "location is off", settings)));
            }
            boolean network = phone.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS,
                    new LocationSettingsStates(true, network, false, true, phone.hasProvider(LocationManager.NETWORK_PROVIDER), false))));
        }
    }
}
