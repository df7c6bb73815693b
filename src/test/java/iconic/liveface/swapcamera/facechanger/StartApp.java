package iconic.liveface.swapcamera.facechanger;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import iconic.liveface.swapcamera.facechanger.customViews.DonutProgress;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.EntryViewModel;
import unnamed.FaceItem;
import unnamed.ItemList;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start: launches SplashActivity with Robolectric as its host, plays the host's part
 * (grants the permissions it asks for, lets the clock run) and prints what each screen shows.
 * Not a test; run by the README's start command. Options (system properties):
 * start.remote=FILE the remote database's key=value file (else fb_init, fb_native and the
 * installed versioncode); start.network=off; start.walk=steps after Start, comma-separated.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(StartApp.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private Activity current;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String remote = System.getProperty("start.remote", "");
        File remoteFile = new File(app.getFilesDir(), "remote_database.properties");
        if (remote.isEmpty()) {
            int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
            try (FileWriter out = new FileWriter(remoteFile)) {
                out.write("fb_init=start-interstitial\nfb_native=start-native\nversioncode=" + installed + "\n");
            }
        } else {
            java.nio.file.Files.copy(new File(remote).toPath(), remoteFile.toPath());
        }
        if ("off".equals(System.getProperty("start.network"))) {
            shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        }

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        current = splash.get();
        String[] asked = shadowOf(current).getLastRequestedPermission().requestedPermissions;
        System.out.println("Asked for permissions: " + String.join(", ", asked));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        current.onRequestPermissionsResult(189, asked, granted);
        Intent next = waitForNextActivity(20000);
        show(current);
        if (next == null) {
            System.out.println("(the splash stays)");
            return;
        }
        follow(next);

        for (String step : System.getProperty("start.walk", "").split(",")) {
            if (!step.isEmpty()) {
                walk(step.trim());
            }
        }
    }

    private void walk(String step) throws Exception {
        System.out.println("> " + step);
        switch (step) {
            case "live":
                click(R.id.liveSwapButton);
                break;
            case "photo":
                click(R.id.photoSwapButton);
                break;
            case "creations":
                click(R.id.creationsButton);
                break;
            case "internet":
                clickLabel(current, "Internet");
                break;
            case "search-back":
                clickLabel(current, "Back");
                showPicker(ShadowDialog.getShownDialogs().size());
                break;
            default:
                if (step.startsWith("search:")) {
                    search(step.substring(7));
                } else if (step.startsWith("face:")) {
                    tapFace(Integer.parseInt(step.substring(5)));
                } else {
                    throw new IllegalArgumentException("Unknown step " + step);
                }
        }
        idle(200);
        show(current);
    }

    private void click(int id) {
        current.findViewById(id).performClick();
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null) {
            follow(next);
        }
    }

    private void follow(Intent next) {
        try {
            current = (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle(100);
        show(current);
    }

    /**
     * Clicks the button labelled text: a Button with that text, or the icon above such a label.
     */
    static void clickLabel(Activity activity, String text) {
        View label = findText(activity.getWindow().getDecorView(), text);
        (label.isClickable() ? label : ((ViewGroup) label.getParent()).getChildAt(0)).performClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Types the term in the search box and clicks Search, then prints the picker and the dialogs
     * shown once the search's progress dialog closes.
     */
    private void search(String term) throws InterruptedException {
        ((TextView) current.findViewById(R.id.internetSearchEditText)).setText(term);
        final int shown = ShadowDialog.getShownDialogs().size();
        clickLabel(current, "Search");
        waitWhile(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            return dialogs.size() > shown && dialogs.get(dialogs.size() - 1) instanceof ProgressDialog
                    && dialogs.get(dialogs.size() - 1).isShowing();
        });
        showPicker(shown);
    }

    /**
     * Taps picker item n; the image loads, and for a found face the favourite (heart) button shows.
     */
    private void tapFace(int n) throws InterruptedException {
        Camera_View.itemListView.performItemClick(null, n, n);
        View heart = current.findViewById(R.id.favoriteActionButton);
        waitWhile(() -> heart.getVisibility() != View.VISIBLE);
        System.out.println("  tapped " + EntryViewModel.facePickerItems.get(n).getPath() + " (source type "
                + EntryViewModel.facePickerItems.get(n).sourceType + "), heart "
                + (heart.getVisibility() == View.VISIBLE ? "shows" : "hidden"));
    }

    /**
     * Lets the clock run, 50 ms a step, while busy (up to 10 s).
     */
    private static void waitWhile(BooleanSupplier busy) throws InterruptedException {
        for (int waited = 0; waited < 10000 && busy.getAsBoolean(); waited += 70) {
            idle(50);
            Thread.sleep(20);
        }
    }

    /**
     * Prints the picker's items and the dialogs shown since the first shown ones.
     */
    private static void showPicker(int shown) {
        ItemList<FaceItem> items = EntryViewModel.facePickerItems;
        System.out.println("  picker: " + Camera_View.itemListView.getAdapter().getCount() + " items");
        for (int i = 0; i < items.size() && i < 3; i++) {
            System.out.println("    " + items.get(i).getPath() + " (source type " + items.get(i).sourceType + ")");
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs.subList(shown, dialogs.size())) {
            System.out.println("  dialog " + shadowOf((AlertDialog) dialog).getTitle() + ": "
                    + shadowOf((AlertDialog) dialog).getMessage() + (dialog.isShowing() ? "" : " (closed)"));
        }
    }

    /**
     * Lets the clock run, 50 ms a step, until the screen starts another activity.
     */
    private Intent waitForNextActivity(long millis) throws InterruptedException {
        DonutProgress ring = current.findViewById(R.id.act_splash_progress);
        int lastShown = -1;
        for (long waited = 0; waited < millis; waited += 50) {
            idle(50);
            Thread.sleep(5);
            if (ring != null && ring.getProgress() != lastShown && ring.getProgress() % 25 == 0) {
                lastShown = ring.getProgress();
                System.out.println("  ring at " + lastShown);
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void show(Activity activity) {
        System.out.println("Screen " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() > 0 && view.getId() < 0x7f000000 ? null
                : view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof DonutProgress) {
            System.out.println(indent + name + ": ring at " + ((DonutProgress) view).getProgress());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + (name == null ? "" : " " + name)
                    + ": " + ((TextView) view).getText());
        } else if (name != null && !(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
