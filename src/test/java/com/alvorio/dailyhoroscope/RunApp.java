package com.alvorio.dailyhoroscope;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, as Android would: the manifest's application, then its launcher activity,
 * with the stand-in server behind the app's server setting. Prints the screen's visible texts and writes
 * target/screen.png. Not a test: the README's start command runs it. Remote Config reads
 * stubs/com/google/firebase/remoteconfig/remote_config.json unless -Dfirebase.remoteconfig.file names another file.
 * -Dapp.intent=URI gives the launch intent a data URI (a deep link); -Dapp.extras=k=v,k=v gives it extras.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void start() throws Exception {
        StandIn.server();
        // The Remote Config stand-in's settings, as the console would hold them: the file beside it, unless one is given.
        if (System.getProperty("firebase.remoteconfig.file") == null) {
            // The path is relative, so the run must start in the project root; a property set
            // before the run wins.
            System.setProperty("firebase.remoteconfig.file", "stubs/com/google/firebase/remoteconfig/remote_config.json");
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first matching activity is used; get(0) throws if no activity answers the
        // launcher intent.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Intent intent = new Intent(launch).setClass(RuntimeEnvironment.getApplication(), launcher);
        String data = System.getProperty("app.intent");
        if (data != null && !data.isEmpty()) {
            // A data URI turns the intent into a VIEW intent in place of MAIN, and the launcher
            // category stays on it.
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
        }
        String extras = System.getProperty("app.extras");
        if (extras != null && !extras.isEmpty()) {
            // Pairs are split on commas, then on the first '='. A pair with no '=' gets an empty
            // value. For example, a=b=c,d gives a the value "b=c" and d the value "", so values
            // may contain '=' but not commas.
            for (String pair : extras.split(",")) {
                String[] kv = pair.split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        // The splash keeps itself on screen until it hands on, so it is drawn only if it never does.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent)
                .create().start().postCreate(null).resume();
        // Peek, not get, so the started intent stays queued for the read below. The result is
        // ignored: after ten seconds the run goes on with the launcher itself.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity shown = controller.get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without a component is not followed.
        if (next != null && next.getComponent() != null) {
            System.out.println("started: " + next.getComponent().getClassName());
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .create().start().postCreate(null).resume().get();
        }
        // Laid out by hand at a phone's size: a window that is made visible keeps the looper busy with frames.
        View root = shown.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("screen: " + shown.getClass().getName());
        print(root);
        // Math.max keeps the bitmap at least 1 by 1 if the root measured to zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: target/screen.png");
    }

    private static void print(View view) {
        // A view that is not visible is skipped with its whole subtree, and empty texts are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
