/*
 * Snapshot of one split-install session in final fields: ids, status and error codes, download
 * byte counts, module and language lists, and intents. Equality covers all nine fields and
 * compares the list and intent fields null-safely. hashCode mixes the same fields, so equal
 * snapshots hash alike.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.List;

public final class SplitInstallSessionState {
    public final long bytesDownloaded;
    public final int errorCode;
    public final List languages;
    public final List moduleNames;
    public final PendingIntent resolutionIntent;
    public final int sessionId;
    public final List splitFileIntents;
    public final int status;
    public final long totalBytesToDownload;

    /**
     * Arguments are stored in this order: session id, status, error code, bytes downloaded, total
     * bytes, module names, languages, resolution intent and split file intents. Nothing is
     * checked, so null lists and intents are kept as null.
     */
    public SplitInstallSessionState(int i, int i2, int i3, long j, long j2, List moduleNames, List list2, PendingIntent pendingIntent, List splitFileIntents) {
        this.sessionId = i;
        this.status = i2;
        this.errorCode = i3;
        this.bytesDownloaded = j;
        this.totalBytesToDownload = j2;
        this.moduleNames = moduleNames;
        this.languages = list2;
        this.resolutionIntent = pendingIntent;
        this.splitFileIntents = splitFileIntents;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Primitive fields compare with ==; each reference field counts as equal when both sides
        // are null or its equals returns true.
        if (object instanceof SplitInstallSessionState) {
            SplitInstallSessionState splitInstallSessionState = (SplitInstallSessionState) object;
            return this.sessionId == splitInstallSessionState.sessionId && this.status == splitInstallSessionState.status && this.errorCode == splitInstallSessionState.errorCode && this.bytesDownloaded == splitInstallSessionState.bytesDownloaded && this.totalBytesToDownload == splitInstallSessionState.totalBytesToDownload
                    && (this.moduleNames == null ? splitInstallSessionState.moduleNames == null : this.moduleNames.equals(splitInstallSessionState.moduleNames))
                    && (this.languages == null ? splitInstallSessionState.languages == null : this.languages.equals(splitInstallSessionState.languages))
                    && (this.resolutionIntent == null ? splitInstallSessionState.resolutionIntent == null : this.resolutionIntent.equals(splitInstallSessionState.resolutionIntent))
                    && (this.splitFileIntents == null ? splitInstallSessionState.splitFileIntents == null : this.splitFileIntents.equals(splitInstallSessionState.splitFileIntents));
        }
        return false;
    }

    public int hashCode() {
        // The hash starts from sessionId ^ 1000003, then repeatedly multiplies by 1000003 and XORs
        // in the next field. Each long folds to an int as (int)(x ^ (x >>> 32)); for example,
        // 4294967301 has high word 1 and low word 5, so it folds to 1 ^ 5 = 4.
        int i = ((((((this.sessionId ^ 1000003) * 1000003) ^ this.status) * 1000003) ^ this.errorCode) * 1000003) ^ ((int) (this.bytesDownloaded ^ (this.bytesDownloaded >>> 32)));
        long j = this.totalBytesToDownload;
        // A null reference contributes 0, which matches equals treating two nulls as equal.
        int i2 = (((i * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ (this.moduleNames == null ? 0 : this.moduleNames.hashCode());
        List list = this.languages;
        int hashCode = ((i2 * 1000003) ^ (list == null ? 0 : list.hashCode())) * 1000003;
        PendingIntent pendingIntent = this.resolutionIntent;
        int hashCode2 = (hashCode ^ (pendingIntent == null ? 0 : pendingIntent.hashCode())) * 1000003;
        List list2 = this.splitFileIntents;
        return hashCode2 ^ (list2 != null ? list2.hashCode() : 0);
    }

    public String toString() {
        // The labels moduleNamesNullable and languagesNullable differ from the field names they
        // print.
        return "SplitInstallSessionState{sessionId=" + this.sessionId + ", status=" + this.status + ", errorCode=" + this.errorCode + ", bytesDownloaded=" + this.bytesDownloaded + ", totalBytesToDownload=" + this.totalBytesToDownload + ", moduleNamesNullable=" + this.moduleNames + ", languagesNullable=" + this.languages + ", resolutionIntent=" + this.resolutionIntent + ", splitFileIntents=" + this.splitFileIntents + "}";
    }
}
