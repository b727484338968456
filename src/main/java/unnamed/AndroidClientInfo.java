/*
 * Immutable value object holding twelve device and build descriptors, with field-by-field
 * equality, a matching hash and a readable string form. equals and hashCode both treat a null
 * field as equal only to null and visit the fields in declaration order. Two objects built from
 * the same arguments therefore compare equal and hash alike.
 */
package unnamed;

public final class AndroidClientInfo extends ClientInfo {

    /**
     * Every field may be null; the constructor stores each argument unchecked.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Once the other object passes the ClientInfo test, it is cast to AndroidClientInfo
        // unconditionally, so comparison expects it to be an AndroidClientInfo.
        if (other instanceof ClientInfo) {
            ClientInfo info = (ClientInfo) other;
            AndroidClientInfo that = (AndroidClientInfo) info;
            // Each pair is compared null-aware, and && stops at the first field that differs.
            return (sdkVersion == null ? that.sdkVersion == null : sdkVersion.equals(that.sdkVersion))
                    && (model == null ? that.model == null : model.equals(that.model))
                    && (hardware == null ? that.hardware == null : hardware.equals(that.hardware))
                    && (device == null ? that.device == null : device.equals(that.device))
                    && (product == null ? that.product == null : product.equals(that.product))
                    && (osBuild == null ? that.osBuild == null : osBuild.equals(that.osBuild))
                    && (manufacturer == null ? that.manufacturer == null : manufacturer.equals(that.manufacturer))
                    && (fingerprint == null ? that.fingerprint == null : fingerprint.equals(that.fingerprint))
                    && (locale == null ? that.locale == null : locale.equals(that.locale))
                    && (country == null ? that.country == null : country.equals(that.country))
                    && (mccMnc == null ? that.mccMnc == null : mccMnc.equals(that.mccMnc))
                    && (applicationBuild == null ? that.applicationBuild == null : applicationBuild.equals(that.applicationBuild));
        }
        return false;
    }

    @Override
    public int hashCode() {
        Integer sdk = this.sdkVersion;
        byte nullHash = 0;
        int hash;
        if (sdk == null) {
            hash = 0;
        } else {
            hash = sdk.hashCode();
        }

        // The first step XORs with the constant itself. With sdkVersion 23 that gives 23 ^ 1000003
        // = 1000020, which is then multiplied by 1000003 and wraps around in int arithmetic.
        hash = (hash ^ 1000003) * 1000003;
        String value = this.model;
        int valueHash;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        // Every later field mixes in the same way: XOR its hash, or 0 when null, then multiply by
        // 1000003.
        hash = (hash ^ valueHash) * 1000003;
        value = this.hardware;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        hash = (hash ^ valueHash) * 1000003;
        value = this.device;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        hash = (hash ^ valueHash) * 1000003;
        value = this.product;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        hash = (hash ^ valueHash) * 1000003;
        value = this.osBuild;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        hash = (hash ^ valueHash) * 1000003;
        value = this.manufacturer;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        hash = (hash ^ valueHash) * 1000003;
        value = this.fingerprint;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        hash = (hash ^ valueHash) * 1000003;
        value = this.locale;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        hash = (hash ^ valueHash) * 1000003;
        value = this.country;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        hash = (hash ^ valueHash) * 1000003;
        value = this.mccMnc;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        hash = (hash ^ valueHash) * 1000003;
        value = this.applicationBuild;
        // The last field is XORed in without a final multiply. The result is the running hash XOR
        // applicationBuild's hash, or the running hash itself when applicationBuild is null, since
        // nullHash is 0.
        valueHash = nullHash;
        if (value != null) {
            valueHash = value.hashCode();
        }

        return hash ^ valueHash;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, because StringBuilder.append writes that for a null
        // reference.
        StringBuilder builder = new StringBuilder("AndroidClientInfo{sdkVersion=").append(this.sdkVersion)
                .append(", model=").append(this.model)
                .append(", hardware=").append(this.hardware)
                .append(", device=").append(this.device)
                .append(", product=").append(this.product)
                .append(", osBuild=").append(this.osBuild)
                .append(", manufacturer=").append(this.manufacturer)
                .append(", fingerprint=").append(this.fingerprint)
                .append(", locale=").append(this.locale)
                .append(", country=").append(this.country)
                .append(", mccMnc=").append(this.mccMnc)
                .append(", applicationBuild=");
        // The last field and the closing brace are handed to DeliveryStatusMapper.appendTail,
        // which finishes the string.
        return DeliveryStatusMapper.appendTail(builder, this.applicationBuild, "}");
    }
}
