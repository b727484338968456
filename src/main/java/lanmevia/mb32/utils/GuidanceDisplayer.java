/*
 * Shows a one-at-a-time, full-screen coaching overlay that dims the screen except for a circular
 * hole and writes a hint next to it. A single instance holds the first Context and the
 * WindowManager, and reads the screen size once at creation. showGuide adds a GuideView window
 * unless one is visible. A click on the view removes the window, clears the reference and runs the
 * caller's finish action on MainPage's UI thread. The inner view draws everything itself in
 * onDraw, including a text layout that is built on each draw.
 */
package lanmevia.mb32.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32b.R;

import unnamed.CrashReportingState;
import unnamed.ExceptionReporter;
import unnamed.OverlayUtils;

public final class GuidanceDisplayer {

    public int screenWidth;
    public int screenHeight;

    public GuideView guideView;

    public WindowManager windowManager;
    private Context context;

    /**
     * Lazily created singleton. Only the first call's Context is kept, and the click handler later
     * casts it to MainPage.
     */
    private static GuidanceDisplayer instance = null;

    public static GuidanceDisplayer getInstance(Context context) {
        if (instance == null)
            instance = new GuidanceDisplayer(context);

        return instance;
    }

    private GuidanceDisplayer(Context context){

        this.context = context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        // The size is read only here; after a rotation, callers must call updateScreenSize again
        // before showing a guide.
        updateScreenSize();

    }

    public boolean isGuideShowing(){

        // Both a null reference and a view that exists but is not shown count as not showing.
        return guideView != null && guideView.isShown();

    }

    public void performGuideClick(){

        if (guideView != null)
            guideView.performClick();

    }

