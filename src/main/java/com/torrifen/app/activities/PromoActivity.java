/*
 * Shows one promotional image loaded from a URL passed in the launching intent, and reports
 * RESULT_OK however it closes. A caller builds the intent with getIntent, and onCreate reads the
 * URL back from the same extra key. A missing or empty URL closes the screen at once. Otherwise
 * Picasso loads the image and preferences record that a promo was shown and when.
 */
package com.torrifen.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.enums.PrefsKeys;
import com.squareup.picasso.Picasso;

public class PromoActivity extends AbstractLandlordActivity {

    public static final String IMAGE_URL = "image_url";

    public static final int requestCode = 32124;

    public static Intent getIntent(Context context, String imageURL) {
        Intent i = new Intent(context, PromoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an
        // activity, such as the application context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(IMAGE_URL, imageURL);
        return i;
    }

    @InjectView(R.id.image)
    ImageView imageView;

    @OnClick(R.id.close)
    public void click(){
        finish();
    }

    /**
     * Every close path goes through here, including the close button and the empty-URL case, so
     * the caller always receives RESULT_OK.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected String getFeedbackName() {
        return "PromoActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        ButterKnife.inject(this);
        Log.d("PROMOACTIVITY", "started!");
        Intent intent = getIntent();
        String url = intent.getStringExtra(IMAGE_URL);

        // Ending here means the preferences below change only when an image load has actually been
        // started.
        if(url == null || url.length() == 0){
            finish();
        }else{
            imageView.setVisibility(View.VISIBLE);
            Picasso.get().load(url).into(imageView);
            // The flag and the millisecond timestamp are written as soon as the load is requested,
            // not when the image has finished loading.
            AppPreferences.putBoolean(PrefsKeys.LAST_PROMO_SHOWN, true);
            AppPreferences.putLong(PrefsKeys.LAST_PROMO_SHOW_DATE, System.currentTimeMillis());
        }
    }
}
