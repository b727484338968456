/*
 * Routes a view click to one of three static methods of c, chosen by the action code fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.elvovia.ad.internal.layouter.c;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final c owner;

    public ButtonClickListener(c owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls c.c, 1 calls c.b, and any other code falls through to c.a.
        switch (this.action) {
            case 0:
                c.c(this.owner, view);
                break;
            case 1:
                c.b(this.owner, view);
                break;
            default:
                c.a(this.owner, view);
        }

    }
}
