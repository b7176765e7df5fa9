/*
 * Drives the plugin under Robolectric: each test gets a fresh activity in
 * UnityPlayer.currentActivity and reset consent state, calls one plugin method, then checks the
 * dialog shown or the intent started. Consent outcomes are steered only through the
 * ConsentInformation fields and read back via hg_GetCheckRet and isEnabledAgreeButton.
 */
package hiza.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyJavaTest {
	private final MyJava plugin = new MyJava();
	private ConsentInformation info;

	@Before
	public void setUp() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		info = ConsentInformation.getInstance(UnityPlayer.currentActivity);
		// The instance is one shared static object, so its fields are reset before every test.
		info.inEeaOrUnknown = true;
		info.failure = null;
		info.status = ConsentStatus.UNKNOWN;
	}

	/**
	 * Clicks a button of the newest dialog, then idles the main looper so the click, dispatched
	 * through it, runs before asserting.
	 */
	private void answer(int button) {
		getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void consentCheckInEeaOpensFormAndReportsChoice() {
		plugin.hg_CheckGDPR(false);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, plugin.hg_GetCheckRet());
		assertTrue(plugin.isEnabledAgreeButton);
	}

	@Test
	public void storedChoiceIsReportedAndAgreeButtonReopensForm() {
		info.status = ConsentStatus.PERSONALIZED;
		plugin.hg_CheckGDPR(false);
		assertNull(getLatestAlertDialog());
		assertEquals(2, plugin.hg_GetCheckRet());
		// With a stored choice the form is expected only when the argument is true.
		plugin.hg_CheckGDPR(true);
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, plugin.hg_GetCheckRet());
	}

	@Test
	public void outsideEeaOrFailedUpdateNeedsNoForm() {
		info.inEeaOrUnknown = false;
		plugin.hg_CheckGDPR(false);
		assertEquals(2, plugin.hg_GetCheckRet());
		assertFalse(plugin.isEnabledAgreeButton);
		// A failed update is expected to report 1.
		info.failure = "offline";
		plugin.hg_CheckGDPR(false);
		assertEquals(1, plugin.hg_GetCheckRet());
	}

	private Intent started() {
		return shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
	}

	@Test
	public void shareStartsChooserWithText() {
		plugin.hg_OpenShare("hi");
		// The started intent is a chooser wrapping the send intent in EXTRA_INTENT.
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void googlePlayOpensAddress() {
		plugin.hg_OpenGooglePlay("market://details?id=a");
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=a", view.getDataString());
	}
}
