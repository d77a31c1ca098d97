/*
 * Builds the ordered list of named sections, each holding a list of item labels. Most labels come
 * from StringDecoder; the categories section comes from CategoryList.categoryNames and a playlist
 * section from SettingsLoader.pendingUrls. Those two sections are added only when their source is
 * non-empty, so the positions of later sections shift. fillBlankNames creates one shared instance
 * on first use and refills section 0 from a history list on every call.
 */
package app.player.seek;

import app.crash.SettingsLoader;
import app.playlist.CategoryList;

import java.util.ArrayList;
import java.util.List;

import app.strings.pool.StringDecoder;

public class ScheduleSections extends ArrayList<ChannelGroup> {
	/**
	 * Made only once in fillBlankNames, so category names or pending URLs that change later do not
	 * reach it.
	 */
	public static ScheduleSections instance;

	public ScheduleSections() {
		// section1 gets no items here; fillBlankNames supplies them.
		ChannelGroup section4, section1 = new ChannelGroup();
		section1.name = StringDecoder.decodeString2611();

		section4 = new ChannelGroup();
		section4.name = StringDecoder.decryptLiteral412();
		section4.items.add(StringDecoder.getPlainString1());
		section4.items.add(StringDecoder.getPlainString2());
		section4.items.add(StringDecoder.getEncodedString01());
		section4.items.add(StringDecoder.decryptString3427());

		ChannelGroup section5 = new ChannelGroup();
		section5.name = StringDecoder.decryptValue39();
		section5.items.add(StringDecoder.decryptString265());
		section5.items.add(StringDecoder.decryptString182());
		section5.items.add(StringDecoder.getPlainString3());
		section5.items.add(StringDecoder.getPlainString4());
		section5.items.add(StringDecoder.getDecryptedLiteral052());

		ChannelGroup section6 = new ChannelGroup();
		section6.name = StringDecoder.getDecryptedString192();
		section6.items.add(StringDecoder.decryptString3236());
		section6.items.add(StringDecoder.stringConstant41());
		section6.items.add(StringDecoder.getLookupString204());
		section6.items.add(StringDecoder.decryptString072());
		section6.items.add(StringDecoder.getString24());
		section6.items.add(StringDecoder.getPlainString5());

		ChannelGroup section7 = new ChannelGroup();
		section7.name = StringDecoder.decryptLiteral30();
		// Copies the names as they are at construction; this section does not follow later
		// changes.
		for (int i = 0; i < CategoryList.categoryNames.size(); i++) {
			section7.items.add(CategoryList.categoryNames.get(i));
		}

		ChannelGroup section8 = new ChannelGroup();
		section8.name = StringDecoder.decryptConstant23();
		section8.items.add(StringDecoder.getDecodedString363());
		section8.items.add(StringDecoder.getPlainString6());
		section8.items.add(StringDecoder.decryptString4237());
		section8.items.add(StringDecoder.getPlainString7());
		section8.items.add(StringDecoder.getPlainString8());

		ChannelGroup section11 = new ChannelGroup();
		section11.name = StringDecoder.getPlainString9();
		section11.items.add(StringDecoder.getPlainString10());
		section11.items.add(StringDecoder.getEncodedString32());
		section11.items.add(StringDecoder.decryptString352());

		ChannelGroup section12 = new ChannelGroup();
		section12.name = StringDecoder.lookupConstant20();
		section12.items.add(StringDecoder.getPlainString11());
		section12.items.add(StringDecoder.getPlainString12());
		section12.items.add(StringDecoder.getPlainString13());
		section12.items.add(StringDecoder.decryptString3028());
		section12.items.add(StringDecoder.getPlainString14());
		section12.items.add(StringDecoder.decodeConstant023());
		section12.items.add(StringDecoder.decodeString273());
		section12.items.add(StringDecoder.decodeConstant303());
		section12.items.add(StringDecoder.decryptString2732());

		ChannelGroup section13 = new ChannelGroup();
		section13.name = StringDecoder.getPlainString15();
		section13.items.add(StringDecoder.decodeString379());
		section13.items.add(StringDecoder.getDecodedString394());
		section13.items.add(StringDecoder.getPlainString16());
		section13.items.add(StringDecoder.decodeText222());
		section13.items.add(StringDecoder.getLookupString175());
		section13.items.add(StringDecoder.getString402());
		section13.items.add(StringDecoder.decryptString0630());
		section13.items.add(StringDecoder.getDecryptedLiteral182());
		section13.items.add(StringDecoder.getPlainString17());

		// section1 must stay first because fillBlankNames always writes to index 0.
		add(section1);
		add(section4);
		add(section5);
		add(section6);
		// Skipping optional sections moves the rest up: with no categories and no URLs section8
		// sits at index 4, and with both present it sits at 6.
		if (CategoryList.categoryNames.size() > 0) {
			add(section7); // Add Categories
		}
		if (SettingsLoader.pendingUrls.size() > 0) {
			ChannelGroup playlist = new ChannelGroup();
			playlist.name = StringDecoder.decryptLiteral172();
			// The playlist section lists the pending URLs in their existing order.
			playlist.items.addAll(SettingsLoader.pendingUrls);
			add(playlist);
		}
		add(section8);
		add(section11);
		add(section12);
		add(section13);
	}

	public static ScheduleSections fillBlankNames(List<String> history) {
		if (instance == null)
			instance = new ScheduleSections();
		// Clearing first means each call replaces the history items instead of appending to them.
		instance.get(0).items.clear();
		for (int i = 0; i < history.size(); i++) {
			// blank entries get a numbered default name
			if (history.get(i).isEmpty()) {
				// The number is the 1-based position in the history, so a blank third entry (i =
				// 2) gets the suffix 3.
				instance.get(0).items.add(StringDecoder.decryptString4140() + (i + 1));
			} else {
				instance.get(0).items.add(history.get(i));
			}
		}
		return instance;
	}
}
