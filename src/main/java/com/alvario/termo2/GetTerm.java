/*
 * Reads the device's ambient temperature sensor and keeps the latest reading in gradus for
 * polling. creating must run with an Activity first: it drops any earlier listener, looks up the
 * sensor manager and default temperature sensor, and registers an anonymous listener whose
 * callback writes gradus. getGradus returns the last stored value, 0 until an event arrives.
 */
package com.alvario.termo2;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class GetTerm implements SensorEventListener {

	private SensorManager mgr;
	private Sensor temp;
	private StringBuilder msg = new StringBuilder(2048);
	public float gradus;
	public SensorEventListener listener;
	public Activity cntx;

	public void creating(Activity cxt) {
		Log.i("Unity", "Created");
		Log.i("Unity", "context " + cxt);
		// Runs before mgr and listener are replaced, so a repeated call detaches the previous
		// listener instead of leaving it registered.
		unregister();
		cntx = cxt;
		mgr = (SensorManager) cntx.getSystemService(cntx.SENSOR_SERVICE);
		Log.i("Unity", "MGR " + mgr);
		temp = mgr.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
		Log.i("Unity", "gradus " + temp);
		listener = new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				Log.i("Unity", "event connected " + event + " vlaue zero "
						+ event.values[0]);
				gradus = event.values[0];
				Log.i("Unity", "changed TErm2 " + gradus);
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
		mgr.registerListener(listener, temp, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		gradus = event.values[0];
		Log.i("Unity", "changed TErm2 " + gradus);
	}

	public void unregister() {
		// mgr stays null until creating runs, so calling this earlier does nothing.
		if (mgr != null) mgr.unregisterListener(listener);
	}

	public float getGradus() {
		return gradus;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
