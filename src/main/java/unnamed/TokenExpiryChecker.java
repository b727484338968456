/*
 * Decides whether a stored installation auth token should be treated as expired, refreshing it an
 * hour early.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenExpiryChecker {
    public static TokenExpiryChecker instance;
    public static final long ONE_HOUR_SECONDS;
    /**
     * Matches a whole string made of A followed by exactly 38 letters, digits, underscores or
     * hyphens.
     */
    public static final java.util.regex.Pattern TOKEN_PATTERN;
    public final unnamed.Level2 clock;

    static {
        ONE_HOUR_SECONDS = java.util.concurrent.TimeUnit.HOURS.toSeconds(1);
        TOKEN_PATTERN = java.util.regex.Pattern.compile("\\AA[\\w-]{38}\\z");
    }

    public TokenExpiryChecker(unnamed.Level2 clock) {
        super();
        this.clock = clock;
    }

    /**
     * A null or empty token counts as expired. Otherwise the token counts as expired once less
     * than an hour is left. Example: created at 1000 s with a 3600 s lifetime, it expires at 4600;
     * at 1100 s, 4600 < 1100+3600, so it already counts as expired.
     */
    public final boolean isExpired(unnamed.PersistedInstallationEntry installationEntry) {
        boolean isEmpty = android.text.TextUtils.isEmpty(installationEntry.authToken);
        if (isEmpty) {
            return true;
        } else {
            long expiryTime = installationEntry.tokenCreationEpochInSecs + installationEntry.expiresInSecs;
            java.util.concurrent.TimeUnit unit = java.util.concurrent.TimeUnit.MILLISECONDS;
            long currentTime = System.currentTimeMillis();
            long currentTimeSeconds = unit.toSeconds(currentTime);
            return expiryTime < currentTimeSeconds + ONE_HOUR_SECONDS;
        }
    }
}
