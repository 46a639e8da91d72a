/*
 * Named int values for highlight shapes, also used to annotate int shape parameters.
 */
package com.torvenix.pellanix.widget.noviceGuide.common;

//高亮区域的形状，取值范围为0-2
public @interface GuideShape {
    int SHAPE_RECT   = 0;
    int SHAPE_CIRCLE = 1;
    int SHAPE_OVAL   = 2;
}
