/*
 * Activity sharing one static GetTerm; createTerm detaches its listener and swaps in a fresh
 * instance, and getTermValue reads its last stored temperature.
 */
package com.alvario.termo2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class mainTerm extends Activity {
	public static GetTerm getTerm = new GetTerm();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("TERM2", "created");
		super.onCreate(savedInstanceState);
	}

	public boolean createTerm() {

		getTerm.unregister();
		getTerm = new GetTerm();
		return true;
	}

	public float getTermValue() {
		return getTerm.getGradus();
	}

}
