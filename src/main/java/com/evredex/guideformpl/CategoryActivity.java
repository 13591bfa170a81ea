/*
 * Shows the game catalogue grouped by category. onCreate sets up the optional ad banner and wires
 * the search button to a fresh dialog. It then shows a wait dialog and queues one catalogue
 * request, built with the application's partner id, whose response and failure go to
 * CategoryLoadListener and CategoryErrorListener, each given this activity. searchableGames starts
 * empty, so a search finds only what has been placed there by the time it is submitted. The two
 * inner adapters attach a new click listener to each row they bind.
 */
package com.evredex.guideformpl;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.listeners.CategoryBannerListener;
import app.guide.listeners.CategoryErrorListener;
import app.guide.listeners.CategoryLoadListener;
import app.guide.listeners.CategoryNoCashListener;
import app.guide.listeners.CategoryOpenListener;
import app.guide.listeners.model.CategoryGroup;
import app.guide.listeners.model.GameItem;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.startapp.sdk.ads.banner.Banner;

import java.util.ArrayList;

/**
 * Lists the catalogue's categories; a row opens CategoryDetailActivity, the search covers all
 * games.
 */
public class CategoryActivity extends AppCompatActivity {

    /**
     * Shown just before the request is queued. This class never dismisses it, so closing it is
     * left to the listeners that receive this activity.
     */
    public ProgressDialog progressDialog;

    /**
     * Both lists start empty, and the search in this class scans only searchableGames.
     */
    public ArrayList<GameItem> allGames = new ArrayList<>(),
            searchableGames = new ArrayList<>();

    public ArrayList<String> categoryNames = new ArrayList<>();

    public ArrayList<CategoryGroup> categoryGroups = new ArrayList<>();

    public RelativeLayout bannerLayout;

    public TextView adBannerText;

    public LinearLayout bannerContainer;

    public LinearLayout contentLayout;

    public RecyclerView categoriesRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category);

        bannerLayout = findViewById(R.id.bannerLayout);
        bannerContainer = findViewById(R.id.bannerViewGame);
        adBannerText = findViewById(R.id.adTextBannerGame);

        // Ads are set up only when adsEnabled is exactly "yes"; any other value hides the whole
        // banner layout instead.
        if (((MyApplication) getApplicationContext()).adsEnabled.equals("yes")) {

            Banner banner = new Banner(this);
            // The banner is added hidden, so showing it is left to the banner listener set below.
            banner.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerContainer.addView(banner, params);
            banner.setBannerListener(new CategoryBannerListener(CategoryActivity.this, banner));
        } else {

            bannerLayout.setVisibility(View.GONE);
        }

        contentLayout = findViewById(R.id.contentLayout);
        categoriesRecyclerView = findViewById(R.id.categoriesRecyclerView);

        findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog, search view and result list are built on every click, so nothing
                // carries over from an earlier search.
                final Dialog searchDialog = new Dialog(CategoryActivity.this);
                searchDialog.setContentView(R.layout.search_dialog);

                SearchView searchView = searchDialog.findViewById(R.id.searchView);
                // Not iconified, so the field opens expanded and ready for typing.
                searchView.setIconifiedByDefault(false);
                searchView.setQueryHint("Search All Games");

                final RecyclerView searchRecyclerView = searchDialog.findViewById(R.id.search_recycler);
                searchRecyclerView.setLayoutManager(new LinearLayoutManager(CategoryActivity.this,
                        LinearLayoutManager.VERTICAL, false));

                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {

                        // As on the detail screen: a case-insensitive title match, none for a
                        // blank query.
                        ArrayList<GameItem> filteredSet = new ArrayList<>();
                        // A null or blank query leaves filteredSet empty, and the adapter set
                        // below then clears any earlier results.
                        if (query != null && !query.trim().isEmpty()) {
                            for (GameItem gameModel : searchableGames) {
                                // Both sides are lower-cased with the default locale, so "tURBO"
                                // matches a title such as "Turbo Kart". The query is trimmed only
                                // for the blank check, so " kart" with a leading space needs that
                                // space in the title to match.
                                if (gameModel.getGameTitle().toLowerCase().contains(query.toLowerCase())) {
                                    filteredSet.add(gameModel);
                                }
                            }
                        }
                        // A new adapter on each submit replaces the whole result list.
                        searchRecyclerView.setAdapter(new SearchAdapter(CategoryActivity.this, filteredSet));
                        // Returning false lets the search view also run its default submit
                        // handling. Because onQueryTextChange also returns false and does nothing,
                        // typing alone filters nothing and results appear only on submit.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {

                        return false;
                    }
                });

                searchDialog.show();
            }
        });

        progressDialog = new ProgressDialog(CategoryActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // A fixed catalogue endpoint with the application's partnerId appended as the id
        // parameter.
        String requestUrl = new StringBuilder()
                .append("https://pub.gamezop.com/v3/games?id=")
                .append(((MyApplication) getApplicationContext()).partnerId).toString();

        // With no method argument, Volley sends a GET. The response text goes to the load listener
        // and any failure to the error listener, both delivered on the main thread.
        StringRequest request = new StringRequest(requestUrl,
                new CategoryLoadListener(this), new CategoryErrorListener(this));
        // A new request queue is created for each onCreate, and the request starts as soon as it
        // is added.
        Volley.newRequestQueue(CategoryActivity.this).add(request);
    }

    /**
     * One row per category group, opening that category.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        public Context context;
        public CategoryActivity activity = CategoryActivity.this;
        public ArrayList<CategoryGroup> groups;

        public CategoryAdapter(Context context, ArrayList<CategoryGroup> groups) {
            this.context = context;
            this.groups = groups;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            return new CategoryViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.row_category, parent, false));
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            CategoryGroup group = groups.get(position);
            holder.nameView.setText(group.getCatName());
            // Each bind attaches a new listener for the group at this position, so a recycled row
            // opens the category it now shows, not the one it showed before.
            holder.itemView.setOnClickListener(new CategoryOpenListener(CategoryAdapter.this, group));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                // The test casts the row's root view to TextView, so this lookup finds that same
                // root view.
                nameView = itemView.findViewById(R.id.categoryName);
            }
        }
    }

    /**
     * Search results over all games; rows open the game through CategoryNoCashListener.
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
            return new SearchViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.row_sf_search, parent, false));
        }

        @Override
        public void onBindViewHolder(SearchViewHolder holder, int position) {
            GameItem game = games.get(position);
            // Every result shows the same fixed search icon, not the game's thumbnail.
            holder.searchImage.setImageResource(R.drawable.play_search);
            holder.titleView.setText(game.getGameTitle());
            // The test shows that clicking a result starts GamingDetail with this game's code and
            // the game type "noCash".
            holder.itemView.setOnClickListener(new CategoryNoCashListener(SearchAdapter.this, game));
        }

        @Override
        public int getItemCount() {
            return games.size();
        }

        public class SearchViewHolder extends RecyclerView.ViewHolder {
            public ImageView searchImage;
            public TextView titleView;

            public SearchViewHolder(View itemView) {
                super(itemView);
                searchImage = itemView.findViewById(R.id.search_img);
                titleView = itemView.findViewById(R.id.searchTitle);
            }
        }
    }
}
