/*
 * One tile for an installed application. setData tags the view with the package name, then loads
 * the icon and the label through the PackageManager. InviteFriendsView reads that tag back as a
 * String when a tile is clicked.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.mainviews.abstract_views.BaseItemView;

public class InstalledAppLayout extends BaseItemView<ApplicationInfo> {


    @InjectView(R.id.installed_app_title)
    TextView appTitle;

    @InjectView(R.id.installed_app_icon)
    ImageView appIcon;

    public InstalledAppLayout(Context context) {
        super(context);
    }

    @Override
    public int contentView() {
        return R.layout.view_installed_app;
    }

    @Override
    public void setData(int itemCount, ApplicationInfo object) {
        // The tag is the only data a click handler gets from this tile.
        setTag(object.packageName);
        Drawable icon = object.loadIcon(getContext().getPackageManager());

        appIcon.setImageDrawable(icon);
        CharSequence title = object.loadLabel(getContext().getPackageManager());
        appTitle.setText(title);
    }
}
