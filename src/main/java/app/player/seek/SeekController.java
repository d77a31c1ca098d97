package app.player.seek;

public interface SeekController {
    /**
     * Redraws from the current state.
     */
    void refresh();

    /**
     * Takes seconds, not milliseconds.
     */
    void seekTo(int seconds);
}
