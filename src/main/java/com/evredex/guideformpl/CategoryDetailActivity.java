/*
 * Lists the games of one category from a remote game feed, lets the user search them by title, and
 * opens the cash game page. onCreate reads the adsEnabled, realGamesEnabled and partnerId fields
 * of MyApplication to decide which ad and card views show and to build the feed URL. It then shows
 * a progress dialog and queues a Volley request whose load and error listeners are handed this
 * activity. The game lists, dialogs and views are public fields, so code outside the class can
 * read and fill them. GameListAdapter and SearchAdapter bind GameItem lists to rows and pass each
 * row click, with its adapter and item, to a listener object.
 */
package com.evredex.guideformpl;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.listeners.DetailBannerListener;
import app.guide.listeners.DetailGameClickListener;
import app.guide.listeners.DetailLoadListener;
import app.guide.listeners.DetailErrorListener;
import app.guide.listeners.DetailNoCashClickListener;
import app.guide.listeners.model.GameItem;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.ArrayList;

public class CategoryDetailActivity extends AppCompatActivity {

    public CardView realGamesCard;

    public ProgressDialog pDialog;

    /**
     * gameSetSearchable is the only list the search dialog filters, and gameSetDummy is what the
     * search results show for a blank query.
     */
    public ArrayList<GameItem> gameSet = new ArrayList<>(),
            gameSetPopular = new ArrayList<>(),
            gameSetSearchable = new ArrayList<>(),
            gameSetDummy = new ArrayList<>();

    public Button startNowBtn;

    public Dialog searchDialog;

    public FloatingActionButton searchBtn;

    public RelativeLayout bannerLayout;

    public TextView adTxtBanner;

    public LinearLayout bannerContainer;

    public String catName;

    /**
     * Built with this activity while the object is constructed, so it exists before onCreate and
     * the start button can show an interstitial on the first click.
     */
    public StartAppAd startAppAd = new StartAppAd(this);

    public RecyclerView game_recyclerView;

    /**
     * The empty code is not read for the "Cash" type, because GamingDetail then builds the lobby
     * URL from the partner id alone.
     */
    public void startCashGame() {

        GamingDetail.open(CategoryDetailActivity.this,"Cash","");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_category);

        bannerLayout = findViewById(R.id.bannerLayout);
        bannerContainer = findViewById(R.id.bannerViewGame);
        adTxtBanner = findViewById(R.id.adTextBannerGame);

        // Only the exact string "yes" enables ads; any other value, such as "Yes", hides the whole
        // banner area instead.
        if (((MyApplication)getApplicationContext()).adsEnabled.equals("yes")) {

            Banner banner = new Banner(this);
            // The banner goes in hidden and is handed, with this activity, to
            // DetailBannerListener, which receives its load callbacks.
            banner.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerContainer.addView(banner, params);
            banner.setBannerListener(new DetailBannerListener(CategoryDetailActivity.this,banner));
        } else {

            bannerLayout.setVisibility(View.GONE);
        }

        realGamesCard = findViewById(R.id.realGamesCard);

        // Unlike the ads flag, only the exact string "no" hides the card, so any other value
        // leaves it visible.
        if (((MyApplication)getApplicationContext()).realGamesEnabled.equals("no")) {

            realGamesCard.setVisibility(View.GONE);
        }

        startNowBtn = findViewById(R.id.startNowBtn);
        startNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is read again at click time. Both adHidden and adNotDisplayed open the
                // cash page, so it opens after the interstitial closes, or at once when none can
                // be shown; adDisplayed and adClicked do nothing.
                if (((MyApplication)getApplicationContext()).adsEnabled.equals("yes")) {

                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad ad) {

                            startCashGame();
                        }

                        @Override
                        public void adDisplayed(Ad ad) {

                        }

