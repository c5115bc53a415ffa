/*
 * Writes small SubRip files into a temporary folder and checks what Util.parse returns for them:
 * each cue's start and end in milliseconds, its joined text lines, and how the saved encoding or a
 * byte order mark decides the decoding.
 */
package com.pelmeno.lideo;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * SubRip reading as the player's subtitles use it.
 */
public class UtilTest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards; srt puts its files there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTimesAndLinesOfEachCueAndSkipsAMalformedBlock() throws IOException {
        // Lines end in CRLF, and cue 2 has a single-dash arrow, so only cues 1 and 3 come back.
        String path = srt(("1\r\n00:00:01,500 --> 00:00:03,250\r\nUno\r\ny dos\r\n\r\n"
                + "2\r\n00:00:04,000 -> 00:00:05,000\r\nMal\r\n\r\n"
                + "3\r\n01:02:03,004 --> 01:02:04,000\r\nTres\r\n").getBytes("UTF-8"));
        ArrayList<DecodeSTR> cues = Util.parse(path, "UTF-8");
        assertEquals(2, cues.size());
        assertEquals(1500, cues.get(0).getTiempo_Principio());
        assertEquals(3250, cues.get(0).getTiempo_Final());
        assertEquals("Uno<br>y dos", cues.get(0).getSubtitulo());
        // 01:02:03,004 is 3600000 + 120000 + 3000 + 4 = 3723004 ms.
        assertEquals(3723004, cues.get(1).getTiempo_Principio());
        assertEquals("Tres", cues.get(1).getSubtitulo());
    }

    /**
     * The saved encoding, under the names that the settings offer; a byte order mark overrides it.
     */
    @Test
    public void decodesTheTextInTheSavedEncoding() throws IOException {
        String cue = "1\n00:00:01,000 --> 00:00:02,000\nAño\n";
        String ansi = srt(cue.getBytes("windows-1252"));
        assertEquals("Año", Util.parse(ansi, "Windows-1252").get(0).getSubtitulo());
        assertEquals("Año", Util.parse(ansi, "Latin-9").get(0).getSubtitulo());
        // Java's UTF-16 encoder writes a byte order mark first, and that mark must win over the
        // Windows-1252 passed in.
        String unicode = srt(cue.getBytes("UTF-16"));
        assertEquals("Año", Util.parse(unicode, "Windows-1252").get(0).getSubtitulo());
    }

    private String srt(byte[] bytes) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), bytes);
        return file.getAbsolutePath();
    }
}
