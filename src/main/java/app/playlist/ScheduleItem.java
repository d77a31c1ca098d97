package app.playlist;

/**
 * One slot of a channel's schedule. Times are in the slot pattern; the texts start empty.
 */
public class ScheduleItem {
    /**
     * Both times must parse with the pattern that PlayerActivity.slotTime uses.
     */
    public String startTime;
    public String endTime;
    public String url;
    /**
     * The texts start empty, never null, so they can be shown before any are filled.
     */
    public String title = "";
    public String subtitle = "";
    public String time = "";

    public ScheduleItem(String startTime, String endTime, String url) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.url = url;
    }
}
