/*
 * Builds ready-made NoviceGuide objects that highlight one, two or three anchor views and place a
 * tip drawable beside each. Each public create method forwards to one private builder. That
 * builder reads every anchor's on-screen position and size, turns them into per-tip x and y
 * offsets with fixed divisors or shifts, and hands the highlights and tips to NoviceGuide.Builder.
 * Every builder also makes the guide non-cancelable and fullscreen. Offsets are read at call time
 * from getLocationOnScreen, getWidth and getHeight, so anchors should already be laid out, since
 * before layout their width and height are still 0.
 */
package com.torvenix.pellanix.widget.noviceGuide;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.util.DisplayMetrics;
import android.view.View;

import com.torvenix.pellanix.widget.noviceGuide.common.GuideShape;

/**
 * Holds only static members, and its style constants select a layout in createGuide.
 */
public final class NoviceGuideFactory {
    /**
     * Style for createGuide that selects buildBottomGuide; unknown styles are treated the same
     * way.
     */
    public static final int MODE_SIMPLE = 1;
    /**
     * Style for createGuide that selects buildTopGuide, whose x offset is measured from the right
     * screen edge.
     */
    public static final int MODE_LABELED = 2;

    /**
     * Maps style to a single-anchor builder: only MODE_LABELED picks buildTopGuide, and every
     * other value, unknown ones included, uses buildBottomGuide, so the null initial value is
     * always replaced.
     */
    public static NoviceGuide createGuide(Activity activity,
                                          View anchorView,
                                          @DrawableRes int tipDrawableId,
                                          int style,
                                          @GuideShape int shape){
        NoviceGuide noviceGuide = null;
        switch (style){
            case MODE_SIMPLE:
                noviceGuide = buildBottomGuide(activity,anchorView,tipDrawableId,shape);
                break;
            case MODE_LABELED:
                noviceGuide = buildTopGuide(activity,anchorView,tipDrawableId,shape);
                break;
            default:
                noviceGuide = buildBottomGuide(activity,anchorView,tipDrawableId,shape);
                break;
        }
        return noviceGuide;
    }

    /**
     * Delegates to buildLabeledTripleGuide, where every tip sits at its anchor's right edge and
     * tips pair with anchors by argument order.
     */
    public static NoviceGuide createTripleGuide(Activity activity,
                                                View anchorView1,
                                                View anchorView2,
                                                View anchorView3,
                                                int tipDrawableId1,
                                                int tipDrawableId2,
                                                int tipDrawableId3,
                                                int  reserved,
                                                @GuideShape int shape){

        return buildLabeledTripleGuide(activity, anchorView1, anchorView2,anchorView3, tipDrawableId1,tipDrawableId2,tipDrawableId3, shape);
    }

    /**
     * Delegates to buildFarGuide, which puts one tip at the anchor's right edge, with the bottom
     * edge divided by 1.3.
     */
    public static NoviceGuide createSimpleGuide(Activity activity,
                                                View anchorView,
                                                int tipDrawableId,
                                                 int  reserved,
                                                @GuideShape int shape){
        return buildFarGuide(activity,anchorView,tipDrawableId,shape);
    }

    /**
     * Delegates to buildAltPairGuide, which divides the two bottom edges by 1.2 and 1.15 for the
     * two tips.
     */
    public static NoviceGuide createPairGuide(Activity activity,
                                              View anchorView,
                                              View anchorView2,
                                              int tipDrawableId,
                                              int tipDrawableId2,
                                              int reserved,
                                              @GuideShape int shape){
        return buildAltPairGuide(activity, anchorView, anchorView2, tipDrawableId, tipDrawableId2, shape);
    }


    /**
     * Delegates to buildLabeledPairGuide, which divides the two bottom edges by 1.3 and 1.36.
     */
    public static NoviceGuide createLabeledPairGuide(Activity activity,
                                                     View anchorView,
                                                     View anchorView2,
                                                     int tipDrawableId,
                                                     int tipDrawableId2,
                                                     int reserved,
                                                     @GuideShape int shape){
        return buildLabeledPairGuide(activity, anchorView, anchorView2, tipDrawableId, tipDrawableId2, shape);
    }



    /**
     * Delegates to buildTripleGuide, whose three tips use three different formulas: centered, one
     * sixth in, and shifted 100 px left.
     */
    public static NoviceGuide createLabeledTripleGuide(Activity activity,
                                                       View anchorView1,
                                                       View anchorView2,
                                                       View anchorView3,
                                                       int tipDrawableId1,
                                                       int  tipDrawableId2,
                                                       int tipDrawableId3,
                                                       int  reserved,
                                                       @GuideShape int shape){
        return buildTripleGuide(activity,anchorView1,anchorView2,anchorView3,tipDrawableId1,tipDrawableId2,tipDrawableId3,shape);

    }

