// The start command's entry: runs the game on the phone stand-in from a script of input.
//   mvn -q test -Dtest=PhoneRun -Dscript=FILE [-Dout=DIR] [-Dscreen=WIDTHxHEIGHT]
// Script lines: tap X Y | down X Y | move X Y | up X Y | drag X1 Y1 X2 Y2 | back | press LABEL |
// wait MS | pause | resume | shot NAME ("#" starts a comment). It prints each line and what it
// caused, and writes each shot as DIR/NAME.png.
package phone;

import java.io.BufferedReader;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneRun {
    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        if (script == null) {
            throw new IllegalArgumentException("give the script with -Dscript=FILE");
        }
        File out = new File(System.getProperty("out", "shots"));
        String[] size = System.getProperty("screen", "480x800").split("x");
        BufferedReader lines = Files.newBufferedReader(new File(script).toPath());

        Phone phone = Phone.start(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
        System.out.println("started on a " + phone.width + "x" + phone.height + " screen");
        report(phone);
        // Read a line at a time, so the script may also be a pipe fed while the game runs.
        for (String line = lines.readLine(); line != null; line = lines.readLine()) {
            String[] word = line.trim().split("\\s+", 2);
            if (word[0].isEmpty() || word[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            String rest = word.length > 1 ? word[1] : "";
            float[] n = numbers(rest);
            switch (word[0]) {
                case "tap": phone.tap(n[0], n[1]); break;
                case "down": phone.down(n[0], n[1]); break;
                case "move": phone.move(n[0], n[1]); break;
                case "up": phone.up(n[0], n[1]); break;
                case "drag": phone.drag(n[0], n[1], n[2], n[3]); break;
                case "back": phone.back(); break;
                case "press": phone.press(rest); break;
                case "wait": phone.waitMs((long) n[0]); break;
                case "pause": phone.pause(); break;
                case "resume": phone.resume(); break;
                case "shot":
                    File file = new File(out, rest + ".png");
                    phone.shot(file);
                    System.out.println("  wrote " + file);
                    break;
                default: throw new IllegalArgumentException("unknown script line: " + line);
            }
            report(phone);
        }
        Phone.killProcess();
    }

    private static float[] numbers(String text) {
        if (text.isEmpty() || !Character.isDigit(text.charAt(0)) && text.charAt(0) != '-') {
            return new float[0];
        }
        String[] parts = text.split("\\s+");
        float[] n = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            n[i] = Float.parseFloat(parts[i]);
        }
        return n;
    }

    private static void report(Phone phone) {
        for (String event : phone.events()) {
            System.out.println("  " + event);
        }
    }
}
