/*
 * Static helpers that each start one activity from the given context. Web and store pages use a
 * view intent on a parsed link, the promoted apps use an explicit intent for TrendingAppActivity,
 * and sharing uses a send intent. openPrivacyPolicy, openPlayStore and rateApp all end in
 * openAppPage.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import exito.photo.frame.glass.R;

/**
 * Opens the pages the app links to: privacy policy, store pages, promoted apps, sharing.
 */
public final class AppNavigator {

    public static void openAppPage(Context context, String link) {
        // startActivity throws ActivityNotFoundException when no installed app handles the link's
        // scheme.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void openPrivacyPolicy(Context context) {
        openAppPage(context, context.getString(R.string.privacy_url));
    }

    public static void openPlayStore(Context context, String packageName) {
        openAppPage(context, "market://details?id=" + packageName);
    }

    public static void rateApp(Context context) {
        openPlayStore(context, context.getPackageName());
    }

    /**
     * More apps are the ad server's promoted apps, listed on the trending screen.
     */
    public static void openMoreApps(Context context) {
        context.startActivity(new Intent(context, TrendingAppActivity.class));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the share_text string, a space, and the web store address for this
        // app's own package.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text) + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(intent);
    }
}
