/*
 * Connects Google's consent SDK and two Android intents to a Unity game, always acting on the
 * Unity player's current activity. hg_CheckGDPR starts a consent-status request. Its callbacks,
 * and those of a consent form it may build and load, write the outcome into checkRet, which
 * hg_GetCheckRet reports as 2, 1 or 0. The result arrives asynchronously, so hg_GetCheckRet
 * reports 0 until a callback has run.
 */
package hiza.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.unity3d.player.UnityPlayer;

import java.net.MalformedURLException;
import java.net.URL;

public class MyJava {

	private ConsentForm consentForm;
	public boolean isEnabledAgreeButton;
	private boolean isAgreeFormShow;
	/**
	 * Starts as UNKNOWN, so the reported code stays 0 until a callback stores a status.
	 */
	private ConsentStatus checkRet = ConsentStatus.UNKNOWN;

	/**
	 * PERSONALIZED maps to 2, NON_PERSONALIZED to 1, and any other status to 0.
	 */
	public int hg_GetCheckRet(){
		switch (checkRet)
		{
		case PERSONALIZED:
			return 2;
		case NON_PERSONALIZED:
			return 1;
		default:
			return 0;
		}
	}

	public void hg_CheckGDPR(boolean isAgreeFormShow) {
		Activity activity = UnityPlayer.currentActivity;
		this.isAgreeFormShow = isAgreeFormShow;
		ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
		String[] publisherIds = {"pub-0000000000000000"};
		consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
			@Override
			public void onConsentInfoUpdated(ConsentStatus consentStatus) {
				// User's consent status successfully updated.
				Activity activity = UnityPlayer.currentActivity;
				ConsentInformation consentInformation = ConsentInformation.getInstance(activity.getApplicationContext());
				// Outside the EEA, with a known location, no form is needed and the status is
				// fixed to PERSONALIZED (code 2).
				if (consentInformation.isRequestLocationInEeaOrUnknown()){
					isEnabledAgreeButton = true;
					// Passing true discards the returned status, so UNKNOWN reaches the default
					// branch and the form loads again even after an earlier choice.
					checkRet = isAgreeFormShow ? ConsentStatus.UNKNOWN : consentStatus;

					switch (checkRet)
					{
					case PERSONALIZED:
					case NON_PERSONALIZED:
						break;
					default:
						// The field must be set before load(), because the loaded callback shows
						// the form through this field.
						consentForm = makeConsentForm(activity);
						consentForm.load();
					}
				} else {
					isEnabledAgreeButton = false;
					checkRet = ConsentStatus.PERSONALIZED;
				}
			}

			@Override
			public void onFailedToUpdateConsentInfo(String errorDescription) {
				// User's consent status failed to update.
				isEnabledAgreeButton = false;
				// If the update fails, the result falls back to non-personalized (code 1).
				checkRet = ConsentStatus.NON_PERSONALIZED;
			}
		});
	}
	private ConsentForm makeConsentForm(Context context){
		URL privacyUrl = null;
		try {
			privacyUrl = new URL("https://privacy.example/pp?authuser=0"); // 개인정보보호정책 URL
		} catch (MalformedURLException e) {
			// The form is built with a null URL.
		}
		return new ConsentForm.Builder(context, privacyUrl)
				.withListener(new ConsentFormListener() {
	            @Override
	            public void onConsentFormLoaded() {
	            // Consent form loaded successfully.
					consentForm.show();
				}

		@Override
		public void onConsentFormOpened() {
			// Consent form was displayed.
		}

		@Override
		public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
			// Consent form was closed.
			if (userPrefersAdFree){
				// An ad-free preference is stored as UNKNOWN and so reported as 0.
				checkRet = ConsentStatus.UNKNOWN;
			}
			else {
				checkRet = consentStatus;
			}
		}

		@Override
		public void onConsentFormError(String errorDescription) {
			// Consent form error.
			isEnabledAgreeButton = false;
			checkRet = ConsentStatus.NON_PERSONALIZED;
		}
	})
		.withPersonalizedAdsOption()
		.withNonPersonalizedAdsOption()
		.build();
	}

		public void hg_OpenShare(String msg) {
			Activity activity = UnityPlayer.currentActivity;
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
			sendIntent.setType("text/plain");
			// A null title gives the chooser its default title.
			Intent shareIntent = Intent.createChooser(sendIntent, null);
			activity.startActivity(shareIntent);
		}

	public void hg_OpenGooglePlay(String url) {
		// If no activity can handle the parsed URI, startActivity throws
		// ActivityNotFoundException.
		UnityPlayer.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
