// Stand-in for Baidu location's LocationClient (a plain stand-in, not the real SDK): each
// requestLocation() on a started client takes the device's last known fix from Android's own
// LocationManager (the newer of the GPS and network providers' fixes), looks up its city with
// android.location.Geocoder when the option asks for the address, off the main thread, and hands
// the result to the registered listeners on the main thread. Coordinates are not converted.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private volatile boolean started;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Only sets the flag: nothing is located until requestLocation and the scan span is never
	 * read, whereas the SDK starts locating on start and repeats at that span.
	 */
	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		final boolean needAddress = option.isNeedAddress;
		new Thread() {
			@Override
			public void run() {
				final BDLocation location = locate(needAddress);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!started) {
							return;
						}
						for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
							listener.onReceiveLocation(location);
						}
					}
				});
			}
		}.start();
		return 0;
	}

	private BDLocation locate(boolean needAddress) {
		BDLocation result = new BDLocation();
		Location fix = null;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager != null) {
			for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
				try {
					Location last = manager.getLastKnownLocation(provider);
					if (last != null && (fix == null || last.getTime() > fix.getTime())) {
						fix = last;
					}
				} catch (RuntimeException e) {
					// no permission for or no such provider: no fix from it
				}
			}
		}
		if (fix == null) {
			return result;
		}
		result.setLatitude(fix.getLatitude());
		result.setLongitude(fix.getLongitude());
		if (needAddress && Geocoder.isPresent()) {
			try {
				List<Address> addresses = new Geocoder(context, Locale.CHINA)
						.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
				if (addresses != null && !addresses.isEmpty()) {
					result.setCity(addresses.get(0).getLocality());
				}
			} catch (Exception e) {
				// no geocoder answer: the fix goes out without a city
			}
		}
		return result;
	}
}
