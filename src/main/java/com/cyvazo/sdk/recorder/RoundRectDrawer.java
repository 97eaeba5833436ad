/*
 * Draws a rounded rectangle by passing the Rect's integer edges to the canvas's float-coordinate
 * overload.
 */
package com.cyvazo.sdk.recorder;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class RoundRectDrawer {

	public static final void drawRoundRect(Canvas canvas, Rect rect, float rx, float ry, Paint paint) {
		canvas.drawRoundRect(rect.left, rect.top, rect.right, rect.bottom, rx, ry, paint);
	}
}
