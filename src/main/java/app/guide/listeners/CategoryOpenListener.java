/*
 * Click handler for one category row that launches CategoryDetailActivity, passing the group's
 * category name under the extra key catName.
 */
package app.guide.listeners;

import android.content.Intent;
import android.view.View;

import app.guide.listeners.model.CategoryGroup;

import com.evredex.guideformpl.CategoryActivity;
import com.evredex.guideformpl.CategoryDetailActivity;

public class CategoryOpenListener implements View.OnClickListener {

    public final CategoryActivity.CategoryAdapter adapter;
    public final CategoryGroup group;

    public CategoryOpenListener(CategoryActivity.CategoryAdapter adapter, CategoryGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // open the detail screen for this category
        Intent intent = new Intent(adapter.context, CategoryDetailActivity.class);
        intent.putExtra("catName", group.getCatName());
        // The intent is built with the adapter's context but started from its activity. Starting
        // from an activity avoids the new-task flag that a non-activity context would require.
        adapter.activity.startActivity(intent);
    }
}
