package com.jalnonia.statusbarexpander;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int icon=0x7f020000;
	}
	public static final class string {
		public static final int android_version=0x7f030007;
		public static final int app_name=0x7f030000;
		public static final int application_version=0x7f030004;
		public static final int error_message=0x7f030008;
		public static final int leave_feedback_email_address=0x7f030001;
		public static final int leave_feedback_email_subject=0x7f030002;
		public static final int leave_feedback_message=0x7f030003;
		public static final int manufacturer=0x7f030005;
		public static final int model=0x7f030006;
	}
}
