/*
 * Backs the invite-friends screen: it reads the player's referral count for the last 24 hours,
 * loads the sharing reward from the config, builds a short dynamic link whose referral id is a
 * timestamp, lists which of a fixed set of apps are installed, and sends a share intent to one of
 * them. The fields socialSharing, timeStamp and shortLinkTOSend are filled by getConfig and
 * getDeepLink and read by shareText. The text that shareText sends therefore depends on those two
 * calls having completed first. shareText also registers the referral, and a successful
 * registration lowers the view's counter by one.
 */
package com.torrifen.app.mainviews.presenters;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.gson.JsonObject;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.Utilities;
import com.torrifen.app.backend.models.BaseResponse;
import com.torrifen.app.backend.models.helpermodels.Config;
import com.torrifen.app.backend.models.helpermodels.ReferralListModel;
import com.torrifen.app.backend.models.helpermodels.SocialSharing;
import com.torrifen.app.backend.retrofit.apis.ReferralApi;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.mainviews.InviteFriendsView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InviteFriendsPresenter extends BasePresenter<InviteFriendsView> {
	/**
	 * Stays null until getConfig succeeds with a sharing block; while it is null, shareText sends
	 * an empty subject and an empty text.
	 */
	private SocialSharing socialSharing;
	/**
	 * Matched exactly against each installed app's packageName in loadInstalledApplications; an
	 * app whose package is not in this list is never offered.
	 */
	private final List<String> applications = Arrays.asList("com.facebook.katana", "com.google.android.talk",
			"com.snapchat.android", "com.facebook.orca", "com.skype.raider","com.viber.voip", "com.whatsapp", "com.google.android.apps.plus",
			"com.google.android.gm","com.twitter.android","com.facebook.android");
    /**
     * Serves as the referral id; getDeepLink sets it and shareText passes it to registerReferral.
     * While it is null, shareText registers nothing.
     */
    private String timeStamp;
    private String longLink;
    /**
     * Set only when the short-link task succeeds, which happens asynchronously after getDeepLink
     * has returned; it stays null if that task fails.
     */
    private String shortLinkTOSend;

	public InviteFriendsPresenter(final InviteFriendsView view) {
		super(view);
	}

	/**
	 * Returns every installed application with its metadata; loadInstalledApplications filters
	 * this list, so overriding this method changes the source it filters.
	 */
	protected List<ApplicationInfo> queryInstalledApplications() {
		return this.view.getContext().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
	}

	/**
	 * Asks the referral API for the current player's referrals. A count is shown with the flag
	 * true; a null model or a failed request shows -1 with the flag false.
	 */
	public void checkReferralAvailability(){

        new ReferralApi().getReferralList(AppPreferences.getString(PrefsKeys.PLAYER_ID), new Callback<ReferralListModel>() {
            @Override
            public void success(ReferralListModel referralListModel, Response response) {

                long referralCount;
                //-1 represents invalid counter (counter wasn't fetched - some error occurred).
                try{
                if(referralListModel != null){
                    referralCount = referralListModel.getReferralsCreatedLast24h();
                    view.setReferralCounter(referralCount, true);
                }
                else{
                    view.setReferralCounter(-1L, false);
                }}catch(NullPointerException e){
                    // A NullPointerException while reading the count or updating the view is
                    // printed and otherwise ignored, so the counter keeps its previous value.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if(view != null){
                    view.setReferralCounter(-1L, false);
                }
            }
        });


    }
	/**
	 * Shows the progress bar, fetches the config, keeps its sharing block for shareText and hands
	 * the reward text to the view. The bar is hidden on failure and after any success.
	 */
	public void getConfig() {
		if (view != null) {
			view.showProgressBar();

			if (configApi != null) {
				try {
					this.configApi.getConfig(new Callback<BaseResponse<Config>>() {
						@Override
						public void failure(final RetrofitError error) {
							if (view != null) {
								view.hideProgressBar();
							}
						}

						@Override
						public void success(final BaseResponse<Config> configResponse, final Response response) {

							final Config config = configResponse.getResponse();
							if (config != null) {
								final SocialSharing sSharing = config.getSocialSharing();
								if (sSharing != null) {
									socialSharing = sSharing;
									final Long rewardLong = sSharing.getReward();
									// A reward of 50 becomes "50"; a missing reward passes an
									// empty string to setData.
									String rewardNumber = "";
									if (rewardLong != null) {
										rewardNumber = String.valueOf(rewardLong);
									}
									try {
										view.setData(rewardNumber);
									} catch (NullPointerException e) {
										Log.e("ContentValues", "Null Pointer Exception");
									}
								}
							}
							// Runs even when the config or its sharing block is missing, so the
							// bar does not stay visible on a partial response.
							view.hideProgressBar();
						}
					});
				} catch(final NullPointerException e) {
				}
			}
		}
	}

    /**
     * Builds a long link whose referralId query parameter is the current local time to
     * milliseconds, then asks Firebase Dynamic Links for a short form. On success the link is kept
     * for shareText; on failure it is only logged.
     */
    public void getDeepLink(){

        //referral id: current time stamp
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS");
        Date currentTime = Calendar.getInstance().getTime();

        // Ids are distinct only when the calls fall in different milliseconds; the format uses the
        // device's default time zone.
        timeStamp = simpleDateFormat.format(currentTime);
        String URLParams = "https://game-host.example/?referralId=" + timeStamp;

        longLink = URLParams;

        // The request is asynchronous, so shortLinkTOSend is not yet set when this method returns.
        FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(Uri.parse(longLink))
                .setDomainUriPrefix("https://links.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.example.game").setMinimumVersion(1).build())
                .setIosParameters(new DynamicLink.IosParameters.Builder("com.example.game.ios").setAppStoreId("YOUR_APP_STORE_ID").setMinimumVersion("1.0.1").build())
                .buildShortDynamicLink()
                .addOnSuccessListener(new OnSuccessListener<ShortDynamicLink>() {
                    @Override
                    public void onSuccess(ShortDynamicLink shortDynamicLink) {
                        Uri mShortLink = shortDynamicLink.getShortLink();
                        Log.e("ContentValues", "onSuccess: " + mShortLink.toString());
                        shortLinkTOSend = mShortLink.toString();

                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("ContentValues", "onFailure: " + e.getMessage());
            }
        });
    }

	/**
	 * Keeps the installed apps whose package appears in the list, in the order the package manager
	 * returns them, and hands the result to both the view and the caller; with no matches the list
	 * is empty.
	 */
	public List<ApplicationInfo> loadInstalledApplications() {
		final List<android.content.pm.ApplicationInfo> allApps = queryInstalledApplications();
		final List<ApplicationInfo> interestingApps = new ArrayList<>();
		for (ApplicationInfo applicationInfo : allApps) {
			if (applications.contains(applicationInfo.packageName)) {
				interestingApps.add(applicationInfo);
			}
		}
		this.view.displayInstalledApps(interestingApps);
		return interestingApps;
	}

    /**
     * After a successful registration, the view's counter drops by one (3 becomes 2) and is shown
     * with the flag false; a failure changes nothing.
     */
    public void registerReferral(String referralId, String playerID){
        ReferralApi referralApi = new ReferralApi();
        referralApi.newReferral(referralId, playerID, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                view.counter -=1;
                view.setReferralCounter(view.counter, false);
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

	/**
	 * Returns false only when the view is detached. Otherwise it returns true, even when building
	 * or starting the intent throws, because every exception is caught and printed.
	 */
	public boolean shareText(final String packageName) {
		if (isViewDetached()) {
			return false;
		}
		try {
			final Activity host = (Activity) this.view.getContext();
			final Intent intent = new Intent();
			intent.setPackage(packageName);
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			String sContent = "";
			String subjectContent = "";
			if (socialSharing != null) {
				final Long rewardLong = socialSharing.getReward();
				String rewardNumber = "";
				if (rewardLong != null) {
					rewardNumber = String.valueOf(rewardLong);
				}

				// The default text is filled with the reward and the short link; before that, the
				// link string itself is passed through Utilities.getString with the player id.
				sContent = Utilities.getString(socialSharing.getTextDefault(), new Object[]{rewardNumber, Utilities.getString
                        (shortLinkTOSend, new Object[]{AppPreferences.getString(PrefsKeys.PLAYER_ID)})});
				subjectContent = socialSharing.getSubjectDefault();
			}
            // Registration happens before the intent starts, whether or not the user finishes
            // sharing; repeated calls with the same timeStamp register again.
            if(timeStamp != null){
                registerReferral(timeStamp, AppPreferences.getString(PrefsKeys.PLAYER_ID));
            }
			intent.putExtra(Intent.EXTRA_SUBJECT, subjectContent);
			intent.putExtra(Intent.EXTRA_TEXT, sContent);
			
			// setPackage pins the target app; if it is absent, the resulting
			// ActivityNotFoundException is caught below.
			host.startActivity(intent);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
