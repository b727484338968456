// Stand-in for Google Play services' CastDevice: a receiver device (none is ever found here).
package com.google.android.gms.cast;

public class CastDevice {
}
