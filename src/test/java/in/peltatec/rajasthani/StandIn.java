/*
 * A JUnit rule for tests that talk to the video API. start writes a fresh temp folder holding
 * catalog.tsv (one line per catalog entry) and every file those lines name, then runs a
 * VideoApiServer on that folder; after stops the server when the test ends. waitFor lets
 * asynchronous work finish by alternating simulated main-looper time with real sleeps.
 */
package in.peltatec.rajasthani;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import videoapi.VideoApiServer;

/**
 * Test helper: the video API stand-in on a catalog that the test writes, with the JVM pointed at
 * it. Each file that a catalog line names holds its own name as bytes.
 */
public class StandIn extends ExternalResource {
    public static final String FILES = "http://media.example/files/";
    private VideoApiServer server;

    public void start(String... catalogLines) throws IOException {
        File folder = Files.createTempDirectory("catalog").toFile();
        for (String line : catalogLines) {
            String[] fields = line.split("\t");
            // Fields 0 and 1 are the category and the title; from field 2 onward each field is a
            // file name, so a line naming t1.png and v1.mp4 yields those two files.
            for (int i = 2; i < fields.length; i++) {
                Files.write(new File(folder, fields[i]).toPath(), fields[i].getBytes(StandardCharsets.UTF_8));
            }
        }
        Files.write(new File(folder, "catalog.tsv").toPath(), String.join("\n", catalogLines).getBytes(StandardCharsets.UTF_8));
        // Stops any server still running, so a test may call start again to swap the catalog, as
        // VideoListTest does.
        after();
        server = new VideoApiServer(folder);
        server.proxyThisJvm();
    }

    @Override
    public void after() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds: ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which ends the loop.
                fail("condition not met in time");
            }
            try {
                // The real sleep gives threads outside the looper, such as those carrying network
                // replies, time to progress. The condition is checked before the deadline, so a
                // condition first met on the last pass still succeeds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
