/*
 * Renders one shareholder row with the currency amount held, the percentage share, the name and a
 * circular photo, highlighted when the holder is the current player. The amount is computed from
 * the item and the stored fullPrice, so setFullPrice has to run before setData for the amount to
 * reflect it.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.ShareHoldersOwners;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.misc.CircleTransformation;

public class UserShareHolderItem extends BaseItemView<ShareHoldersOwners.ShareHolderUser> {

    @InjectView(R.id.user)
    ViewGroup background;

    @InjectView(R.id.user_icon)
    ImageView userIcon;

    @InjectView(R.id.user_name)
    TextView userName;

    @InjectView(R.id.user_amount)
    TextView userAmount;

    @InjectView(R.id.user_position)
    TextView userPosition;

    /**
     * Stays 0 until setFullPrice is called, and that 0 is what computation.amount receives if
     * setData comes first.
     */
    private long fullPrice = 0;

    public UserShareHolderItem(Context context) {
        super(context, null);
    }

    public UserShareHolderItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserShareHolderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int contentView() {
        return R.layout.view_user_item;
    }

    @Override
    public void setData(int position, ShareHoldersOwners.ShareHolderUser item) {
        // computation.amount combines the holder's share with fullPrice, and the result is
        // formatted as a currency string.
        String formattedAmount = Utilities.getCurrencyString(computation.amount(item, fullPrice));
        userAmount.setText(formattedAmount);
        userName.setText(item.getName());

        // The percentage comes from the item alone and does not depend on fullPrice.
        String percentText = Utilities.getPercentNumberWithSign(computation.percent(item));
        userPosition.setText(percentText);

        final int textColorId;
        final int backgroundColorId;
        String currentPlayerId = AppPreferences.getString(PrefsKeys.PLAYER_ID);
        // Compared against the stored player id on every bind; the branches below always assign
        // both color ids, so reused rows reset correctly.
        final boolean currentPlayerIsItemPlayer = currentPlayerId.equals(item.getPlayerId());

        if (currentPlayerIsItemPlayer) {
            textColorId = R.color.text_white;
            backgroundColorId = R.color.rank_self;
        } else {
            textColorId = R.color.text_black;
            backgroundColorId = R.color.rank_others;
        }

        final int textColor = color(textColorId);
        final int backgroundColor = color(backgroundColorId);

        // The resolved color is applied directly as a color value, unlike UserItemView, which sets
        // the color as a background resource.
        background.setBackgroundColor(backgroundColor);
        userPosition.setTextColor(textColor);
        userAmount.setTextColor(textColor);
        userName.setTextColor(textColor);

        String photoUrl = item.getPhoto();
        AppController.getInstance().picasso().load(photoUrl)
                .transform(new CircleTransformation())
                .fit()
                .error(R.drawable.ic_placeholder_gray)
                .into(userIcon);
    }

    /**
     * Only stores the value; rows already bound keep their old amount until setData runs again.
     */
    public void setFullPrice(long fullPrice) {
        this.fullPrice = fullPrice;
    }
}
