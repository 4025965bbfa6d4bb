package com.selvolor.textanimation.promovideomaker.typography;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.rules.TemporaryFolder;

import server.ContentServer;

/**
 * A temporary folder with the content server stand-in running on a copy of stubs/server/data in it,
 * and the app pointed at the server (server.url) until the end.
 */
public class ContentServerRule extends TemporaryFolder {
    /** The server's copy of the data, which a test may edit. */
    public File data;
    private ContentServer server;

    @Override
    protected void before() throws Throwable {
        super.before();
        data = newFolder("data");
        Path from = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                if (Files.isRegularFile(p)) {
                    Path to = data.toPath().resolve(from.relativize(p));
                    Files.createDirectories(to.getParent());
                    Files.copy(p, to);
                }
            }
        }
        start(0);
    }

    /** Starts the server on the port (0 for any free one) and points the app at it. */
    public void start(int port) throws IOException {
        server = new ContentServer(data, port);
        server.start();
        System.setProperty("server.url", server.url());
    }

    public String url() {
        return server.url();
    }

    public void stop() {
        server.stop();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("server.url");
        super.after();
    }
}
