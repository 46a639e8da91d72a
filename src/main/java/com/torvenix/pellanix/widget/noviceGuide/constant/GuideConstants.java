/*
 * Shared sentinel values: -1 for unset and Integer.MAX_VALUE for no limit.
 */
package com.torvenix.pellanix.widget.noviceGuide.constant;

public class GuideConstants {
    public static final int UNSET = -1;
    public static final int NO_LIMIT = Integer.MAX_VALUE;
}
