/*
 * Drives the land map screen: it hosts a Google map fragment, loads either buyable land tiles or
 * kings' areas for the visible region, and draws them as pins, GeoJSON polygons and title markers.
 * afterViews creates the map fragment, and locationSet requests the map asynchronously. onMapReady
 * then stores polygonMap and currentLocation and installs the camera, marker and info window
 * listeners that most other methods depend on, which is why those methods first check polygonMap
 * for null. The int field zoom picks the mode: levels 0 and 1 load land tiles, and levels 2 to 5
 * show kings, which getKings, createPolygons and createLayerFromGeojson turn into styled polygons.
 * Camera idle events reload data, bus events react to purchases and location updates, and the seek
 * bar and zoom buttons move the camera between levels.
 */
package com.torrifen.app.mainviews;

import zenteto.phasedseekbar.PhasedInteractionListener;
import zenteto.phasedseekbar.PhasedListener;
import zenteto.phasedseekbar.PhasedSeekBar;
import zenteto.phasedseekbar.SimplePhasedAdapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polygon;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.torrifen.app.AppController;
import com.torrifen.app.AppPreferences;
import com.torrifen.app.R;
import com.torrifen.app.Utilities;
import com.torrifen.app.activities.MainActivity;
import com.torrifen.app.activities.MapActivity;
import com.torrifen.app.backend.models.helpermodels.Boost;
import com.torrifen.app.backend.models.helpermodels.GeoPoint;
import com.torrifen.app.backend.models.helpermodels.King;
import com.torrifen.app.backend.models.helpermodels.KingsItem;
import com.torrifen.app.backend.models.helpermodels.LandItem;
import com.torrifen.app.backend.models.helpermodels.PlayerInfoModel;
import com.torrifen.app.backend.models.helpermodels.Result;
import com.torrifen.app.backend.models.helpermodels.Shape;
import com.torrifen.app.backend.models.helpermodels.ShapesItem;
import com.torrifen.app.backend.models.helpermodels.Tile;
import com.torrifen.app.backend.models.requests.AssetsNearby;
import com.torrifen.app.backend.models.requests.GetKingsBody;
import com.torrifen.app.backend.retrofit.apis.BuyLandoApi;
import com.torrifen.app.backend.retrofit.apis.PlayersApi;
import com.torrifen.app.customviews.BuylandoTutorialDialog;
import com.torrifen.app.enums.PrefsKeys;
import com.torrifen.app.eventbus.BuylandoFeedbackEvent;
import com.torrifen.app.eventbus.EventUpdateLocation;
import com.torrifen.app.eventbus.LandItemEvent;
import com.torrifen.app.eventbus.RefreshPortfolioEvent;
import com.torrifen.app.eventbus.ScrollMotionEvent;
import com.torrifen.app.mainviews.map.MapToken;
import com.torrifen.app.mainviews.map.MapType;
import com.torrifen.app.mainviews.presenters.BasePresenter;
import com.torrifen.app.mainviews.presenters.BuylandPresenter;
import com.torrifen.app.misc.CircleTransformation;
import com.torrifen.app.misc.ClusterLandItem;
import com.torrifen.app.misc.CustomClusterRenderer;
import com.torrifen.app.misc.MapWrapperLayout;
import com.torrifen.app.misc.Routing;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Map view for buying land and browsing kings. It implements OnMapReadyCallback so locationSet can
 * pass itself to getMapAsync, and OnInfoWindowClickListener so info window clicks reach
 * applyTokenByKey. The unchecked suppression covers the raw List casts used to read tile
 * coordinates.
 */
@SuppressWarnings("unchecked")
public class BuylandView extends BaseView implements GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback {

    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    public MapActivity activity;
    /**
     * Shapes searched by createLayerFromGeojson for the last entry whose shape id matches a king's
     * shape id. It must be set before a shapes response is drawn, because that loop iterates it
     * directly.
     */
    public List<Shape> shapes;
    /**
     * Kings from the last default-level response in getKings. createLayerFromGeojson matches shape
     * features against this list, so it must hold the kings that belong to the shapes being drawn.
     */
    private List<King> kings;

    @InjectView(R.id.ic_location)
    Button locationButton;

    @InjectView(R.id.land_button)
    Button landButton;

    @InjectView(R.id.count_label)
    public TextView countLabel;

    @InjectView(R.id.laywers_text)
    TextView laywersText;

    @InjectView(R.id.portfolio_label)
    public TextView portfolioLabel;

    @InjectView(R.id.portfolio_button)
    RelativeLayout portfolioButton;

    @InjectView(R.id.zoom_layout)
    RelativeLayout zoomLayout;

    @InjectView(R.id.wholeLayout)
    RelativeLayout wholeLayout;

    @InjectView(R.id.location_permission_explanation)
    View locationPermissionExplanationView;

    @InjectView(R.id.location_permission_explanation_settings_button)
    View settingsButton;

    @InjectView(R.id.button_investigate)
    CardView btnInvestigate;

    @InjectView(R.id.topBar)
    RelativeLayout topBar;

    @InjectView(R.id.coin_text)
    TextView coinText;

    @InjectView(R.id.cash_text)
    TextView cashText;

    private TextView lands;
    public BuyLandoApi api;
    private TextView totalValue;
    private TextView maxBoost;
    private TextView maxBoostTitle;
    private ImageView avatarImage;
    private TextView playerName;
    private TextView kingName;
    private TextView date;
    private TextView taxLabel;
    private TextView ownerTitle;
    private TextView profileCountry;
    /**
     * Info window view handed to the map. The info window adapter and both setSnippet methods
     * rebuild it each time a window opens.
     */
    public ViewGroup infoWindow;
    private TextView landsTitle;
    private TextView totalValueTitle;
    private TextView cardViewLabel;
    /**
     * Most recently built GeoJSON layer, passed to the presenter whenever the zoom buttons are set
     * up.
     */
    private GeoJsonLayer layer;
    public List<LatLng> bounds;
    private RelativeLayout background;
    private LatLng leftTopBound;
    private LatLng rightTopBound;

    /**
     * Built from the static GAP and DASH items. Static fields are initialized when the class
     * loads, before any instance field, so both are already set here.
     */
    public List<PatternItem> PATTERN_POLYGON = Arrays.asList(GAP, DASH, GAP);
    private static final PatternItem GAP = new Gap((float) 11);
    private static final PatternItem DASH = new Dash((float) 20);
    /**
     * Picasso keeps only a weak reference to a Target, so the current one is held here, and as the
     * avatar's tag, to stop it being collected before the bitmap arrives.
     */
    private Target target;
    private static final double GAPS = 0.03;
    /**
     * Tiles of the latest land response from setPolygons. createLayerFromGeojson scans them at
     * levels other than 2 to place markers on tiles owned by a king.
     */
    public List<Tile> currentTileList;
    public CardView viewCard;
    /**
     * Button inside the king info window. The step 4 branch of setSnippet for kings reassigns it
     * so the touch listener attaches to the card being shown.
     */
    public CardView viewKingsCard;

    /**
     * Set to true once onMapReady has configured the map for the first time.
     */
    public boolean loadData;


    public List<Polygon> polygonsZoom2;
    public List<Polygon> polygonsZoom3;
    public List<Polygon> polygonsZoom4;
    public List<Polygon> polygonsZoom5;

    public GroundOverlay groundOverlay;
    /**
     * Visible region captured when a camera move starts. The camera idle listeners compare the
     * final target with it to decide whether to reload.
     */
    public LatLngBounds visibleBounds;

    /**
     * Current map level. Levels 0 and 1 load land tiles and pins, and levels 2 to 5 load kings
     * over widening areas; the zoom buttons pair them with camera zooms 17, 15, 12, 7 and 6 for
     * levels 1 to 5.
     */
    public int zoom = 1;
    /**
     * Copy of zoom taken when a camera move starts.
     */
    public int currentZoom;
    /**
     * True when the host is a MapActivity, as set in afterViews, or after onMapReady takes the
     * portfolio branch. It switches the map to lite mode and skips the custom info window adapter.
     */
    public boolean portfolioMap;
    /**
     * Marker-to-tile lookup used by the info window to find the land under a tapped pin.
     * setPolygons replaces it with an empty map once it holds more than 200 entries.
     */
    public Map<Marker, Tile> allUsersMap;
    public Map<Polygon, Tile> allMarkersMap;
    /**
     * Marker-to-king lookup used for king info windows and for the kings card button.
     */
    public Map<Marker, King> allKingMakerMap;
    /**
     * Title markers that the camera move listener hides or shows together.
     */
    public List<Marker> allTitlesList;
    /**
     * True while the portfolio tab is selected. Camera idle events then fetch the player's
     * portfolio instead of calling investigate, and createLayerFromGeojson keeps its layer off the
     * map.
     */
    public boolean portfolioOpen = false;
    public List<Marker> markers;
    /**
     * Created fresh on each portfolio tab click; it clusters the player's lands on polygonMap.
     */
    public ClusterManager<ClusterLandItem> mClusterManager;

    private KingsItem currentKingItem;
    /**
     * Tokens keyed by marker id, read by applyTokenByKey when an info window is clicked. A missing
     * id yields null.
     */
    private final Map<String, MapToken> tokens = new HashMap<>();
    private String TAG = "setMapStyle";

    /**
     * Selects the info window layout. Values 0 to 3 inflate the matching pre_snippet step layout,
     * and 4 inflates the player info snippet.
     */
    public int snippet_step;
    public List<Tile> allTiles;
    private Intent intent;
    /**
     * Mode passed to the presenter's loadData. afterViews always sets it to BUY_LANDS, replacing
     * the constructor argument.
     */
    private MapType type;

    @InjectView(R.id.bought_tile_background)
    public ImageView boughtTile;

    @InjectView(R.id.map_relative_layout)
    public MapWrapperLayout wrapperLayout;

    @InjectView(R.id.zoom_btn_1)
    ToggleButton zoomBtn1;

    @InjectView(R.id.zoom_btn_2)
    ToggleButton zoomBtn2;

