/*
 * Binds the image, name, date and message views of an ActivityItemView to its fields, and clears
 * those references in reset. The image and name ids carry a buyproperties prefix, so the activity
 * item layout must define those ids alongside the two activity_item ones. findRequiredView makes
 * injection fail if any of them is absent.
 */
package com.torrifen.app.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.torrifen.app.R;

public class ActivityItemView$$ViewInjector<T extends com.torrifen.app.customviews.ActivityItemView>
        implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.itemImage = finder.castView((View) finder.findRequiredView(source, R.id.buyproperties_item_image, "field 'itemImage'"), R.id.buyproperties_item_image, "field 'itemImage'");
        target.itemName = finder.castView((View) finder.findRequiredView(source, R.id.buyproperties_item_name, "field 'itemName'"), R.id.buyproperties_item_name, "field 'itemName'");
        target.itemDate = finder.castView((View) finder.findRequiredView(source, R.id.activity_item_date, "field 'itemDate'"), R.id.activity_item_date, "field 'itemDate'");
        target.itemMessage = finder.castView((View) finder.findRequiredView(source, R.id.activity_item_message, "field 'itemMessage'"), R.id.activity_item_message, "field 'itemMessage'");
    }

    /**
     * After this, setData would hit null fields until inject runs again.
     */
    @Override
    public void reset(T target) {
        target.itemImage = null;
        target.itemName = null;
        target.itemDate = null;
        target.itemMessage = null;
    }
}
