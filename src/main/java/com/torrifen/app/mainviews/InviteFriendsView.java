/*
 * Invite-friends screen that lists installed apps as share targets and shows how many invitation
 * links remain. After the views are bound, it asks the InviteFriendsPresenter for config, deep
 * link, referral availability and installed applications. The public methods displayInstalledApps,
 * setData and setReferralCounter take the results to show. Deep link and referral availability are
 * requested again on attach and on resume. Tapping an app tile shares through the presenter with
 * that app's package name and logs an af_invite event to AppsFlyer.
 */
package com.torrifen.app.mainviews;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.InjectView;

import com.appsflyer.AppsFlyerLib;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.InviteFriendsPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFriendsView extends BaseView implements View.OnClickListener {

    /**
     * Invitation links left, as last computed by setReferralCounter; a value of zero or below
     * hides the sharing table.
     */
    public long counter;

    @InjectView(R.id.description)
    TextView description;

    @InjectView(R.id.table_layout)
    TableLayout tableLayout;

    @InjectView(R.id.scroll_view)
    ScrollView scrollView;

    @InjectView(R.id.counter)
    TextView counterTextView;

    public InviteFriendsView(Context context) {
        this(context, null);
    }

    public InviteFriendsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteFriendsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        initProgressBar();
        ((InviteFriendsPresenter) presenter).getConfig();
        ((InviteFriendsPresenter) presenter).getDeepLink();
        ((InviteFriendsPresenter) presenter).checkReferralAvailability();
        ((InviteFriendsPresenter) presenter).loadInstalledApplications();
        // When the keyboard opens, the scroll view jumps to its end.
        Utilities.onKeyboardStatChange(this, new Utilities.OnKeyboardShowListener() {
            @Override
            public void onShow() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void onHide() {

            }
        });
    }

    protected InviteFriendsPresenter createPresenter() {
        return new InviteFriendsPresenter(this);
    }

    @Override
    protected int contentId() {
        return R.layout.view_invite_friends;
    }

    /**
     * Builds rows of three tiles and appends them to the table, leaving existing rows in place.
     * For 7 apps the outer loop starts rows at 0, 3 and 6, giving rows of 3, 3 and 1 tiles.
     */
    public void displayInstalledApps(List<ApplicationInfo> apps) {
        TableRow row;
        TableRow.LayoutParams layoutParams;
        TableLayout.LayoutParams tableLayoutParams;
        int itemInRow = 0;
        final int rowCount = 3;
        InstalledAppLayout item;
        // itemInRow is reset with each new row, so layoutParams.column counts 0, 1, 2 within that
        // row.
        for (int startIndex = 0; startIndex < apps.size(); startIndex += rowCount, itemInRow = 0) {
            row = new TableRow(getContext());
            tableLayoutParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT
            );
            tableLayoutParams.gravity = Gravity.CENTER;
            row.setLayoutParams(tableLayoutParams);
            for (int i = startIndex; i < startIndex + rowCount && i < apps.size(); i++, itemInRow++) {
                item = new InstalledAppLayout(getContext());
                // Each tile receives its row's start index, not its own index.
                item.setData(startIndex, apps.get(i));
                item.setOnClickListener(this);
                layoutParams = new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                );
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.column = itemInRow;
                item.setLayoutParams(layoutParams);
                row.addView(item);
            }
            tableLayout.addView(row);
            requestLayout();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((InviteFriendsPresenter) presenter).getDeepLink();
        ((InviteFriendsPresenter) presenter).checkReferralAvailability();
    }

    @Override
    public void onClick(View v) {
        // Only app tiles react here; the tag is the package name set in
        // InstalledAppLayout.setData.
        if (v instanceof InstalledAppLayout) {
            ((InviteFriendsPresenter) presenter).shareText((String) v.getTag());
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_invite", true);
            AppsFlyerLib.getInstance().trackEvent(getContext(), "af_invite", eventValue);
        }
    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((InviteFriendsPresenter) presenter).getDeepLink();
        ((InviteFriendsPresenter) presenter).checkReferralAvailability();
    }

    public void setData(String code) {
        // Puts the code into the description text and reveals the table of share targets.
        description.setText(Utilities.getString(R.string.sharing_social_description_longer, code));
        tableLayout.setVisibility(VISIBLE);
    }

    public void setReferralCounter(long referralCount, boolean used) {
        // -1 hides the counter and returns at once, leaving counter as it was.
        if (referralCount == -1) {
            counterTextView.setVisibility(View.GONE);
            return;
        }
        // When used is true, referralCount is the number of links taken out of 5, so a value of 2
        // gives counter 3. Otherwise referralCount is shown directly as the number left.
        if (used) {
            counter = 5 - referralCount;
            counterTextView.setText(Utilities
                    .getString(R.string.invitation_referral, String.valueOf(counter)));
        } else {
            counterTextView.setText(Utilities
                    .getString(R.string.invitation_referral, referralCount));
            counter = referralCount;
        }
        // With no links left, the message turns red and the share targets are hidden, overriding
        // the text set above.
        if (counter <= 0) {
            counterTextView.setText(R.string.no_invitation_links_left);
            counterTextView.setTextColor(getContext().getResources().getColor(R.color.red_dark));
            tableLayout.setVisibility(GONE);
        }
    }
}
