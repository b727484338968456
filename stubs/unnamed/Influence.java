// Plain stand-in for the push SDK's influence (the SDK is not part of this build): which channel
// (1 in-app message, 2 notification) led to an outcome, how (InfluenceType) and through which
// ids; id is set for a single cached outcome id.
package unnamed;

import org.json.JSONArray;

public final class Influence {
    public final int type;
    public final InfluenceType influenceType;
    public final JSONArray ids;
    public final String id;

    public Influence(int type, InfluenceType influenceType, JSONArray ids) {
        this.type = type;
        this.influenceType = influenceType;
        this.ids = ids;
        this.id = null;
    }

    public Influence(int type, String id) {
        this.type = type;
        this.influenceType = InfluenceType.DIRECT;
        this.ids = null;
        this.id = id;
    }

    @Override
    public String toString() {
        return "Influence{channel=" + (type == 1 ? "iam" : "notification") + ", type=" + influenceType + ", ids=" + (id != null ? id : ids) + "}";
    }
}
