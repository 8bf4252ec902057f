/*
 * A list item that inflates the attribution layout. setData ignores its position and item, so the
 * row looks the same everywhere.
 */
package com.torrifen.app.mainviews;

import android.content.Context;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class FoursquareAttributionView extends BaseItemView {

    public FoursquareAttributionView(Context context) {
        super(context);
    }

    @Override
    public void setData(int position, Object item) {

    }

    @Override
    public int contentView() {
        return R.layout.view_foursquare_attribution;
    }
}
