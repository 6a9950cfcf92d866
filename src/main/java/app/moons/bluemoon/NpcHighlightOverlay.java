/*
 * Draws a green outline on the ground tile of every NPC whose id is one of three fixed ids, each
 * time the overlay renders above the scene. The ids and array indexes come from intConstants, and
 * the single log message comes from stringTable; the static initializer fills both in that order.
 * Equality, hashing and getPlugin all go through the injected SquireMoonsOfPeril instance.
 */
package app.moons.bluemoon;

import com.google.inject.Inject;

import gg.normetro.moons.SquireMoonsOfPeril;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Singleton;

import lombok.Getter;

import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class NpcHighlightOverlay extends Overlay
{
    private static final Logger log = LoggerFactory.getLogger(NpcHighlightOverlay.class);
    @Getter
    private final SquireMoonsOfPeril peril;

    @Inject
    private NpcHighlightOverlay(SquireMoonsOfPeril peril)
    {
        this.peril = peril;
        // The DYNAMIC position combined with the ABOVE_SCENE layer lets render draw at scene
        // coordinates over the game world.
        setPosition(OverlayPosition.DYNAMIC);
        setLayer(OverlayLayer.ABOVE_SCENE);
    }

    private static String[] stringTable;
    private static int[] intConstants;

    static
    {
        initIntConstants();
        initStrings();
    }

    private static void initStrings()
    {
        // One slot (intConstants[3] is 1), filled at index 0.
        stringTable = new String[intConstants[3]];
        stringTable[intConstants[1]] = xorDecode("", "");
    }

    @Override
    public Dimension render(Graphics2D g)
    {
        // Three ids are placed at indexes 0, 1 and 2 through intConstants[1], [3] and [5]: 13020,
        // 13015 and 13012.
        int[] ids = new int[intConstants[0]];
        ids[intConstants[1]] = intConstants[2];
        ids[intConstants[3]] = intConstants[4];
        ids[intConstants[5]] = intConstants[6];

        List<NPC> npcs = NPCs.getAll(ids);
        if (!npcs.isEmpty())
        {
            for (int index = intConstants[1]; isLessThan(index, npcs.size()); index++)
            {
                Polygon canvasTilePoly = Perspective.getCanvasTilePoly(Static.getClient(), npcs.get(index)
                        .getLocalLocation());
                // A null polygon prints stringTable[0] and skips only that NPC, so the remaining
                // NPCs are still outlined.
                if (isNull(canvasTilePoly))
                {
                    System.out.println(stringTable[intConstants[1]]);
                    continue;
                }
                OverlayUtil.renderPolygon(g, canvasTilePoly, Color.GREEN, new BasicStroke(1f));
            }
        }
        return null;
    }

    // Base64-decodes the input, then XORs it with the key characters in turn
    private static String xorDecode(String encoded, String key)
    {
        // Base64 decoding happens first, so the XOR below works on the decoded characters rather
        // than on the Base64 text.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for(int i = intConstants[1]; isLessThan(i, length) ; ++i)
        {
            char c = chars[i];
            // The key index grows with each character and wraps by modulo. A 3-character key over
            // 5 input characters applies key positions 0, 1, 2, 0, 1.
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
        }

        return String.valueOf(builder);
    }

    private static void initIntConstants()
    {
        intConstants = new int[11];
        intConstants[0] = "   ".length();
        intConstants[1] = 0;
        intConstants[2] = 13020;
        intConstants[3] = " ".length();
        intConstants[4] = 13015;
        intConstants[5] = "  ".length();
        intConstants[6] = 13012;
        intConstants[7] = 255;
        intConstants[8] = 25;
        intConstants[9] = 59;
        intConstants[10] = 43;
    }

    private static boolean isLessThan(final int n, final int n2)
    {
        return n < n2;
    }

    private static boolean isSame(final Object o, final Object o2)
    {
        return o == o2;
    }

    private static boolean isNotNull(final Object o)
    {
        return o != null;
    }

    @Override
    public boolean equals(final Object o)
    {
        // A reference to itself is equal at once; intConstants[3] is 1, which gives true, and
        // intConstants[1] is 0, which gives false.
        if (isSame(o, this))
        {
            return intConstants[3] != 0;
        }
        if (!(o instanceof NpcHighlightOverlay))
        {
            return intConstants[1] != 0;
        }
        final NpcHighlightOverlay npcHighlightOverlay = (NpcHighlightOverlay)o;
        // canEqual lets a subclass refuse equality, which keeps equals symmetric between this
        // class and its subclasses.
        if (!npcHighlightOverlay.canEqual(this))
        {
            return intConstants[1] != 0;
        }
        final SquireMoonsOfPeril peril = this.getPeril();
        final SquireMoonsOfPeril peril2 = npcHighlightOverlay.getPeril();
        // Two null perils count as equal, while a null and a non-null peril do not.
        if (isNull(peril))
        {
            if (isNotNull(peril2))
            {
                return intConstants[1] != 0;
            }
        }
        else if (!peril.equals(peril2))
        {
            return intConstants[1] != 0;
        }
        return intConstants[3] != 0;
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }

    public Plugin getPlugin()
    {
        // Returns the same peril instance, so the owning plugin is reported through it.
        return this.getPeril();
    }

    @Override
    public String toString()
    {
        return "" + this.getPeril() + "";
    }

    protected boolean canEqual(final Object o)
    {
        return o instanceof NpcHighlightOverlay;
    }

    @Override
    public int hashCode()
    {
        final int n = intConstants[3];
        final SquireMoonsOfPeril peril = this.getPeril();
        // The result is 1 * 59 plus the peril's hash, or plus 43 when the peril is null; for
        // example, a null peril hashes to 59 + 43 = 102.
        return n * intConstants[9] + ((peril == null) ? intConstants[10] : peril.hashCode());
    }
}
