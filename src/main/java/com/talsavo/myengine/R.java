package com.talsavo.myengine;

public final class R {
	public static final class string {
		public static final int gamehelper_app_misconfigured = 0x7f060005;
		public static final int gamehelper_license_failed = 0x7f060006;
		public static final int gamehelper_sign_in_failed = 0x7f060004;
		public static final int gamehelper_unknown_error = 0x7f060007;
	}
}
