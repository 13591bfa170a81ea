package app.guide.listeners;

import android.content.Intent;
import android.view.View;

import app.guide.listeners.model.CategoryGroup;

import com.evredex.guideformpl.CategoryActivity;
import com.evredex.guideformpl.CategoryDetailActivity;

/**
 * Opens the detail screen for the clicked category group.
 */
public class CategoryOpenListener implements View.OnClickListener {

    public final CategoryActivity.CategoryAdapter holder;
    public final CategoryGroup game;

    public CategoryOpenListener(CategoryActivity.CategoryAdapter holder, CategoryGroup game) {
        this.holder = holder;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        // open the detail screen for this category
        Intent intent = new Intent(holder.context, CategoryDetailActivity.class);
        // CategoryDetailActivity filters its games by this catName extra.
        intent.putExtra("catName", game.getCatName());
        holder.activity.startActivity(intent);
    }
}
