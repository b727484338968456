// Stand-in for the in-house ad SDK's resolved ad context (shrunk name m). Holds no ad.
package com.elvovia.ad.internal.context;

public final class m {
}
