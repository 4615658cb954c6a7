package com.talvatra.android.talvatra;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Plain JUnit (no Robolectric): every symbol aapt emitted in R.txt must exist
 * in the committed com.talvatra.android.talvatra.R with the same value.
 * Extra fields in the committed R (gaps) are fine.
 */
public class RIdsMatchAaptTest {
    @Test
    public void committedRMatchesAapt() throws Exception {
        Path rTxt = Paths.get(System.getProperty("aapt.symbols", "target/aapt/R.txt"));
        List<String> problems = new ArrayList<>();
        int checked = 0;
        for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
            String[] p = line.trim().split(" ", 4); // int <type> <name> <value>
            if (p.length != 4 || !p[0].equals("int")) continue; // skip int[] styleable
            String cls = "com.talvatra.android.talvatra.R$" + p[1];
            int expected = (int) Long.parseLong(p[3].substring(2), 16);
            try {
                int actual = Class.forName(cls).getField(p[2]).getInt(null);
                if (actual != expected) {
                    problems.add(p[1] + "/" + p[2] + ": committed R=0x" + Integer.toHexString(actual)
                            + " aapt=" + p[3]);
                }
            } catch (ClassNotFoundException | NoSuchFieldException e) {
                problems.add(p[1] + "/" + p[2] + ": missing from committed R (aapt=" + p[3] + ")");
            }
            checked++;
        }
        assertTrue(checked > 0);
        assertTrue("aapt ids differ from committed R: " + problems, problems.isEmpty());
    }
}
