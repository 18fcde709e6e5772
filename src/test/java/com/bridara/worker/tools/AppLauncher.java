package com.bridara.worker.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridara.stub.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would: the stand-in server on this machine, then the manifest's
 * application class and LAUNCHER activity under Robolectric; prints the texts on screen and
 * writes a PNG of the window. Run with `mvn -q test-compile exec:exec@launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppLauncher {

    /**
     * The first argument, if given, is the PNG path; it reaches launch through a system property
     * because launch runs inside JUnit.
     */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("launch.png", args[0]);
        }
        StubServer server = StubServer.start(0);
        ServerRule.pointAppAt(server);
        String chat = server.chat().webUrl();
        System.setProperty("bridara.chat.host", "127.0.0.1");
        System.setProperty("bridara.chat.url", chat);
        System.setProperty("bridara.chat.image.host", chat.substring("http://".length()));
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        // System.exit ends the process even while threads started by the app or the server are
        // still alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The class comes from the manifest's launcher intent and is loaded by name, so whichever
        // activity the manifest marks as launcher is the one started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // A condition that never holds makes UiWait run the main looper for the full 1500 ms, so
        // server replies reach the screen before it is read.
        UiWait.until(() -> false, 1500);
        System.out.println("Launched " + cls.getName() + " (application " + context.getClass().getName() + ")");
        View decor = activity.getWindow().getDecorView();
        printTexts(decor, "  ");

        // The decor view has a size only after setup has laid it out; a width or height of 0 would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("launch.png", "target/launch.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Wrote " + out + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE is skipped together with all its
     * children. Every line uses the same indent, whatever the depth.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Prints the text, else the hint in brackets, else nothing. For example, an empty
            // field with the hint Phone prints "EditText: [Phone]".
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
