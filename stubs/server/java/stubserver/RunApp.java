// The host's part of starting the app here, where Robolectric stands in for a device: starts the
// manifest's launcher activity with the server stand-in behind it (in this JVM, or the one at
// -Dstub.port), starts each activity the app starts, prints each screen's name and texts and saves
// a screenshot of it under target/screens. -Dtaps=id,id,... taps the views with those ids, one on
// each screen as it settles; an open dialog's texts are printed with its screen.
// Run: mvn test -Dtest=RunApp
package stubserver;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrafen.user.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        File target = new File("target");
        int port = Integer.getInteger("stub.port", 0);
        if (port == 0)
            port = new StubServer(0, System.getProperty("stub.appVersion", "103"), new File(target, "stub-keystore.p12"), "changeit").getPort();
        StubServer.useAsProxy(port);
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int screen = 1; activity != null && screen <= 20; screen++) {
            settle();
            show(activity, screen, new File(target, "screens"));
            String tap = taps.isEmpty() ? "" : taps.poll();
            if (!tap.isEmpty()) {
                View view = activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
                System.out.println("tap " + tap + (view != null && view.performClick() ? "" : ": not on this screen"));
                settle();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && tap.isEmpty())
                break;
            if (next != null && next.getComponent() != null)
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Lets the app's timers and the server's answers run for five seconds.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void show(Activity activity, int screen, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
            texts.append("\n  dialog:");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + texts);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append("\n  | ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
