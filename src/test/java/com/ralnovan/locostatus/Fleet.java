package com.ralnovan.locostatus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.SheetServer;

/**
 * Serves the test data's sheets through the stand-in in stubs/, which MainActivity reaches through
 * the "locostatus.url" setting, and drives the screens under Robolectric.
 */
final class Fleet {
    static final Path SHEETS = Path.of("target", "sheets").toAbsolutePath();

    private Fleet() {}

    /** Serves a fresh copy of src/test/resources/sheets; the stand-in starts once per JVM. */
    static void serve() throws IOException {
        Files.createDirectories(SHEETS);
        for (String sheet : new String[] {"loco.tsv", "rbe.tsv", "app.tsv"}) {
            Files.copy(Path.of("src/test/resources/sheets", sheet), SHEETS.resolve(sheet), StandardCopyOption.REPLACE_EXISTING);
        }
        if (System.getProperty("locostatus.url") == null) {
            int port = SheetServer.start(SHEETS, 0).getAddress().getPort();
            System.setProperty("locostatus.url", "http://127.0.0.1:" + port + "/");
        }
    }

    /** Replaces the rows of a served sheet, keeping its header. */
    static void rows(String sheet, String... rows) throws IOException {
        Path file = SHEETS.resolve(sheet + ".tsv");
        String header = Files.readAllLines(file).get(0);
        Files.writeString(file, header + "\n" + String.join("\n", rows) + "\n");
    }

    /** Opens the main screen and waits until its fetch has ended. */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitLoaded(activity);
        return activity;
    }

    static void awaitLoaded(MainActivity activity) {
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        await(() -> !refresh.isRefreshing());
    }

    /**
     * Runs the main looper, its clock moving on with the animations, until the condition holds;
     * Volley delivers from its own threads.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static String title(Dialog dialog) {
        return text(dialog, androidx.appcompat.R.id.alertTitle);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
