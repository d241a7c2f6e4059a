/*
 * Runs the app under Robolectric as one JUnit test and maps text commands onto AppDriver calls.
 * Commands come from the semicolon-separated "commands" system property when it has a non-blank
 * entry, and otherwise from standard input one line at a time. After each command that may change
 * the screen, the visible texts are printed. The loop ends on "quit" or at the end of input, and
 * then quit pops every activity.
 */
package com.dorvezo.dyw.launch;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Not a test (no *Test name, surefire skips it): the interactive start run by {@link Launch}. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    private static final String HELP = "commands: type <id> <text> | click <id or text> | item <list id> <n> | tab <id> <n> | back"
            + " | wait <ms> | texts | shot | pick <file> | broadcast <action> [key=value...] | start <activity class> | quit";

    @Test
    public void run() throws Exception {
        AppDriver app = AppDriver.launch();
        System.out.println(HELP);
        System.out.println(app.texts());
        // Splitting an unset property's "" gives one empty entry, which removeIf drops, so the
        // script is empty; "texts;;quit" becomes [texts, quit].
        List<String> script = new ArrayList<>(Arrays.asList(System.getProperty("commands", "").split(";")));
        script.removeIf(s -> s.trim().isEmpty());
        // Standard input is read only when no script was given.
        BufferedReader in = script.isEmpty() ? new BufferedReader(new InputStreamReader(System.in, "UTF-8")) : null;
        while (true) {
            String line;
            if (in != null) {
                System.out.print("> ");
                System.out.flush();
                line = in.readLine();
            } else {
                line = script.isEmpty() ? null : script.remove(0);
                if (line != null) System.out.println("> " + line);
            }
            if (line == null || line.trim().equals("quit")) break;
            try {
                // The split makes at most 3 parts, so the last keeps its spaces: "type et_name a
                // b" gives [type, et_name, "a b"].
                if (run(app, line.trim().split("\\s+", 3))) System.out.println(app.texts());
            } catch (Exception | AssertionError e) {
                System.out.println("failed: " + e.getMessage());
            }
        }
        app.quit();
    }

    /**
     * Returns whether texts should be printed afterwards. A missing argument throws
     * ArrayIndexOutOfBoundsException, which the loop catches.
     */
    private boolean run(AppDriver app, String[] c) throws Exception {
        switch (c[0]) {
            case "type": app.type(c[1], c.length > 2 ? c[2] : ""); return true;
            case "click": app.click(c.length > 2 ? c[1] + " " + c[2] : c[1]); return true;
            case "item": app.item(c[1], Integer.parseInt(c[2])); return true;
            case "tab": app.tab(c[1], Integer.parseInt(c[2])); return true;
            case "back": app.back(); return true;
            case "wait": app.idle(Long.parseLong(c[1])); return true;
            case "texts": return true;
            case "shot": System.out.println("screenshot: " + app.shot().getAbsolutePath()); return false;
            case "pick": app.pick(new File(c.length > 2 ? c[1] + " " + c[2] : c[1])); return true;
            case "broadcast": {
                Intent intent = new Intent(c[1]);
                if (c.length > 2) {
                    // Pairs are split at the first "=" only. A bare key gets "", and every extra
                    // is a string.
                    for (String kv : c[2].split("\\s+")) {
                        String[] p = kv.split("=", 2);
                        intent.putExtra(p[0], p.length > 1 ? p[1] : "");
                    }
                }
                app.broadcast(intent);
                return true;
            }
            case "start": app.start(c[1]); return true;
            default: System.out.println("unknown command. " + HELP); return false;
        }
    }
}
