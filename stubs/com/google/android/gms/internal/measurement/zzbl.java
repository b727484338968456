// Stand-in for a command enum that Google Play services' measurement library carries under the shrunk
// name zzbl; callers read only its name(), and no command is defined here.
package com.google.android.gms.internal.measurement;

public enum zzbl {
}
