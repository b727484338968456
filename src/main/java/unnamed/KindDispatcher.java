/*
 * One object implements many unrelated callback interfaces, and the int passed to the constructor
 * decides which branch each interface method takes. Bundle decoding covers media3 metadata,
 * ratings, timeline periods and windows, track groups and track overrides. A second bundle path
 * and the extractor factory route to other player classes, and apply encodes objects or reads
 * database cursors. Callers pick a kind when they construct the object and then use it through one
 * interface, so a kind number only has meaning for the method that switches on it. Kinds not
 * listed in a switch fall to that method's default branch.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Bundleable;
import androidx.media3.common.Format;
import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.Rating;
import androidx.media3.common.StarRating;
import androidx.media3.common.ThumbRating;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.BundleableUtil;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp4.Track;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.i.a_2;
import com.google.firebase.datatransport.TransportRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class KindDispatcher implements Bundleable.Creator, IComponentRegistry, Id3Decoder.FramePredicate, ExtractorFactory, SuccessContinuation, ExtractorProvider, ErrorCallback, Converter, com.applovin.exoplayer2.e.l, g_2.a, com.applovin.exoplayer2.l.p.b {
    // Selects which of the combined implementations each method runs.
    public final int kind;

    public KindDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Casts the first argument and forwards it, together with the second, to a static helper; kind
     * is not consulted.
     */
    @Override // com.applovin.exoplayer2.l.p.b
    public void invoke(Object obj, com.applovin.exoplayer2.l.m mVar) {
        com.applovin.exoplayer2.a.a.s((com.applovin.exoplayer2.a.b) obj, mVar);
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors() {
        // Kinds 20 and 21 each return their own extractor array; every other kind, including
        // values meant for other interfaces, falls to the third factory.
        switch (this.kind) {
            case 20:
                return com.applovin.exoplayer2.e.a.a.e();
            case 21:
                return com.applovin.exoplayer2.e.i.a.b();
            default:
                return com.applovin.exoplayer2.e.j.a.d();
        }
    }

    /**
     * Hands this object, the URI and the map to ExtractorResolver; kind does not change the call.
     */
    @Override // com.applovin.exoplayer2.e.l
    public h_2[] a(Uri uri, Map map) {
        int i = this.kind;
        return ExtractorResolver.resolve(this, uri, map);
    }

    /**
     * Exceptions passed here are ignored.
     */
    @Override
    public void onError(Exception exc) {
    }

    /**
     * The supplied value is not read.
     */
    @Override
    public void handle(ValueSupplier valueSupplier) {
    }

    /**
     * Delegates the request to TransportRegistrar's static method, whatever the kind.
     */
    @Override
    public final Object transform(Request2 request2) {
        return TransportRegistrar.a(request2);
    }

    /**
     * Per media3's FramePredicate, the first argument is the ID3 major version and the other four
     * are frame id characters. The result is true only for two fixed ids. For version 2, whose
     * frame ids have three characters, the fourth character is not compared. Kind is not
     * consulted.
     */
    @Override // androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2) || i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2);
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        boolean z;
        boolean z4;
        boolean z2;
        // Kind picks the target type. Each branch reads keys defined as constants on that type, so
        // a bundle that uses other keys yields defaults or nulls instead of an error, except where
        // a getClass call forces a failure.
        switch (this.kind) {
            case 0:
                // Kind 0 produces media metadata. CharSequence, Bundle and Parcelable fields are
                // copied straight across, so a missing key leaves that builder field null.
                MediaMetadata.Builder builder = new MediaMetadata.Builder();
                builder.a = bundle.getCharSequence(MediaMetadata.L);
                builder.b = bundle.getCharSequence(MediaMetadata.M);
                builder.c = bundle.getCharSequence(MediaMetadata.N);
                builder.d = bundle.getCharSequence(MediaMetadata.O);
                builder.e = bundle.getCharSequence(MediaMetadata.P);
                builder.f = bundle.getCharSequence(MediaMetadata.Q);
                builder.g = bundle.getCharSequence(MediaMetadata.R);
                byte[] byteArray = bundle.getByteArray(MediaMetadata.U);
                String str = MediaMetadata.n0;
                Integer valueOf = bundle.containsKey(str) ? Integer.valueOf(bundle.getInt(str)) : null;
                // The byte array is cloned so the builder does not share the array stored in the
                // bundle; the Integer beside it stays null when its key is absent rather than
                // becoming 0.
                builder.j = byteArray == null ? null : (byte[]) byteArray.clone();
                builder.k = valueOf;
                builder.l = (Uri) bundle.getParcelable(MediaMetadata.V);
                builder.x = bundle.getCharSequence(MediaMetadata.g0);
                builder.y = bundle.getCharSequence(MediaMetadata.h0);
                builder.z = bundle.getCharSequence(MediaMetadata.i0);
                builder.C = bundle.getCharSequence(MediaMetadata.l0);
                builder.D = bundle.getCharSequence(MediaMetadata.m0);
                builder.E = bundle.getCharSequence(MediaMetadata.o0);
                builder.G = bundle.getBundle(MediaMetadata.r0);
                String str2 = MediaMetadata.S;
                // Each rating sits in a nested bundle decoded through Rating.d. It is set only
                // when the key exists and the nested bundle is non-null.
                if (bundle.containsKey(str2)) {
                    Bundle bundle2 = bundle.getBundle(str2);
                    if (bundle2 != null) {
                        builder.h = (Rating) Rating.d.fromBundle(bundle2);
                    }
                }
                String str3 = MediaMetadata.T;
                if (bundle.containsKey(str3)) {
                    Bundle bundle3 = bundle.getBundle(str3);
                    if (bundle3 != null) {
                        builder.i = (Rating) Rating.d.fromBundle(bundle3);
                    }
                }
                String str4 = MediaMetadata.W;
                // Int and boolean fields are set only when their key is present, because getInt
                // and getBoolean return 0 or false for missing keys; otherwise the builder field
                // keeps its current value.
                if (bundle.containsKey(str4)) {
                    builder.m = bundle.getInt(str4);
                }
                String str5 = MediaMetadata.X;
                if (bundle.containsKey(str5)) {
                    builder.n = bundle.getInt(str5);
                }
                String str6 = MediaMetadata.Y;
                if (bundle.containsKey(str6)) {
                    builder.o = bundle.getInt(str6);
                }
                String str7 = MediaMetadata.q0;
                if (bundle.containsKey(str7)) {
                    builder.p = bundle.getBoolean(str7);
                }
                String str8 = MediaMetadata.Z;
                if (bundle.containsKey(str8)) {
                    builder.q = bundle.getBoolean(str8);
                }
                String str9 = MediaMetadata.a0;
                if (bundle.containsKey(str9)) {
                    builder.r = bundle.getInt(str9);
                }
                String str10 = MediaMetadata.b0;
                if (bundle.containsKey(str10)) {
                    builder.s = bundle.getInt(str10);
                }
                String str11 = MediaMetadata.c0;
                if (bundle.containsKey(str11)) {
                    builder.t = bundle.getInt(str11);
                }
                String str12 = MediaMetadata.d0;
                if (bundle.containsKey(str12)) {
                    builder.u = bundle.getInt(str12);
                }
                String str13 = MediaMetadata.e0;
                if (bundle.containsKey(str13)) {
                    builder.v = bundle.getInt(str13);
                }
                String str14 = MediaMetadata.f0;
                if (bundle.containsKey(str14)) {
                    builder.w = bundle.getInt(str14);
                }
                String str15 = MediaMetadata.j0;
                if (bundle.containsKey(str15)) {
                    builder.A = bundle.getInt(str15);
                }
                String str16 = MediaMetadata.k0;
                if (bundle.containsKey(str16)) {
                    builder.B = bundle.getInt(str16);
                }
                String str17 = MediaMetadata.p0;
                if (bundle.containsKey(str17)) {
                    builder.F = bundle.getInt(str17);
                }
                return new MediaMetadata(builder);
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
            case 9:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            // The listed kinds and any other unmatched kind rebuild a Tracks.Group.
            default:
                String str18 = Tracks.Group.h;
                Bundle bundle7 = bundle.getBundle(Tracks.Group.h);
                // getClass makes a missing track group bundle fail at once with a
                // NullPointerException.
                bundle7.getClass();
                TrackGroup trackGroup = (TrackGroup) TrackGroup.j.fromBundle(bundle7);
                int[] intArray = bundle.getIntArray(Tracks.Group.i);
                // Both per-track arrays default to zero or false arrays of length trackGroup.c.
                // For example, if trackGroup.c is 3 and the int array key is missing, iArr becomes
                // {0, 0, 0}.
                int[] iArr = new int[trackGroup.c];
                if (intArray != null) {
                    iArr = intArray;
                }
                boolean[] booleanArray = bundle.getBooleanArray(Tracks.Group.j);
                boolean[] zArr = new boolean[trackGroup.c];
                return new Tracks.Group(trackGroup, bundle.getBoolean(Tracks.Group.k, false), iArr, booleanArray != null ? booleanArray : zArr);
            case 5:
                String str19 = PercentageRating.f;
                // Kind 5 produces a percentage rating. z is true only when the stored rating type
                // equals 1, and it is passed to Assertions.b. A value of -1, which is also the
                // default for a missing key, selects the no-argument constructor.
                if (bundle.getInt(Rating.c, -1) == 1) {
                    z = true;
                } else {
                    z = false;
                }
                Assertions.b(z);
                float f = bundle.getFloat(PercentageRating.f, -1.0f);
                if (f == -1.0f) {
                    return new PercentageRating();
                }
                return new PercentageRating(f);
            case 6:
                // Kind 6 produces a generic rating: the stored type picks the subclass creator,
                // with 0 for heart, 1 for percentage, 2 for star and 3 for thumb. Any other type
                // throws IllegalArgumentException, including the -1 read when the key is missing.
                int i2 = bundle.getInt(Rating.c, -1);
                if (i2 != 0) {
                    if (i2 != 1) {
                        if (i2 != 2) {
                            if (i2 == 3) {
                                return (Rating) ThumbRating.i.fromBundle(bundle);
                            }
                            throw new IllegalArgumentException(MessageHelper.appendIntTo(i2, "Unknown RatingType: "));
                        }
                        return (Rating) StarRating.i.fromBundle(bundle);
                    }
                    return (Rating) PercentageRating.g.fromBundle(bundle);
                }
                return (Rating) HeartRating.i.fromBundle(bundle);
            case 10:
                String str20 = StarRating.g;
                // Kind 10 produces a star rating. z4 is true only for stored type 2. The int under
                // StarRating.g defaults to 5, and a float of -1 selects the one-argument
                // constructor.
                if (bundle.getInt(Rating.c, -1) == 2) {
                    z4 = true;
                } else {
                    z4 = false;
                }
                Assertions.b(z4);
                int i3 = bundle.getInt(StarRating.g, 5);
                float f2 = bundle.getFloat(StarRating.h, -1.0f);
                if (f2 == -1.0f) {
                    return new StarRating(i3);
                }
                return new StarRating(i3, f2);
            case 11:
                String str21 = ThumbRating.g;
                // Kind 11 produces a thumb rating, with expected type 3. The first boolean picks
                // between the two constructors, and the second is read only when the first is
                // true.
                if (bundle.getInt(Rating.c, -1) == 3) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                Assertions.b(z2);
                if (bundle.getBoolean(ThumbRating.g, false)) {
                    return new ThumbRating(bundle.getBoolean(ThumbRating.h, false));
                }
                return new ThumbRating();
            case 12:
                // Kind 12 produces a Timeline.Period. Every key has a default, and a missing
                // nested bundle leaves AdPlaybackState.i in place.
                int i4 = bundle.getInt(Timeline.Period.j, 0);
                // -9223372036854775807 is media3's unset-time value, used here as the default when
                // the key is absent.
                long j = bundle.getLong(Timeline.Period.k, -9223372036854775807L);
                long j2 = bundle.getLong(Timeline.Period.l, 0L);
                boolean z3 = bundle.getBoolean(Timeline.Period.m, false);
                Bundle bundle4 = bundle.getBundle(Timeline.Period.n);
                AdPlaybackState adPlaybackState = AdPlaybackState.i;
                if (bundle4 != null) {
                    adPlaybackState = (AdPlaybackState) AdPlaybackState.o.fromBundle(bundle4);
                }
                Timeline.Period period = new Timeline.Period();
                period.k(null, null, i4, j, j2, adPlaybackState, z3);
                return period;
            case 13:
                // Kind 13 produces a Timeline.Window. A missing media item bundle gives
                // MediaItem.i, and a missing live configuration bundle gives null.
                Bundle bundle5 = bundle.getBundle(Timeline.Window.w);
                MediaItem mediaItem = bundle5 != null ? (MediaItem) MediaItem.p.fromBundle(bundle5) : MediaItem.i;
                long j3 = bundle.getLong(Timeline.Window.x, -9223372036854775807L);
                long j4 = bundle.getLong(Timeline.Window.y, -9223372036854775807L);
                long j5 = bundle.getLong(Timeline.Window.z, -9223372036854775807L);
                boolean z5 = bundle.getBoolean(Timeline.Window.A, false);
                boolean z6 = bundle.getBoolean(Timeline.Window.B, false);
                Bundle bundle8 = bundle.getBundle(Timeline.Window.C);
                MediaItem.LiveConfiguration liveConfiguration = bundle8 != null ? (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.n.fromBundle(bundle8) : null;
                boolean z7 = bundle.getBoolean(Timeline.Window.D, false);
                long j6 = bundle.getLong(Timeline.Window.E, 0L);
                long j7 = bundle.getLong(Timeline.Window.F, -9223372036854775807L);
                int i5 = bundle.getInt(Timeline.Window.G, 0);
                int i6 = bundle.getInt(Timeline.Window.H, 0);
                long j8 = bundle.getLong(Timeline.Window.I, 0L);
                Timeline.Window window = new Timeline.Window();
                window.b(Timeline.Window.u, mediaItem, null, j3, j4, j5, z5, z6, liveConfiguration, j6, j7, i5, i6, j8);
                // The boolean read under Timeline.Window.D is not among b's arguments, so it is
                // written to n after b returns.
                window.n = z7;
                return window;
            case 14:
                // Kind 14 produces a TrackGroup. A missing parcelable list gives an empty list and
                // therefore a group with zero formats.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroup.h);
                ImmutableList of = parcelableArrayList == null ? ArrayImmutableList.EMPTY : BundleableUtil.a(Format.r0, parcelableArrayList);
                String string = bundle.getString(TrackGroup.i, "");
                return new TrackGroup(string, (Format[]) of.toArray(new Format[0]));
            case 15:
                // Kind 15 produces a TrackGroupArray, which is empty when the list key is missing;
                // otherwise each element is decoded through TrackGroup.j.
                ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(TrackGroupArray.g);
                if (parcelableArrayList2 == null) {
                    return new TrackGroupArray();
                }
                return new TrackGroupArray((TrackGroup[]) BundleableUtil.a(TrackGroup.j, parcelableArrayList2).toArray(new TrackGroup[0]));
            case 16:
                // Kind 16 produces a TrackSelectionOverride. Both the group bundle and the int
                // array are required: the getClass calls throw NullPointerException when either is
                // missing.
                Bundle bundle6 = bundle.getBundle(TrackSelectionOverride.e);
                bundle6.getClass();
                TrackGroup trackGroup2 = (TrackGroup) TrackGroup.j.fromBundle(bundle6);
                int[] intArray2 = bundle.getIntArray(TrackSelectionOverride.f);
                intArray2.getClass();
                // An empty int array maps to Collections.emptyList; otherwise Guava's Ints.asList
                // wraps the array as a List of Integer.
                return new TrackSelectionOverride(trackGroup2, intArray2.length == 0 ? Collections.emptyList() : com.google.common.primitives.Ints.asList(intArray2));
        }
    }

    @Override // com.applovin.exoplayer2.g_2.a
    public final g_2 fromBundle_2(Bundle bundle) {
        // Kinds 23, 24, 26, 27 and 28 each pick their own static decoder; kind 25 and any other
        // value use the last one.
        switch (this.kind) {
            case 23:
                return com.applovin.exoplayer2.h.a.a.b(bundle);
            case 24:
                return a_2.b(bundle);
            case 26:
                return com.applovin.exoplayer2.h.a.a.a_2.b(bundle);
            case 27:
                return com.applovin.exoplayer2.ab.b(bundle);
            case 28:
                return com.applovin.exoplayer2.ab.c.b(bundle);
            default:
                return com.applovin.exoplayer2.ab.e.b(bundle);
        }
    }

    @Override
    public final Object apply(Object obj) {
        boolean z;
        Cursor cursor;
        // Kind 1 encodes an object to bytes, kind 3 casts its input, kinds 7 and 8 read cursors,
        // and every other kind reports whether a cursor has rows. The argument must have the type
        // its kind expects, or the cast throws ClassCastException.
        switch (this.kind) {
            case 1:
                Schedule.ScheduleHelper scheduleHelper = (Schedule.ScheduleHelper) obj;
                // getClass throws NullPointerException on a null input before encoding starts.
                scheduleHelper.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    EncoderHolder.encoder.encodeObject(scheduleHelper, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                // When an IOException occurs it is dropped, and the bytes written before it are
                // returned.
                return byteArrayOutputStream.toByteArray();
            case 3:
                return (Track) obj;
            case 7:
                cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                // Kind 7 turns each row into one event. Column 1 gives the name, column 2 gives
                // the priority through PriorityMapper, and column 3 holds Base64 extras decoded
                // with flag 0 (Base64.DEFAULT). A null column 3 leaves extras null, and an empty
                // cursor returns an empty list.
                while (cursor.moveToNext()) {
                    EventBuilder defaultBuilder = TransportContext.defaultBuilder();
                    defaultBuilder.setName(cursor.getString(1));
                    defaultBuilder.setPriority(PriorityMapper.fromValue(cursor.getInt(2)));
                    String string2 = cursor.getString(3);
                    defaultBuilder.extras = string2 == null ? null : Base64.decode(string2, 0);
                    arrayList.add(defaultBuilder.build());
                }
                return arrayList;
            case 8:
                cursor = (Cursor) obj;
                // Kind 8 reads only the first row: it returns null when there are no rows and
                // otherwise column 0 as a Long.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
            default:
                // Uses getCount rather than moving the cursor, so its position is left untouched;
                // the result is true for one or more rows.
                Cursor cursor2 = (Cursor) obj;
                if (cursor2.getCount() > 0) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
        }
    }
}
