/*
 * Shows the schedule rows of one channel group in a RecyclerView, where the group is the one that
 * the static PlayerState.groupIndex selects when a row binds. Each bind sets the row text, then
 * chooses a badge from the group index and the group's current slot, then applies focus colours
 * and a background, and finally attaches a click handler. A click books the row, plays the channel
 * live or plays that schedule item, always through PlayerState.listener cast to
 * PlayerActivity.ScheduleHandler. PlayerState, CategoryList and MySettings are read at both bind
 * time and click time, so changing them without a notify leaves rows showing stale state.
 */
package app.player.seek;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.playlist.CategoryList;
import app.playlist.Channel;
import app.playlist.ScheduleItem;
import app.playlist.TimeSlotList;

import com.tvapp.R;
import com.player.activity.PlayerActivity;
import com.player.views.ScrollTextView;

import setting.MySettings;

import app.strings.pool.StringDecoder;

public class ScheduleAdapter extends RecyclerView.Adapter {
	public Channel schedule;
	public Context context;

	public ScheduleAdapter(Context context, Channel schedule) {
		this.context = context;
		this.schedule = schedule;
	}

	@Override
	public int getItemCount() {
		// An index past the end yields an empty list: with 3 groups and groupIndex 5 the count is
		// 0.
		return schedule.groups.size() > PlayerState.groupIndex ? schedule.groups.get(PlayerState.groupIndex).size() : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.layout0026, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
		final ItemHolder itemHolder = (ItemHolder) holder;
		// The group is fetched again on every bind, so rows always follow the group that is
		// current at that moment.
		TimeSlotList group = schedule.groups.get(PlayerState.groupIndex);
		final ScheduleItem item = group.get(i);
		// An empty title leaves both text views empty, also in a recycled holder.
		if (!item.title.isEmpty()) {
			itemHolder.titleView.setText(item.title + StringDecoder.getString03() + item.time);
			itemHolder.subtitleView.setText(item.subtitle);
		} else {
			itemHolder.titleView.setText("");
			itemHolder.subtitleView.setText("");
		}
		// The click listener below captures this slot, so a click compares against the current
		// slot as it was when the row was bound.
		final int currentSlot = group.findCurrentSlotIndex();
		// Group 6 splits rows around the current slot: with currentSlot 3, row 3 gets the live
		// badge, row 5 goes to bindAppointment and row 1 uses the group's scheduled flag.
		if (PlayerState.groupIndex == 6) {
			if (currentSlot == i) {
				itemHolder.badgeView.setText(StringDecoder.decryptString3122());
				itemHolder.badgeView.setBackgroundResource(R.drawable.draw0100);
				itemHolder.badgeView.setVisibility(View.VISIBLE);
				itemHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color006b));
				itemHolder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.color006b));
			} else if (currentSlot <= i) {
				bindAppointment(itemHolder, i);
			} else {
				setBadgeVisible(itemHolder, group.scheduled);
			}
		} else if (PlayerState.groupIndex >= 6) {
			bindAppointment(itemHolder, i);
		} else {
			setBadgeVisible(itemHolder, group.scheduled);
		}
		// Runs after the badge branch, so it overrides that background; the highlight needs
		// focused group, focused item, category and channel to all match.
		if (CategoryList.enabled) {
			itemHolder.badgeView.setBackgroundResource(R.drawable.draw0101);
			if (PlayerState.focusedGroup == PlayerState.groupIndex &&
					PlayerState.focusedItem == i &&
					PlayerState.categoryIndex == CategoryList.categoryIndex &&
					PlayerState.channelIndex == CategoryList.channelIndex) {
				itemHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color0034));
				itemHolder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.color0034));
				itemHolder.badgeView.setBackgroundResource(R.drawable.draw0100);
			}
		}
		// Both branches reset ellipsize and background because recycled holders keep the marquee
		// and drawable of an earlier row.
		if (PlayerState.mode == 3) {
			if (PlayerState.focusedIndex == i) {
				itemHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color004b));
				itemHolder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.color004b));
				itemHolder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.draw0063));
				itemHolder.subtitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			} else {
				itemHolder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
				itemHolder.itemView.setBackground(new ColorDrawable(Color.TRANSPARENT));
			}
		} else {
			itemHolder.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
			itemHolder.itemView.setBackground(new ColorDrawable(Color.TRANSPARENT));
		}

		itemHolder.itemView.setOnClickListener(v -> {
			// Rows from the current slot of group 6 onward, or any row of a later group, book or
			// play live; earlier rows fall through and play the item itself.
			if (PlayerState.groupIndex > 6 || PlayerState.groupIndex == 6 && i >= currentSlot) {
				// Only the current slot of group 6 plays the channel live; every other such row is
				// booked.
				if (PlayerState.groupIndex != 6 || i != currentSlot) {
					// refresh the previously booked item, then book this one
					notifyItemChanged(MySettings.get().getAppointment(4));
					((PlayerActivity.ScheduleHandler) PlayerState.listener).setAppointment(PlayerState.categoryIndex, PlayerState.channelIndex, PlayerState.groupIndex, i);
					// Redraws this row so that bindAppointment picks up the new booking and
					// changes its badge text.
					notifyItemRangeChanged(i, 1);
					return;
				}
				((PlayerActivity.ScheduleHandler) PlayerState.listener).playChannel(PlayerState.categoryIndex, PlayerState.channelIndex);
				return;
			}

			// Stored focus is what the CategoryList and mode 3 checks compare against on later
			// binds.
			PlayerState.focusedIndex = i;
			PlayerState.focusedGroup = PlayerState.groupIndex;
			PlayerState.focusedItem = PlayerState.focusedIndex;
			((PlayerActivity.ScheduleHandler) PlayerState.listener).playScheduleItem(PlayerState.categoryIndex, PlayerState.channelIndex, PlayerState.groupIndex, i);
		});
	}

	/**
	 * The badge is always shown here; its text depends on whether stored appointment fields 1 to 4
	 * equal the current category, channel, group and row.
	 */
	private void bindAppointment(ItemHolder itemHolder, int i) {
		itemHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color004b));
		itemHolder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.color004b));
		itemHolder.badgeView.setVisibility(View.VISIBLE);
		itemHolder.badgeView.setBackgroundResource(R.drawable.draw0101);
		if (MySettings.get().getAppointment(1) == PlayerState.categoryIndex &&
				MySettings.get().getAppointment(2) == PlayerState.channelIndex &&
				MySettings.get().getAppointment(3) == PlayerState.groupIndex &&
				MySettings.get().getAppointment(4) == i) {
			long time = MySettings.get().getAppointTs();
			long now = System.currentTimeMillis() / 1000;
			int c = time < now ? -1 : time == now ? 0 : 1;
			itemHolder.badgeView.setText(StringDecoder.getString374());
		} else
			itemHolder.badgeView.setText(StringDecoder.getPlainString18());
	}

	/**
	 * With the scheduled flag false the badge is GONE, so it takes no space; the colours are reset
	 * in both cases because holders are recycled.
	 */
	private void setBadgeVisible(ItemHolder itemHolder, boolean scheduled) {
		if (scheduled) {
			itemHolder.badgeView.setText(StringDecoder.getPlainString19());
			itemHolder.badgeView.setBackgroundResource(R.drawable.draw0101);
			itemHolder.badgeView.setVisibility(View.VISIBLE);
		} else {
			itemHolder.badgeView.setVisibility(View.GONE);
		}
		itemHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color004b));
		itemHolder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.color004b));
	}

	/**
	 * Text sizes scale with UiDimens.unit using integer division: a unit of 40 gives title 28px,
	 * subtitle 32px and badge 24px.
	 */
	public static class ItemHolder extends RecyclerView.ViewHolder {
		public TextView titleView, badgeView;
		public ScrollTextView subtitleView;

		public ItemHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.id0146);
			subtitleView = itemView.findViewById(R.id.id0145);
			badgeView = itemView.findViewById(R.id.id014a);

			titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (UiDimens.unit * 7) / 10);
			subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (UiDimens.unit * 8) / 10);
			badgeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (UiDimens.unit * 3) / 5);
			/** change item's internal size here */
			ViewGroup.LayoutParams lp = itemView.getLayoutParams();
			// Because the layout is inflated with the parent, layout params already exist here and
			// only the height is replaced.
			lp.height = UiDimens.itemHeight;
			itemView.setLayoutParams(lp);
		}
	}
}
