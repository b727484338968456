/*
 * Zero-argument lambda whose kind picks what each invoke call builds: kind 0 builds a preferences
 * object from the stored context, and any other kind builds a new Volley request queue.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class VolleyQueueProvider extends Lambda implements Function0 {

    public final Context context;
    public final int kind;

    public VolleyQueueProvider(
            Context context,
            int kind
    ) {
        super(0);
        this.kind= kind;
        this.context= context;
    }

    @Override
    public final Object invoke(){

        // Each call creates a new object; nothing is cached between calls.
        switch(kind){
            case 0:{
                return new BugsnagPrefs(context);
            }
            default:{
                // The queue is built on the application context, not on the context passed in.
                RequestQueue requestQueue= Volley.newRequestQueue(context.getApplicationContext());
                n50.o(requestQueue, "newRequestQueue(context.applicationContext)");
                return requestQueue;
            }
        }

    }


}
