/*
 * One object used in three unrelated roles over nine untyped fields, with each role casting the
 * fields to the types it needs. Built with the nine-argument constructor, it acts as a builder
 * whose build() checks all nine device values and creates a DeviceInfo. loadSettings reads a
 * settings JSON file through the manufacturer field and parses it using the delegate held in the
 * state field. get() treats every field as a ContextSupplier and builds an EventUploader from
 * their results. A field set for one role fails its cast in another.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ServiceFactory3 implements ContextSupplier {
    public Object arch;
    public Object cores;
    public Object diskSpace;
    public Object manufacturer;
    public Object model;
    public Object modelClass;
    public Object ram;
    public Object simulator;
    public Object state;

    public ServiceFactory3(String model, String manufacturer, String modelClass, Integer arch, Integer cores, Integer state, Long ram, Long diskSpace, Boolean simulator) {
        this.model = model;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
        this.arch = arch;
        this.cores = cores;
        this.state = state;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
    }

    public DeviceInfo build() {
        // Each absent value adds its name to this message, so one exception reports every gap. For
        // example, null arch and model give "Missing required properties: arch model".
        String missing = "";
        if ((Integer) this.arch == null) {
            missing = " arch";
        }
        if ((String) this.model == null) {
            missing = missing.concat(" model");
        }
        if ((Integer) this.cores == null) {
            missing = DeliveryStatusMapper.appendMissing(missing, " cores");
        }
        if ((Long) this.ram == null) {
            missing = DeliveryStatusMapper.appendMissing(missing, " ram");
        }
        if ((Long) this.diskSpace == null) {
            missing = DeliveryStatusMapper.appendMissing(missing, " diskSpace");
        }
        if ((Boolean) this.simulator == null) {
            missing = DeliveryStatusMapper.appendMissing(missing, " simulator");
        }
        if ((Integer) this.state == null) {
            missing = DeliveryStatusMapper.appendMissing(missing, " state");
        }
        if ((String) this.manufacturer == null) {
            missing = DeliveryStatusMapper.appendMissing(missing, " manufacturer");
        }
        if ((String) this.modelClass == null) {
            missing = DeliveryStatusMapper.appendMissing(missing, " modelClass");
        }
        if (missing.isEmpty()) {
            return new DeviceInfo((Integer) this.arch, (String) this.model, (Integer) this.cores, (Long) this.ram, (Long) this.diskSpace, (Boolean) this.simulator, (Integer) this.state, (String) this.manufacturer, (String) this.modelClass);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    public SettingsData loadSettings(int i) {
        try {
            // When DeliveryStatusMapper.isEnabled(2, i) holds, no file is read and null is
            // returned.
            if (DeliveryStatusMapper.isEnabled(2, i)) {
                return null;
            }
            JSONObject readJsonFile = ((SettingsHolder) this.manufacturer).readJsonFile();
            // A null file result gives null, and so does any exception caught below, so callers
            // receive either parsed settings or null.
            if (readJsonFile == null) {
                Log.isLoggable("FirebaseCrashlytics", 3);
                return null;
            }
            // settings_version 3 has its own parser, every other version uses the default one
            SettingsData settingsData = (readJsonFile.getInt("settings_version") != 3 ? new StoreFactory(13) : new LockPool(22)).load((LockPool) ((MultiTypeHelper) this.state).delegate, readJsonFile);
            readJsonFile.toString();
            Log.isLoggable("FirebaseCrashlytics", 3);
            ((Level2) this.model).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // Settings are returned when isEnabled(3, i) holds or expiresAt is at or after now.
            // For example, expiresAt 1000 is returned at time 999, but at time 1001 it is returned
            // only if that check holds.
            if (DeliveryStatusMapper.isEnabled(3, i) || settingsData.expiresAt >= currentTimeMillis) {
                try {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                } catch (Exception ignored) {
                }
                return settingsData;
            }
            Log.isLoggable("FirebaseCrashlytics", 2);
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override // unnamed.ContextSupplier
    public Object get() {
        // Each call asks all nine suppliers again and builds a new EventUploader. The field order
        // fixes the types, so arch must supply a Context, cores a BackendRegistry, and so on down
        // the argument list.
        return new EventUploader((Context) ((ContextSupplier) this.arch).get(), (BackendRegistry) ((ContextSupplier) this.cores).get(), (CloseableResource) ((ContextSupplier) this.state).get(), (ConnectionPool) ((ContextSupplier) this.model).get(), (Executor) ((ContextSupplier) this.manufacturer).get(), (EventStore2) ((ContextSupplier) this.modelClass).get(), (Clock) ((ContextSupplier) this.ram).get(), (Clock) ((ContextSupplier) this.diskSpace).get(), (EventStore2) ((ContextSupplier) this.simulator).get());
    }

    /**
     * The no-argument form leaves every field null, so the caller must assign the fields a role
     * needs before using that role.
     */
    public ServiceFactory3() {
    }
}
