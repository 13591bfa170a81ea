/*
 * Supplies the terms page URL to PageClickListener, which does all the opening.
 */
package app.guide.listeners;

import com.evredex.guideformpl.MainActivity;

/**
 * Opens the terms of use.
 */
public class TermsClickListener extends PageClickListener {

    public TermsClickListener(MainActivity activity) {
        super(activity, "https://privacy-policy.example/terms");
    }
}
