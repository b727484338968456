// Stand-in for the Bugsnag SDK's Severity: the severity of a report (the app names no level).
package com.bugsnag.android;

public enum Severity {
}