    /**
     * Delegates to buildPairGuide, which uses the same formulas as the first two tips of
     * buildTripleGuide.
     */
    public static NoviceGuide createAltPairGuide(Activity activity,
                                                 View anchorView1,
                                                 View anchorView2,
                                                 int tipDrawableId1,
                                                 int tipDrawableId2,
                                                 int reserved,
                                                 @GuideShape int shape){
        return buildPairGuide(activity, anchorView1, anchorView2, tipDrawableId1, tipDrawableId2, shape);
    }


    /**
     * Places one tip at the anchor's bottom edge, with an x offset that runs from the right screen
     * edge back to the anchor's horizontal center.
     */
    static private NoviceGuide buildTopGuide(Activity activity,
                                                 View anchorView,
                                                 int tipDrawableId,
                                                 @GuideShape int shape){
        int[] locationAnchor = new int[2];
        anchorView.getLocationOnScreen(locationAnchor);
        int anchorLeft = locationAnchor[0];
        int anchorTop = locationAnchor[1];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics from the activity's default display; only widthPixels is used below.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Integer division truncates, so a 201 px wide anchor at left 100 gives center 200.
        int anchorCenterX = anchorLeft + anchorView.getWidth() / 2;
        int anchorBottom = anchorTop + anchorView.getHeight();
        // This is negative whenever the center lies on screen: a 1080 px screen and center 200
        // give -880, and with the anchor's top at 300 and height 100 the y offset is 400.
        int tipOffsetX = -(screenWidth - anchorCenterX);
        int tipOffsetY = anchorBottom;
        return new NoviceGuide.Builder(activity)

                .highlight(anchorView,shape)
                .addTip(tipDrawableId,tipOffsetX,tipOffsetY)
                .setCancelable(false)
                .setFullscreen(true)
                .build();
    }

    /**
     * Places one tip at the horizontal center of the anchor's bottom edge in screen pixels, so an
     * anchor at (100, 300) sized 200x100 gives (200, 400).
     */
    static private NoviceGuide buildBottomGuide(Activity activity,
                                                  View anchorView,
                                                  int tipDrawableId,
                                                  @GuideShape int shape){
        int[] locationAnchor = new int[2];
        anchorView.getLocationOnScreen(locationAnchor);
        // The argument is already an int, so Math.round only widens it to float and adds no
        // rounding; the same holds wherever Math.round wraps int arithmetic below.
        int tipOffsetX = Math.round(locationAnchor[0] + anchorView.getWidth()/2);
        int tipOffsetY = Math.round(locationAnchor[1] + anchorView.getHeight());
        return new NoviceGuide.Builder(activity)
                .highlight(anchorView,shape)
                .addTip(tipDrawableId,tipOffsetX,tipOffsetY)
                .setCancelable(false)
                .setFullscreen(true)
                .build();
    }

