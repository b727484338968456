/*
 * One class that serves several single-method callback roles, with kind choosing what each call
 * does. It picks which extractor array createExtractors returns, which bundle factory fromBundle_2
 * calls, which method accept calls on a listener and which FacebookSdk method onCompleted forwards
 * to. Only the switch in the method actually called reads kind, and any unlisted kind goes to that
 * switch's default.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.g_2;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;

import java.util.Map;

import org.json.JSONObject;

public final class ModuleDispatcher implements com.applovin.exoplayer2.e.l, g_2.a, com.applovin.exoplayer2.l.h,
		FacebookSdk.GraphRequestCreator, FeatureManager.Callback {
	public final int kind;

	public ModuleDispatcher(int kind) {
		this.kind = kind;
	}
	
	@Override
	public h_2[] a(Uri uri, Map map) {
	 	// The extractors factory's default form: the uri and headers do not change the choice.
	 	return createExtractors();
	}
	
	@Override
	public void accept(Object listener) {
	 	// Kinds 15 and 16 call b and c; every other kind calls a.
	 	switch(this.kind) {
		 	case 15: ((com.applovin.exoplayer2.d.g.a)listener).b(); return;
		 	case 16: ((com.applovin.exoplayer2.d.g.a)listener).c(); return;
		 	default: ((com.applovin.exoplayer2.d.g.a)listener).a(); return;
	 	}
	}
	
	@Override
	public h_2[] createExtractors() {
	 	// Every kind not listed, including those used for other roles, returns the e.h.c array.
	 	switch(this.kind) {
		 	case 0: return com.applovin.exoplayer2.e.i.ac.e();
		 	case 12: return com.applovin.exoplayer2.e.c.b.e();
		 	case 14: return com.applovin.exoplayer2.e.b.b.d();
		 	case 21: return com.applovin.exoplayer2.e.i.c.b();
		 	default: return com.applovin.exoplayer2.e.h.c.b();
	 	}
	}
	
	@Override
	public GraphRequest createPostRequest(final AccessToken accessToken, final String s, final JSONObject jsonObject, final GraphRequest.Callback callback) {
	 	// Forwards unchanged to FacebookSdk.e, whatever the kind.
	 	return FacebookSdk.e(accessToken, s, jsonObject, callback);
	}
	
	@Override
	public g_2 fromBundle_2(Bundle bundle) {
	 	// Kinds 0, 12, 14 to 17, 21, 22 and 24 upward all go to the default j.c.e factory.
	 	switch(this.kind) {
		 	case 1: return com.applovin.exoplayer2.h.ac.b(bundle);
		 	case 2: return com.applovin.exoplayer2.ac.b(bundle);
		 	case 3: return com.applovin.exoplayer2.h.ad.b(bundle);
		 	case 4: return com.applovin.exoplayer2.aj.c(bundle);
		 	case 5: return new com.applovin.exoplayer2.ak(bundle);
		 	case 6: return com.applovin.exoplayer2.am.b(bundle);
		 	case 7: return com.applovin.exoplayer2.an.a.b(bundle);
		 	case 8: return com.applovin.exoplayer2.an.e.b(bundle);
		 	case 9: return com.applovin.exoplayer2.aq.b(bundle);
		 	case 10: return com.applovin.exoplayer2.ax.c(bundle);
		 	case 11: return com.applovin.exoplayer2.az.c(bundle);
		 	case 13: return com.applovin.exoplayer2.m.b.b(bundle);
		 	case 18: return com.applovin.exoplayer2.ba.b(bundle);
		 	case 19: return com.applovin.exoplayer2.ba.a.b(bundle);
		 	case 20: return com.applovin.exoplayer2.ba.c.b(bundle);
		 	case 23: return com.applovin.exoplayer2.j.c.c_2.d(bundle);
		 	default: return com.applovin.exoplayer2.j.c.e.b(bundle);
	 	}
	}
	
	@Override
	public void onCompleted(final boolean b) {
	 	// Kinds 26 to 28 each pick their own method; all others forward to FacebookSdk.c.
	 	switch(this.kind) {
		 	case 26: FacebookSdk.b(b); return;
		 	case 27: FacebookSdk.f(b); return;
		 	case 28: FacebookSdk.g(b); return;
		 	default: FacebookSdk.c(b); return;
	 	}
	}
}
