/*
 * Runs the plugin's calls in sequence as one Robolectric test and prints what each produced
 * instead of asserting: the consent form's message, the result after choosing the personalized
 * option, then the share and store intents started on the activity.
 */
package hiza.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Plays Unity's part.
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	@Test
	public void run() {
		Activity activity = UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		MyJava plugin = new MyJava();
		// No consent fields are set here, so the form only appears while the shared
		// ConsentInformation still holds its defaults.
		plugin.hg_CheckGDPR(false);
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("Consent form: " + shadowOf(form).getMessage());
		form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("hg_GetCheckRet: " + plugin.hg_GetCheckRet() + ", isEnabledAgreeButton: " + plugin.isEnabledAgreeButton);
		plugin.hg_OpenShare("Play with me!");
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		System.out.println("Share: " + send.getAction() + " " + send.getStringExtra(Intent.EXTRA_TEXT));
		plugin.hg_OpenGooglePlay("market://details?id=" + com.dalnenor.pj007.BuildConfig.APPLICATION_ID);
		Intent view = shadowOf(activity).getNextStartedActivity();
		System.out.println("Store: " + view.getAction() + " " + view.getDataString());
	}
}
