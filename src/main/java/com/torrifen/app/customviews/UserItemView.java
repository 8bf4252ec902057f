/*
 * Renders one leaderboard row for a RankingItem. Ranks 1 to 3 show a medal, and any other rank
 * shows "#n". The row also shows the contestant's name, formatted asset value and circular photo,
 * and it is highlighted when the contestant is the current player. Tapping the row posts a
 * SeeFriendsPortfolioEvent on the default EventBus, but only for other players, and the event
 * carries an optional remove-friend flag read from the view's tags.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.ContestantItem;
import com.torrifen.app.backend.models.helpermodels.RankingItem;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.SeeFriendsPortfolioEvent;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.misc.CircleTransformation;

import de.greenrobot.event.EventBus;

public class UserItemView extends BaseItemView<RankingItem> {

    /**
     * Read once at construction and left null in the layout editor; the click path compares
     * against it, while setData re-reads the preference each time.
     */
    private String playerId;

    @InjectView(R.id.user)
    ViewGroup background;

    @InjectView(R.id.user_icon)
    ImageView userIcon;

    @InjectView(R.id.user_name)
    TextView userName;

    @InjectView(R.id.user_amount)
    TextView userAmount;

    @InjectView(R.id.user_reward)
    ImageView userReward;

    @InjectView(R.id.user_position)
    TextView userPosition;

    /**
     * Remembers the last bound item so the click handler can reach its contestant.
     */
    private RankingItem rankingItem;

    public UserItemView(Context context) {
        this(context, null);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            playerId = AppPreferences.getString(PrefsKeys.PLAYER_ID);
        }
    }

    @Override
    public void afterInflate() {
        super.afterInflate();
        // The medal starts hidden, and setData decides per rank whether to show it.
        userReward.setVisibility(View.GONE);
    }

    @Override
    public int contentView() {
        return R.layout.view_player_item;
    }

    @Override
    public void setData(int position, @NonNull RankingItem item) {
        rankingItem = item;

        long rank = item.getRank();

        //Set position on item;
        userPosition.setVisibility(View.GONE);

        // For example, rank 2 shows the silver medal and hides "#2", while rank 7 shows "#7" and
        // makes the medal INVISIBLE, which keeps its layout space. A rank of 0 or below also takes
        // the else branch.
        if (rank == 1) {
            userReward.setVisibility(View.VISIBLE);
            userReward.setImageResource(R.drawable.medal_gold);
        } else if (rank == 2) {
            userReward.setVisibility(View.VISIBLE);
            userReward.setImageResource(R.drawable.medal_silver);
        } else if (rank == 3) {
            userReward.setVisibility(View.VISIBLE);
            userReward.setImageResource(R.drawable.medal_bronze);
        } else {
            userPosition.setVisibility(View.VISIBLE);
            userReward.setVisibility(View.INVISIBLE);
        }

        // The text is set even when the position view is hidden by a medal rank.
        userPosition.setText(String.format("#%d", rank));
        userName.setText(item.getContestant().getName());
        userAmount.setText(String.valueOf(item.getContestant().getBalance().getFormattedAssetsValue()));

        // The position_tag key holds the contestant's player id, not a list position.
        setTag(R.string.position_tag, item.getContestant().getPlayerId());

        loadImages(item);

        // Both branches set the background and all three text colors, so a reused row never keeps
        // the previous item's highlight.
        if (AppPreferences.getString(PrefsKeys.PLAYER_ID).equals(item.getContestant().getPlayerId())) {
            background.setBackgroundResource(R.color.rank_self);
            final int textColor = color(R.color.text_white);
            userPosition.setTextColor(textColor);
            userAmount.setTextColor(textColor);
            userName.setTextColor(textColor);
        } else {
            background.setBackgroundResource(R.color.rank_others);
            final int textColor = color(R.color.text_black);
            userPosition.setTextColor(textColor);
            userAmount.setTextColor(textColor);
            userName.setTextColor(textColor);
        }
    }

    private void loadImages(@NonNull RankingItem item) {
        AppController.getInstance().picasso()
                .load(item.getContestant().getPhoto())
                .transform(new CircleTransformation())
                .fit()
                .error(R.drawable.ic_placeholder_person)
                .into(userIcon);
    }

    /**
     * Bound to the row's background group, so a tap anywhere on it runs the check below.
     */
    @OnClick(R.id.user)
    public void seeFriendsPortfolio() {
        postPortfolioIfOther();
    }

    /**
     * Returns whether an event was posted. The check is true only when the cached player id
     * differs from the bound contestant's id.
     */
    boolean postPortfolioIfOther() {
        final ContestantItem contestant = rankingItem.getContestant();
        final String currentPlayerId = contestant.getPlayerId();
        boolean isOtherPlayer = !playerId.equals(currentPlayerId);

        if (isOtherPlayer) {
            // Any object under the remove_friend tag that is not a Boolean is ignored, and the
            // event then carries null.
            Object removeFriendBoolean = this.getTag(R.id.remove_friend);
            Boolean removeFriend = null;

            if (removeFriendBoolean instanceof Boolean) {
                removeFriend = (Boolean) removeFriendBoolean;
            }

            EventBus.getDefault().post(new SeeFriendsPortfolioEvent(currentPlayerId, contestant.getName(), removeFriend));
        }

        return isOtherPlayer;
    }
}
