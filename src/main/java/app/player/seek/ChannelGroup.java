package app.player.seek;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of texts; items starts empty and is never null.
 */
public class ChannelGroup {
	public String name;
	public List<String> items = new ArrayList<>();
}