    public void updateScreenSize(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            screenHeight = metrics.heightPixels;
            screenWidth = metrics.widthPixels;
        }
        else {
            Display display = windowManager.getDefaultDisplay();
            //noinspection deprecation
            screenHeight = display.getHeight();
            //noinspection deprecation
            screenWidth = display.getWidth();
        }
        String msg = "mW: " + screenWidth + ", mH: " + screenHeight;
    }

    /**
     * Ignores the request while a guide is visible. posX, posY and radius are in screen pixels.
     * position selects the text placement (1 to 5) handled in GuideView.onDraw.
     */
    public void showGuide(int posX, int posY, int radius , String message, int position, Runnable finishAction) {

        if (guideView != null && guideView.isShown()){
            return ;
        }

        addGuideView(posX, posY, radius, message, position, finishAction);
    }

    /**
     * Calling this directly skips the visibility check. If a guide is already attached, the
     * reference is overwritten and that older window is no longer removed by the click handler.
     */
    public void addGuideView(int posX, int posY, int radius, String message, int position, final Runnable finishAction) {

        guideView = new GuideView(context, screenWidth, screenHeight, posX, posY, radius, message, position);
        guideView.invalidate();

        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the window and clearing the field first makes isGuideShowing false
                // before finishAction runs.
                if (guideView != null) {
                    windowManager.removeView(guideView);
                    guideView = null;
                }
                // run guide finished action
                if (context != null)
                    ((MainPage) context).runOnUiThread(finishAction);
            }
        });

        // The window covers the whole measured screen. FLAG_NOT_FOCUSABLE keeps key input with the
        // app, but touches inside the window still reach the guide view and trigger its click.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(screenWidth,
                screenHeight,
                OverlayUtils.getWindowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        layoutParams.x = 0;
        layoutParams.y = 0;

        // Attach to the app window token unless overlays are allowed (MyApplication.enabled).
        if (!MyApplication.enabled) {
            layoutParams.token = MyApplication.binder;
        }
        else {
            layoutParams.token = null;
        }

        // If addView fails, guideView still refers to an unattached view, so isGuideShowing
        // returns false and a later showGuide will try again.
        try { windowManager.addView(guideView, layoutParams); } catch (Exception e) { if(CrashReportingState.isInitialized()) ExceptionReporter.logException(e); }
    }

    /**
     * Holds the geometry in screen pixels and draws the dimmed backdrop, the highlight rings and
     * the hint text. placement selects where the text sits relative to the circle.
     */
    public final class GuideView extends View {
        private Paint backgroundPaint = null;
        private Paint strokePaint = null;
        private int width = 0;
        private int height = 0;
        private int centerX = 0;
        private int centerY = 0;
        private int radius = 0;
        private Context context = null;
        private String text;
        private int placement;

        public GuideView(Context context, int w, int h, int cx, int cy, int r, String message, int pos) {
            super(context);
            this.context = context;
            width = w;
            height = h;
            centerX = cx;
            centerY = cy;
            radius = r;
            text = message;
            placement = pos;
        }

        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Paints are created on the first draw and reused on later draws.
            if (backgroundPaint == null) {
                backgroundPaint = new Paint();
                backgroundPaint.setColor(context.getResources().getColor(R.color.black));
                backgroundPaint.setAlpha(200);
                backgroundPaint.setAntiAlias(true);
                backgroundPaint.setStyle(Paint.Style.FILL);
            }

            if (strokePaint == null) {
                strokePaint = new Paint();
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(5);
                strokePaint.setColor(context.getResources().getColor(R.color.blue));
                strokePaint.setAntiAlias(true);
            }

            Path pathExclude = new Path();
            // INVERSE_WINDING fills everything outside the circle, so a single drawPath dims the
            // whole view except the hole.
            pathExclude.setFillType(Path.FillType.INVERSE_WINDING);
            pathExclude.addCircle(centerX, centerY, radius, Path.Direction.CCW);

            canvas.drawPath(pathExclude, backgroundPaint);

            // These four rectangles darken again everything outside the circle's bounding square,
            // grown by 2 px on each side. The band between the circle and that square keeps the
            // single dimming layer.
            canvas.drawRect(0, 0, width, centerY - radius - 2, backgroundPaint);
            canvas.drawRect(0, centerY + radius + 2, width, height, backgroundPaint);
            canvas.drawRect(0, centerY - radius - 2, centerX - radius - 2, centerY + radius + 2, backgroundPaint);
            canvas.drawRect(centerX + radius + 2, centerY - radius - 2, width, centerY + radius + 2, backgroundPaint);

            canvas.drawCircle(centerX, centerY, radius, strokePaint);
            // Two blue rings with a 5 px stroke, 12 px apart, outline the hole.
            canvas.drawCircle(centerX, centerY, radius + 12, strokePaint);

            int paddingLeft = 0;
            int paddingRight = 0;
            int paddingTop = 0;
            int paddingBottom = 0;
            int direction = Gravity.LEFT;
            // placement decides where the hint text goes relative to the highlighted circle
            switch (placement) {
                case 1:
                    // Case 1 places the text below the circle and right-aligned, with its left
                    // margin 100 px left of the circle's left edge.
                    paddingLeft = centerX - radius - 100;
                    paddingTop = centerY + radius + 100;
                    direction = Gravity.RIGHT;
                    break;
                case 2:
                    paddingTop = centerY + radius + 100;
                    direction = Gravity.LEFT;
                    break;
                case 3:
                    // Case 3 starts the text 100 px right of the circle, at the height of its
                    // centre.
                    paddingLeft = centerX + radius + 100;
                    paddingTop = centerY;
                    direction = Gravity.LEFT;
                    break;
                case 4:
                    paddingLeft = 0;
                    // Case 4 ends the text 100 px left of the circle. Example: width 1080, centerX
                    // 600, radius 50 gives a right margin of 1080 - 450 = 630.
                    paddingRight = width - (centerX - radius - 100);
                    paddingTop = centerY;
                    direction = Gravity.RIGHT;
                    break;
                case 5:
                    // Case 5 puts the text above the circle: the top margin starts 200 px above
                    // its top edge and the bottom margin ends 100 px above it. Any other value
                    // leaves all margins at zero with left gravity.
                    paddingTop = centerY - radius - 200;
                    paddingBottom = height - (centerY - radius - 100);
                    direction = Gravity.BOTTOM;
                    break;
            }

            LinearLayout linearLayout = new LinearLayout(getContext());
            TextView tV = new TextView(getContext());
            // Horizontal margins are clamped to at least 25 px, which also covers negative values
            // when the circle is near an edge.
            if (paddingLeft < 25) {
                paddingLeft = 25;
            }
            if (paddingRight < 25) {
                paddingRight = 25;
            }
            // The text width is what remains between the margins. In the case-4 example above it
            // is 1080 - (25 + 630) = 425 px.
            tV.setWidth(width - (paddingLeft + paddingRight));
            LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayoutParam.setMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
            tV.setLayoutParams(linearLayoutParam);
            tV.setVisibility(View.VISIBLE);
            tV.setTextColor(Color.WHITE);
            tV.setTextSize(17f);
            tV.setGravity(direction);
            tV.setText(text);

            linearLayout.addView(tV);
            // The layout is never attached to a window. It is measured, laid out to the canvas
            // size and drawn straight onto this canvas on each onDraw.
            linearLayout.measure(canvas.getWidth(), canvas.getHeight());
            linearLayout.layout(0, 0, canvas.getWidth(), canvas.getHeight());

            linearLayout.draw(canvas);

        }
    }
}
