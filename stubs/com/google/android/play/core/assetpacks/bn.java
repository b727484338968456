// Stand-in for a Play Core asset-pack class that the app names by its shrunk name bn and passes on
// without using its members.
package com.google.android.play.core.assetpacks;

public class bn {
}
