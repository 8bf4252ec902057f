/*
 * Hosts two bank pages in a ViewPager with a tab strip and passes EventBus events on to them.
 * afterViews creates the adapter, adds two BankView pages, attaches the adapter and the tab strip,
 * and registers for events. Attach and detach keep that registration in step with the window. Data
 * refreshes go only to the first page, through updateData.
 */
package com.torrifen.app.mainviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import butterknife.InjectView;

import com.torrifen.app.R;
import com.torrifen.app.activities.AddFriendsActivity;
import com.torrifen.app.adapters.MainBankAdapter;
import com.torrifen.app.enums.PlayersBoard;
import com.torrifen.app.eventbus.EventShowAddFriendsActivity;
import com.torrifen.app.eventbus.FriendEvent;
import com.torrifen.app.eventbus.ScrollEvent;
import com.torrifen.app.mainviews.presenters.BankMainPresenter;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.misc.SlidingTabLayout;

import de.greenrobot.event.EventBus;

public class BankMainView extends BaseView
{

	@InjectView (R.id.category_view_pager)
	ViewPager    viewPager;
	@InjectView (R.id.sliding_tab_layout)
	SlidingTabLayout tabLayout;

	private MainBankAdapter adapter;

	public BankMainView( Context context )
	{
		this( context, null );
	}

	public BankMainView( Context context, AttributeSet attrs )
	{
		this( context, attrs, 0 );
	}

	public BankMainView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
	}

	@Override
	protected BasePresenter onPresenterCreate()
	{
		return createPresenter();
	}

	@Override
	protected int contentId()
	{
		return R.layout.view_bank_main;
	}

	private void setupTabLayout()
	{
		tabLayout.setDistributeEvenly( true );
		tabLayout.setViewPager( viewPager );
	}

	private void setupViewPager( Context context )
	{
		BankView bankView = new BankView( context );
		adapter.addItem( bankView );
		BankView bankViewTwo = new BankView( context );
		adapter.addItem( bankViewTwo );
		// Both pages are added before the adapter is attached, and setupTabLayout runs after
		// setAdapter, so the tab strip is linked to a pager that already has its pages.
		viewPager.setAdapter( adapter );
		viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
			{

			}

			@Override
			public void onPageSelected( int position )
			{
			}

			@Override
			public void onPageScrollStateChanged( int state )
			{
			}
		} );
		setupTabLayout();
		// This is the first registration; onAttachedToWindow checks isRegistered before
		// registering again.
		EventBus.getDefault().register( this );
	}


	@Override
	protected void afterViews()
	{
		initProgressBar();
		Context context = getContext();
		// The adapter must exist before setupViewPager, which adds pages to it straight away.
		adapter = new MainBankAdapter( context );
		setupViewPager( context );
	}

	protected BankMainPresenter createPresenter()
	{
		return new BankMainPresenter( this );
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Registers again after a detach, because onDetachedFromWindow unregisters; the check
		// skips a second registration when setupViewPager has already registered.
		if ( !EventBus.getDefault().isRegistered( this ) )
		{
			EventBus.getDefault().register( this );
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		EventBus.getDefault().unregister( this );
		super.onDetachedFromWindow();
	}

	@Override
	public boolean updateData()
	{
		super.updateData();
		// The base updateData result is discarded, and the value returned is the first page's
		// (index 0) updateData result; the second page is not refreshed here.
		return adapter.getCurrentItem( 0 ).updateData();
	}

	private boolean refreshFriends( PlayersBoard playersBoard )
	{
		// The board argument is not consulted; every call refreshes the first page through
		// updateData.
		return updateData();
	}

	public void onEvent( EventShowAddFriendsActivity event )
	{
		// Casts the view's context to Activity, so this view must be created with an Activity
		// context or the cast throws ClassCastException.
		AddFriendsActivity.startActivity( ( Activity ) getContext() );
	}

	public void onEvent( FriendEvent event )
	{
		refreshFriends( PlayersBoard.FRIENDS );
	}

	public void onEvent( ScrollEvent event )
	{
	}
}
