// The stand-in server's files under /files/: each is made from its name, so any file that the
// data names exists. A .png is a small image of one colour, a .html a page with its name as title,
// anything else a run of bytes (of the length that a "_<bytes>" before its extension gives), sent at
// a modem's pace (16 KB every 20 ms) so that a download can be paused on the way.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public final class Files {
    private static final int CHUNK = 16 * 1024;

    private Files() {
    }

    /** The bytes of the file of that name. */
    public static byte[] content(String name) throws IOException {
        if (name.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 48; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
        if (name.endsWith(".html")) {
            return ("<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        int size = 4096;
        int mark = name.lastIndexOf('_');
        int dot = name.lastIndexOf('.');
        if (mark >= 0 && dot > mark) {
            try {
                size = Integer.parseInt(name.substring(mark + 1, dot));
            } catch (NumberFormatException e) {
                size = 4096;
            }
        }
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (name.hashCode() + i);
        }
        return bytes;
    }

    /** Serves the file; answers a Range request with 206 and the rest from there. Tells whether it was one. */
    static boolean serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = content(name);
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
        }
        int length = Math.max(0, bytes.length - from);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, length == 0 ? -1 : length);
        try (OutputStream out = exchange.getResponseBody()) {
            boolean paced = !name.endsWith(".png") && !name.endsWith(".html");
            for (int at = from; at < bytes.length; at += CHUNK) {
                out.write(bytes, at, Math.min(CHUNK, bytes.length - at));
                out.flush();
                if (paced) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        return from > 0;
                    }
                }
            }
        } catch (IOException e) {
            // the client went away (a paused download)
        }
        return from > 0;
    }
}
