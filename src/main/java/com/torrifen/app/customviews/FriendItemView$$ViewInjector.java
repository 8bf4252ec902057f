package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

/**
 * Binds the name, add button and picture of a FriendItemView. Every lookup is required, so a layout
 * missing any of these ids fails at inject time.
 */
public class FriendItemView$$ViewInjector<T extends com.torrifen.app.customviews.FriendItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'nameTextView'");
        target.nameTextView = finder.castView(view, R.id.name, "field 'nameTextView'");
        view = finder.findRequiredView(source, R.id.add_friend, "field 'addFriend'");
        target.addFriend = finder.castView(view, R.id.add_friend, "field 'addFriend'");
        view = finder.findRequiredView(source, R.id.property_item_icon, "field 'profileImageView'");
        target.profileImageView = finder.castView(view, R.id.property_item_icon, "field 'profileImageView'");
    }

    @Override
    public void reset(T target) {
        target.nameTextView = null;
        target.addFriend = null;
        target.profileImageView = null;
    }
}
