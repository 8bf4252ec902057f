/*
 * Loads either the user's own portfolio or another player's portfolio through portfolioApi, but
 * stores only the user's own list. Friends are added and removed through leaderBoardApi, and each
 * success posts a sticky FriendEvent. The get methods return false without a request when the view
 * is detached, and otherwise show the progress bar first. The refresh methods send the request
 * directly. Every callback except the two friend success handlers returns early when the view is
 * detached; those two post their event first.
 */
package com.torrifen.app.mainviews.presenters;

import com.torrifen.app.R;
import com.torrifen.app.backend.models.helpermodels.Details;
import com.torrifen.app.backend.models.helpermodels.Properties;
import com.torrifen.app.backend.models.helpermodels.PropertyItem;
import com.torrifen.app.eventbus.FriendEvent;
import com.torrifen.app.mainviews.abstract_views.BaseViewI;
import com.torrifen.app.mainviews.abstract_views.PortfolioAbstractView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PortfolioPresenter extends BasePresenter<PortfolioAbstractView>
{
  /**
   * Set only by the self fetch, so getPropertyItemList returns an empty list before that fetch
   * first succeeds.
   */
  List<PropertyItem> propertyItems = new ArrayList<>();

  public PortfolioPresenter(PortfolioAbstractView mPlacesView)
  {
    super(mPlacesView);
  }

  private void fetchPlayerPortfolio(String playerId)
  {
    portfolioApi.getPlayersPortfolio(playerId, new Callback<Properties>()
    {
      @Override
      public void failure(RetrofitError retrofitError)
      {
        if(isViewNull())
          return;

        view.toggleRefreshing(false);
        view.toggleProgressBar(false);
        handleError(retrofitError);
      }

      @Override
      public void success(Properties properties, Response response)
      {
        if(isViewNull())
          return;

        List<PropertyItem> responsePropertyItems = properties.getProperties();
        view.toggleRefreshing(false);
        view.toggleProgressBar(false);
        // A null list from the player fetch stops the loading indicators but leaves the adapter
        // and empty view as they were.
        if (responsePropertyItems == null) {
          return;
        }
        if (responsePropertyItems.isEmpty()) {
          view.showEmptyView();
        } else {
          view.hideEmptyView();
          view.updateAdapter(responsePropertyItems);
        }
      }
    });
  }

  private void fetchSelfPortfolio()
  {
    portfolioApi.getSelfPortfolio(new Callback<Properties>() {
      @Override
      public void failure(RetrofitError retrofitError)
      {
        if(isViewNull())
          return;

        view.toggleRefreshing(false);
        view.toggleProgressBar(false);
        handleError(retrofitError);
      }

      @Override
      public void success(Properties properties, Response response)
      {
        if(isViewNull())
          return;

        // A null list is stored as an empty one, so getPropertyItemList never returns null after
        // this runs.
        propertyItems = properties.getProperties();
        if (propertyItems == null)
          propertyItems = new ArrayList<>();
        // An empty list also empties the adapter, so a venue just sold leaves the list.
        view.updateAdapter(propertyItems);
        if (propertyItems.isEmpty()) {
          view.showEmptyView();
        } else {
          view.hideEmptyView();
        }
        view.toggleRefreshing(false);
        view.toggleProgressBar(false);
      }
    });
  }

  public boolean addFriend(final String friendId, final String playerName)
  {
    if(isViewNull())
      return false;

    view.showActionProgressBar();
    // Returns true as soon as the request is sent. The outcome is reported only through the
    // callbacks.
    leaderBoardApi.addCompetitors(friendId, new Callback<Details>()
    {
      @Override
      public void failure(RetrofitError retrofitError)
      {
        if(isViewNull())
          return;

        view.hideActionProgressBar();
        handleError(retrofitError);
      }

      @Override
      public void success(Details details, Response response)
      {
        // The sticky event is posted before the view check. Screens that subscribe later still
        // receive the friend change, even if this view is gone.
        FriendEvent event = new FriendEvent(friendId, true);
        EventBus.getDefault().postSticky(event);

        if(isViewNull())
          return;

        view.hideActionProgressBar();
        view.showToast(R.string.alert_message_friend_added, BaseViewI.TOAST.LENGTH_SHORT);
      }
    });

    return true;
  }

  public boolean getPlayersPortfolio(String playerId) {
    if(isViewNull())
      return false;

    view.toggleProgressBar(true);
    fetchPlayerPortfolio(playerId);
    return true;
  }

  public List<PropertyItem> getPropertyItemList() {
    return propertyItems;
  }

  public boolean getSelfPortfolio()
  {
    if(isViewNull())
      return false;

    view.toggleProgressBar(true);
    fetchSelfPortfolio();
    return true;
  }

  /**
   * Unlike getPlayersPortfolio, this neither checks the view nor shows the progress bar. It relies
   * on the callbacks' own view checks.
   */
  public void refreshPlayerPortfolio(String playerId) {
    fetchPlayerPortfolio(playerId);
  }

  public void refreshSelfPortfolio() {
    fetchSelfPortfolio();
  }

  public boolean removeFriend(final String friendId, String playerName)
  {
    if(isViewNull())
      return false;
    view.showActionProgressBar();
    leaderBoardApi.removeFriend(friendId, new Callback<Object>()
    {
      @Override
      public void failure(RetrofitError retrofitError)
      {
        if(isViewNull())
          return;
        view.hideActionProgressBar();
        handleError(retrofitError);
      }

      @Override
      public void success(Object o, Response response)
      {
        // As in addFriend, the sticky event with false is posted before the view check, so it
        // reaches subscribers whether or not this view still exists.
        FriendEvent event = new FriendEvent(friendId, false);
        EventBus.getDefault().postSticky(event);
        if(isViewNull())
          return;
        view.hideActionProgressBar();
        view.showToast(R.string.alert_message_friend_removed, BaseViewI.TOAST.LENGTH_SHORT);
      }
    });

    return true;
  }
}
