/*
 * Shows one bank page: a list of purchasable prices plus optional banners for a one-time special
 * offer, a promotional image and a headstart offer. afterViews prepares the list and asks the
 * BankPresenter for bank data. The BankViewI methods fill the adapter and switch the progress bar
 * and list. EventBus events, delivered only between attach and detach, show or hide the banners,
 * refetch data or start purchases. Clicks on list rows, the offer button and the headstart
 * controls lead to presenter calls or to the newcomer offer dialog.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.activities.MainScreen;
import com.torrifen.app.adapters.CustomBankAdapter;
import com.torrifen.app.backend.models.helpermodels.BankPrice;
import com.torrifen.app.backend.models.helpermodels.OneTimeOffer;
import com.torrifen.app.customviews.BankItemCategoryView;
import com.torrifen.app.customviews.NewcomerOfferDialog;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.BuyItemEvent;
import com.torrifen.app.eventbus.EventRefreshBank;
import com.torrifen.app.eventbus.EventSpecialOffer;
import com.torrifen.app.eventbus.HeadstartPromoEvent;
import com.torrifen.app.eventbus.SpecialOfferEvent;
import com.torrifen.app.mainviews.abstract_views.BankViewI;
import com.torrifen.app.mainviews.presenters.BankPresenter;
import com.torrifen.app.mainviews.presenters.InAppPurchaseRetry;
import com.torrifen.app.misc.MainButton;
import com.mill.coders.purchases.payments.IabHelper;
import com.mill.coders.purchases.payments.IabResult;
import com.mill.coders.purchases.payments.Inventory;
import com.samsung.android.sdk.iap.lib.helper.HelperDefine;
import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

public class BankView extends BaseView<BankPresenter> implements View.OnClickListener, BankViewI
{

	@InjectView (R.id.recycler)
	RecyclerView recycler;
	@InjectView (R.id.progress_bar)
	CircularProgressBar progressBar;
	@InjectView (R.id.one_time_offer_baner)
	RelativeLayout oneTimeOfferBaner;
	@InjectView (R.id.baner)
	RelativeLayout baner;
	@InjectView (R.id.promotion_baner)
	ImageView      promoBaner;
	@InjectView (R.id.bank_btn)
	Button         bankBtn;
	@InjectView (R.id.coins_label)
	TextView       offerCoinsReward;
	@InjectView (R.id.cash_label)
	TextView       offerCashReward;
	@InjectView (R.id.counter)
	TextView       counter;
	@InjectView (R.id.header)
	BankItemCategoryView headerCoinView;
	@InjectView (R.id.headstart_offer)
	RelativeLayout       headstartOfferLayout;
	@InjectView(R.id.headstart_mainButton)
	MainButton mainButton;

	@InjectView(R.id.headstart_image)
	ImageView headstartImageView;

	private CustomBankAdapter adapter;
	/**
	 * Set only by the EventSpecialOffer handler, for an offer with a bundle that is not purchased;
	 * purchaseSpecialOffer does nothing while it is null.
	 */
	private OneTimeOffer offer;
	/**
	 * Assigned only inside getItemPrice's store callbacks, once a price for the headstart item has
	 * arrived.
	 */
	private BankPrice offerBankPrice;
	private NewcomerOfferDialog newcomerOfferDialog;
	/**
	 * Holds the offerBankPrice instance newcomerOfferDialog was built with; it is null, like the
	 * dialog, until the first build.
	 */
	private BankPrice dialogBankPrice;

	public BankView( Context context )
	{
		this( context, null );
	}

	public BankView( Context context, AttributeSet attrs )
	{
		this( context, attrs, 0 );
	}

	public BankView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}

	@Override
	public int contentId()
	{
		return R.layout.view_bank;
	}

	private void setupRecycler()
	{
		LinearLayoutManager manager = new LinearLayoutManager( AppController.getInstance() );
		recycler.setLayoutManager( manager );
		// setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
		// size, so it can skip re-measuring itself on updates.
		recycler.setHasFixedSize( true );
		// The adapter is created only here, so every other adapter call in this class assumes
		// afterViews has run.
		adapter = new CustomBankAdapter();

		recycler.setAdapter( adapter );
		// Row clicks come back to onClick in this view.
		adapter.setItemClickListener( this );
	}

	@Override
	public void afterViews()
	{
		// isInEditMode is true in the layout editor preview, where the setup and presenter request
		// are skipped.
		if ( ! isInEditMode() )
		{
			// The one-time banner starts hidden and becomes visible only when an EventSpecialOffer
			// handler accepts an offer.
			oneTimeOfferBaner.setVisibility( GONE );
			initProgressBar();
			setupRecycler();
			fetchApiData();
			headerCoinView.setData( 0, null );
		}

	}

	private void fetchApiData()
	{
		Log.e("ContentValues", "fetchApiData: ");
		// The spinner is shown before the request; toggleProgressBar(false) is the public hook for
		// hiding it again.
		toggleProgressBar( true );
		presenter.getBankData();
	}


	@OnClick (R.id.headstart_mainButton)
	public void buy(){
		// Disables the button before the dialog is shown; headstartFrameClicked opens the same
		// dialog without changing clickability.
		mainButton.setClickable(false);
		// The dialog is reused while offerBankPrice keeps the reference it was built with. It is
		// rebuilt after offerBankPrice is reassigned.
		if(newcomerOfferDialog==null || dialogBankPrice!=offerBankPrice){
			newcomerOfferDialog = new NewcomerOfferDialog(getContext(), offerBankPrice, (Activity) getContext());
			dialogBankPrice = offerBankPrice;
		}

			newcomerOfferDialog.show();
	}

	@OnClick (R.id.headstart_image)
	public void headstartFrameClicked(){

		// Example: while offerBankPrice is still price A, the cached dialog is shown again; after
		// a store callback sets it to B, a new dialog is built and dialogBankPrice becomes B.
		if(newcomerOfferDialog==null || dialogBankPrice!=offerBankPrice){
			newcomerOfferDialog = new NewcomerOfferDialog(getContext(), offerBankPrice, (Activity) getContext());
			dialogBankPrice = offerBankPrice;
		}
		newcomerOfferDialog.show();

	}

	@Override
	public BankPresenter onPresenterCreate()
	{
		return new BankPresenter( this );
	}

	@Override
	public void notifyDataSetChanged()
	{
		adapter.notifyDataSetChanged();
	}

	@Override
	public void hideRefreshView()
	{
	}

	@Override
	public void hideRecyclerView()
	{
		// INVISIBLE keeps the list's layout space so the page does not reflow, unlike the GONE
		// that toggleProgressBar uses for the spinner.
		recycler.setVisibility( View.INVISIBLE );
	}

	@Override
	public void showRecyclerView()
	{
		recycler.setVisibility( View.VISIBLE );
	}

	@Override
	public void toggleProgressBar( boolean show )
	{
		progressBar.setVisibility( show ? View.VISIBLE : View.GONE );
	}

	@Override
	public void updateAdapter( List<BankPrice> data )
	{
		adapter.setItems( data );
	}

	@Override
	public void updateAdapter( List<BankPrice> bankData, List<BankPrice> heroPowerData )
	{
		// The list is replaced with bankData, then the cash-storage refills (heroPowerData).
		adapter.clearItems();
		adapter.convertBankModel( bankData );
		adapter.setCashStorageItems( heroPowerData );
	}



	@Override
	public List<BankPrice> getItems()
	{
		return adapter.getItems();
	}

	public void loadPromoImage( String url )
	{
		// The banner container and the image are both made visible before loading; fit() scales
		// the image to promoBaner's bounds, and a failed load shows the white placeholder.
		baner.setVisibility( VISIBLE );
		promoBaner.setVisibility( VISIBLE );

		AppController.getInstance().picasso().load( url ).fit().error( R.drawable.ic_placeholder_white ).into( promoBaner );
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Forwards the request code, result code and intent unchanged to the presenter.
		presenter.handleActivityResult( requestCode, resultCode, data );
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Registers on every attach and onDetachedFromWindow unregisters, so the onEvent handlers
		// run only while the view is in a window.
		EventBus.getDefault().register( this );
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Unregisters before telling the presenter, so no event reaches this view after
		// presenter.detached.
		EventBus.getDefault().unregister( this );
		presenter.detached();
	}

	@Override
	public void onDestroy(){
		presenter.unBindService();
	}

	@OnClick (R.id.bank_btn)
	public void purchaseSpecialOffer()
	{
		if(offer!=null)
		{
			// The bundle name, lowercased, is the product name passed to the purchase.
			String productName = offer.getBundle().getBundleName().toLowerCase();
			presenter.makePurchase(productName, getContext());
		}
	}

	public void onEvent( BuyItemEvent buyItemEvent )
	{
		// Purchases only while the saved SCREEN preference equals the name of MainScreen.BANK; a
		// BuyItemEvent received while another screen is recorded is ignored.
		if ( AppPreferences.getString( PrefsKeys.SCREEN ).contentEquals( MainScreen.BANK.name() ) )
		{
			presenter.makePurchase( buyItemEvent.getSku(), getContext() );
		}
	}

	public void onEvent( EventRefreshBank refreshBank )
	{
		// Clears and redraws first so old rows disappear while the new fetch runs with the spinner
		// showing.
		adapter.clearItems();
		adapter.notifyDataSetChanged();
		fetchApiData();
	}

	public void onEvent( EventSpecialOffer specialOfferEvent )
	{
		// A non-null URL marks a promo image event: only the picture is shown, and offer and the
		// one-time banner stay as they were.
		if ( specialOfferEvent.getUrl() != null )
		{
			loadPromoImage( specialOfferEvent.getUrl() );
		}
		else
		{
			// Otherwise the offer is shown only when it has a bundle and is not purchased; in the
			// other case only the one-time banner is hidden, and the outer baner container keeps
			// its visibility.
			if ( specialOfferEvent.getOffer().getBundle() != null && !specialOfferEvent.getOffer().isPurchased() )
			{
				offer = specialOfferEvent.getOffer();
				baner.setVisibility( VISIBLE );
				oneTimeOfferBaner.setVisibility( VISIBLE );
				bankBtn.setText( specialOfferEvent.getPrice() );
				offerCashReward.setText( String.valueOf( specialOfferEvent.getOffer().getBundle().getCashReward() ) );
				offerCoinsReward.setText( String.valueOf( specialOfferEvent.getOffer().getBundle().getCoinsReward() ) );
				// Passes the offer and the counter TextView to the presenter's expiry check.
				presenter.checkOneTimeOfferExpiry( specialOfferEvent.getOffer(), counter );
			}
			else
			{
				oneTimeOfferBaner.setVisibility( GONE );
			}
		}

	}

	public void onEvent( SpecialOfferEvent specialOfferEvent )
	{
		// Only redraws from the adapter's current items; nothing is fetched again.
		adapter.notifyDataSetChanged();
	}


	private void getItemPrice(BankPrice bankPrice, InAppPurchaseRetry purchases){
		// Samsung builds look up the price through Samsung IAP; other builds query the store
		// inventory for this one SKU through the InAppPurchaseRetry helper.
		if(AppPreferences.isSamsungBuild)
		{
			IapHelper mIapHelper = IapHelper.getInstance(getContext());
			mIapHelper.setOperationMode( HelperDefine.OperationMode.OPERATION_MODE_PRODUCTION );
			mIapHelper.dispose();
			mIapHelper.getProductsDetails(bankPrice.getName(), new OnGetProductsDetailsListener(){

				@Override
				public void onGetProducts(ErrorVo errorVo, ArrayList<ProductVo> arrayList){

					// offerBankPrice changes only once a price arrives, which makes the next buy
					// or headstartFrameClicked build a fresh dialog; the button shows the first
					// product's price string.
					offerBankPrice = bankPrice;
					mainButton.setText( arrayList.get( 0 ).getItemPriceString() );

				}
			});
		}
		else
		{
			List<String> skus = new ArrayList<>();
			skus.add(bankPrice.getName());

			purchases.getAllPurchases( skus, new IabHelper.QueryInventoryFinishedListener()
			{
				@Override
				public void onQueryInventoryFinished( IabResult result, Inventory inv )
				{
					// offerBankPrice and the button text are updated only when the inventory has
					// details for this SKU; otherwise both keep their earlier values.
					if ( inv.hasDetails( bankPrice.getName() ) )
					{
						offerBankPrice = bankPrice;
						mainButton.setText(  inv.getSkuDetails( bankPrice.getName() ).getPrice() );
					}
				}
			} );
		}
	}

	public void onEvent (HeadstartPromoEvent event){
		// false dismisses any built dialog and hides the headstart section; true shows the section
		// at once, but the button's price text appears only when the asynchronous store reply
		// comes back.
		if(event.getShowPromo()==false)
		{
			if(newcomerOfferDialog!=null)
			{
				newcomerOfferDialog.dismiss();
			}

			headstartOfferLayout.setVisibility( GONE );
		}
		else
		{
			headstartOfferLayout.setVisibility(VISIBLE);
			getItemPrice( event.getBankPrice(), event.getPurchasesHelper() );
		}
	}

	@Override
	public void onClick( View v )
	{
		// Reads the row position stored as a tag under the position_tag key; a view without that
		// tag is logged and ignored.
		Integer id = ( Integer ) v.getTag( R.string.position_tag );
		if ( id == null )
		{
			Log.w( "LANDLORD", "No position when clicking on view " + v );
		}
		else
		{
			// Example: a click on the row tagged 2 buys adapter.getItem(2) if its type is
			// BANK_ITEM and refills it if BANK_ITEM_FILL_STORAGE; any other type does nothing.
			BankPrice.TYPE type = adapter.getItemType( id );
			switch ( type )
			{
				case BANK_ITEM:
					presenter.makePurchase( adapter.getItem( id.intValue() ), getContext() );
					break;
				case BANK_ITEM_FILL_STORAGE:
					presenter.refillStorage( adapter.getItem( id ) );
					break;
				default:
					break;
			}
		}
	}
}
