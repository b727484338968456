// Replacement for OneSignal's OSOutcomeEventParams under the name the app's code uses: an outcome
// (outcomeId) and the notification / in-app message ids that led to it (influences: first the
// direct, second the indirect pair of id arrays).
package unnamed;

public final class OutcomeEventParams {
    public final String outcomeId;
    public final ActionQueue influences;

    public OutcomeEventParams(String outcomeId, ActionQueue influences) {
        this.outcomeId = outcomeId;
        this.influences = influences;
    }

    @Override
    public String toString() {
        return "OSOutcomeEventParams{outcomeId='" + outcomeId + "'}";
    }
}
