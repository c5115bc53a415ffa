package com.pelmeno.lideo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: size text, storage roots, content URI to file path, and the
 * SubRip (.srt) reader.
 */
public final class Util {

    private Util() {
    }

    /**
     * Size as text with one decimal and a unit: "0 B", "999 B", "1.5 kB" (si, steps of 1000) or
     * "1.5 KiB" (steps of 1024). The decimal separator follows the default locale.
     */
    public static String getBytes(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            // Zero (and a negative count, which File.length never gives) reads "0 B".
            return Math.max(bytes, 0) + " B";
        }
        String prefixes = si ? "kMGTPE" : "KMGTPE";
        double value = bytes;
        int exp = 0;
        while (value >= unit && exp < prefixes.length()) {
            value /= unit;
            exp++;
        }
        return String.format(Locale.getDefault(), "%.1f %c%sB",
                value, prefixes.charAt(exp - 1), si ? "" : "i");
    }

    /**
     * The storage roots to browse from: the primary external storage first, then every other
     * readable folder under /storage (SD cards, USB drives). The "emulated" and "self" entries
     * are views of the primary storage and are left out.
     */
    public static ArrayList<String> getAllsds() {
        ArrayList<String> roots = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null) {
            roots.add(primary.getAbsolutePath());
        }
        File[] others = new File("/storage").listFiles();
        if (others != null) {
            for (File f : others) {
                String name = f.getName();
                if (name.equals("emulated") || name.equals("self")) {
                    continue;
                }
                if (f.isDirectory() && f.canRead() && !roots.contains(f.getAbsolutePath())) {
                    roots.add(f.getAbsolutePath());
                }
            }
        }
        return roots;
    }

    /**
     * File path behind a URI, or null when it cannot be told. file: URIs give their path.
     * Document URIs of the external storage provider ("primary:Movies/a.mp4") map onto the
     * storage root; media documents ("video:12"), the Downloads provider's "msf:12" and other
     * content: URIs are looked up through their _data column, its "raw:" ids are the path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            return null;
        }
        if (isDocumentUri(uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:Movies/a.mp4" or, for another volume, "1A2B-3C4D:Movies/a.mp4".
                int colon = docId.indexOf(':');
                String volume = colon < 0 ? docId : docId.substring(0, colon);
                String rel = colon < 0 ? "" : docId.substring(colon + 1);
                String root = "primary".equalsIgnoreCase(volume)
                        ? Environment.getExternalStorageDirectory().getAbsolutePath()
                        : "/storage/" + volume;
                return rel.isEmpty() ? root : root + "/" + rel;
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // "video:12" is row 12 of the video table; the same for image and audio.
                int colon = docId.indexOf(':');
                if (colon < 0) {
                    return null;
                }
                String type = docId.substring(0, colon);
                Uri table;
                if ("video".equals(type)) {
                    table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("image".equals(type)) {
                    table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                return queryData(context, table, "_id=?", new String[]{docId.substring(colon + 1)});
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // "raw:/storage/emulated/0/Download/a.srt" is the path itself; "msf:12" is row 12
                // of MediaStore's files table.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                } else if (docId.startsWith("msf:")) {
                    return queryData(context, MediaStore.Files.getContentUri("external"), "_id=?",
                            new String[]{docId.substring(4)});
                }
            }
            return null;
        }
        return queryData(context, uri, null, null);
    }

    /**
     * A document URI has the path "/document/<id>" or "/tree/<id>/document/<id>". This checks
     * the shape only, unlike DocumentsContract.isDocumentUri, which also asks the package manager
     * whether the authority belongs to a documents provider.
     */
    private static boolean isDocumentUri(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() == 2) {
            return "document".equals(segments.get(0));
        }
        return segments.size() == 4 && "tree".equals(segments.get(0))
                && "document".equals(segments.get(2));
    }

    /**
     * The _data column of the first matching row, or null (no row, no such column, or the
     * provider refused the query).
     */
    private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        final String column = "_data";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column},
                selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            // SecurityException, IllegalArgumentException for an unknown column, and the like.
        }
        return null;
    }

    /**
     * Time line of a cue: "00:01:02,500 --> 00:01:04,000". A dot instead of the comma and a
     * shorter fraction are accepted; anything after the end time (position hints) is ignored.
     */
    private static final Pattern TIMING = Pattern.compile(
            "^\\s*(\\d+):(\\d{1,2}):(\\d{1,2})(?:[,.](\\d{1,3}))?\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})(?:[,.](\\d{1,3}))?");

    private static final Pattern INDEX = Pattern.compile("^\\s*\\d+\\s*$");

    /**
     * Reads a SubRip file: blocks of an index line, a time line, one or more text lines and a
     * blank line. Times are in milliseconds; the text lines of a cue are joined with "<br>".
     * The text is decoded with the given charset, except that a byte order mark decides the
     * charset (UTF-8, UTF-16LE or UTF-16BE) when present. Lines may end in \n or \r\n. A block
     * without a valid time line, or whose end comes before its start, is skipped; the blocks after
     * it are still read.
     *
     * @throws IOException if the file cannot be read or the charset is unknown
     *                     (UnsupportedEncodingException)
     */
    public static ArrayList<DecodeSTR> parse(String path, String encoding) throws IOException {
        ArrayList<DecodeSTR> cues = new ArrayList<>();
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            Charset charset = charsetFor(in, encoding);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, charset));
            ArrayList<String> lines = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            if (!lines.isEmpty() && lines.get(0).startsWith("\uFEFF")) {
                lines.set(0, lines.get(0).substring(1));
            }

            int start = -1, end = -1;
            StringBuilder text = null;
            for (int i = 0; i < lines.size(); i++) {
                String current = lines.get(i);
                Matcher m = TIMING.matcher(current);
                if (m.find()) {
                    // A new time line ends the cue before it, even without a blank line.
                    addCue(cues, start, end, text);
                    start = toMillis(m.group(1), m.group(2), m.group(3), m.group(4));
                    end = toMillis(m.group(5), m.group(6), m.group(7), m.group(8));
                    text = new StringBuilder();
                } else if (current.trim().isEmpty()) {
                    addCue(cues, start, end, text);
                    text = null;
                } else if (text != null) {
                    // An index line directly followed by a time line starts the next block.
                    if (INDEX.matcher(current).matches() && i + 1 < lines.size()
                            && TIMING.matcher(lines.get(i + 1)).find()) {
                        continue;
                    }
                    if (text.length() > 0) {
                        text.append("<br>");
                    }
                    text.append(current.trim());
                }
                // Lines outside a cue (index lines, stray text) are ignored.
            }
            addCue(cues, start, end, text);
        }
        return cues;
    }

    private static void addCue(ArrayList<DecodeSTR> cues, int start, int end, StringBuilder text) {
        if (text == null || text.length() == 0 || end < start) {
            return;
        }
        cues.add(new DecodeSTR(start, end, text.toString()));
        // Emptied so a second call for the same cue (blank line after blank line) adds nothing.
        text.setLength(0);
    }

    private static int toMillis(String h, String m, String s, String fraction) {
        int ms = 0;
        if (fraction != null) {
            // ",5" is half a second: the fraction is padded on the right to three digits.
            String padded = (fraction + "00").substring(0, 3);
            ms = Integer.parseInt(padded);
        }
        return ((Integer.parseInt(h) * 60 + Integer.parseInt(m)) * 60 + Integer.parseInt(s)) * 1000 + ms;
    }

    /**
     * The charset named by a byte order mark at the start of the stream (which is then skipped),
     * otherwise the one named by encoding. The one name offered by the settings screen that Java
     * does not know, "Latin-7", is mapped to its standard name.
     */
    private static Charset charsetFor(InputStream in, String encoding) throws IOException {
        in.mark(3);
        int b0 = in.read(), b1 = in.read(), b2 = in.read();
        if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF) {
            return Charset.forName("UTF-8");
        }
        in.reset();
        if (b0 == 0xFF && b1 == 0xFE) {
            in.skip(2);
            return Charset.forName("UTF-16LE");
        }
        if (b0 == 0xFE && b1 == 0xFF) {
            in.skip(2);
            return Charset.forName("UTF-16BE");
        }
        String name = encoding == null ? "Windows-1252" : encoding.trim();
        if (name.equalsIgnoreCase("Latin-7")) {
            name = "ISO-8859-13";
        }
        try {
            if (Charset.isSupported(name)) {
                return Charset.forName(name);
            }
        } catch (IllegalCharsetNameException e) {
            // falls through to the exception below
        }
        throw new UnsupportedEncodingException(encoding);
    }
}
