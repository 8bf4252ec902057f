/*
 * List row for a friend built from a Details model: a circle-cropped photo, the full name and an
 * add-friend icon. The icon is tagged with the row position and gets the row's click listener. One
 * listener therefore serves both, and reads the row from the tag.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.Details;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.misc.CircleTransformation;

public class FriendItemView extends BaseItemView<Details> {

    @InjectView(R.id.name)
    TextView nameTextView;

    @InjectView(R.id.add_friend)
    ImageView addFriend;

    @InjectView(R.id.property_item_icon)
    ImageView profileImageView;

    public FriendItemView(Context context) {
        super(context);
    }

    @Override
    public void afterInflate() {
        super.afterInflate();
        ButterKnife.inject(this, this);
    }

    @Override
    public int contentView() {
        return R.layout.view_item_friend;
    }

    @Override
    public void setData(int position, Details details) {
        // The tag is keyed by a string resource id, so a listener reads it back with the same key.
        addFriend.setTag(R.string.position_tag, position);
        AppController.getInstance()
                     .picasso()
                     .load(details.getPhoto())
                     .transform(new CircleTransformation())
                     .fit()
                     .error(R.drawable.ic_placeholder_gray)
                     .into(profileImageView);
        // First and last name joined by one space; a null part prints as "null".
        nameTextView.setText(String.format("%s %s", details.getFirstName(), details.getLastName()));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        addFriend.setOnClickListener(listener);
    }
}
