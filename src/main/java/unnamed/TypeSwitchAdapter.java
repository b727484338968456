/*
 * Packs many small callback interfaces into one object whose type field chooses which branch a
 * multi-case method runs. fromBundle rebuilds media3 ad-playback state, ad groups, colour info or
 * cues from a Bundle. readValue turns JSON objects into NamedBytes, ThreadEntry or BinaryImage
 * records and reads thread frames through a new type-7 adapter. a() finds optional extractor
 * constructors by reflection. The other interface methods do one fixed thing regardless of type,
 * and every branch of invoke acts alike. type is the only field and is final, so one instance can
 * serve any number of calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;
import android.util.JsonReader;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.Extractor;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class TypeSwitchAdapter implements FeatureManager.Callback, Bundleable.Creator, EncoderConfig, ListenerSet.Event, ListenerSet.IterationFinishedEvent, Consumer, IComponentRegistry, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Converter {
    /**
     * Dispatch key read by a(), invoke, fromBundle and readValue; each method gives the values its
     * own meaning and sends unlisted ones to its default branch.
     */
    public final int type;

    public TypeSwitchAdapter(int type) {
        this.type = type;
    }

    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).b();
    }

    @Override
    public Object apply(Object obj) {
        // Serialises the report as JSON through the shared JsonCodec encoder and returns its UTF-8
        // bytes; a non-SessionReport argument fails the cast.
        SessionReport sessionReport = (SessionReport) obj;
        // Throws NullPointerException when the shared encoder is null, before any encoding happens.
        JsonCodec.encoder.getClass();
        return JsonCodec.encoder.encode(sessionReport).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Looks classes up by name at run time, so the decoder modules need only be present when
        // this runs; ClassNotFoundException and the other reflection failures reach the caller.
        switch (this.type) {
            case 27: {
                // Touches DefaultExtractorsFactory so its static state is initialised first.
                int[] flags = DefaultExtractorsFactory.b;
                // Boolean.TRUE.equals turns a null or non-Boolean result into false, so type 27
                // yields the int-argument FlacExtractor constructor only when isAvailable reports
                // true, and null otherwise.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke((Object) null, new Object[0]))) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(new Class[]{Integer.TYPE});
                }
                return null;
            }
            default: {
                int[] flags = DefaultExtractorsFactory.b;
                // Every type except 27 lands here and gets the no-argument MidiExtractor
                // constructor.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
            }
        }
    }

    @Override
    public void onCompleted(boolean z) {
        // Hands the completion flag unchanged to ActivityLifecycleTracker.
        ActivityLifecycleTracker.d(z);
    }

    @Override
    public void b(Object obj, FlagSet flagSet) {
        // Only casts the listener; its one observable effect is a ClassCastException when the
        // argument is not an AnalyticsListener.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
    }

    @Override
    public void invoke(Object obj) {
        int type = this.type;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Every branch, default included, does only a null check through getClass, so the type
        // value changes nothing: a null listener throws NullPointerException, and a wrong type
        // throws ClassCastException at the cast before the switch.
        switch (type) {
            case 10:
                analyticsListener.getClass();
                return;
            case 11:
                analyticsListener.getClass();
                return;
            case 12:
                analyticsListener.getClass();
                return;
            case 13:
                analyticsListener.getClass();
                return;
            case 14:
                analyticsListener.getClass();
                return;
            case 15:
                analyticsListener.getClass();
                return;
            case 16:
                analyticsListener.getClass();
                return;
            case 17:
                analyticsListener.getClass();
                return;
            case 18:
                analyticsListener.getClass();
                return;
            case 19:
                analyticsListener.getClass();
                return;
            case 20:
                analyticsListener.getClass();
                return;
            case 21:
                analyticsListener.getClass();
                return;
            case 22:
                analyticsListener.getClass();
                return;
            case 24:
                analyticsListener.getClass();
                return;
            default:
                analyticsListener.getClass();
                return;
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Type 1 rebuilds an AdPlaybackState, 2 an AdGroup, 3 a ColorInfo, and any other value a
        // Cue.
        switch (this.type) {
            case 1:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.k);
                AdPlaybackState.AdGroup[] adGroupArr;
                // An absent group list yields an empty array rather than null, so the state is
                // built with zero groups.
                if (parcelableArrayList == null) {
                    adGroupArr = new AdPlaybackState.AdGroup[0];
                } else {
                    adGroupArr = new AdPlaybackState.AdGroup[parcelableArrayList.size()];
                    for (int i = 0; i < parcelableArrayList.size(); i++) {
                        // Each nested Bundle is decoded by the AdGroup creator, and the results
                        // keep list order.
                        adGroupArr[i] = (AdPlaybackState.AdGroup) AdPlaybackState.AdGroup.s.fromBundle((Bundle) parcelableArrayList.get(i));
                    }
                }
                // Absent keys fall back to position 0, duration -9223372036854775807 and count 0;
                // the first constructor argument is passed as null.
                long position = bundle.getLong(AdPlaybackState.l, 0);
                long duration = bundle.getLong(AdPlaybackState.m, -9223372036854775807L);
                int count = bundle.getInt(AdPlaybackState.n, 0);
                return new AdPlaybackState((Object) null, adGroupArr, position, duration, count);
            case 2:
                // These getters have no explicit default, so an absent key reads as 0 or false, as
                // Bundle returns for missing primitives.
                long time = bundle.getLong(AdPlaybackState.AdGroup.k);
                int groupCount = bundle.getInt(AdPlaybackState.AdGroup.l);
                int originalCount = bundle.getInt(AdPlaybackState.AdGroup.r);
                ArrayList uriList = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.m);
                int[] intArray = bundle.getIntArray(AdPlaybackState.AdGroup.n);
                long[] longArray = bundle.getLongArray(AdPlaybackState.AdGroup.o);
                long groupDuration = bundle.getLong(AdPlaybackState.AdGroup.p);
                boolean flag = bundle.getBoolean(AdPlaybackState.AdGroup.q);
                // Null arrays are swapped for empty ones, e.g. a bundle with no uri list builds
                // the group with new Uri[0] rather than null.
                return new AdPlaybackState.AdGroup(time, groupCount, originalCount, intArray == null ? new int[0] : intArray, uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, groupDuration, flag);
            case 3:
                // Missing colour ints become -1, while the byte array stays null when its key is
                // absent.
                return new ColorInfo(bundle.getInt(ColorInfo.i, -1), bundle.getInt(ColorInfo.j, -1), bundle.getInt(ColorInfo.k, -1), bundle.getByteArray(ColorInfo.l));
            default:
                // Each builder field is set only when its key is present, so absent keys leave the
                // builder's own defaults in place.
                Cue.Builder builder = new Cue.Builder();
                CharSequence charSequence = bundle.getCharSequence(Cue.u);
                if (charSequence != null) {
                    builder.a = charSequence;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.v);
                if (alignment != null) {
                    builder.c = alignment;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Cue.w);
                if (alignment2 != null) {
                    builder.d = alignment2;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.x);
                if (bitmap != null) {
                    builder.b = bitmap;
                }
                // The float and int of this pair are applied together; a bundle holding only one
                // of the two keys changes neither field.
                if (bundle.containsKey(Cue.y) && bundle.containsKey(Cue.z)) {
                    builder.e = bundle.getFloat(Cue.y);
                    builder.f = bundle.getInt(Cue.z);
                }
                if (bundle.containsKey(Cue.A)) {
                    builder.g = bundle.getInt(Cue.A);
                }
                if (bundle.containsKey(Cue.B)) {
                    builder.h = bundle.getFloat(Cue.B);
                }
                if (bundle.containsKey(Cue.C)) {
                    builder.i = bundle.getInt(Cue.C);
                }
                // Same all-or-nothing rule: E and D must both be present for k and j to be set.
                if (bundle.containsKey(Cue.E) && bundle.containsKey(Cue.D)) {
                    builder.k = bundle.getFloat(Cue.E);
                    builder.j = bundle.getInt(Cue.D);
                }
                if (bundle.containsKey(Cue.F)) {
                    builder.l = bundle.getFloat(Cue.F);
                }
                if (bundle.containsKey(Cue.G)) {
                    builder.m = bundle.getFloat(Cue.G);
                }
                if (bundle.containsKey(Cue.H)) {
                    builder.o = bundle.getInt(Cue.H);
                    builder.n = true;
                }
                if (!bundle.getBoolean(Cue.I, false)) {
                    builder.n = false;
                }
                if (bundle.containsKey(Cue.J)) {
                    builder.p = bundle.getInt(Cue.J);
                }
                if (bundle.containsKey(Cue.K)) {
                    builder.q = bundle.getFloat(Cue.K);
                }
                // builder.a() produces the Cue from the collected fields.
                return builder.a();
        }
    }

    // Reads one JSON value; what is read depends on the type.
    public Object readValue(JsonReader jsonReader) throws IOException {
        // Types 4, 5 and 6 each read one JSON object into a record, skipping unknown keys and
        // throwing IllegalStateException that names every missing required field; any other type
        // hands the reader to JsonCodec.parseValue.
        switch (this.type) {
            case 4:
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // Null-checks the key, throwing NullPointerException before the string switch.
                    nextName.getClass();
                    switch (nextName) {
                        case "filename":
                            filename = jsonReader.nextString();
                            if (filename != null) {
                                break;
                            } else {
                                throw new NullPointerException("Null filename");
                            }
                        case "contents":
                            // contents arrives as a Base64 string and is stored decoded.
                            contents = Base64.decode(jsonReader.nextString(), 2);
                            if (contents != null) {
                                break;
                            } else {
                                throw new NullPointerException("Null contents");
                            }
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Missing names are appended with a leading space; with only contents present the
                // message reads Missing required properties: filename.
                String missingFile = "";
                if (filename == null) {
                    missingFile = " filename";
                }
                if (contents == null) {
                    missingFile = missingFile.concat(" contents");
                }
                if (missingFile.isEmpty()) {
                    return new NamedBytes(filename, contents);
                }
                throw new IllegalStateException("Missing required properties:".concat(missingFile));
            case 5:
                jsonReader.beginObject();
                String threadName = null;
                Integer importance = null;
                UnmodifiableList frames = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {
                        case "frames":
                            // Frames are read through a new adapter of type 7; in readValue that
                            // type has no case of its own and takes the parseValue default.
                            frames = JsonCodec.readList(jsonReader, new TypeSwitchAdapter(7));
                            break;
                        case "name":
                            threadName = jsonReader.nextString();
                            if (threadName != null) {
                                break;
                            } else {
                                throw new NullPointerException("Null name");
                            }
                        case "importance":
                            importance = Integer.valueOf(jsonReader.nextInt());
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Example: an object with only a name fails with Missing required properties:
                // importance frames.
                String missingThread = "";
                if (threadName == null) {
                    missingThread = " name";
                }
                if (importance == null) {
                    missingThread = missingThread.concat(" importance");
                }
                if (frames == null) {
                    missingThread = StringUtil.concat(missingThread, " frames");
                }
                if (missingThread.isEmpty()) {
                    return new ThreadEntry(threadName, importance, frames);
                }
                throw new IllegalStateException("Missing required properties:".concat(missingThread));
            // baseAddress, size and name are required; uuid is optional and may stay null in the
            // BinaryImage.
            case 6:
                jsonReader.beginObject();
                Long baseAddress = null;
                String imageName = null;
                String uuid = null;
                Long size = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    switch (nextName) {
                        case "name":
                            imageName = jsonReader.nextString();
                            if (imageName != null) {
                                break;
                            } else {
                                throw new NullPointerException("Null name");
                            }
                        case "size":
                            size = Long.valueOf(jsonReader.nextLong());
                            break;
                        case "uuid":
                            // The uuid string is Base64-decoded and the bytes turned into text
                            // with SessionReport.CHARSET.
                            uuid = new String(Base64.decode(jsonReader.nextString(), 2), SessionReport.CHARSET);
                            break;
                        case "baseAddress":
                            baseAddress = Long.valueOf(jsonReader.nextLong());
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                String missingImage = "";
                // Checked in the order baseAddress, size, name, which fixes the order of names in
                // the error message.
                if (baseAddress == null) {
                    missingImage = " baseAddress";
                }
                if (size == null) {
                    missingImage = missingImage.concat(" size");
                }
                if (imageName == null) {
                    missingImage = StringUtil.concat(missingImage, " name");
                }
                if (missingImage.isEmpty()) {
                    return new BinaryImage(baseAddress, imageName, uuid, size);
                }
                throw new IllegalStateException("Missing required properties:".concat(missingImage));
            default:
                return JsonCodec.parseValue(jsonReader);
        }
    }

    @Override
    public Object transform(Request2 request2) {
        // Builds the service from four lookups on request2: the Context, the key of the
        // AppOptions, all ComponentHelper entries and a TagSummary provider.
        return new ContextBoundService((Context) request2.get(Context.class), ((AppOptions) request2.get(AppOptions.class)).getKey(), request2.getAll(ComponentHelper.class), request2.getProvider(TagSummary.class));
    }

    /**
     * These constructors take event details but store only a type; every other argument is
     * dropped.
     */
    public TypeSwitchAdapter(AnalyticsListener.EventTime eventTime, int type) {
        this.type = type;
    }

    public TypeSwitchAdapter(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int type) {
        this.type = type;
    }

    public TypeSwitchAdapter(AnalyticsListener.EventTime eventTime, Object obj, int type) {
        this.type = type;
    }

    /**
     * Fixes type 11 whatever the arguments.
     */
    public TypeSwitchAdapter(AnalyticsListener.EventTime eventTime, long value) {
        this.type = 11;
    }

    /**
     * Fixes type 12 whatever the arguments.
     */
    public TypeSwitchAdapter(int index, long value, AnalyticsListener.EventTime eventTime) {
        this.type = 12;
    }

    /**
     * Sets type 21 on every call; the int parameter is not stored.
     */
    public TypeSwitchAdapter(AnalyticsListener.EventTime eventTime, boolean flag, int type) {
        this.type = 21;
    }
}
