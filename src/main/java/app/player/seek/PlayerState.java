package app.player.seek;

/**
 * What the schedule list shows: the channel, the day group (6 is today), the focused row and the
 * handler its clicks go to.
 */
public class PlayerState {
	/**
	 * 6 is today, so 5 is yesterday (see PlayerActivity.slotTime).
	 */
	public static int groupIndex = 6;
	/**
	 * -1 means nothing is focused.
	 */
	public static int focusedGroup = -1;
	public static int focusedItem = -1;
	public static int focusedIndex = -1;
	public static int mode = 0;
	public static int categoryIndex = 0;
	public static int channelIndex = 0;
	/**
	 * Static, so every PlayerState shares it; PlayerActivity sets it to its ScheduleHandler in
	 * onCreate.
	 */
	public static Object listener;

	public boolean isActive() {
		return listener != null;
	}
}