    /**
     * Highlights three anchors, then adds three tips in the same order, each from its own formula,
     * so tip n belongs to anchor n only by call order.
     */
    static private NoviceGuide buildTripleGuide(Activity activity,
                                                  View anchorView1,
                                                  View anchorView2,
                                                  View anchorView3,
                                                  int  tipDrawableId1,
                                                  int  tipDrawableId2,
                                                  int  tipDrawableId3,
                                                  @GuideShape int shape){
        int[] locationAnchor1 = new int[2];
        int[] locationAnchor2 = new int[2];
        int[] locationAnchor3 = new int[2];
        anchorView1.getLocationOnScreen(locationAnchor1);
        anchorView2.getLocationOnScreen(locationAnchor2);
        anchorView3.getLocationOnScreen(locationAnchor3);
        int tipOffsetX1 = Math.round(locationAnchor1[0] + anchorView1.getWidth()/2);
        // The inner Math.round yields an int bottom edge, dividing by 1.8 gives a double, and the
        // int cast truncates: a bottom edge of 400 gives 222.2, then 222.
        int tipOffsetY1 = Math.round((int) (Math.round(locationAnchor1[1] + anchorView1.getHeight())/1.8));


        // This is the left edge plus one sixth of the width, truncated, so left 60 and width 100
        // give 76.
        int tipOffsetX2 = Math.round(locationAnchor2[0] + anchorView2.getWidth()/6);
        // Uses the unscaled bottom edge, unlike the first and third tips.
        int tipOffsetY2 = Math.round(locationAnchor2[1] + anchorView2.getHeight());

        // This is the left edge plus a twentieth of the width, minus a fixed 100 px: left 500 and
        // width 200 give 410, while left 50 gives -40.
        int tipOffsetX3 = Math.round(locationAnchor3[0] + anchorView3.getWidth()/20-100);
        // The bottom edge is divided by 1.2 and truncated, so 400 gives 333.
        int tipOffsetY3 = Math.round((int) (Math.round(locationAnchor3[1] + anchorView3.getHeight())/1.2));

        return new NoviceGuide.Builder(activity)
                .highlight(anchorView1,shape)
                .highlight(anchorView2,shape)
                .highlight(anchorView3,shape)
                .addTip(tipDrawableId1,tipOffsetX1,tipOffsetY1)
                .addTip(tipDrawableId2,tipOffsetX2,tipOffsetY2)
                .addTip(tipDrawableId3,tipOffsetX3,tipOffsetY3)
                .setCancelable(false)
                .setFullscreen(true)
                .build();
    }
    /**
     * Two-anchor form of buildTripleGuide: tip 1 is centered under anchor 1 with its bottom edge
     * divided by 1.8, and tip 2 sits one sixth into anchor 2 at its bottom edge.
     */
    static private NoviceGuide buildPairGuide(Activity activity,
                                               View anchorView1,
                                               View anchorView2,
                                               int  tipDrawableId1,
                                               int  tipDrawableId2,
                                               @GuideShape int shape){
        int[] locationAnchor1 = new int[2];
        int[] locationAnchor2 = new int[2];
        anchorView1.getLocationOnScreen(locationAnchor1);
        anchorView2.getLocationOnScreen(locationAnchor2);
        int tipOffsetX1 = Math.round(locationAnchor1[0] + anchorView1.getWidth()/2);
        // Uses the same truncating scale as buildTripleGuide, so a bottom edge of 400 gives 222.
        int tipOffsetY1 = Math.round((int) (Math.round(locationAnchor1[1] + anchorView1.getHeight())/1.8));


        int tipOffsetX2 = Math.round(locationAnchor2[0] + anchorView2.getWidth()/6);
        int tipOffsetY2 = Math.round(locationAnchor2[1] + anchorView2.getHeight());


        return new NoviceGuide.Builder(activity)
                .highlight(anchorView1,shape)
                .highlight(anchorView2,shape)
                .addTip(tipDrawableId1,tipOffsetX1,tipOffsetY1)
                .addTip(tipDrawableId2,tipOffsetX2,tipOffsetY2)
                .setCancelable(false)
                .setFullscreen(true)
                .build();
    }

    /**
     * Every tip's x is its anchor's right edge, and its y is the bottom edge divided by 1.3 for
     * the first two tips and 1.2 for the third, each truncated.
     */
    static private NoviceGuide buildLabeledTripleGuide(Activity activity,
                                                         View anchorView1,
                                                         View anchorView2,
                                                         View anchorView3,
                                                         int  tipDrawableId1,
                                                         int  tipDrawableId2,
                                                         int  tipDrawableId3,
                                                         @GuideShape int shape){
        int[] locationAnchor1 = new int[2];
        int[] locationAnchor2 = new int[2];
        int[] locationAnchor3 = new int[2];
        anchorView1.getLocationOnScreen(locationAnchor1);
        anchorView2.getLocationOnScreen(locationAnchor2);
        anchorView3.getLocationOnScreen(locationAnchor3);
        int tipOffsetX1 = Math.round(locationAnchor1[0] + anchorView1.getWidth());
        // Uses the right edge for x; a bottom edge of 400 divided by 1.3 gives 307.69, truncated
        // to 307.
        int tipOffsetY1 = Math.round((int) (Math.round(locationAnchor1[1] + anchorView1.getHeight())/1.3));


        // Dividing by 1 keeps the full width, so this is the right edge, like the other two tips.
        int tipOffsetX2 = Math.round(locationAnchor2[0] + anchorView2.getWidth()/1);
        int tipOffsetY2 = Math.round((int) (Math.round(locationAnchor2[1] + anchorView2.getHeight())/1.3));

        int tipOffsetX3 = Math.round(locationAnchor3[0] + anchorView3.getWidth());
        // A bottom edge of 400 divided by 1.2 truncates to 333.
        int tipOffsetY3 = Math.round((int) (Math.round(locationAnchor3[1] + anchorView3.getHeight())/1.2));

        return new NoviceGuide.Builder(activity)
                .highlight(anchorView1,shape)
                .highlight(anchorView2,shape)
                .highlight(anchorView3,shape)
                .addTip(tipDrawableId1,tipOffsetX1,tipOffsetY1)
                .addTip(tipDrawableId2,tipOffsetX2,tipOffsetY2)
                .addTip(tipDrawableId3,tipOffsetX3,tipOffsetY3)
                .setCancelable(false)
                .setFullscreen(true)
                .build();
    }



