/*
 * Renders one entry of an activity list from an ActivityModel: its name, its observed time as a
 * date, its message text and a circular photo loaded with Picasso. setData fills the bound views
 * from one model and then starts the image load. contentView tells BaseItemView which layout to
 * use.
 */
package com.torrifen.app.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.AppController;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.helpermodels.ActivityModel;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;
import com.torrifen.app.misc.CircleTransformation;

public class ActivityItemView extends BaseItemView<ActivityModel> {

    @InjectView(R.id.buyproperties_item_image)
    ImageView itemImage;
    @InjectView(R.id.buyproperties_item_name)
    TextView itemName;
    @InjectView(R.id.activity_item_date)
    TextView itemDate;
    @InjectView(R.id.activity_item_message)
    TextView itemMessage;

    public ActivityItemView(Context context) {
        this(context, null);
    }

    public ActivityItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(int position, ActivityModel activityModel) {
        itemName.setText(activityModel.getName());
        // getObserved is passed as milliseconds to Utilities, which formats it as a date string
        // using the view's Context.
        itemDate.setText(Utilities.convertMillisToDate(getContext(), activityModel.getObserved()));
        itemMessage.setText(activityModel.getMessage());

        loadImages(activityModel);
    }

    private void loadImages(ActivityModel data) {
        // fit() sizes the photo to itemImage's bounds, so the load waits until the view is
        // measured, and a failed load shows the person placeholder. Loading into the same
        // ImageView replaces any earlier request for it, so a reused view ends up with the newest
        // photo.
        AppController.getInstance().picasso().load(data.getPhoto()).transform(new CircleTransformation()).fit()
                .error(R.drawable.ic_placeholder_person)
                .into(itemImage);
    }

    @Override
    protected int contentView() {
        // The layout must define the four ids the injector binds.
        return R.layout.view_activity_item;
    }
}
