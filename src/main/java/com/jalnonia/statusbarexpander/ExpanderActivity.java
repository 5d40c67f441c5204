/*
 * Expands the notification panel by looking up the hidden status bar manager class through
 * reflection and invoking its expand method, then closes the activity. If any step throws, the
 * activity stays open and starts a send intent instead. That intent carries a feedback message,
 * app and device details and the stack trace. sendFeedback is reached only from the catch block in
 * onCreate.
 */
package com.jalnonia.statusbarexpander;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

public class ExpanderActivity extends Activity {
	
	private static final String STATUS_BAR_SYSTEM_SERVICE_NAME = "statusbar";
	private static final String STATUS_BAR_MANAGER_CLASS_NAME = "android.app.StatusBarManager";
	private static final String STATUS_BAR_EXPAND_METHOD_NAME = "expand";
	private static final String STATUS_BAR_EXPAND_METHOD_NAME_JB = "expandNotificationsPanel";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
        try {
        	// StatusBarManager is a hidden API, so the expand method is called via reflection
        	Object service = getSystemService(STATUS_BAR_SYSTEM_SERVICE_NAME);
	        Class<?> clazz = Class.forName(STATUS_BAR_MANAGER_CLASS_NAME);
	        // The method name depends on the API level: below 17 (Jelly Bean MR1) it is "expand",
	        // otherwise "expandNotificationsPanel". For example, API 16 uses "expand".
	        Method expand = clazz.getMethod(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ? STATUS_BAR_EXPAND_METHOD_NAME : STATUS_BAR_EXPAND_METHOD_NAME_JB);
	        expand.invoke(service);
	        // Reached only if invoke returns normally, so a failure leaves the activity open while
	        // the feedback intent starts.
	        finish();
        } catch (Throwable t) {
        	t.printStackTrace();
        	
        	sendFeedback(t);
        }
    }
    
    private void sendFeedback(Throwable t) {
    	StringBuilder sb = new StringBuilder(getString(R.string.leave_feedback_message));
    	
    	try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			sb.append("\n\n")
			  .append(getString(R.string.application_version)).append(": ").append(pi.versionName).append("\n")
			  .append(getString(R.string.android_version)).append(": ").append(Build.VERSION.RELEASE).append("\n")
			  .append(getString(R.string.manufacturer)).append(": ").append(Build.MANUFACTURER).append("\n")
			  .append(getString(R.string.model)).append(": ").append(Build.MODEL).append("\n")
			  .append("\n").append(getString(R.string.error_message)).append(":\n");
			
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw, true);
			t.printStackTrace(pw);
			pw.flush();
			sw.flush();
			
			sb.append(sw.toString());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

    	Intent i = new Intent(Intent.ACTION_SEND);
    	i.setType("text/plain");
    	// EXTRA_EMAIL expects an array of recipients, so the single address is wrapped.
    	i.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.leave_feedback_email_address)});
    	i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.leave_feedback_email_subject));
    	i.putExtra(android.content.Intent.EXTRA_TEXT, sb.toString());
    	startActivity(i);
    }
}
