package app.widget.seekbar;

/**
 * Listener handed to the seek bar; the panel reacts to keys itself, so it has nothing to override.
 */
public interface SeekChangeListener {
}
