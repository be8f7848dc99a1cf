/*
 * Checks the resources against what the code relies on. Every id pinned in public.xml must resolve
 * to its stated type and name, and every layout file must inflate under the app theme. The lesson
 * body must also hold two views sharing hint_button, with different classes. Files are read by
 * relative path, so the working directory must be the module root.
 */
package com.veltario.idioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Resource numbers used by the code resolve to the right type; every layout inflates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * Wraps the application in AppTheme so that theme attributes used by the layouts resolve
     * during inflation.
     */
    private Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void pinnedNumbersResolveToTheirTypeAndName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // XML comments are stripped first, so commented-out entries are not checked; (?s) lets the
        // dot span lines, and .*? stops at the first closing marker.
        String xml = new String(Files.readAllBytes(new File("src/main/res/values/public.xml").toPath()), "UTF-8")
                .replaceAll("(?s)<!--.*?-->", "");
        // Only matches entries that list type, name and then a lowercase hex id, in that order;
        // entries written any other way are skipped without failing.
        Matcher m = Pattern.compile("type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x([0-9a-f]+)\"").matcher(xml);
        int n = 0;
        for (; m.find(); n++) {
            // Parsed as a long and then narrowed, because ids at or above 0x80000000 are out of
            // Integer.parseInt's range.
            int id = (int) Long.parseLong(m.group(3), 16);
            // The whole matched entry is the failure message, so a mismatch names the entry that
            // caused it.
            assertEquals(m.group(0), m.group(1), res.getResourceTypeName(id));
            assertEquals(m.group(0), m.group(2), res.getResourceEntryName(id));
        }
        // The lower bound keeps a pattern that matches nothing from passing the loop vacuously.
        assertTrue("public.xml lists the numbers", n > 300);
    }

    @Test
    public void everyLayoutInflates() {
        Context ctx = themed();
        List<String> failed = new ArrayList<>();
        // If the directory is missing, listFiles returns null and the loop below throws.
        File[] files = new File("src/main/res/layout").listFiles();
        for (File f : files) {
            String name = f.getName().replace(".xml", "");
            // getIdentifier returns 0 for a file name with no layout in R, which is reported as a
            // failure.
            int id = ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName());
            try {
                if (id == 0) throw new IllegalStateException("not in R");
                // A parent is passed so layout params resolve, with attachToRoot false. Failures
                // are collected so that every broken layout appears in one message.
                LayoutInflater.from(ctx).inflate(id, new FrameLayout(ctx), false);
            } catch (RuntimeException e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void lessonBodyHintButtonsHaveBothTypes() {
        Context ctx = themed();
        View root = LayoutInflater.from(ctx).inflate(R.layout.l2_body, new FrameLayout(ctx), false);
        // Activity-wide lookup finds the ImageButton; the header bar holds the Button.
        assertTrue(root.findViewById(R.id.hint_button) instanceof ImageButton);
        LinearLayout header = root.findViewById(R.id.lesson_header_bar);
        // Searching from the header finds its own Button, because findViewById searches only that
        // view's subtree.
        assertTrue(header.findViewById(R.id.hint_button) instanceof Button);
    }
}
