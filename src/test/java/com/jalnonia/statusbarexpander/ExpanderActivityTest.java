/*
 * Robolectric tests that launch the app's launcher activity and check its two outcomes. Both tests
 * go through launch, which finds the activity from the package manifest rather than naming its
 * class, can remove the status bar service, and runs only onCreate. With the service present, the
 * activity must finish without starting anything. Without it, the activity must stay open and send
 * a plain-text mail with the feedback address, subject, message and diagnostic details.
 */
package com.jalnonia.statusbarexpander;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class ExpanderActivityTest {

	// Starts the app as a home screen does, through its package's launcher intent; without the
	// "statusbar" service, expanding fails.
	private Activity launch(boolean withStatusBar) throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalnonia.statusbarexpander");
		// The class is loaded by name from the launcher component, so the test follows whichever
		// activity the manifest marks as the launcher.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
		if (!withStatusBar)
			((ShadowContextImpl) Shadow.extract(controller.get().getBaseContext())).setSystemService("statusbar", null);
		// Only create runs, so the assertions see what onCreate alone did.
		return controller.create().get();
	}

	@Test
	public void expandsTheStatusBarAndFinishes() throws Exception {
		Activity activity = launch(true);
		assertTrue(activity.isFinishing());
		// Expanding must not also open another screen, such as the feedback mail.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void sendsFeedbackWhenExpandingFails() throws Exception {
		Activity activity = launch(false);
		assertFalse(activity.isFinishing());
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[]{activity.getString(R.string.leave_feedback_email_address)},
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(activity.getString(R.string.leave_feedback_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith(activity.getString(R.string.leave_feedback_message)));
		assertTrue(text, text.contains("Application version: 1.0\n"));
		assertTrue(text, text.contains("Android version: " + Build.VERSION.RELEASE + "\n"));
		// The test expects the removed service to show up as a NullPointerException, written under
		// the error heading.
		assertTrue(text, text.contains("Error message:\njava.lang.NullPointerException"));
	}
}
