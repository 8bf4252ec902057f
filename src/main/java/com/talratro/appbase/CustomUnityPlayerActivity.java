package com.talratro.appbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The activity that hosts the Unity game. It puts the game's view on screen, and hands the
 * results of the two Foursquare login steps to FoursquareUnityBridge.
 */
public class CustomUnityPlayerActivity extends Activity {

    /**
     * The game view. KeyboardSize measures the visible frame against it.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    /**
     * The connect step's result starts the token exchange; the exchange's result is reported to
     * Unity. Other request codes are not ours.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case FoursquareUnityBridge.REQUEST_CODE_FSQ_CONNECT:
                FoursquareUnityBridge.onAuthCodeResponseReceived(this, resultCode, data);
                break;
            case FoursquareUnityBridge.REQUEST_CODE_FSQ_TOKEN_EXCHANGE:
                FoursquareUnityBridge.onTokenResponseReceived(resultCode, data);
                break;
        }
    }
}
