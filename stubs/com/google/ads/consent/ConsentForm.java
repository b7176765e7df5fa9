// Stand-in for the consent SDK's ConsentForm: a plain dialog with the options that it was given.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
	private Context context;
	private URL privacyUrl;
	private ConsentFormListener listener;
	private boolean personalized;
	private boolean nonPersonalized;

	/**
	 * Reports loaded at once on the calling thread; the consent SDK's form loads its web page
	 * asynchronously first.
	 */
	public void load() {
		listener.onConsentFormLoaded();
	}

	public void show() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context).setMessage("" + privacyUrl);
		if (personalized) {
			dialog.setPositiveButton("Personalized", (d, which) -> close(ConsentStatus.PERSONALIZED));
		}
		if (nonPersonalized) {
			dialog.setNegativeButton("Non-personalized", (d, which) -> close(ConsentStatus.NON_PERSONALIZED));
		}
		dialog.show();
		listener.onConsentFormOpened();
	}

	private void close(ConsentStatus status) {
		ConsentInformation.getInstance(context).status = status;
		listener.onConsentFormClosed(status, false);
	}

	public static class Builder {
		private final ConsentForm form = new ConsentForm();

		public Builder(Context context, URL privacyUrl) {
			form.context = context;
			form.privacyUrl = privacyUrl;
		}

		public Builder withListener(ConsentFormListener listener) {
			form.listener = listener;
			return this;
		}

		public Builder withPersonalizedAdsOption() {
			form.personalized = true;
			return this;
		}

		public Builder withNonPersonalizedAdsOption() {
			form.nonPersonalized = true;
			return this;
		}

		public ConsentForm build() {
			return form;
		}
	}
}
