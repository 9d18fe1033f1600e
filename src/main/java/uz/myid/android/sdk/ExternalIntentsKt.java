/*
 * Navigation helpers built on a NavController. Four of them launch system activities through the
 * controller's context: app settings, the dialer, a spreadsheet viewer and a text share sheet.
 * buildConfig, configureSettings and enableFlag chain together: buildConfig hands navOptions a
 * lambda that calls configureSettings, which pops up to the graph's start destination and uses
 * enableFlag to save the popped state. hasRoute and routeMatchesName compare a route object, by
 * its runtime class, against a back stack entry or a string.
 */
package uz.myid.android.sdk;

import androidx.navigation.NavOptionsBuilder;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.SerializersKt;

import uz.click.evo.designsystem.navigation.Route;

public abstract class ExternalIntentsKt {
    /**
     * Opens the system app details screen; the package URI is built from the controller context's
     * own package name, so the screen shown is for this app.
     */
    public static final void openAppSettings(NavController navController) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", navController.getContext().getPackageName(), null);
        intent.setData(uri);
        navController.getContext().startActivity(intent);
    }

    /**
     * Opens the dialer with the number filled in through a tel: URI; the DIAL action only shows
     * the number and does not place the call.
     */
    public static final void dialPhone(NavController navController, String phoneNumber) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phoneNumber, null));
        navController.getContext().startActivity(intent);
    }

    /**
     * Exposes the file through the FileProvider whose authority is the package name plus
     * ".provider", then lets the user pick an app to view it as an xlsx spreadsheet.
     */
    public static final void openSpreadsheet(NavController navController, File file) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri documentUri = FileProvider.getUriForFile(navController.getContext(), navController.getContext().getPackageName() + ".provider", file);
        intent.setDataAndType(documentUri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen viewer read the content
        // URI.
        intent.addFlags(1);
        Intent chooser = Intent.createChooser(intent, "Choose");
        // Any exception from starting the chooser is caught and dropped, and the method returns
        // normally either way.
        try {
            navController.getContext().startActivity(chooser);
        } catch (Exception e) {
        }
    }

    /**
     * Sends plain text through a chooser titled chooserTitle, with contentTitle as the subject and
     * content as the body.
     */
    public static final void shareText(NavController navController, String chooserTitle, String contentTitle, String content) {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.putExtra("android.intent.extra.SUBJECT", contentTitle);
        shareIntent.putExtra("android.intent.extra.TEXT", content);
        // Both branches wrap the outcome in a Result that is not returned, so the method ends
        // normally whether or not the chooser opened.
        try {
            Result3.Companion companion = Result3.Companion;
            Intent intentCreateChooser = Intent.createChooser(shareIntent, chooserTitle);
            navController.getContext().startActivity(intentCreateChooser);
            Result3.constructorImpl(Unit.INSTANCE);
        } catch (Throwable th) {
            Result3.Companion companion2 = Result3.Companion;
            Result3.constructorImpl(ResultKt.createFailure(th));
        }
    }

    /**
     * The builder lambda captures the controller so that configureSettings can read its current
     * graph when the options are built.
     */
    public static final NavOptions buildConfig(final NavController $this$buildConfig) {
        return NavOptionsBuilderKt.navOptions(new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ExternalIntentsKt.configureSettings($this$buildConfig, (NavOptionsBuilder) obj);
            }
        });
    }

    /**
     * Pops back to the route of the current graph's start destination, with enableFlag saving the
     * state of the entries it removes.
     */
    public static final Unit configureSettings(NavController this_$this$buildConfig, NavOptionsBuilder $this$navOptions) {
        $this$navOptions.popUpTo(NavGraph.Companion.findStartDestination(this_$this$buildConfig.getGraph()).getRoute(), new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                return ExternalIntentsKt.enableFlag((PopUpToBuilder) obj);
            }
        });
        // Single top keeps a second copy of the target off the top of the stack, and restoreState
        // brings back state that an earlier pop saved.
        $this$navOptions.setLaunchSingleTop(true);
        $this$navOptions.setRestoreState(true);
        return Unit.INSTANCE;
    }

    /**
     * Marks the popped entries for state saving, so a later navigation with restoreState can bring
     * them back.
     */
    public static final Unit enableFlag(PopUpToBuilder $this$option) {
        $this$option.setSaveState(true);
        return Unit.INSTANCE;
    }

    /**
     * Walks the entry's destination and each parent graph above it, and returns true at the first
     * one registered for the route's runtime class; only the class is compared, not the route's
     * arguments.
     */
    public static final boolean hasRoute(NavBackStackEntry $this$hasRoute, Route route) {
        for (Iterator iterator = NavDestination.Companion.getHierarchy($this$hasRoute.getDestination()).iterator(); iterator.hasNext();) {
            NavDestination destination = (NavDestination) iterator.next();
            if (NavDestination.Companion.hasRoute(destination, Reflection.getOrCreateKotlinClass(route.getClass()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches when the string contains the serial name of the route class's serializer,
     * case-sensitively; a substring match counts, so a longer string that contains the name also
     * matches.
     */
    public static final boolean routeMatchesName(String $this$routeMatchesName, Route route) {
        String routeName = SerializersKt.serializer(Reflection.getOrCreateKotlinClass(route.getClass())).getDescriptor().getSerialName();
        return kotlin.text.StringsKt.contains$default($this$routeMatchesName, routeName, false, 2, null);
    }
}
