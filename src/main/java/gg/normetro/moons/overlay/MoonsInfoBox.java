/*
 * Draws a bottom-left overlay panel for the plugin: a title, time running, current status, detail
 * text and a count with an hourly rate, all read from the plugin each frame. Labels and format
 * patterns come from a static string table that is filled once at class load, using the int table
 * for indexes and sizes, so the int table must be built first. formatAmount, perHour and
 * ratePerHour turn raw counts into compact text or hourly rates.
 */
package gg.normetro.moons.overlay;

import com.google.inject.Inject;

import gg.normetro.moons.SquireMoonsOfPeril;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class MoonsInfoBox extends OverlayPanel {

	/**
	 * Injected plugin instance, read for its start time and paint setting on every render and
	 * perHour call.
	 */
	private final SquireMoonsOfPeril plugin;

    /**
     * Labels and format patterns, indexed through intTable; a slot is null if its decoding threw.
     */
    private static String[] stringTable;

    /**
     * Holds the indexes and sizes the rest of the class reads instead of literal numbers.
     */
    private static int[] intTable;

    private final int baseValue;
    static {
        // Order matters: initStringTable sizes its array from intTable[14] and indexes through
        // intTable, so running it first would throw a NullPointerException.
        MoonsInfoBox.initIntTable();
        initStringTable();
    }

    private static void initIntTable() {
        MoonsInfoBox.intTable = new int[15];
        MoonsInfoBox.intTable[0] = 403886;
        MoonsInfoBox.intTable[1] = 0;
        MoonsInfoBox.intTable[2] = 1;
        MoonsInfoBox.intTable[3] = 2;
        MoonsInfoBox.intTable[4] = 3;
        MoonsInfoBox.intTable[5] = 4;
        MoonsInfoBox.intTable[6] = 10;
        MoonsInfoBox.intTable[7] = 5;
        MoonsInfoBox.intTable[8] = 6;
        MoonsInfoBox.intTable[9] = 7;
        MoonsInfoBox.intTable[10] = 8;
        MoonsInfoBox.intTable[11] = 9;
        MoonsInfoBox.intTable[12] = 258;
        MoonsInfoBox.intTable[13] = 20;
        MoonsInfoBox.intTable[14] = 11;
    }

    private static int compareDoubles(double n1, double n2) {
        // Returns 1, 0 or -1 like Double.compare, since " ".length() is 1; for example (2500,
        // 1000) gives 1. Callers only test the sign or zero.
        return n1 > n2 ? " ".length() : n1 == n2 ? 0 : -" ".length();
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXor(String in, String key) {
        in = new String(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyArray = key.toCharArray();
        int keyIndex = MoonsInfoBox.intTable[1];
        char[] inArray = in.toCharArray();
        int length2 = inArray.length;
        int i = MoonsInfoBox.intTable[1];
        while (isLessThan(i, length2)) {
            final char c = inArray[i];
            // The key repeats through the modulo, so with a three-char key the fourth input char
            // is XORed with key char 0 again.
            sb.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (-"  ".length() > 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    @Inject
	private MoonsInfoBox(SquireMoonsOfPeril plugin) {
        // Guice builds the overlay with the plugin, then the panel is anchored to the bottom-left
        // corner.
        this.baseValue = MoonsInfoBox.intTable[0];
        this.plugin = plugin;
        setPosition(OverlayPosition.BOTTOM_LEFT);
	}

    // Key is the first eight bytes of the digest of the secret
    private static String decryptDes(final String string, final String secret) {
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            final byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
            // Truncates the digest to the DES key size before building the key spec.
            final byte[] keyBytes = Arrays.copyOf(digestOfPassword, MoonsInfoBox.intTable[10]);
            final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(MoonsInfoBox.intTable[3], secretKey);
            final byte[] encryptedBytes = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            final byte[] data = cipher.doFinal(encryptedBytes);
            return new String(data, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Dimension render(final Graphics2D graphics) {
        if (this.plugin.isPaintDisabled()) {}
        // Elapsed time is measured two ways: millis from the static start time feeds the count
        // rate, while timeRan from the plugin's start instant feeds the time label.
        final long millis = System.currentTimeMillis() - SquireMoonsOfPeril.startMillis;
        final Duration timeRan = Duration.between(this.plugin.getStarted(), Instant.now());
        // Each frame adds new title and line components, which the base OverlayPanel render then
        // lays out and draws.
        this.panelComponent.setBorder(new Rectangle(MoonsInfoBox.intTable[6], MoonsInfoBox.intTable[6], MoonsInfoBox.intTable[6], MoonsInfoBox.intTable[6]));
        this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(MoonsInfoBox.stringTable[MoonsInfoBox.intTable[7]]).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(MoonsInfoBox.stringTable[MoonsInfoBox.intTable[8]]).right(Time.format(timeRan)).build());
        // status, detailText and count are static fields on the plugin class, so whatever the
        // plugin last wrote appears on the next frame.
        this.panelComponent.getChildren().add(LineComponent.builder().left(MoonsInfoBox.stringTable[MoonsInfoBox.intTable[9]]).right(SquireMoonsOfPeril.status).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(MoonsInfoBox.stringTable[MoonsInfoBox.intTable[10]]).right(SquireMoonsOfPeril.detailText).build());
        this.panelComponent.getChildren().add(LineComponent.builder().left(MoonsInfoBox.stringTable[MoonsInfoBox.intTable[11]]).right(SquireMoonsOfPeril.count + "" + ratePerHour(SquireMoonsOfPeril.count, millis)).build());
        this.panelComponent.setPreferredSize(new Dimension(MoonsInfoBox.intTable[12] + MoonsInfoBox.intTable[13], MoonsInfoBox.intTable[1]));
        return super.render(graphics);
    }

    private static double roundDecimal(final double d) {
        // Formats with a pattern from the table under Locale.ROOT so the decimal separator is
        // always '.', which Double.parseDouble needs to read the text back.
        return Double.parseDouble(new DecimalFormat(MoonsInfoBox.stringTable[MoonsInfoBox.intTable[6]], DecimalFormatSymbols.getInstance(Locale.ROOT)).format(d));
    }

    private static void initStringTable() {
        // Array length comes from intTable[14]; every slot is filled with one of the three
        // decoders below.
        MoonsInfoBox.stringTable = new String[MoonsInfoBox.intTable[14]];
        MoonsInfoBox.stringTable[MoonsInfoBox.intTable[1]] = decodeXor("", "");
        MoonsInfoBox.stringTable[MoonsInfoBox.intTable[2]] = decodeXor("", "");
        MoonsInfoBox.stringTable[MoonsInfoBox.intTable[3]] = decryptDes("", "");
        MoonsInfoBox.stringTable[MoonsInfoBox.intTable[4]] = decryptDes("", "");
        MoonsInfoBox.stringTable[MoonsInfoBox.intTable[5]] = decryptDes("", "");
        MoonsInfoBox.stringTable[MoonsInfoBox.intTable[7]] = decryptDes("", "");
        MoonsInfoBox.stringTable[MoonsInfoBox.intTable[8]] = decodeXor("", "");
        MoonsInfoBox.stringTable[MoonsInfoBox.intTable[9]] = decryptDesKeyed("", "");
        MoonsInfoBox.stringTable[MoonsInfoBox.intTable[10]] = decodeXor("", "");
        MoonsInfoBox.stringTable[MoonsInfoBox.intTable[11]] = decryptDes("", "");
        MoonsInfoBox.stringTable[MoonsInfoBox.intTable[6]] = decryptDes("", "");
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private String formatPerHour(final int amount) {
        // Combines perHour with formatAmount to give a compact hourly figure.
        return formatAmount(this.perHour(amount));
    }

    public static double ratePerHour(final double amount, final long millis) {
        // Converts a count over millis to a rate per hour; 30 items in 1,800,000 ms gives 30 *
        // 3600000 / 1800000 = 60.0. Unlike perHour there is no zero guard, so callers must pass
        // positive millis.
        return roundDecimal(amount * 3600000.0 / millis);
    }

    public double perHour(final int amount) {
        final Duration timeRan = Duration.between(this.plugin.getStarted(), Instant.now());
        // A zero run time returns 0.0 instead of dividing by zero right after start.
        if (!timeRan.isZero()) {
            // Scales by one hour in milliseconds over elapsed milliseconds; 10 items after 15
            // minutes gives 10 * 3600000 / 900000 = 40.0.
            return (double) amount * Duration.ofHours(1L).toMillis() / timeRan.toMillis();
        }
        return 0.0;
    }

    // Uses the whole digest of the secret as key
    private static String decryptDesKeyed(final String string, final String secret) {
        try {
            final MessageDigest md = MessageDigest.getInstance("");
            // Unlike decryptDes, the full digest becomes the key, so the digest length must match
            // what the cipher accepts or init throws and null is returned.
            final SecretKeySpec secretKey = new SecretKeySpec(md.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(MoonsInfoBox.intTable[3], secretKey);
            final byte[] encryptedBytes = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            final byte[] data = cipher.doFinal(encryptedBytes);
            return new String(data, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }

    public static String formatAmount(final double amount) {
        // Tiers are tested from largest down, and compareDoubles giving 0 counts as reaching a
        // tier, so exactly 1000.0 takes the thousands branch.
        if (isNonNegative(compareDoubles(amount, 1000000.0))) {
            return String.format(MoonsInfoBox.stringTable[MoonsInfoBox.intTable[1]], amount / 1000.0);
        }
        if (isNonNegative(compareDoubles(amount, 1000.0))) {
            final double thousands = amount / 1000.0;
            // Whole thousands and fractional thousands get different patterns; 2500 gives
            // thousands 2.5, whose remainder 0.5 is not zero, so the pattern at index intTable[3]
            // is used.
            if (isZero(compareDoubles(thousands % 1.0, 0.0))) {
                return String.format(MoonsInfoBox.stringTable[MoonsInfoBox.intTable[2]], thousands);
            }
            return String.format(MoonsInfoBox.stringTable[MoonsInfoBox.intTable[3]], thousands);
        }
        else {
            // Below 1000, whole numbers such as 42.0 use one pattern and fractional ones such as
            // 42.5 the other.
            if (isZero(compareDoubles(amount % 1.0, 0.0))) {
                return String.format(MoonsInfoBox.stringTable[MoonsInfoBox.intTable[4]], amount);
            }
            return String.format(MoonsInfoBox.stringTable[MoonsInfoBox.intTable[5]], amount);
        }
    }
}