                        @Override
                        public void adClicked(Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(Ad ad) {

                            startCashGame();
                        }
                    });
                } else {

                    startCashGame();
                }
            }
        });

        // Used only in the search hint; when the extra is absent, StringBuilder appends the text
        // "null", giving "Search null Games".
        catName = getIntent().getStringExtra("catName");

        game_recyclerView = findViewById(R.id.game_recyclerView);
        game_recyclerView.setHasFixedSize(true);

        searchBtn = findViewById(R.id.searchBtn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog, search view and results list are built on every click, and the
                // field holds only the latest dialog.
                searchDialog = new Dialog(CategoryDetailActivity.this);
                searchDialog.setContentView(R.layout.search_dialog);
                // Outside touches do not close the dialog, but the back button still cancels it
                // because it stays cancelable.
                searchDialog.setCanceledOnTouchOutside(false);

                SearchView searchView = searchDialog.findViewById(R.id.searchView);
                // These calls open the SearchView expanded with its text field focused, instead of
                // as a collapsed icon.
                searchView.setIconifiedByDefault(false);
                searchView.setFocusable(true);
                searchView.setIconified(false);
                searchView.requestFocusFromTouch();

                // search_src_text is the text field inside the SearchView, so the hint and text
                // colours are set on that field directly.
                EditText searchText = searchView.findViewById(R.id.search_src_text);
                searchText.setHint(new StringBuilder().append("Search ").append(catName).append(" Games").toString());
                searchText.setHintTextColor(Color.LTGRAY);
                searchText.setTextColor(Color.LTGRAY);

                RecyclerView searchRecyclerView = searchDialog.findViewById(R.id.search_recycler);
                searchRecyclerView.setHasFixedSize(true);
                searchRecyclerView.setLayoutManager(new LinearLayoutManager(CategoryDetailActivity.this,
                        LinearLayoutManager.VERTICAL, false));

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        // A blank or whitespace-only query shows gameSetDummy. Otherwise matching
                        // is a case-insensitive substring test on the untrimmed query: "RACE"
                        // matches "Street Racer", but "  race" with leading spaces does not.
                        if (query != null && !query.trim().isEmpty()) {

                            ArrayList<GameItem> filteredSet = new ArrayList<>();
                            for (GameItem gameModel : gameSetSearchable) {
                                if (gameModel.getGameTitle().toLowerCase().contains(query.toLowerCase())) {
                                    filteredSet.add(gameModel);
                                }
                            }
                            // A fresh adapter replaces the old one on every submit rather than
                            // updating its list.
                            SearchAdapter adapter = new SearchAdapter(CategoryDetailActivity.this, filteredSet);
                            searchRecyclerView.setAdapter(adapter);
                        } else {

                            SearchAdapter adapter = new SearchAdapter(CategoryDetailActivity.this, gameSetDummy);
                            searchRecyclerView.setAdapter(adapter);
                        }

                        // Returning false lets the SearchView also run its own default submit
                        // action.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {

                        // Typing alone changes nothing; the results change only when a query is
                        // submitted.
                        return false;
                    }
                });

                searchDialog.show();
            }
        });

        // The progress dialog is shown before the request is queued; DetailLoadListener and
        // DetailErrorListener get this activity to fill the lists and close it.
        pDialog = new ProgressDialog(CategoryDetailActivity.this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        String requestUrl = new StringBuilder()
                .append("https://pub.gamezop.com/v3/games?id=")
                .append(((MyApplication) CategoryDetailActivity.this.getApplicationContext()).partnerId).toString();

        // The two-argument URL constructor sends a GET, and Volley calls both listeners on the
        // main thread, where they can touch views.
        StringRequest request = new StringRequest(requestUrl
                , new DetailLoadListener(this), new DetailErrorListener(this));

        // The request goes through a new Volley queue for this activity.
        Volley.newRequestQueue(CategoryDetailActivity.this).add(request);
    }

    /**
     * Keeps the list it is given rather than a copy, so later changes to that list show once the
     * adapter is notified.
     */
    public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.BaseGameViewHolder> {

        public Context context;
        public ArrayList<GameItem> games;

        public GameListAdapter(Context context, ArrayList<GameItem> games) {
            this.context = context;
            this.games = games;
        }

        @Override
        public BaseGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(context)
                    .inflate(R.layout.games_raw_layout_regular, parent, false);
            // Every holder created here is a GameViewHolder, which keeps the casts in
            // onBindViewHolder valid.
            return new GameViewHolder(item);
        }

        @Override
        public void onBindViewHolder(BaseGameViewHolder holder, int position) {
            // The title is set selected because a TextView scrolls a marquee only while selected.
            GameItem game = games.get(position);
            ((GameViewHolder) holder).titleView.setText(game.getGameTitle());
            ((GameViewHolder) holder).titleView.setSelected(true);
            String gameThumb = game.getGameThumb();
            ImageView imageView = ((GameViewHolder) holder).rootView.findViewById(R.id.game_thumb);
            // Picasso loads the thumbnail asynchronously and replaces any earlier request on the
            // same reused ImageView; with a null callback, load failures are not reported here.
            Picasso.get().load(gameThumb).into(imageView, null);
            ((GameViewHolder) holder).rootView.setOnClickListener(new DetailGameClickListener(GameListAdapter.this,game));
        }

        @Override
        public int getItemCount() {
            return games.size();
        }

        /**
         * The adapter's declared holder type; onCreateViewHolder creates only its GameViewHolder
         * subclass.
         */
        public class BaseGameViewHolder extends RecyclerView.ViewHolder{

            public BaseGameViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class GameViewHolder extends BaseGameViewHolder {
            public View rootView;
            public TextView titleView;

            public GameViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                titleView = rootView.findViewById(R.id.game_title);
            }
        }
    }

    /**
     * Search rows carry no thumbnail, only a fixed icon and the title, and their clicks go to
     * DetailNoCashClickListener rather than the listener the main list uses.
     */
    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

        public Context context;
        public ArrayList<GameItem> games;

        public SearchAdapter(Context context, ArrayList<GameItem> games) {
            this.context = context;
            this.games = games;
        }

        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(context)
                    .inflate(R.layout.row_sf_search, parent, false);
            return new SearchViewHolder(item);
        }

        @Override
        public void onBindViewHolder(SearchViewHolder holder, int position) {
            GameItem game = games.get(position);
            // Every row gets the same play_search icon whatever the game.
            holder.searchImage.setImageResource(R.drawable.play_search);
            holder.titleView.setText(game.getGameTitle());
            holder.rootView.setOnClickListener(new DetailNoCashClickListener(SearchAdapter.this,game));
        }

        @Override
        public int getItemCount() {
            return games.size();
        }

        public class SearchViewHolder extends RecyclerView.ViewHolder {
            public View rootView;
            public ImageView searchImage;
            public TextView titleView;

            public SearchViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                searchImage = rootView.findViewById(R.id.search_img);
                titleView = rootView.findViewById(R.id.searchTitle);
            }
        }
    }
}
