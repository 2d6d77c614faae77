// Stand-in for the Fabric crash-report SDK: a reporting service that cannot be had here, so
// starting it does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