    @InjectView(R.id.zoom_btn_3)
    ToggleButton zoomBtn3;

    @InjectView(R.id.zoom_btn_4)
    ToggleButton zoomBtn4;

    @InjectView(R.id.zoom_btn_5)
    ToggleButton zoomBtn5;
    /**
     * Five-position level selector. Positions 0 to 4 map to levels 5 down to 1, so position equals
     * 5 minus zoom.
     */
    @InjectView(R.id.psb_hor)
    public PhasedSeekBar seekBar;

    public BuylandView(Context context) {
        super(context);

    }

    /**
     * Stores the map mode and intent. afterViews later overwrites the mode with BUY_LANDS.
     */
    public BuylandView(@NonNull Context context, @NonNull MapType type, Intent intent) {
        super(context);
        this.type = type;
        this.intent = intent;
    }

    /**
     * Delegates with BUY_LANDS and an empty Intent, dropping the attrs and defStyleAttr arguments.
     */
    @Deprecated
    public BuylandView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, MapType.BUY_LANDS, new Intent());
    }

    /**
     * Requests the kings inside the map's visible bounds at the given level for the stored player
     * id, and handles the reply asynchronously. The returned list is the kings field as it stood
     * before the request, since the callback fills it later. On success, level 2 draws the kings
     * layer directly, level 5 draws polygons through createPolygons, and any other level collects
     * the kings' shape ids and asks the presenter for those shapes.
     */
    public List<King> getKings(GoogleMap googleMap, final int zoom) {
        final List<String> shapesIdList = new ArrayList<>();
        // The body carries south-west latitude and longitude, then north-east latitude and
        // longitude, then the level and the player id, in that order.
        GetKingsBody body = new GetKingsBody(((BuylandPresenter) presenter).getBounds(googleMap).southwest.latitude, ((BuylandPresenter) presenter).getBounds(googleMap).southwest.longitude, ((BuylandPresenter) presenter).getBounds(googleMap).northeast.latitude, ((BuylandPresenter) presenter).getBounds(googleMap).northeast.longitude, zoom, AppPreferences.getString(PrefsKeys.PLAYER_ID));
        api.getKings(body, new Callback<KingsItem>() {
            @Override
            public void success(KingsItem kingsItem, Response response) {
                currentKingItem = kingsItem;
                switch (zoom) {
                    case 2:
                        // The view's own zoom field, not the request's zoom parameter, decides
                        // whether price markers are drawn. They are drawn only while the view is
                        // at level 0.
                        if (BuylandView.this.zoom == 0) {
                            createPolygonsZoom2(googleMap, kingsItem, true);
                        } else {
                            createPolygonsZoom2(googleMap, kingsItem, false);
                        }
                        break;
                    case 5:
                        // Draws on polygonMap rather than the googleMap argument, and passes no
                        // shapes item because level 5 draws straight from the kings response.
                        createPolygons(polygonMap, null, kingsItem, zoom);
                        break;
                    default:
                        if (kingsItem.getResult() != null) {
                            kings = kingsItem.getResult().getKings();
                            for (King king : kings) {
                                Gson gson = new Gson();
                                shapesIdList.add(String.valueOf(king.getShape_id()));

                            }
                            // Shapes are fetched only when at least one king arrived. An empty
                            // list hides the progress layouts and shows a toast instead.
                            if (shapesIdList.size() > 0) {
                                ((BuylandPresenter) presenter).getShapes(shapesIdList, googleMap, zoom, getContext());

                            } else {
                                hideProgressLayouts();
                                Toast.makeText(getContext(), "No Kings here.", Toast.LENGTH_SHORT).show();
                            }

                            // Runs for every default-level response that has a result, so the buy
                            // label always follows the view's level afterwards.
                            setBuyLabel(BuylandView.this.zoom);
                        }
                        break;
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failure only shows the error message; the progress layouts are not hidden
                // here.
                Toast.makeText(getContext(), retrofitError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return kings;
    }


    /**
     * Shows the cash and coin balances only at level 1. Any other level replaces them with the
     * text saying land cannot be bought at that zoom.
     */
    public void setBuyLabel(int zoom) {
        if (zoom == 1) {
            laywersText.setVisibility(GONE);
            coinText.setVisibility(VISIBLE);
            cashText.setVisibility(VISIBLE);
        } else {
            laywersText.setVisibility(VISIBLE);
            laywersText.setText(R.string.cannot_buy_at_this_zoom_level);
            coinText.setVisibility(GONE);
            cashText.setVisibility(GONE);
        }
    }

    /**
     * Swaps the balance texts for the progress bar and the waiting message. hideProgressLayouts
     * reverses this.
     */
    public void showProgressLayouts() {
        cashText.setVisibility(GONE);
        coinText.setVisibility(GONE);
        prorgessBar.setVisibility(VISIBLE);
        laywersText.setVisibility(VISIBLE);
        laywersText.setText(R.string.waiting_for_the_lands_papers_from_laywers);
    }

    /**
     * Hides progress and shows the cash and coin balances freshly read from preferences, so each
     * call reflects the latest stored balances. Example: a stored coin balance of 150 shows
     * "coins: 150".
     */
    public void hideProgressLayouts() {
        prorgessBar.setVisibility(GONE);
        laywersText.setVisibility(GONE);
        cashText.setVisibility(VISIBLE);
        cashText.setText(String.format("cash: %s", Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE))));
        coinText.setVisibility(VISIBLE);
        coinText.setText(String.format("coins: %s", String.valueOf(AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE))));
    }

    /**
     * Places one pin at the centre of a tile's polygon and records it in allUsersMap. The icon
     * depends on the player's level, ownership, coin price, cash balance and buy range. Pins are
     * created only while zoom is 0 or 1; at any other level nothing is added and null is returned.
     * When booster_panel is true, the presenter also adds a price marker for the tile.
     */
    public Marker addMarker(Context context, GoogleMap googleMap, long zone_id, Polygon polygon, Tile tile, long rule_id, boolean booster_panel) {

        // cashBalance decides between the yellow and green pin sets below.
        long cashBalance = AppPreferences.getLong(PrefsKeys.CASH_BALANCE);
        long coinBalance = AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE);
        BitmapDescriptor bd = null;
        Marker marker = null;

        if (zoom == 1 || zoom == 0) {
            // Players below level 28 only see plain, sold or out-of-range pins
            if (AppPreferences.getLong(PrefsKeys.CURRENT_LEVEL) < 28) {
                // For these players, an exceeded buy range overrides the unsold or sold icon,
                // because that check runs last.
                if (tile.getOwner() == null) {
                    bd = BitmapDescriptorFactory.fromResource(R.drawable.gray_pin03);
                }
                if (tile.getOwner() != null) {
                    bd = BitmapDescriptorFactory.fromResource(R.drawable.img_sold);
                }
                if (tile.isMax_buy_range_meters_exceeded()) {
                    bd = BitmapDescriptorFactory.fromResource(R.drawable.red_pin03);
                }
                if (booster_panel) {
                    ((BuylandPresenter) presenter).createPriceMarkerFromTile(tile, googleMap, polygon, getContext());
                }
                marker = googleMap.addMarker(new MarkerOptions()
                        .position(((BuylandPresenter) presenter).getPolygonCenterPoint(polygon.getPoints()))
                        .icon(bd)
                        .zIndex(100)
                        .anchor(0.5f, 0.5f));
                allUsersMap.put(marker, tile);
            } else if (tile.getOwner() == null) {
                // Cash below price times tax picks the yellow set; otherwise the green set is
                // used. Within each set, the coin price picks one of five icons. Example:
                // price_coins 590 with too little cash gives yellow_pin04, and the same price with
                // enough cash gives green_pin04.
                if (cashBalance < (tile.getPrice() * tile.getTax())) {
                    if (tile.getPrice_coins() < 200) {
                        bd = BitmapDescriptorFactory.fromResource(R.drawable.yellow_pin01);
                    }
                    // Each coin bucket includes its lower bound, so 200, 390, 590 and 890 start
                    // the next bucket.
                    if (tile.getPrice_coins() >= 200 && tile.getPrice_coins() < 390) {
                        bd = BitmapDescriptorFactory.fromResource(R.drawable.yellow_pin02);
                    }

                    if (tile.getPrice_coins() >= 390 && tile.getPrice_coins() < 590) {
                        bd = BitmapDescriptorFactory.fromResource(R.drawable.yellow_pin03);
                    }
                    if (tile.getPrice_coins() >= 590 && tile.getPrice_coins() < 890) {
                        bd = BitmapDescriptorFactory.fromResource(R.drawable.yellow_pin04);
                    }
                    if (tile.getPrice_coins() >= 890) {
                        bd = BitmapDescriptorFactory.fromResource(R.drawable.yellow_pin05);
                    }
                } else {
                    if (tile.getPrice_coins() < 200) {

                        bd = BitmapDescriptorFactory.fromResource(R.drawable.green_pin01);
                    }
                    if (tile.getPrice_coins() >= 200 && tile.getPrice_coins() < 390) {

                        bd = BitmapDescriptorFactory.fromResource(R.drawable.green_pin02);
                    }

                    if (tile.getPrice_coins() >= 390 && tile.getPrice_coins() < 590) {

                        bd = BitmapDescriptorFactory.fromResource(R.drawable.green_pin03);
                    }
                    if (tile.getPrice_coins() >= 590 && tile.getPrice_coins() < 890) {

                        bd = BitmapDescriptorFactory.fromResource(R.drawable.green_pin04);
                    }
                    if (tile.getPrice_coins() >= 890) {

                        bd = BitmapDescriptorFactory.fromResource(R.drawable.green_pin05);
                    }
                }
                // Checked after the price buckets so an out-of-range tile shows the red pin
                // whatever its price.
                if (tile.isMax_buy_range_meters_exceeded()) {
                    bd = BitmapDescriptorFactory.fromResource(R.drawable.red_pin03);
                }
                // Default when no icon was chosen above.
                if (bd == null) {
                    bd = BitmapDescriptorFactory.fromResource(R.drawable.yellow_pin01);
                }
                marker = googleMap.addMarker(new MarkerOptions()
                        .position(((BuylandPresenter) presenter).getPolygonCenterPoint(polygon.getPoints()))
                        .icon(bd)
                        .zIndex(100)
                        .anchor(0.5f, 0.5f));
                allUsersMap.put(marker, tile);
                if (booster_panel) {
                    ((BuylandPresenter) presenter).createPriceMarkerFromTile(tile, googleMap, polygon, getContext());
                }
                if (context == null || googleMap == null) {
                    return marker;
                }
            } else {
                // For owned tiles, anyone else's land shows the sold icon and the player's own
                // land shows the blue pin. Ownership is decided by comparing the owner with the
                // stored player id.
                if (!tile.getOwner().contentEquals(AppPreferences.getString(PrefsKeys.PLAYER_ID))) {
                    bd = BitmapDescriptorFactory.fromResource(R.drawable.img_sold);
                    marker = googleMap.addMarker(new MarkerOptions()
                            .position(((BuylandPresenter) presenter).getPolygonCenterPoint(polygon.getPoints()))
                            .icon(bd)
                            .zIndex(100)
                            .anchor(0.5f, 0.5f));
                } else if (tile.getOwner().contentEquals(AppPreferences.getString(PrefsKeys.PLAYER_ID))) {
                    bd = BitmapDescriptorFactory.fromResource(R.drawable.blue_pin03);
                    marker = googleMap.addMarker(new MarkerOptions()
                            .position(((BuylandPresenter) presenter).getPolygonCenterPoint(polygon.getPoints()))
                            .icon(bd)
                            .zIndex(100)
                            .anchor(0.5f, 0.5f));
                }
                allUsersMap.put(marker, tile);
            }
        }
        return marker;
    }

    /**
     * Sets up state once the layout is injected. It decides portfolio mode from the host type,
     * adds a new SupportMapFragment under R.id.map, resets the API client and the presenter's
     * lists, inflates a default land info window and configures the seek bar.
     */
    @Override
    protected void afterViews() {
        try {
            // A MapActivity host means the portfolio map. Any other host throws ClassCastException
            // and leaves activity null, which onMapReady later uses to choose the buy-land branch.
            activity = (MapActivity) getContext();
            portfolioMap = true;
        } catch (ClassCastException e) {
            Log.e(TAG, "afterViews: ");
            portfolioMap = false;
        }
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        options = new GoogleMapOptions();
        // With this option the map's lifecycle follows the fragment's view rather than the
        // fragment itself.
        options.useViewLifecycleInFragment(true);
        options.mapToolbarEnabled(false);
        if (portfolioMap) {
            // Lite mode renders a static map, so the investigate button and the zoom buttons are
            // hidden along with it.
            options.liteMode(true);
            btnInvestigate.setVisibility(GONE);
            zoomLayout.setVisibility(GONE);
        }

        // The fragment is created here, but the map is requested only when locationSet calls
        // getMapAsync.
        map = SupportMapFragment.newInstance(options);
        // commitAllowingStateLoss lets the transaction run even after the host has saved its
        // state. The cost is that the change can be lost if that state is restored.
        fm.beginTransaction()
                .add(R.id.map, map, "map")
                .commitAllowingStateLoss();

        type = MapType.BUY_LANDS;
        kings = new ArrayList<>();
        api = new BuyLandoApi();
        ((BuylandPresenter) presenter).initLists();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Default land snippet, so infoWindow, viewCard and viewKingsCard are non-null before the
        // first marker is tapped. The info window adapter replaces them later.
        infoWindow = (ViewGroup) inflater.inflate(R.layout.land_snippet, null);
        viewCard = (CardView) infoWindow.findViewById(R.id.button_view);
        viewKingsCard = (CardView) infoWindow.findViewById(R.id.button_view);
        currentKingItem = new KingsItem();
        setSeekBar();

        ((BuylandPresenter) presenter).setupAnimButton(locationButton, getContext());


    }

    /**
     * Fills the seek bar with five icons and routes each selected position to its camera level: 0
     * world, 1 country, 2 city, 3 lands out and 4 buy. The camera idle listeners push the position
     * back with the same mapping.
     */
    public void setSeekBar() {
        Resources res = getResources();

        SimplePhasedAdapter adapter = new SimplePhasedAdapter(res,
                new int[]{R.drawable.world_icon_selector, R.drawable.country_icon_selector, R.drawable.city_icon_selector, R.drawable.lands_off_icon_selector, R.drawable.lands_on_icon_selector});
        seekBar.setAdapter(adapter);
        seekBar.setListener(new PhasedListener() {
            @Override
            public void onPositionSelected(int position) {

                if (position == 0) {
                    worldZoom();
                }
                if (position == 1) {
                    countryZoom();
                }
                if (position == 2) {
                    cityZoom();
                }
                if (position == 3) {
                    landsZoom();
                }
                if (position == 4) {
                    buyZoom();
                }
            }
        });
        seekBar.setInteractionListener(new PhasedInteractionListener() {
            @Override
            public void onInteracted(int newPosition, int oldPosition, int state, MotionEvent event) {
                Log.d("PSB", String.format("onInteracted %d %d %d %d", newPosition, oldPosition, state, event.getAction()));
            }
        });
        // Starts at the world position.
        seekBar.setPosition(0);
    }

    /**
     * Presenter for this view; onPresenterCreate returns it, and the code casts the presenter
     * field to BuylandPresenter throughout.
     */
    protected BuylandPresenter createPresenter() {
        return new BuylandPresenter(this);
    }

    /**
     * Switches to the portfolio tab. With a map ready, it installs a cluster manager that renders
     * the player's lands and routes info window, marker and camera callbacks through it. It then
     * fetches the portfolio for the current visible bounds and recolours the tab labels. These
     * listeners replace the camera and marker listeners installed in onMapReady.
     */
    @OnClick(R.id.portfolio_button)
    public void portfolioMap() {


        portfolioOpen = true;

        if (polygonMap != null) {
            mClusterManager = new ClusterManager<ClusterLandItem>(getContext(), polygonMap);
            CustomClusterRenderer renderer = new CustomClusterRenderer(getContext(), polygonMap, mClusterManager);
            mClusterManager.setRenderer(renderer);

            polygonMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());
            polygonMap.setOnInfoWindowClickListener(mClusterManager);
            polygonMap.setOnMarkerClickListener(mClusterManager);
            polygonMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());
            polygonMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    // The cluster manager must see each camera idle so it can recluster before the
                    // view reacts.
                    mClusterManager.onCameraIdle();
                    LatLng latLng = polygonMap.getCameraPosition().target;
                    ((BuylandPresenter) presenter).setCurrentZoom(getContext(), polygonMap);
                    // Reloads only when the new camera target lies outside the region that was
                    // visible when the move began. A null visibleBounds, before any move has been
                    // recorded, skips the reload.
                    if (visibleBounds != null && !visibleBounds.contains(latLng)) {
                        if (!portfolioOpen) {
                            investigate();
                        }
                        if (portfolioOpen) {
                            ((BuylandPresenter) presenter).getPlayerPortfolio(getContext(),
                                    ((BuylandPresenter) presenter).getBounds(polygonMap).southwest.latitude,
                                    ((BuylandPresenter) presenter).getBounds(polygonMap).southwest.longitude,
                                    ((BuylandPresenter) presenter).getBounds(polygonMap).northeast.latitude,
                                    ((BuylandPresenter) presenter).getBounds(polygonMap).northeast.longitude);
                        }
                    }
                    // Keeps the seek bar in step with the level using position = 5 - zoom, so
                    // level 1 shows position 4 and level 5 shows position 0. Level 0 leaves the
                    // bar unchanged.
                    switch (zoom) {
                        case 1:
                            seekBar.setPosition(4);
                            break;
                        case 2:
                            seekBar.setPosition(3);
                            break;
                        case 3:
                            seekBar.setPosition(2);
                            break;
                        case 4:
                            seekBar.setPosition(1);
                            break;
                        case 5:
                            seekBar.setPosition(0);
                            break;

                    }
                }
            });
            polygonMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                @Override
                public void onCameraMoveStarted(int i) {

                    // Region captured at move start, compared with the final target once the
                    // camera goes idle.
                    visibleBounds = polygonMap.getProjection().getVisibleRegion().latLngBounds;
                    btnInvestigate.setVisibility(GONE);
                    currentZoom = zoom;

                }
            });

            LatLng latLng = polygonMap.getCameraPosition().target;
            ((BuylandPresenter) presenter).getPlayerPortfolio(getContext(),
                    ((BuylandPresenter) presenter).getBounds(polygonMap).southwest.latitude,
                    ((BuylandPresenter) presenter).getBounds(polygonMap).southwest.longitude,
                    ((BuylandPresenter) presenter).getBounds(polygonMap).northeast.latitude,
                    ((BuylandPresenter) presenter).getBounds(polygonMap).northeast.longitude);
            landButton.setTextColor(getContext().getResources().getColor(R.color.blue_buylando));
            portfolioLabel.setTextColor(getContext().getResources().getColor(R.color.white));
            countLabel.setVisibility(VISIBLE);
            countLabel.setTextColor(getContext().getResources().getColor(R.color.white));

        }
    }

    /**
     * Returns to the buy tab. It resets the presenter's lists, clears every overlay, reloads the
     * visible area through investigate and hands camera events back to the presenter.
     * portfolioOpen is cleared first so that investigate and later camera idle events take the
     * buy-land path.
     */
    @OnClick(R.id.land_button)
    public void buyLandMap() {


        portfolioOpen = false;
        if (polygonMap != null) {
            ((BuylandPresenter) presenter).initLists();

            polygonMap.clear();
            investigate();
            landButton.setTextColor(getContext().getResources().getColor(R.color.white));
            portfolioLabel.setTextColor(getContext().getResources().getColor(R.color.blue_buylando));
            countLabel.setVisibility(GONE);
            ((BuylandPresenter) presenter).setCameraListener(polygonMap,getContext());
        }

    }

    /**
     * Reloads content for the current level. Levels 0 and 1 ask the presenter for tiles around the
     * camera target, passing the player's stored location, and mark the land-in button. Levels 2
     * to 5 mark their own button and ask the presenter for kings at that level. Levels 0 and 1
     * read currentLocation, so onMapReady must have set it first; any other zoom value loads
     * nothing.
     */
    @OnClick(R.id.button_investigate)
    public void investigate() {
        if (polygonMap != null) {

            if (zoom == 0) {
                LatLng latLng = polygonMap.getCameraPosition().target;
                ((BuylandPresenter) presenter).loadData(getContext(), polygonMap, type, latLng.latitude, latLng.longitude, currentLocation.getLatitude(), currentLocation.getLongitude(), 8);
                ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landin), getContext().getResources().getDrawable(R.drawable.ic_landsout_off), getContext().getResources().getDrawable(R.drawable.ic_city_off), getContext().getResources().getDrawable(R.drawable.ic_country_off), getContext().getResources().getDrawable(R.drawable.ic_world_off), 0, polygonMap, layer);
            }
            if (zoom == 1) {
                ((BuylandPresenter) presenter).initLists();
                LatLng latLng = polygonMap.getCameraPosition().target;
                ((BuylandPresenter) presenter).loadData(getContext(), polygonMap, type, latLng.latitude, latLng.longitude, currentLocation.getLatitude(), currentLocation.getLongitude(), 8);
                ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landin), getContext().getResources().getDrawable(R.drawable.ic_landsout_off), getContext().getResources().getDrawable(R.drawable.ic_city_off), getContext().getResources().getDrawable(R.drawable.ic_country_off), getContext().getResources().getDrawable(R.drawable.ic_world_off), 1, polygonMap, layer);
            }
            if (zoom == 2) {
                LatLng latLng = polygonMap.getCameraPosition().target;
                ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landsin_off), getContext().getResources().getDrawable(R.drawable.ic_landout_on), getContext().getResources().getDrawable(R.drawable.ic_city_off), getContext().getResources().getDrawable(R.drawable.ic_country_off), getContext().getResources().getDrawable(R.drawable.ic_world_off), 2, polygonMap, layer);
                ((BuylandPresenter) presenter).getKingsWithDelay(polygonMap, 2, 0);
            }
            if (zoom == 3) {
                ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landsin_off), getContext().getResources().getDrawable(R.drawable.ic_landsout_off), getContext().getResources().getDrawable(R.drawable.ic_city_on), getContext().getResources().getDrawable(R.drawable.ic_country_off), getContext().getResources().getDrawable(R.drawable.ic_world_off), 3, polygonMap, layer);
                ((BuylandPresenter) presenter).getKingsWithDelay(polygonMap, 3, 0);
            }
            if (zoom == 4) {
                ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landsin_off), getContext().getResources().getDrawable(R.drawable.ic_landsout_off), getContext().getResources().getDrawable(R.drawable.ic_city_off), getContext().getResources().getDrawable(R.drawable.ic_country_on), getContext().getResources().getDrawable(R.drawable.ic_world_off), 4, polygonMap, layer);
                ((BuylandPresenter) presenter).getKingsWithDelay(polygonMap, 4, 0);
            }
            if (zoom == 5) {
                ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landsin_off), getContext().getResources().getDrawable(R.drawable.ic_landsout_off), getContext().getResources().getDrawable(R.drawable.ic_city_off), getContext().getResources().getDrawable(R.drawable.ic_country_off), getContext().getResources().getDrawable(R.drawable.ic_world_on), 5, polygonMap, layer);
                ((BuylandPresenter) presenter).getKingsWithDelay(polygonMap, 5, 0);
            }
        }
    }

    /**
     * Turns a response object into a GeoJsonLayer. It serializes the object with Gson, reads the
     * array under result[type] and joins each entry's shape geometry into one FeatureCollection
     * string. Feature ids are the player id for a KingsItem and the shape id otherwise, and the
     * styling loops below match against those ids. Outside levels 0 and 1 the map is cleared
     * first, and the layer is added only while the portfolio is closed.
     */
    public void createLayerFromGeojson(final GoogleMap googleMap, String type, final Object o, boolean priceMarkers) {
        try {
            Gson g = new Gson();
            try {
                // Round-tripping through Gson gives the same JSON access path for KingsItem and
                // ShapesItem responses.
                JSONObject jsonObj = new JSONObject(g.toJson(o));
                JSONObject resultObject = (JSONObject) jsonObj.get("result");
                JSONArray jsonArray = (JSONArray) resultObject.get(type);
                // Builds one GeoJSON FeatureCollection out of the shapes of the response
                String featureAll = "{\"type\":\"FeatureCollection\",\"features\":[";

                for (int i = 0; i < jsonArray.length(); i++) {
                    // A comma precedes every feature except the first. Example: two entries A and
                    // B give {"type":"FeatureCollection","features":[A,B]}.
                    if (i > 0) {
                        featureAll += ",";
                    }
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    // The shape field must already be a GeoJSON geometry string, because it is
                    // spliced in unchanged as the feature's geometry.
                    String shape = (String) jsonObject.get("shape");
                    String id = "";
                    if (o.getClass() == KingsItem.class) {
                        id = (String) jsonObject.get("player_id");
                    } else {
                        id = String.valueOf(jsonObject.get("shape_id"));
                    }

                    // Each feature declares the EPSG:4326 coordinate system, which is latitude and
                    // longitude in degrees, and is closed by the brace in last.
                    String feature = "{" +
                            "\"crs\":{\"type\":\"name\",\"properties\":{\"name\":\"EPSG:4326\"}}" +
                            ",\"id\":" +
                            id +
                            ",\"type\":\"Feature\",\"geometry\":";

                    String last = "}";

                    featureAll += feature + shape + last;

                }

                featureAll += "]}";

                JSONObject result = new JSONObject(featureAll);
                // Tile levels 0 and 1 keep existing pins and polygons, while other levels replace
                // everything on the map. An IllegalArgumentException from clear is only logged.
                if (zoom != 1 && zoom != 0) {
                    try {
                        googleMap.clear();
                    } catch (IllegalArgumentException e) {
                        Log.e(TAG, "createLayerFromGeojson: " + e.getMessage());
                    }
                }


                // Stored in the field so that later zoom-button setups receive the most recently
                // built layer.
                layer = new GeoJsonLayer(googleMap, result);
                if (o.getClass() == KingsItem.class) {
                    final KingsItem kingsItem = (KingsItem) o;
                    // For a kings response, every feature is compared with every king, and a
                    // feature is styled when its id equals the king's player id.
                    for (GeoJsonFeature feature1 : layer.getFeatures()) {
                        for (King king : kingsItem.getResult().getKings()) {
                            if (feature1.getId().contentEquals(king.getPlayer_id())) {
                                ((BuylandPresenter) presenter).setPolygonStyle(feature1, getContext(), king, zoom);

                            }
                            if (zoom == 2) {
                                for (Boost kingBoost : king.getBoosts()) {
                                    // At level 2, each boost above 1 gets a marker at its own
                                    // coordinates and becomes the king's local boost; with several
                                    // such boosts, the last one wins. Example: boosts of 1, 2 and
                                    // 3 leave a local boost of 3.
                                    if (kingBoost.getBoost() > 1) {
                                        LatLng latLng = new LatLng(kingBoost.getLat(), kingBoost.getLon());
                                        ((BuylandPresenter) presenter).createGLideMarker(getContext(), googleMap, latLng, king, null);
                                        king.setLocalBoost(kingBoost.getBoost());
                                    }
                                }
                            }
                            if (zoom != 2 && currentTileList != null) {

                                // Outside level 2 this reads currentTileList once tiles have
                                // been loaded through setPolygons.
                                for (Tile tile : currentTileList) {
                                    // Tiles owned by this king get a glide marker, plus a price
                                    // marker when priceMarkers is true.
                                    if (tile.getOwner() != null && tile.getOwner().contentEquals(king.getPlayer_id())) {

                                        if (priceMarkers) {
                                            ((BuylandPresenter) presenter).createPriceMarkerFromTile(tile, googleMap, getContext());
                                        }
                                        ((BuylandPresenter) presenter).createGLideMarker(getContext(), googleMap, tile.getCenter(), king, tile);
                                    }
                                }

                            }

                        }
                    }
                } else {

                    // For a shapes response, features carry shape ids and are matched against the
                    // kings field from the last getKings call.
                    for (GeoJsonFeature feature1 : layer.getFeatures()) {
                        for (King king : kings) {
                            if (feature1.getId().contentEquals(String.valueOf(king.getShape_id()))) {
                                // The last shape in the list with the king's shape id
                                Shape boostShape = null;
                                for (Shape currentShape : shapes) {
                                    if (currentShape.getShape_id().intValue() == king.getShape_id()) {
                                        boostShape = currentShape;
                                    }
                                }
                                ((BuylandPresenter) presenter).setPolygonStyle(feature1, getContext(), king, zoom);
                                ((BuylandPresenter) presenter).createMarkersFromKingsList(kings, googleMap, getContext(), g);

                                // Levels 4 and 3 add a title marker, each with its own numeric
                                // argument; other levels add none.
                                if (zoom == 4) {
                                    ((BuylandPresenter) presenter).createKingTitleMarker(king, boostShape, googleMap, getContext(), g, zoom, 0.4, "");
                                }
                                if (zoom == 3) {
                                    ((BuylandPresenter) presenter).createKingTitleMarker(king, boostShape, googleMap, getContext(), g, zoom, 0.015, "");
                                }

                            }

                        }

                    }

                }

                // In portfolio mode the layer is built and styled but not shown.
                if (!portfolioOpen) {
                    layer.addLayerToMap();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Also runs after a JSON error. An OutOfMemoryError skips it, which leaves the
            // progress layout showing.
            hideProgressLayouts();
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "createLayerFromGeojson: " + e.getMessage());
        }
    }

    /**
     * Draws shapes for every level except 5, and kings for level 5; only level 0 asks for price
     * markers. At level 5 it builds the kings layer and then places a glide marker and a title,
     * labelled with the king's country, at each king's centroid.
     */
    public void createPolygons(GoogleMap googleMap, ShapesItem shapes, KingsItem kings, int zoom) {
        Gson g = new Gson();

        if (zoom != 5) {
            switch (zoom) {

                case 0:
                    createLayerFromGeojson(googleMap, "shapes", shapes, true);

                    break;
                default:
                    createLayerFromGeojson(googleMap, "shapes", shapes, false);
            }
        } else {
            if (kings.getResult() != null) {
                List<King> kings1 = kings.getResult().getKings();
                if (kings1 != null) {
                    // The layer is built once from the kings response.
                    createLayerFromGeojson(googleMap, "kings", kings, false);
                    for (King king : kings1) {
                        // The centroid is a GeoJSON point whose coordinates list longitude before
                        // latitude, so index 1 becomes the latitude. Example: [4.9, 52.4] gives
                        // LatLng(52.4, 4.9).
                        GeoPoint geoPoint = g.fromJson(king.getCentroid(), GeoPoint.class);
                        ((BuylandPresenter) presenter).createGLideMarker(getContext(), googleMap, new LatLng((Double) geoPoint.getCoordinates().get(1), (Double) geoPoint.getCoordinates().get(0)), king, null);
                        ((BuylandPresenter) presenter).createKingTitleMarker(king, null, googleMap, getContext(), g, zoom, 0.9, king.getCountry());
                    }
                }
            }
        }
        // Hides progress for every branch, including a level 5 response with no result or no
        // kings.
        hideProgressLayouts();
    }

    /**
     * Level 2 kings go straight to the layer builder, with price markers only when requested.
     */
    public void createPolygonsZoom2(GoogleMap googleMap, KingsItem kings, boolean priceMarker) {
        createLayerFromGeojson(googleMap, "kings", kings, priceMarker);
    }

    /**
     * Opens the buy-land map centred on the player's location at camera zoom 6, marks the world
     * button and requests level 5 kings.
     */
    private void startingZoom(Location currentLocation) {
        if (polygonMap != null) {
            polygonMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 6));
            ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landsin_off), getContext().getResources().getDrawable(R.drawable.ic_landsout_off), getContext().getResources().getDrawable(R.drawable.ic_city_off), getContext().getResources().getDrawable(R.drawable.ic_country_off), getContext().getResources().getDrawable(R.drawable.ic_world_on), 5, polygonMap, layer);
            ((BuylandPresenter) presenter).getKingsWithDelay(polygonMap, 5, 0);
        }
    }

    @OnClick(R.id.ic_location)
    public void getLocation() {
        if (polygonMap != null) {
            if (currentLocation != null)
                ((BuylandPresenter) presenter).getMyLocation(polygonMap, currentLocation.getLatitude(), currentLocation.getLongitude());

        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest whole pixel by adding 0.5 before truncating.
     * Example: 49 dp at density 2.0 gives 98.5, which becomes 98; at density 1.5 it gives 74.
     */
    public static int getPixelsFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @InjectView(R.id.progress)
    ProgressBar prorgessBar;

    private GoogleMapOptions options;

    private SupportMapFragment map;
    /**
     * Null until the first run of onMapReady; most handlers check it before acting.
     */
    public GoogleMap polygonMap;
    /**
     * The player's location parsed from preferences in onMapReady, not a live location fix.
     */
    public Location currentLocation;
    /**
     * Guards the one-time setup in onMapReady so repeated map callbacks do not rebuild it.
     */
    private boolean mapSet = false;

    /**
     * Fetches the current player and then shows the cash and coin balances. The displayed values
     * come from preferences rather than from the response object, and a failure changes nothing.
     * Both callbacks return early once the view is detached.
     */
    private void getCurrentPlayerData() {

        PlayersApi playersApi = new PlayersApi();
        playersApi.getCurrentPlayer(new Callback<PlayerInfoModel>() {

            @Override
            public void success(PlayerInfoModel playerInfoModel, Response response) {
                if (isDetached()) return;
                cashText.setVisibility(VISIBLE);
                cashText.setText(String.format("cash: %s", Utilities.getCurrencyString(AppPreferences.getLong(PrefsKeys.CASH_BALANCE))));
                coinText.setVisibility(VISIBLE);
                coinText.setText(String.format("coins: %s", String.valueOf(AppPreferences.getLong(PrefsKeys.PLAYER_COIN_BALANCE))));
            }

            @Override
            public void failure(RetrofitError error) {
                if (isDetached()) return;
            }
        });
    }

    /**
     * Configures a newly delivered map. The style is applied on every call. The rest runs once,
     * guarded by mapSet: the tutorial check, map UI settings, the stored location, polygonMap,
     * either the buy-land start or the portfolio load, and the info window and marker click
     * handlers. The camera listeners at the end are installed on every call.
     */
    private void onMapReady(GoogleMap map, UiSettings uiSettings) {
        try {
            if (AppController.isTrumpet()) {
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                        getContext(), R.raw.style_map_dt));
            } else {
                map.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                        getContext(), R.raw.style_buylando));
            }

            if (!mapSet) {
                if(buylandoTutorialDialog == null) {
                    // The land map also opens in a MapActivity, which is no MainActivity.
                    buylandoTutorialDialog = new BuylandoTutorialDialog(getContext(), getContext() instanceof MainActivity ? (MainActivity) getContext() : null);
                }

                ((BuylandPresenter) presenter).checkTutorialDialog(buylandoTutorialDialog);

                loadData = true;
                String location = AppPreferences.getString(PrefsKeys.PLAYER_LOCATION);
                // PLAYER_LOCATION is expected as latitude, comma, longitude, and the limit of 2
                // splits only at the first comma. Example: "52.37,4.89" gives 52.37 and 4.89. A
                // value without a comma has no second element, and the parse below throws.
                String[] latLng = location.split(",", 2);

                // The Maps SDK throws a SecurityException here unless location permission has been
                // granted.
                map.setMyLocationEnabled(true);
                map.getUiSettings().setCompassEnabled(false);
                map.setIndoorEnabled(false);
                ((BuylandPresenter) presenter).setLocationButton(wholeLayout, getContext());

                setZoom(1, map);
                btnInvestigate.setVisibility(GONE);
                Location currentLocation = new Location("");

                currentLocation.setLatitude(Double.parseDouble(latLng[0]));
                currentLocation.setLongitude(Double.parseDouble(latLng[1]));

                this.currentLocation = currentLocation;
                this.polygonMap = map;
                ((BuylandPresenter) presenter).initLists();

                // A null activity means the host is not a MapActivity, so this is the buy-land
                // map. It zooms to the player, and map taps remove any ground overlay.
                if (this.activity == null) {
                    startingZoom(this.currentLocation);
                    this.portfolioMap = false;
                    polygonMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {
                            if (groundOverlay != null) {
                                groundOverlay.remove();
                            }
                        }
                    });
                } else {
                    ((BuylandPresenter) presenter).getPlayerPortfolio(getContext(),
                            ((BuylandPresenter) presenter).getBounds(polygonMap).southwest.latitude,
                            ((BuylandPresenter) presenter).getBounds(polygonMap).southwest.longitude,
                            ((BuylandPresenter) presenter).getBounds(polygonMap).northeast.latitude,
                            ((BuylandPresenter) presenter).getBounds(polygonMap).northeast.longitude
                    );

                    ((BuylandPresenter) presenter).loadData(getContext(), map, type, activity.result.getLat(), activity.result.getLon(), Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]), 8);
                    // In the portfolio branch, data is centred on the activity's result, the
                    // location button is hidden and map taps do nothing.
                    portfolioMap = true;
                    locationButton.setVisibility(GONE);
                    polygonMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                        @Override
                        public void onMapClick(LatLng latLng) {

                        }


                    });
                }

                mapSet = true;

                wrapperLayout.init(polygonMap, getPixelsFromDp(getContext(), 49), getContext());
                if (!portfolioMap) {
                    // Custom info windows are used only on the buy-land map. As long as
                    // getInfoWindow returns a view, the Maps SDK uses it and does not call
                    // getInfoContents.
                    map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                        @Override
                        public View getInfoContents(Marker marker) {
                            LayoutInflater infalter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            infoWindow = (ViewGroup) infalter.inflate(R.layout.player_info_snippet, null);
                            wrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
                            return infoWindow;
                        }

                        @Override
                        public View getInfoWindow(Marker marker) {
                            LayoutInflater infalter = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                            // Steps 0 to 3 show the tutorial layouts; step 4 shows tile or king
                            // details.
                            if (snippet_step == 0) {
                                infoWindow = (ViewGroup) infalter.inflate(R.layout.pre_snippet_step_zero, null);
                            }
                            if (snippet_step == 1) {
                                infoWindow = (ViewGroup) infalter.inflate(R.layout.pre_snippet_step_one, null);
                            }
                            if (snippet_step == 2) {
                                infoWindow = (ViewGroup) infalter.inflate(R.layout.pre_snippet_step_two, null);
                            }
                            if (snippet_step == 3) {
                                infoWindow = (ViewGroup) infalter.inflate(R.layout.pre_snippet_step_three, null);
                            }

                            if (snippet_step == 4) {
                                infoWindow = (ViewGroup) infalter.inflate(R.layout.player_info_snippet, null);
                                // Tile levels and the open portfolio look the marker up as a tile;
                                // other levels look it up as a king. setSnippet inflates its own
                                // layout into infoWindow, so the view returned below is the one it
                                // filled.
                                if (zoom == 1 || zoom == 0 || portfolioOpen) {
                                    Tile t = allUsersMap.get(marker);
                                    setSnippet(zoom, t);
                                } else if (!portfolioOpen) {
                                    King k = allKingMakerMap.get(marker);
                                    setSnippet(zoom, k, 4);
                                }


                            } else {
                                // For steps 0 to 3, this still replaces the tutorial layout with
                                // the land snippet whenever zoom is 0 or 1 or the portfolio is
                                // open.
                                if (zoom == 1 || zoom == 0 || portfolioOpen) {
                                    Tile t = allUsersMap.get(marker);
                                    setSnippet(zoom, t);


                                }
                            }
                            // viewCard is the button from the latest land snippet. Returning false
                            // leaves the touch unconsumed.
                            viewCard.setOnTouchListener(new OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    // Acts on tiles at every level except level 2 outside the
                                    // portfolio. Own land opens portfolio details, unowned land in
                                    // range opens the buy card, someone else's land in range opens
                                    // the offer screen, and land out of range only shows a toast.
                                    // A marker with no tile in allUsersMap triggers a reload.
                                    if (zoom != 2 || portfolioOpen) {

                                        Tile tile = allUsersMap.get(marker);
                                        if (tile != null) {
                                            if (tile.getOwner() != null && tile.getOwner().contentEquals(AppPreferences.getString(PrefsKeys.PLAYER_ID))) {
                                                Result result = ((BuylandPresenter) presenter).getResultFromTile(tile);
                                                // The tile's sell bank tax is copied onto the result
                                                // before the details screen opens.
                                                result.setSell_bank_tax(tile.getSell_bank_tax());

                                                Intent intent = Routing.startBuylandoPortfolioDetailsActivity(getContext(), result, currentLocation.getLatitude(), currentLocation.getLongitude());
                                                getContext().startActivity(intent);
                                            } else {
                                                if(!tile.isMax_buy_range_meters_exceeded()) {
                                                    if(tile.getOwner() == null) {
                                                        Routing.startBuyLandCardActivity(tile, ((BuylandPresenter) presenter).maxShownTax, currentLocation.getLatitude(), currentLocation.getLongitude(), getContext());
                                                    } else {
                                                        Routing.startBuyLandMakeOfferActivity(tile, currentLocation.getLatitude(), currentLocation.getLongitude(), 2, getContext());
                                                    }
                                                } else {
                                                    Toast.makeText(getContext(), "The Land is too far", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        } else {
                                            investigate();
                                            Toast.makeText(getContext(), "Please wait, we need to reload the data", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    return false;
                                }
                            });

                            // Finds the tapped marker among the king markers and centres the king
                            // on the visible region. It titles the king with the shape name, or
                            // the country when there is no shape, and opens the candidates screen.
                            // Returning false leaves the touch unconsumed.
                            viewKingsCard.setOnTouchListener(new OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {

                                    for (Marker m : allKingMakerMap.keySet()) {
                                        if (m.equals(marker)) {
                                            King king = allKingMakerMap.get(m);
                                            king.setLat(((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().latitude);
                                            king.setLon(((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().longitude);
                                            if (((BuylandPresenter) presenter).getShapeFromKing(king) != null) {
                                                king.setTitle(String.format("%s %s", ((BuylandPresenter) presenter).setOwnerTitle(zoom, 0, getContext()), ((BuylandPresenter) presenter).getShapeFromKing(king).getName()));
                                            } else {
                                                king.setTitle(String.format("%s %s", ((BuylandPresenter) presenter).setOwnerTitle(zoom, 0, getContext()), king.getCountry()));

                                            }
                                            Intent intent = Routing.startKingCandidatesActivity(getContext(), king);
                                            getContext().startActivity(intent);
                                        }
                                    }


                                    return false;
                                }
                            });

                            wrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
                            return infoWindow;
                        }


                    });
                }
                // Returning true consumes the click, so the SDK's default centring and info window
                // display are skipped and the presenter decides what to show.
                polygonMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        ((BuylandPresenter) presenter).setMarkerClickListener(marker, polygonMap, getContext());
                        return true;
                    }

                });


            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Re-enables the gestures that the purchase animation disables.
                polygonMap.getUiSettings().setAllGesturesEnabled(true);
                LatLng latLng = polygonMap.getCameraPosition().target;

                ((BuylandPresenter) presenter).setCurrentZoom(getContext(), map);

                // If the camera stayed inside the region seen at move start, it reloads only when
                // the presenter finds nothing visible there. If the camera left that region, or no
                // move has been recorded yet, it reloads unconditionally. Buy mode reloads through
                // investigate, and portfolio mode fetches the portfolio for the new bounds.
                if (visibleBounds != null && visibleBounds.contains(latLng)) {
                    boolean hasLayers = ((BuylandPresenter) presenter).ifMarkersVisible(polygonMap, visibleBounds);
                    if (!hasLayers && !portfolioOpen) {
                        investigate();
                    }
                    if (!hasLayers && portfolioOpen) {
                        ((BuylandPresenter) presenter).getPlayerPortfolio(getContext(),
                                ((BuylandPresenter) presenter).getBounds(polygonMap).southwest.latitude,
                                ((BuylandPresenter) presenter).getBounds(polygonMap).southwest.longitude,
                                ((BuylandPresenter) presenter).getBounds(polygonMap).northeast.latitude,
                                ((BuylandPresenter) presenter).getBounds(polygonMap).northeast.longitude);
                    }
                } else {
                    if (!portfolioOpen) {
                        investigate();
                    }
                    if (portfolioOpen) {
                        ((BuylandPresenter) presenter).getPlayerPortfolio(getContext(),
                                ((BuylandPresenter) presenter).getBounds(polygonMap).southwest.latitude,
                                ((BuylandPresenter) presenter).getBounds(polygonMap).southwest.longitude,
                                ((BuylandPresenter) presenter).getBounds(polygonMap).northeast.latitude,
                                ((BuylandPresenter) presenter).getBounds(polygonMap).northeast.longitude
                        );
                    }
                }
                // Uses the same level-to-position mapping as the portfolio listener; level 0 and
                // any other value leave the bar unchanged.
                switch (zoom) {
                    case 1:
                        seekBar.setPosition(4);
                        break;
                    case 2:
                        seekBar.setPosition(3);
                        break;
                    case 3:
                        seekBar.setPosition(2);
                        break;
                    case 4:
                        seekBar.setPosition(1);
                        break;
                    case 5:
                        seekBar.setPosition(0);
                        break;
                    default:
                        break;
                }

            }
        });
        map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {
                // A camera move interrupts the purchase overlay: the fade-in is cancelled and
                // reset, and the tile image is hidden.
                if (fadeIn != null) {
                    fadeIn.cancel();
                    fadeIn.reset();
                    boughtTile.setVisibility(GONE);
                }
                visibleBounds = polygonMap.getProjection().getVisibleRegion().latLngBounds;

                btnInvestigate.setVisibility(GONE);
                currentZoom = zoom;

            }
        });
        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {

                // Title markers are hidden while the camera is zoomed out below 5 at level 5, and
                // at any level while the camera zoom is strictly between 10 and 12. Example: 11
                // hides them, while 10 or 12 shows them.
                if (zoom == 5 && map.getCameraPosition().zoom < 5) {
                    ((BuylandPresenter) presenter).hideMarkersFromList(allTitlesList);
                } else {
                    if (map.getCameraPosition().zoom < 12 && map.getCameraPosition().zoom > 10) {
                        ((BuylandPresenter) presenter).hideMarkersFromList(allTitlesList);
                    } else {
                        ((BuylandPresenter) presenter).showMarkersFromList(allTitlesList);
                    }
                }
            }
        });

    }

    @Override
    protected BasePresenter onPresenterCreate() {
        return createPresenter();
    }

    @Override
    protected int contentId() {
        return R.layout.view_buyland;
    }

    /**
     * Each attach resumes the presenter and subscribes the view to the event bus.
     * onDetachedFromWindow undoes both, so the onEvent handlers run only while the view is
     * attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((BuylandPresenter) presenter).onResume();
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.location_permission_explanation_settings_button)
    protected void onLocationPermissionSettingsClick() {
        // Opens this app's system details screen. Request code 999 is matched in onActivityResult
        // to retry fetching data. The context must be an Activity for the cast below.
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        ((Activity) getContext()).startActivityForResult(settingsIntent, 999);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 999:
                ((BuylandPresenter) presenter).maybeFetchData();
                break;
            default:
                break;
        }

    }

    /**
     * Detaches the presenter, restores the balance texts and unsubscribes from the bus before the
     * superclass detach runs.
     */
    @Override
    protected void onDetachedFromWindow() {
        ((BuylandPresenter) presenter).detached();
        hideProgressLayouts();
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {

        ((BuylandPresenter) presenter).onStop();
        super.onStop();
    }

    /**
     * Reacts to a finished land action. A bought tile centres the camera on its four corners,
     * fades the overlay in and out, then clears and reloads. A tile that was not bought centres on
     * its stored centre or its corners, fades out then in, and returns to the buy tab. With no
     * tile, the map is simply cleared and reloaded. Gestures stay disabled while the overlay is
     * visible.
     */
    public void onEvent(RefreshPortfolioEvent event) {
        // The same image is used for both outcomes.
        boughtTile.setBackgroundResource(R.drawable.img_sellfade);
        if (event.getTile() != null && event.isBought()) {

            Tile tile = event.getTile();
            List<LatLng> points = new ArrayList<>();
            // Each corner is a two-element list read as latitude, then longitude. The values must
            // be Float objects, or the cast throws.
            points.add(new LatLng(((Float) ((List) tile.getCoordinates().get(0)).get(0)).floatValue(), ((Float) ((List) tile.getCoordinates().get(0)).get(1)).floatValue()));
            points.add(new LatLng(((Float) ((List) tile.getCoordinates().get(1)).get(0)).floatValue(), ((Float) ((List) tile.getCoordinates().get(1)).get(1)).floatValue()));
            points.add(new LatLng(((Float) ((List) tile.getCoordinates().get(2)).get(0)).floatValue(), ((Float) ((List) tile.getCoordinates().get(2)).get(1)).floatValue()));
            points.add(new LatLng(((Float) ((List) tile.getCoordinates().get(3)).get(0)).floatValue(), ((Float) ((List) tile.getCoordinates().get(3)).get(1)).floatValue()));
            ((BuylandPresenter) presenter).cameraUpdate(polygonMap, ((BuylandPresenter) presenter).getPolygonCenterPoint(points));

            // Stored in fields so that a camera move can cancel the fade-in.
            fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_buylando);
            fadeout = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_buylando);

            boughtTile.startAnimation(fadeIn);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    boughtTile.setVisibility(VISIBLE);
                    polygonMap.getUiSettings().setAllGesturesEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Chains the fade-out after the fade-in; clearing and reloading wait until the
                    // fade-out ends.
                    boughtTile.startAnimation(fadeout);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            fadeout.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    boughtTile.setVisibility(GONE);
                    polygonMap.clear();
                    investigate();
                    polygonMap.getUiSettings().setAllGesturesEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (event.getTile() != null && !event.isBought()) {
            Tile tile = event.getTile();
            // The stored centre is used only when both coordinates are non-zero; otherwise the
            // centre is computed from the four corners. Example: cLat 0 with cLon 12 falls back to
            // the corners.
            if (tile.getcLon() != 0 && tile.getcLat() != 0) {
                ((BuylandPresenter) presenter).cameraUpdate(polygonMap, new LatLng(tile.getcLat(), tile.getcLon()));
            } else {
                List<LatLng> points = new ArrayList<>();
                points.add(new LatLng(((Float) ((List) tile.getCoordinates().get(0)).get(0)).floatValue(), ((Float) ((List) tile.getCoordinates().get(0)).get(1)).floatValue()));
                points.add(new LatLng(((Float) ((List) tile.getCoordinates().get(1)).get(0)).floatValue(), ((Float) ((List) tile.getCoordinates().get(1)).get(1)).floatValue()));
                points.add(new LatLng(((Float) ((List) tile.getCoordinates().get(2)).get(0)).floatValue(), ((Float) ((List) tile.getCoordinates().get(2)).get(1)).floatValue()));
                points.add(new LatLng(((Float) ((List) tile.getCoordinates().get(3)).get(0)).floatValue(), ((Float) ((List) tile.getCoordinates().get(3)).get(1)).floatValue()));
                ((BuylandPresenter) presenter).cameraUpdate(polygonMap, ((BuylandPresenter) presenter).getPolygonCenterPoint(points));
            }
            // These locals shadow the fields, so the camera-move handler cannot cancel this
            // sequence.
            final Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_buylando);
            final Animation fadeout = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_buylando);

            // The order is reversed here: the fade-out shows the overlay, and the fade-in's end
            // hides it and switches back to the buy tab.
            boughtTile.startAnimation(fadeout);

            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    boughtTile.setVisibility(GONE);
                    polygonMap.clear();
                    buyLandMap();
                    polygonMap.getUiSettings().setAllGesturesEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            fadeout.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    boughtTile.setVisibility(VISIBLE);
                    polygonMap.getUiSettings().setAllGesturesEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    boughtTile.startAnimation(fadeIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            polygonMap.clear();
            investigate();
        }
    }


    /**
     * Moves to level 2 at camera zoom 15 on the centre of the visible bounds and marks the
     * lands-out button. An IllegalArgumentException from the camera or the presenter is ignored,
     * and progress is hidden in every case.
     */
    @OnClick(R.id.zoom_btn_2)
    public void landsZoom() {
        if (polygonMap != null) {
            try {
                polygonMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().latitude, ((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().longitude), 15));
                ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landsin_off), getContext().getResources().getDrawable(R.drawable.ic_landout_on), getContext().getResources().getDrawable(R.drawable.ic_city_off), getContext().getResources().getDrawable(R.drawable.ic_country_off), getContext().getResources().getDrawable(R.drawable.ic_world_off), 2, polygonMap, layer);

            } catch (IllegalArgumentException e) {

            }
        }
        hideProgressLayouts();
    }

    /**
     * Moves to level 3 at camera zoom 12, but only once currentLocation is known; otherwise it
     * shows a toast with the activity as context.
     */
    @OnClick(R.id.zoom_btn_3)
    public void cityZoom() {
        if (polygonMap != null) {
            try {
                if (currentLocation != null) {
                    polygonMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().latitude, ((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().longitude), 12));
                    ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landsin_off), getContext().getResources().getDrawable(R.drawable.ic_landsout_off), getContext().getResources().getDrawable(R.drawable.ic_city_on), getContext().getResources().getDrawable(R.drawable.ic_country_off), getContext().getResources().getDrawable(R.drawable.ic_world_off), 3, polygonMap, layer);

                } else {
                    Toast.makeText(activity, R.string.cannot_get_current_location, Toast.LENGTH_SHORT).show();
                }

            } catch (IllegalArgumentException e) {

            }

        }
        hideProgressLayouts();
    }

    /**
     * Moves to level 4 at camera zoom 7 on the centre of the visible bounds.
     */
    @OnClick(R.id.zoom_btn_4)
    public void countryZoom() {
        if (polygonMap != null) {
            try {
                polygonMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().latitude, ((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().longitude), 7));
                ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landsin_off), getContext().getResources().getDrawable(R.drawable.ic_landsout_off), getContext().getResources().getDrawable(R.drawable.ic_city_off), getContext().getResources().getDrawable(R.drawable.ic_country_on), getContext().getResources().getDrawable(R.drawable.ic_world_off), 4, polygonMap, layer);
            } catch (IllegalArgumentException e) {

            }


        }
        hideProgressLayouts();
    }

    /**
     * Moves to level 5 at camera zoom 6, the same zoom startingZoom uses.
     */
    @OnClick(R.id.zoom_btn_5)
    public void worldZoom() {
        if (polygonMap != null) {
            try {

                polygonMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().latitude, ((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().longitude), 6));
                ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landsin_off), getContext().getResources().getDrawable(R.drawable.ic_landsout_off), getContext().getResources().getDrawable(R.drawable.ic_city_off), getContext().getResources().getDrawable(R.drawable.ic_country_off), getContext().getResources().getDrawable(R.drawable.ic_world_on), 5, polygonMap, layer);
            } catch (IllegalArgumentException e) {

            }


        }
        hideProgressLayouts();
    }

    /**
     * Moves to level 1 at camera zoom 17, the closest of the five levels, and marks the land-in
     * button.
     */
    @OnClick(R.id.zoom_btn_1)
    public void buyZoom() {
        if (polygonMap != null) {
            try {

                polygonMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().latitude, ((BuylandPresenter) presenter).getBounds(polygonMap).getCenter().longitude), 17));
                ((BuylandPresenter) presenter).setupZoomButtonsWithZoom(zoomBtn1, zoomBtn2, zoomBtn3, zoomBtn4, zoomBtn5, getContext().getResources().getDrawable(R.drawable.ic_landin), getContext().getResources().getDrawable(R.drawable.ic_landsout_off), getContext().getResources().getDrawable(R.drawable.ic_city_off), getContext().getResources().getDrawable(R.drawable.ic_country_off), getContext().getResources().getDrawable(R.drawable.ic_world_off), 1, polygonMap, layer);
            } catch (IllegalArgumentException e) {

            }


        }
        hideProgressLayouts();
    }


    /**
     * Refreshes the balances and lets the presenter either fetch data or request location
     * permission.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCurrentPlayerData();
        ((BuylandPresenter) presenter).fetchDataOrRequestPermission();
    }

    @Override
    public void onPause() {
        ((BuylandPresenter) presenter).onPause();
        super.onPause();
    }

    /**
     * Entry point for map setup. While the view is still attached, it requests the map, and the
     * Maps SDK later calls onMapReady(GoogleMap) on this view.
     */
    public final void locationSet(final AssetsNearby assetsNearby) {
        if (isDetached()) return;

        map.getMapAsync(this);


    }


    /**
     * Locks map rotation and keeps pinch zoom enabled; it does nothing when the map is null.
     */
    public void setZoom(int zoom, GoogleMap googleMap) {

        if (googleMap != null) {
            googleMap.getUiSettings().setRotateGesturesEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
        }
    }


    private TextView cashValue;

    /**
     * Builds the king info window into infoWindow. Steps 0 to 3 inflate the tutorial layouts. Step
     * 4 with a king fills the player snippet with avatar, name, value, land count, date or boost,
     * flag and title. A null king at step 4, or a step outside 0 to 4, leaves infoWindow
     * unchanged.
     */
    public void setSnippet(int zoom, King king, int step) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (step == 0) {
            infoWindow = (ViewGroup) inflater.inflate(R.layout.pre_snippet_step_zero, null);
        }
        if (step == 1) {
            infoWindow = (ViewGroup) inflater.inflate(R.layout.pre_snippet_step_one, null);
        }
        if (step == 2) {
            infoWindow = (ViewGroup) inflater.inflate(R.layout.pre_snippet_step_two, null);
        }
        if (step == 3) {
            infoWindow = (ViewGroup) inflater.inflate(R.layout.pre_snippet_step_three, null);
        }
        if (step == 4) {
            if (king != null) {
                infoWindow = (ViewGroup) inflater.inflate(R.layout.player_info_snippet, null);
                kingName = (TextView) infoWindow.findViewById(R.id.user_name);
                totalValue = (TextView) infoWindow.findViewById(R.id.total_value);
                lands = (TextView) infoWindow.findViewById(R.id.lands);
                avatarImage = (ImageView) infoWindow.findViewById(R.id.dashboard_profile_image);
                date = (TextView) infoWindow.findViewById(R.id.snippet_date);
                profileCountry = (TextView) infoWindow.findViewById(R.id.profile_country);
                ownerTitle = (TextView) infoWindow.findViewById(R.id.owner_title);

                viewKingsCard = (CardView) infoWindow.findViewById(R.id.button_view);

                // A loaded bitmap replaces the avatar; a failure keeps whatever the view already
                // shows.
                target = new Target() {

                    @TargetApi(16)
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        avatarImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }


                };
                if (king.getPlayer_url() != null) {

                    Picasso.get()
                            .load(king.getPlayer_url())
                            .transform(new CircleTransformation())
                            .into(target);
                    avatarImage.setTag(target);
                } else {
                    avatarImage.setBackgroundResource(R.drawable.ic_placeholder_person_small);
                }

                // A null or empty name falls back to the generic player string.
                if (king.getPlayer_name() != null && !king.getPlayer_name().toLowerCase().contentEquals("")) {
                    kingName.setText(king.getPlayer_name());
                } else {
                    kingName.setText(R.string.player);
                }

                totalValue.setText(Utilities.FormatLongValue(king.getValue()));
                lands.setText(String.format("%s lands", String.valueOf(king.getPlayer_lands())));
                // Level 2 shows the king's local boost instead of the start date, and so does any
                // level with no date.
                if (king.getFrom_date() != null && zoom != 2) {
                    date.setText(String.format("%s%s", getContext().getString(R.string.since), ((BuylandPresenter) presenter).convertDate(king.getFrom_date())));
                } else {
                    date.setText(String.format("%s : %s", getString(R.string.dashboard_boost), String.valueOf(king.getLocalBoost())));
                }
                profileCountry.setText(String.format("%s%s", Utilities.ToFlagEmoji(king.getCountry()), ""));
                // Level 2 titles come from the local boost alone. Other levels append the shape
                // name, or the country when no shape is found.
                if (zoom == 2) {
                    ownerTitle.setText(((BuylandPresenter) presenter).setOwnerTitle(zoom, king.getLocalBoost(), getContext()));
                } else {
                    if (((BuylandPresenter) presenter).getShapeFromKing(king) != null) {
                        ownerTitle.setText(String.format("%s %s", ((BuylandPresenter) presenter).setOwnerTitle(zoom, 0, getContext()), ((BuylandPresenter) presenter).getShapeFromKing(king).getName()));
                    } else {
                        ownerTitle.setText(String.format("%s %s", ((BuylandPresenter) presenter).setOwnerTitle(zoom, 0, getContext()), king.getCountry()));

                    }
                }
            }
        }
    }

    /**
     * Fills a fresh land snippet for a tile. It shows the owner's avatar and name for another
     * player's land, the boost for the player's own land and the tax for unowned land, then the
     * price, and finally the action label or the too-far warning. A null tile shows a toast and
     * reloads the area.
     */
    public void setSnippet(int zoom, final Tile tile) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        infoWindow = (ViewGroup) inflater.inflate(R.layout.land_snippet, null);
        viewCard = (CardView) infoWindow.findViewById(R.id.button_view);
        cashValue = (TextView) infoWindow.findViewById(R.id.cash_value);
        taxLabel = (TextView) infoWindow.findViewById(R.id.tax_label);
        cardViewLabel = (TextView) infoWindow.findViewById(R.id.cardView_label);
        avatarImage = (ImageView) infoWindow.findViewById(R.id.dashboard_profile_image);
        playerName = (TextView) infoWindow.findViewById(R.id.name);
        if (tile != null) {
            // This branch handles another player's land. The tile's avatar must be present, since
            // its URL and name are read directly.
            if (tile.getOwner() != null && !tile.getOwner().contentEquals(AppPreferences.getString(PrefsKeys.PLAYER_ID))) {

                target = new Target() {

                    @TargetApi(16)
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        avatarImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                if (tile.getAvatar().getUrl() != null) {

                    Picasso.get()
                            .load(tile.getAvatar().getUrl().trim())
                            .transform(new CircleTransformation())
                            .into(target);
                }
                // The target is tagged on the view to keep a strong reference while Picasso loads.
                avatarImage.setTag(target);

                playerName.setText(tile.getAvatar().getName());
                taxLabel.setText(getString(R.string.tax_label, String.valueOf(((BuylandPresenter) presenter).setTaxPercent(tile))));

            } else {
                avatarImage.setVisibility(GONE);
                playerName.setVisibility(GONE);
            }
            if (tile.getOwner() != null && tile.getOwner().contentEquals(AppPreferences.getString(PrefsKeys.PLAYER_ID))) {
                // A multiplier stored as the text "null" is displayed as a boost of 1.0.
                if (tile.getMultiplier() != null && tile.getMultiplier().toLowerCase().contentEquals("null")) {
                    taxLabel.setText(String.format("%s : 1.0", getString(R.string.dashboard_boost)));

                } else {
                    taxLabel.setText(String.format("%s : %s", getString(R.string.dashboard_boost), tile.getMultiplier()));
                }
            }
            if (tile.getOwner() == null) {
                long tax = ((BuylandPresenter) presenter).setTaxPercent(tile);
                taxLabel.setText(getString(R.string.tax_label, String.valueOf(tax)));
            }
            cashValue.setText(String.format("%s%s", getString(R.string.money_sign), String.valueOf(Utilities.FormatLongValue(tile.getPrice().longValue()))));
            // Out of range hides the action button and overrides the tax label in red. Otherwise
            // the label shows buy, view or offer. For another player's land in range, the offer
            // branch replaces the tax text set above with the boost.
            if(tile.isMax_buy_range_meters_exceeded()) {
                viewCard.setVisibility(GONE);
                taxLabel.setText(getContext().getResources().getString(R.string.land_too_far));
                taxLabel.setTextColor(getContext().getResources().getColor(R.color.red_dark));

            } else {
                if(tile.getOwner() == null) {
                    cardViewLabel.setText(R.string.card_buy);
                } else if(tile.getOwner().contentEquals(AppPreferences.getString(PrefsKeys.PLAYER_ID))){
                    cardViewLabel.setText(R.string.view);
                } else {
                    cardViewLabel.setText(R.string.offer);
                    taxLabel.setText(String.format("%s : %s", getString(R.string.dashboard_boost), tile.getMultiplier()));
                }
            }


        } else {
            Toast.makeText(getContext(), "Sorry, we dont have info about this land. Try to investigate", Toast.LENGTH_SHORT).show();
            investigate();
        }

    }

    /**
     * Shows or hides the permission explanation with the settings button hidden.
     */
    public void updateLocationPermissionExplanationView(boolean isVisible) {
        updateLocationPermissionExplanationView(isVisible, false);
    }

    /**
     * Also stops any swipe-refresh spinner so it does not keep running behind the explanation.
     */
    public void updateLocationPermissionExplanationView(boolean isVisible, boolean showLocationSettings) {
        locationPermissionExplanationView.setVisibility(isVisible ? VISIBLE : GONE);
        settingsButton.setVisibility(showLocationSettings ? VISIBLE : GONE);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private BuylandoTutorialDialog buylandoTutorialDialog;

    /**
     * Pixel values matching the Dash and Gap lengths above.
     */
    private static final int PATTERN_DASH_LENGTH_PX = 20;
    private static final int PATTERN_GAP_LENGTH_PX = 11;

    /**
     * The event bus delivers events to methods named onEvent by their parameter type. This one
     * waits one second on a Handler bound to the calling thread's looper, then restores the
     * balance texts and retries the data fetch or the permission request.
     */
    public void onEvent(EventUpdateLocation i) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            public void run() {
                hideProgressLayouts();
                ((BuylandPresenter) presenter).fetchDataOrRequestPermission();

            }
        }, 1000);
    }

    /**
     * Opens a chooser for sending feedback.
     */
    public void onEvent(BuylandoFeedbackEvent b) {
        getContext().startActivity(Intent.createChooser(Routing.sendBuylandoFeedback(), getString(R.string.about_action_send_email)));
    }

    /**
     * Draws a received land response, with price markers only at level 0.
     */
    public void onEvent(LandItemEvent e) {
        if (zoom == 0) {
            setPolygons(polygonMap, currentLocation, e.item, true);
        } else {
            setPolygons(polygonMap, currentLocation, e.item, false);

        }
    }

    public void onEvent(ScrollMotionEvent event) {
        if (zoom != 0 && zoom == 1) {
            boolean loadData = this.loadData;
        }
    }

    /**
     * Shared with the camera-move listener, which cancels the fade-in when the map moves.
     */
    public Animation fadeIn;
    public Animation fadeout;

    /**
     * Stores the response's tiles, copies its shared config into every tile and has the presenter
     * draw polygons and pins for them. Once allUsersMap holds more than 200 entries, both lookup
     * maps start empty, so pins drawn earlier no longer resolve to tiles. Example: 201 entries
     * trigger the reset, while 200 do not. Any exception is logged and hides the progress bar.
     */
    public void setPolygons(GoogleMap googleMap, Location currentLocation, LandItem landItem, boolean priceMarker) {
        prorgessBar.setVisibility(VISIBLE);

        try {

            if (allUsersMap.size() > 200) {
                allMarkersMap = new HashMap<>();
                allUsersMap = new HashMap<>();
            }

            // currentTileList is replaced before drawing so that createLayerFromGeojson sees the
            // same tiles.
            currentTileList = landItem.getResult().getTiles();

            for (Tile tile : currentTileList) {
                tile.setConfig(landItem.getResult().getConfig());
            }
            if (priceMarker) {
                ((BuylandPresenter) presenter).createPolygonsFromTileList(currentTileList, getContext(), polygonMap, activity, landItem, true);
            } else {
                ((BuylandPresenter) presenter).createPolygonsFromTileList(currentTileList, getContext(), polygonMap, activity, landItem, false);

            }

        } catch (Exception e) {
            e.printStackTrace();
            prorgessBar.setVisibility(GONE);
            Log.e(TAG, "setPolygons: " + e.getMessage());
        }

    }

    /**
     * Maps SDK callback from getMapAsync. It passes the map's own UI settings to the private
     * overload.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        onMapReady(googleMap, googleMap.getUiSettings());
    }

    /**
     * Looks up the token keyed by the clicked marker's id.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        applyTokenByKey(marker.getId());
    }

    /**
     * Does nothing once the view is detached; an unknown id passes null to applyToken.
     */
    void applyTokenByKey(String id) {
        if (isDetached()) return;

        applyToken(tokens.get(id));
    }

    void applyToken(MapToken v) {

    }


}
