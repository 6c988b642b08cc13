// Stand-in for the Google AdMob SDK: a request for an ad; there is no ad network here.
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}

	public void addTestDevice(String device) {
	}
}
