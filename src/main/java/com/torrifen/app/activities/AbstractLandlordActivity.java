/*
 * Base activity that, in onCreate, fills its injected API clients and managers from the object
 * graph held by the AppController application. Subclasses can use those fields once super.onCreate
 * has returned, and each must supply a feedback name.
 */
package com.torrifen.app.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.torrifen.app.AppController;
import com.torrifen.app.ErrorsManager;
import com.torrifen.app.PlayerFeedback;
import com.torrifen.app.backend.BackupData;
import com.torrifen.app.backend.retrofit.apis.BankApi;
import com.torrifen.app.backend.retrofit.apis.BuyPropertiesApi;
import com.torrifen.app.backend.retrofit.apis.GcmApi;
import com.torrifen.app.backend.retrofit.apis.PlayersApi;
import com.torrifen.app.backend.retrofit.apis.PortfolioApi;
import com.torrifen.app.backend.retrofit.apis.PropertyOffersApi;
import com.torrifen.app.backend.retrofit.apis.StartupApi;
import com.torrifen.app.backend.retrofit.apis.UpgradeApi;
import com.torrifen.app.dagger.Graph;
import com.torrifen.app.managers.AdsManager;
import com.torrifen.app.managers.HoneytracksManager;
import com.torrifen.app.misc.CategoryManager;

import javax.inject.Inject;

public abstract class AbstractLandlordActivity extends AppCompatActivity
{
	/**
	 * Package-private so the members injector in this package can write them; they stay null until
	 * onCreate injects them.
	 */
	@Inject
	BuyPropertiesApi buyPropertiesApi;

	@Inject
	PlayersApi playersApi;

	@Inject
	PortfolioApi portfolioApi;

	@Inject
	StartupApi startupApi;

	@Inject
	UpgradeApi upgradeApi;

	@Inject
	CategoryManager categoryManager;

	@Inject
	BackupData backuper;

	@Inject
	PlayerFeedback feedback;

	@Inject
	ErrorsManager errorsManager;

	@Inject
	BankApi bankApi;

	@Inject
	PropertyOffersApi propertyOffersApi;

	@Inject
	GcmApi gcmApi;

	@Inject
	HoneytracksManager honeytracksManager;

	@Inject
	AdsManager adsManager;

	protected final Graph getGraph()
	{
		return getLandlordApplication().graph();
	}

	/**
	 * Casts the application object, which throws ClassCastException when the app runs under
	 * another Application class.
	 */
	protected final AppController getLandlordApplication()
	{
		return (AppController) getApplication();
	}

	protected abstract String getFeedbackName();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A ClassCastException here is logged and swallowed, so the activity keeps running with
		// its injected fields possibly unset.
		try
		{
			getGraph().inject(this);
		}
		catch (ClassCastException e)
		{
			Log.e("ERROR : ", "onCreate: " + e.getMessage());
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
