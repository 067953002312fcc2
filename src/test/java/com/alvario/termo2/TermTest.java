/*
 * Robolectric tests build a mainTerm activity and push fake ambient-temperature events through a
 * shadowed SensorManager, then check what the activity and the static mainTerm.getTerm report.
 * JUnit makes a new instance for each test, so each test gets a fresh activity, manager and
 * sensor.
 */
package com.alvario.termo2;

import static org.junit.Assert.*;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TermTest {
	mainTerm unity = Robolectric.buildActivity(mainTerm.class).setup().get();
	SensorManager mgr = (SensorManager) unity.getSystemService(unity.SENSOR_SERVICE);
	Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);

	/**
	 * Delivers a one-element event whose value is c to the listeners registered on the shadow
	 * manager.
	 */
	void send(float c) {
		Shadows.shadowOf(mgr).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { c }).build());
	}

	/**
	 * createTerm must return true, and readings arrive only after creating(unity) follows it.
	 */
	void unityCreates() {
		assertTrue(unity.createTerm());
		mainTerm.getTerm.creating(unity);
	}

	boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
	}

	@Test
	public void androidStartsMainTerm() {
		assertEquals("com.alvario.termo2", unity.getPackageName());
		assertTrue(logged("TERM2", "created"));
	}

	@Test
	public void unityReadsEachTemperature() {
		Shadows.shadowOf(mgr).addSensor(sensor);
		unityCreates();
		for (float c : new float[] { 21.5f, -3, 40.25f }) {
			send(c);
			assertEquals(c, unity.getTermValue(), 0);
		}
		assertEquals(40.25f, mainTerm.getTerm.getGradus(), 0);
	}

	@Test
	public void createTermAgainReadsZeroUntilCreating() {
		Shadows.shadowOf(mgr).addSensor(sensor);
		unityCreates();
		send(30);
		// A second createTerm drops readings to 0: 31 reads as 0 until creating runs again, then
		// 32 reads through.
		unity.createTerm();
		send(31);
		assertEquals(0, unity.getTermValue(), 0);
		mainTerm.getTerm.creating(unity);
		send(32);
		assertEquals(32, unity.getTermValue(), 0);
	}

	@Test
	public void noSensorLogsNullAndReadsZero() {
		// The sensor is never added here, so the activity logs "gradus null" under Unity and reads
		// 0.
		unityCreates();
		assertTrue(logged("Unity", "gradus null"));
		assertEquals(0, unity.getTermValue(), 0);
	}

	@Test
	public void getTermListensItself() {
		GetTerm term = new GetTerm();
		// A standalone GetTerm registered directly receives events without the activity.
		mgr.registerListener(term, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		send(18);
		assertEquals(18, term.getGradus(), 0);
	}
}
