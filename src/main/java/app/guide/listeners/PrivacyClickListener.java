package app.guide.listeners;

import com.evredex.guideformpl.MainActivity;

/**
 * Opens the privacy policy, the page that the main menu's privacy button opens.
 */
public class PrivacyClickListener extends PageClickListener {

    public PrivacyClickListener(MainActivity activity) {
        // The address is fixed here; TermsClickListener uses the same site.
        super(activity, "https://privacy-policy.example/home");
    }
}
