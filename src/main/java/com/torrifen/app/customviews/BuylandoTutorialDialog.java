/*
 * A three-page tutorial dialog that can be closed only with its in-page button, and whose third
 * page also opens the help centre. Reaching the last page stores status 2 in app preferences.
 * Pages built while the status is below 2 hide the close button on the first two pages, so a
 * first-time user must page through to the end. showHelp opens Zendesk's help centre with the
 * player id, app version and device name attached to any request the user files.
 */
package com.torrifen.app.customviews;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.enums.PrefsKeys;

import java.util.ArrayList;
import java.util.List;

import zendesk.commonui.UiConfig;
import zendesk.support.CustomField;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;

public class BuylandoTutorialDialog extends Dialog{

    private static long ZENDESK_PLAYER_FIELD_ID = 360005945279L;
    private static long ZENDESK_DEVICE_FIELD_ID = 360005908000L;
    private static long ZENDESK_APP_VERSION_FIELD_ID = 360005946639L;

    private CardView faq;
    private CardView button;
    private int status;
    private MainActivity activity;

    public BuylandoTutorialDialog(@NonNull Context context, MainActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buylando_tutorial);
        // A transparent window background means only the layout's own background is drawn, not the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        MyPageAdapter pageAdapter = new MyPageAdapter(getContext());

        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(pageAdapter);

        // Neither the back key nor a touch outside closes the dialog. Dismissal happens only
        // through a page's button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the position of the leftmost visible page. It equals 2
                // only once the last page is on screen, so reaching the end records status 2.
                // Pages that already exist keep their current button visibility. Only pages built
                // later read the new status.
                if(i == 2){
                    AppPreferences.putInt(PrefsKeys.BUYLANDO_TUTORIAL_STATUS, 2);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The three custom fields are attached to the request screen's config, which is passed along
     * when the help centre opens. The help centre shows articles from a single category only.
     */
    public void showHelp(){

        List<CustomField> customFields = new ArrayList<>();
        CustomField playerIdField = new CustomField(ZENDESK_PLAYER_FIELD_ID, AppPreferences.getString(PrefsKeys.PLAYER_ID));
        CustomField appVersionField = new CustomField(ZENDESK_APP_VERSION_FIELD_ID, "2.22.3");
        CustomField deviceField = new CustomField(ZENDESK_DEVICE_FIELD_ID, AppController.getDeviceName(true));
        customFields.add(playerIdField);
        customFields.add(appVersionField);
        customFields.add(deviceField);
        UiConfig reqConfig = RequestActivity.builder()
                .withCustomFields(customFields)
                .config();
        HelpCenterActivity.builder()
                .withArticlesForCategoryIds(360002162280L)
                .show(getContext(), reqConfig);
    }

    /**
     * Builds each tutorial page on demand. The inflated layout itself is the page key, so
     * isViewFromObject compares identity and destroyItem removes that same view.
     */
    public class MyPageAdapter extends PagerAdapter {
        Context context;
        int layoutId = 0;

        public MyPageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LayoutInflater inflater = LayoutInflater.from(context);

            // getCount is 3, so position is always 0 to 2 and layoutId is always set before
            // inflating.
            switch (position) {
                case 0:
                    layoutId = R.layout.buylando_tutorial_step_one;
                    break;
                case 1:
                    layoutId = R.layout.buylando_tutorial_step_two;
                    break;
                case 2:
                    layoutId = R.layout.buylando_tutorial_step_three;
                    break;
            }

            ViewGroup layout = (ViewGroup) inflater.inflate(layoutId, container, false);

            container.addView(layout);

            // Each new page overwrites the shared button field, so it holds only the most recently
            // built page's button. Every page's button closes the dialog.
            button = layout.findViewById(R.id.button_view);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BuylandoTutorialDialog.this.dismiss();
                }
            });

            // On the first two pages, the button shows only once the stored status is 2 or more.
            // The last page's button is always visible.
            if(position == 0 || position == 1) {
                status = AppPreferences.getInt(PrefsKeys.BUYLANDO_TUTORIAL_STATUS);

                if (status < 2) {
                    button.setVisibility(View.GONE);
                } else {
                    button.setVisibility(View.VISIBLE);
                }
            }

            if (position == 2) {
                faq = layout.findViewById(R.id.faq_button);
                faq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showHelp();
                    }
                });
            }

            return layout;
        }
    }
}
