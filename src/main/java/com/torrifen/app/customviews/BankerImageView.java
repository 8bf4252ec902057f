/*
 * A list item that always shows the fixed banker_image_view layout, because setData ignores both
 * the position and the data.
 */
package com.torrifen.app.customviews;

import android.content.Context;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class BankerImageView extends BaseItemView {
    public BankerImageView(Context context) {
        super(context);
    }

    @Override
    public int contentView() {
        return R.layout.banker_image_view;
    }

    @Override
    public void setData(int position, Object data) {

    }
}
