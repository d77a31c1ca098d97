package app.player.seek;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Sizes in pixels, taken from the display.
 */
public class UiDimens {
	public static int unit;
	public static int itemHeight;
	public static int textSize;
	public static Point screen = new Point();

	/**
	 * Must run before any field is read, or all sizes are 0. It reads the display once, so a later
	 * size change needs another call.
	 */
	public static void measure(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screen.set(metrics.widthPixels, metrics.heightPixels);
		// Integer steps on a 1080-pixel height: unit 54, itemHeight 108, textSize 40.
		unit = screen.y / 20;
		itemHeight = unit * 2;
		textSize = unit * 3 / 4;
	}
}
