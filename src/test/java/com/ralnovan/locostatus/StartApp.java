package com.ralnovan.locostatus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.SheetServer;

/**
 * The start, not a test: runs the app as its users see it, with Robolectric as host, against the
 * stand-in serving stubs/sheets; prints the main screen's texts and saves target/main-screen.png.
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        int port = SheetServer.start(Path.of("stubs", "sheets"), 0).getAddress().getPort();
        System.setProperty("locostatus.url", "http://127.0.0.1:" + port + "/");
        MainActivity activity = Fleet.launch();

        System.out.println(Fleet.text(activity, R.id.tvTitle));
        ViewGroup counts = activity.findViewById(R.id.linearCount);
        for (int i = 0; i < counts.getChildCount(); i++) {
            System.out.println(((TextView) counts.getChildAt(i)).getText());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
