// Stand-in for the consent SDK's ConsentInformation: its fields stand for the ad server.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
	private static final ConsentInformation instance = new ConsentInformation();
	public boolean inEeaOrUnknown = true;
	public String failure;
	public ConsentStatus status = ConsentStatus.UNKNOWN;

	public static ConsentInformation getInstance(Context context) {
		return instance;
	}

	/**
	 * Answers synchronously from these fields; the consent SDK queries its server asynchronously.
	 */
	public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
		if (failure != null) {
			listener.onFailedToUpdateConsentInfo(failure);
		} else {
			listener.onConsentInfoUpdated(status);
		}
	}

	public boolean isRequestLocationInEeaOrUnknown() {
		return inEeaOrUnknown;
	}
}
