// Stand-in for the Bugsnag SDK's BreadcrumbType: the kind of a breadcrumb (the app names no kind).
package com.bugsnag.android;

public enum BreadcrumbType {
}
