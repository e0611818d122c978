/* Stand-in for the Bugly crash-report SDK, which only sends reports to its maker's server: initialising it does nothing. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