    /**
     * Single-anchor right-edge layout: an anchor at (100, 300) sized 200x100 gives x 300 and y
     * 400/1.3, truncated to 307.
     */
    static private NoviceGuide buildFarGuide(Activity activity,
                                                View anchorView,
                                                int  tipDrawableId,
                                                @GuideShape int shape){
        int[] locationAnchor1 = new int[2];

        anchorView.getLocationOnScreen(locationAnchor1);

        int tipOffsetX = Math.round(locationAnchor1[0] + anchorView.getWidth());
        int tipOffsetY = Math.round((int) (Math.round(locationAnchor1[1] + anchorView.getHeight())/1.3));
        return new NoviceGuide.Builder(activity)
                .highlight(anchorView,shape)
                .addTip(tipDrawableId,tipOffsetX,tipOffsetY)
                .setCancelable(false)
                .setFullscreen(true)
                .build();
    }

    /**
     * Places two tips at the right edges; only the vertical divisors differ, 1.3 for the first and
     * 1.36 for the second.
     */
    static private NoviceGuide buildLabeledPairGuide(Activity activity,
                                                        View anchorView1,
                                                        View anchorView2,
                                                        int  tipDrawableId1,
                                                        int  tipDrawableId2,
                                                        @GuideShape int shape){
        int[] locationAnchor1 = new int[2];
        int[] locationAnchor2 = new int[2];
        anchorView1.getLocationOnScreen(locationAnchor1);
        anchorView2.getLocationOnScreen(locationAnchor2);
        int tipOffsetX1 = Math.round(locationAnchor1[0] + anchorView1.getWidth());
        int tipOffsetY1 = Math.round((int) (Math.round(locationAnchor1[1] + anchorView1.getHeight())/1.3));


        int tipOffsetX2 = Math.round(locationAnchor2[0] + anchorView2.getWidth());
        // A bottom edge of 400 divided by 1.36 gives 294.1, truncated to 294.
        int tipOffsetY2 = Math.round((int) (Math.round(locationAnchor2[1] + anchorView2.getHeight())/1.36));


        return new NoviceGuide.Builder(activity)
                .highlight(anchorView1,shape)
                .highlight(anchorView2,shape)
                .addTip(tipDrawableId1,tipOffsetX1,tipOffsetY1)
                .addTip(tipDrawableId2,tipOffsetX2,tipOffsetY2)
                .setCancelable(false)
                .setFullscreen(true)
                .build();
    }

    /**
     * Same right-edge layout as buildLabeledPairGuide but with divisors 1.2 and 1.15, which place
     * the tips lower for the same anchors.
     */
    static private NoviceGuide buildAltPairGuide(Activity activity,
                                                    View anchorView1,
                                                    View anchorView2,
                                                    int  tipDrawableId1,
                                                    int  tipDrawableId2,
                                                    @GuideShape int shape){
        int[] locationAnchor1 = new int[2];
        int[] locationAnchor2 = new int[2];
        anchorView1.getLocationOnScreen(locationAnchor1);
        anchorView2.getLocationOnScreen(locationAnchor2);
        int tipOffsetX1 = Math.round(locationAnchor1[0] + anchorView1.getWidth());
        // A bottom edge of 400 divided by 1.2 truncates to 333.
        int tipOffsetY1 = Math.round((int) (Math.round(locationAnchor1[1] + anchorView1.getHeight())/1.2));


        int tipOffsetX2 = Math.round(locationAnchor2[0] + anchorView2.getWidth());
        // A bottom edge of 400 divided by 1.15 gives 347.8, truncated to 347.
        int tipOffsetY2 = Math.round((int) (Math.round(locationAnchor2[1] + anchorView2.getHeight())/1.15));

        return new NoviceGuide.Builder(activity)
                .highlight(anchorView1,shape)
                .highlight(anchorView2,shape)
                .addTip(tipDrawableId1,tipOffsetX1,tipOffsetY1)
                .addTip(tipDrawableId2,tipOffsetX2,tipOffsetY2)
                .setCancelable(false)
                .setFullscreen(true)
                .build();
    }
}
