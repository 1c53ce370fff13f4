/*
 * Renders a word onto a solid shape, for the placeholder art: each line of standard input,
 * "FILE WIDTH HEIGHT FILL INK SHAPE WORD" (colours as RRGGBB, SHAPE one of rect, rrect, circle, oval;
 * the word may hold spaces, or be left out), becomes the PNG file FILE. The word is centred and made
 * as large as fits. Run: java tools/RenderWords.java < lines
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

public class RenderWords {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] f = line.split(" ", 7);
            int w = Integer.parseInt(f[1]);
            int h = Integer.parseInt(f[2]);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(new Color(Integer.parseInt(f[3], 16)));
            boolean round = f[5].equals("circle") || f[5].equals("oval");
            if (round) {
                g.fillOval(0, 0, w, h);
            } else if (f[5].equals("rrect")) {
                g.fillRoundRect(0, 0, w, h, Math.min(w, h) / 3, Math.min(w, h) / 3);
            } else {
                g.fillRect(0, 0, w, h);
            }
            String word = f.length > 6 ? f[6].trim() : "";
            if (!word.isEmpty()) {
                g.setColor(new Color(Integer.parseInt(f[4], 16)));
                double room = round ? 0.72 : 0.88;
                int size = Math.max(6, (int) (h * 0.45));
                FontMetrics metrics;
                do {
                    g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
                    metrics = g.getFontMetrics();
                } while ((metrics.stringWidth(word) > w * room || metrics.getAscent() > h * room) && --size > 6);
                g.drawString(word, (w - metrics.stringWidth(word)) / 2,
                        (h - metrics.getAscent() - metrics.getDescent()) / 2 + metrics.getAscent());
            }
            g.dispose();
            ImageIO.write(image, "png", new File(f[0]));
        }
    }
}
