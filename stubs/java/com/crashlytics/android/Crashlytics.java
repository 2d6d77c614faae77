// Stand-in for the Crashlytics kit of the Fabric crash-report SDK: a reporting service that cannot
// be had here; it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
