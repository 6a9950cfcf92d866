package app.moons.bluemoon;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.moons.SquireMoonsOfPeril;
import gg.normetro.moons.SquireMoonsOfPerilConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
   name = "Cave nav"
)
public class CaveNavTask extends Task {
   private final SquireMoonsOfPerilConfig config;
   final WorldArea upperArea;
   final WorldArea lowerArea;
   private static int[] constants;
   private static String[] lookupStrings;
   public static int minimumBloodMoonFood;
   final WorldArea eastArea;
   final WorldPoint northTarget;
   final WorldPoint southTarget;
   final WorldArea westArea;
   public static int minimumBlueMoonFood;
   public static int minimumFood;
   public static int minimumEclipseMoonFood;

   public static boolean needsFood() {
      if (isZero(Vars.getBit(constants[21])) && isZero(Vars.getBit(constants[33])) && isZero(Vars.getBit(constants[58]))) {
         if (!Inventory.isFull()) {
            return constants[4] != 0;
         }

         String[] names = new String[constants[16]];
         names[constants[4]] = lookupStrings[constants[79]];
         if (Inventory.contains(names)) {
            return constants[4] != 0;
         }
      }

      if (isEqual(Vars.getBit(constants[21]), constants[16]) && isZero(Vars.getBit(constants[33]))) {
         String[] names = new String[constants[16]];
         names[constants[4]] = lookupStrings[constants[80]];
         if (!isGreaterOrEqual(Inventory.getCount(names), minimumBlueMoonFood)) {
            return constants[4] != 0;
         }

         names = new String[constants[16]];
         names[constants[4]] = lookupStrings[constants[81]];
         if (Inventory.contains(names)) {
            return constants[4] != 0;
         }
      }

      if (isEqual(Vars.getBit(constants[21]), constants[16]) && isEqual(Vars.getBit(constants[33]), constants[16]) && isZero(Vars.getBit(constants[58]))) {
         String[] names = new String[constants[16]];
         names[constants[4]] = lookupStrings[constants[14]];
         if (!isGreaterOrEqual(Inventory.getCount(names), minimumBloodMoonFood)) {
            return constants[4] != 0;
         }

         names = new String[constants[16]];
         names[constants[4]] = lookupStrings[constants[82]];
         if (Inventory.contains(names)) {
            return constants[4] != 0;
         }
      }

      return constants[16] != 0;
   }

   private static boolean lessOrEqual(int left, int right) {
      return left <= right;
   }

   public boolean run() {
      minimumFood = this.config.minimumFood();
      minimumBlueMoonFood = this.config.minimumBlueMoonFood();
      minimumBloodMoonFood = this.config.minimumBloodMoonFood();
      minimumEclipseMoonFood = this.config.minimumEclipseMoonFood();
      if (isZero(Vars.getBit(constants[21]))) {
         if (!needsFood() && !PrepSupplies.isOutsideZone()) {
            PrepSupplies.handleInventory();
            return constants[4] != 0;
         }

         if (needsFood()) {
            if (this.westArea.contains(Players.getLocal().getWorldLocation())) {
               WorldPoint point = new WorldPoint(constants[22], constants[23], constants[16]);
               TileObject nearest = TileObjects.getNearest((object) -> {
                  int match;
                  if (object.getName().contains(lookupStrings[constants[93]]) && lessOrEqual(object.getWorldLocation().distanceTo(point), constants[29])) {
                     match = constants[16];
                  } else {
                     match = constants[4];
                  }

                  return (match & 1) != 0;
               });
               if (isNull(nearest)) {
                  SquireMoonsOfPeril.status = lookupStrings[constants[4]];
                  Movement.walkTo(point);
                  return constants[4] != 0;
               }

               if (isNotNull(nearest)) {
                  SquireMoonsOfPeril.status = lookupStrings[constants[16]];
                  nearest.interact(lookupStrings[constants[24]]);
                  return constants[4] != 0;
               }
            }

            if (this.eastArea.contains(Players.getLocal().getWorldLocation())) {
               TileObject nearest = TileObjects.getNearest((object) -> {
                  int match;
                  if (object.getName().contains(lookupStrings[constants[92]]) && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), constants[29])) {
                     match = constants[16];
                  } else {
                     match = constants[4];
                  }

                  return (match & 1) != 0;
               });
               if (isNotNull(nearest) && isLess(Movement.getRunEnergy(), constants[25])) {
                  SquireMoonsOfPeril.status = lookupStrings[constants[26]];
                  nearest.interact(lookupStrings[constants[27]]);
                  return constants[16] != 0;
               }

               if (isGreater(Players.getLocal().getWorldLocation().distanceTo(this.southTarget), constants[28]) && (!isLess(Movement.getRunEnergy(), constants[25]) || !isNotNull(nearest) || isNotNull(nearest) && isGreater(Players.getLocal().getWorldLocation().distanceTo(nearest.getWorldLocation()), constants[29]))) {
                  SquireMoonsOfPeril.status = lookupStrings[constants[29]];
                  Movement.walkTo(this.southTarget);
                  return constants[16] != 0;
               }

               if (lessOrEqual(Players.getLocal().getWorldLocation().distanceTo(this.southTarget), constants[28])) {
                  SquireMoonsOfPeril.status = lookupStrings[constants[30]];
                  String[] names = new String[constants[16]];
                  names[constants[4]] = lookupStrings[constants[31]];
                  TileObject target = TileObjects.getNearest(names);
                  if (isNotNull(target)) {
                     target.interact(lookupStrings[constants[32]]);
                     return constants[16] != 0;
                  }
               }
            }
         }
      }

      if (isEqual(Vars.getBit(constants[21]), constants[16]) && isZero(Vars.getBit(constants[33]))) {
         if (!needsFood() && !PrepSupplies.isOutsideZone()) {
            PrepSupplies.handleInventory();
            return constants[4] != 0;
         }

         if (this.westArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint point = new WorldPoint(constants[22], constants[23], constants[16]);
            TileObject nearest = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[11]]) && lessOrEqual(object.getWorldLocation().distanceTo(point), constants[29])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNull(nearest)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[28]];
               Movement.walkTo(point);
               return constants[4] != 0;
            }

            if (isNotNull(nearest)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[34]];
               nearest.interact(lookupStrings[constants[35]]);
               return constants[4] != 0;
            }
         }

         if (this.upperArea.contains(Players.getLocal().getWorldLocation())) {
            TileObject nearest = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[91]]) && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), constants[29])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNotNull(nearest) && isLess(Movement.getRunEnergy(), constants[25])) {
               SquireMoonsOfPeril.status = lookupStrings[constants[36]];
               nearest.interact(lookupStrings[constants[37]]);
               return constants[16] != 0;
            }

            WorldPoint point = new WorldPoint(constants[38], constants[39], constants[4]);
            TileObject target = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[90]]) && lessOrEqual(object.getWorldLocation().distanceTo(point), constants[29])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNull(target)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[40]];
               Movement.walkTo(point);
               return constants[4] != 0;
            }

            if (isNotNull(target)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[41]];
               target.interact(lookupStrings[constants[42]]);
               return constants[4] != 0;
            }
         }

         if (this.eastArea.contains(Players.getLocal().getWorldLocation())) {
            TileObject nearest = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[10]]) && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), constants[29])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNotNull(nearest) && isLess(Movement.getRunEnergy(), constants[25])) {
               SquireMoonsOfPeril.status = lookupStrings[constants[43]];
               nearest.interact(lookupStrings[constants[44]]);
               return constants[16] != 0;
            }

            WorldPoint point = new WorldPoint(constants[45], constants[46], constants[4]);
            TileObject target = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[89]]) && lessOrEqual(object.getWorldLocation().distanceTo(point), constants[29])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNull(target)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[47]];
               Movement.walkTo(point);
               return constants[4] != 0;
            }

            if (isNotNull(target)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[48]];
               target.interact(lookupStrings[constants[49]]);
               return constants[4] != 0;
            }
         }

         if (this.lowerArea.contains(Players.getLocal().getWorldLocation()) && needsFood()) {
            TileObject nearest = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[88]]) && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), constants[29])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNotNull(nearest) && isLess(Movement.getRunEnergy(), constants[25])) {
               SquireMoonsOfPeril.status = lookupStrings[constants[50]];
               nearest.interact(lookupStrings[constants[51]]);
               return constants[16] != 0;
            }

            WorldPoint point = new WorldPoint(constants[52], constants[53], constants[4]);
            if (isGreater(Players.getLocal().getWorldLocation().distanceTo(point), constants[28]) && (!isLess(Movement.getRunEnergy(), constants[25]) || !isNotNull(nearest) || isNotNull(nearest) && isGreater(Players.getLocal().getWorldLocation().distanceTo(nearest.getWorldLocation()), constants[29]))) {
               SquireMoonsOfPeril.status = lookupStrings[constants[54]];
               Movement.walkTo(point);
               return constants[16] != 0;
            }

            if (lessOrEqual(Players.getLocal().getWorldLocation().distanceTo(point), constants[28])) {
               SquireMoonsOfPeril.status = lookupStrings[constants[55]];
               String[] names = new String[constants[16]];
               names[constants[4]] = lookupStrings[constants[56]];
               TileObject target = TileObjects.getNearest(names);
               if (isNotNull(target)) {
                  target.interact(lookupStrings[constants[57]]);
                  return constants[16] != 0;
               }
            }
         }
      }

      if (isEqual(Vars.getBit(constants[21]), constants[16]) && isEqual(Vars.getBit(constants[33]), constants[16]) && isZero(Vars.getBit(constants[58]))) {
         if (!needsFood() && !PrepSupplies.isOutsideZone()) {
            PrepSupplies.handleInventory();
            return constants[4] != 0;
         }

         if (this.westArea.contains(Players.getLocal().getWorldLocation())) {
            WorldPoint point = new WorldPoint(constants[22], constants[23], constants[16]);
            TileObject nearest = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[87]]) && lessOrEqual(object.getWorldLocation().distanceTo(point), constants[29])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNull(nearest)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[59]];
               Movement.walkTo(point);
               return constants[4] != 0;
            }

            if (isNotNull(nearest)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[60]];
               nearest.interact(lookupStrings[constants[61]]);
               return constants[4] != 0;
            }
         }

         if (this.lowerArea.contains(Players.getLocal().getWorldLocation())) {
            TileObject nearest = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[86]]) && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), constants[29])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNotNull(nearest) && isLess(Movement.getRunEnergy(), constants[25])) {
               SquireMoonsOfPeril.status = lookupStrings[constants[62]];
               nearest.interact(lookupStrings[constants[63]]);
               return constants[16] != 0;
            }

            WorldPoint point = new WorldPoint(constants[64], constants[65], constants[4]);
            TileObject target = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[85]]) && lessOrEqual(object.getWorldLocation().distanceTo(point), constants[31])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNull(target)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[66]];
               Movement.walkTo(point);
               return constants[4] != 0;
            }

            if (isNotNull(target)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[67]];
               target.interact(lookupStrings[constants[68]]);
               return constants[4] != 0;
            }
         }

         if (this.eastArea.contains(Players.getLocal().getWorldLocation())) {
            TileObject nearest = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[84]]) && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), constants[29])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNotNull(nearest) && isLess(Movement.getRunEnergy(), constants[25])) {
               SquireMoonsOfPeril.status = lookupStrings[constants[69]];
               nearest.interact(lookupStrings[constants[70]]);
               return constants[16] != 0;
            }

            WorldPoint point = new WorldPoint(constants[45], constants[46], constants[4]);
            TileObject target = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[2]]) && lessOrEqual(object.getWorldLocation().distanceTo(point), constants[29])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNull(target)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[71]];
               Movement.walkTo(point);
               return constants[4] != 0;
            }

            if (isNotNull(target)) {
               SquireMoonsOfPeril.status = lookupStrings[constants[72]];
               target.interact(lookupStrings[constants[73]]);
               return constants[4] != 0;
            }
         }

         if (this.upperArea.contains(Players.getLocal().getWorldLocation()) && needsFood()) {
            TileObject nearest = TileObjects.getNearest((object) -> {
               int match;
               if (object.getName().contains(lookupStrings[constants[83]]) && lessOrEqual(object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), constants[29])) {
                  match = constants[16];
               } else {
                  match = constants[4];
               }

               return (match & 1) != 0;
            });
            if (isNotNull(nearest) && isLess(Movement.getRunEnergy(), constants[25])) {
               SquireMoonsOfPeril.status = lookupStrings[constants[74]];
               nearest.interact(lookupStrings[constants[75]]);
               return constants[16] != 0;
            }

            if (isGreater(Players.getLocal().getWorldLocation().distanceTo(this.northTarget), constants[28]) && (!isLess(Movement.getRunEnergy(), constants[25]) || !isNotNull(nearest) || isNotNull(nearest) && isGreater(Players.getLocal().getWorldLocation().distanceTo(nearest.getWorldLocation()), constants[29]))) {
               SquireMoonsOfPeril.status = lookupStrings[constants[76]];
               Movement.walkTo(this.northTarget);
               return constants[16] != 0;
            }

            if (lessOrEqual(Players.getLocal().getWorldLocation().distanceTo(this.northTarget), constants[28])) {
               SquireMoonsOfPeril.status = lookupStrings[constants[77]];
               String[] names = new String[constants[16]];
               names[constants[4]] = lookupStrings[constants[78]];
               TileObject target = TileObjects.getNearest(names);
               if (isNotNull(target)) {
                  target.interact(lookupStrings[constants[15]]);
                  return constants[16] != 0;
               }
            }
         }
      }

      return constants[4] != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      initConstants();
      initStrings();
   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   // Fills the string table; each entry is decoded with one of three schemes.
   private static void initStrings() {
      lookupStrings = new String[constants[3]];
      lookupStrings[constants[4]] = decodeXor("", "");
      lookupStrings[constants[16]] = decryptDes("", "");
      lookupStrings[constants[24]] = decodeXor("", "");
      lookupStrings[constants[26]] = decodeXor("", "");
      lookupStrings[constants[27]] = decryptDes("", "");
      lookupStrings[constants[29]] = decryptDes("", "");
      lookupStrings[constants[30]] = decryptDes("", "");
      lookupStrings[constants[31]] = decryptDes("", "");
      lookupStrings[constants[32]] = decodeXor("", "");
      lookupStrings[constants[28]] = decodeXor("", "");
      lookupStrings[constants[34]] = decryptDefault("", "");
      lookupStrings[constants[35]] = decryptDes("", "");
      lookupStrings[constants[36]] = decryptDefault("", "");
      lookupStrings[constants[37]] = decodeXor("", "");
      lookupStrings[constants[40]] = decryptDes("", "");
      lookupStrings[constants[41]] = decryptDes("", "");
      lookupStrings[constants[42]] = decodeXor("", "");
      lookupStrings[constants[43]] = decryptDes("", "");
      lookupStrings[constants[44]] = decryptDes("", "");
      lookupStrings[constants[47]] = decodeXor("", "");
      lookupStrings[constants[48]] = decodeXor("", "");
      lookupStrings[constants[49]] = decryptDefault("", "");
      lookupStrings[constants[50]] = decryptDes("", "");
      lookupStrings[constants[51]] = decryptDefault("", "");
      lookupStrings[constants[54]] = decryptDes("", "");
      lookupStrings[constants[55]] = decryptDes("", "");
      lookupStrings[constants[56]] = decryptDefault("", "");
      lookupStrings[constants[57]] = decodeXor("", "");
      lookupStrings[constants[59]] = decodeXor("", "");
      lookupStrings[constants[60]] = decryptDefault("", "");
      lookupStrings[constants[61]] = decodeXor("", "");
      lookupStrings[constants[62]] = decryptDefault("", "");
      lookupStrings[constants[63]] = decryptDefault("", "");
      lookupStrings[constants[66]] = decryptDefault("", "");
      lookupStrings[constants[67]] = decryptDes("", "");
      lookupStrings[constants[68]] = decryptDes("", "");
      lookupStrings[constants[69]] = decryptDes("", "");
      lookupStrings[constants[70]] = decryptDefault("", "");
      lookupStrings[constants[71]] = decryptDes("", "");
      lookupStrings[constants[72]] = decodeXor("", "");
      lookupStrings[constants[73]] = decryptDes("", "");
      lookupStrings[constants[74]] = decodeXor("", "");
      lookupStrings[constants[75]] = decodeXor("", "");
      lookupStrings[constants[76]] = decryptDes("", "");
      lookupStrings[constants[77]] = decryptDefault("", "");
      lookupStrings[constants[78]] = decodeXor("", "");
      lookupStrings[constants[15]] = decodeXor("", "");
      lookupStrings[constants[79]] = decryptDefault("", "");
      lookupStrings[constants[80]] = decryptDefault("", "");
      lookupStrings[constants[81]] = decryptDefault("", "");
      lookupStrings[constants[14]] = decodeXor("", "");
      lookupStrings[constants[82]] = decryptDefault("", "");
      lookupStrings[constants[83]] = decryptDefault("", "");
      lookupStrings[constants[2]] = decodeXor("", "");
      lookupStrings[constants[84]] = decryptDefault("", "");
      lookupStrings[constants[85]] = decryptDefault("", "");
      lookupStrings[constants[86]] = decodeXor("", "");
      lookupStrings[constants[87]] = decryptDes("", "");
      lookupStrings[constants[88]] = decodeXor("", "");
      lookupStrings[constants[89]] = decryptDefault("", "");
      lookupStrings[constants[10]] = decryptDefault("", "");
      lookupStrings[constants[90]] = decodeXor("", "");
      lookupStrings[constants[91]] = decodeXor("", "");
      lookupStrings[constants[11]] = decodeXor("", "");
      lookupStrings[constants[92]] = decryptDefault("", "");
      lookupStrings[constants[93]] = decryptDes("", "");
   }

   private static boolean isNull(Object obj) {
      return obj == null;
   }

   // Base64-decodes the input, then XORs it character by character with the repeating secret.
   private static String decodeXor(String encoded, String secret) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder sb = new StringBuilder();
      char[] chars = secret.toCharArray();
      int k = constants[4];
      char[] data = encoded.toCharArray();
      int length = data.length;

      for(int i = constants[4]; isLess(i, length); ++i) {
         char str = data[i];
         sb.append((char)(str ^ chars[k % chars.length]));
         ++k;
      }

      return String.valueOf(sb);
   }

   private static boolean isNotNull(Object obj) {
      return obj != null;
   }

   private static String decryptDes(String encoded, String secret) {
      try {
         SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[32]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(constants[24], key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   @Inject
   public CaveNavTask(SquireMoonsOfPerilConfig config) {
      this.upperArea = new WorldArea(constants[0], constants[1], constants[2], constants[3], constants[4]);
      this.lowerArea = new WorldArea(constants[0], constants[5], constants[6], constants[7], constants[4]);
      this.eastArea = new WorldArea(constants[8], constants[9], constants[10], constants[11], constants[4]);
      this.northTarget = new WorldPoint(constants[17], constants[18], constants[4]);
      this.southTarget = new WorldPoint(constants[19], constants[20], constants[4]);
      this.westArea = new WorldArea(constants[12], constants[13], constants[14], constants[15], constants[16]);
      this.config = config;
   }

   // Builds the integer table used for coordinates, varbit ids, thresholds and string indices.
   private static void initConstants() {
      constants = new int[94];
      constants[0] = -(~10812 & 27389) & (~12288 & 30206);
      constants[1] = ~2 & 9535;
      constants[2] = 193 ^ 156 ^ (60 ^ 84);
      constants[3] = 215 ^ 149;
      constants[4] = (131 ^ 140 ^ (159 ^ 162)) & (92 + 111 - 78 + 7 ^ 1 + 69 - 67 + 179 ^ -" ".length());
      constants[5] = -(~5296 & 23794) & (~512 & 28671);
      constants[6] = 98 ^ 38;
      constants[7] = 144 ^ 196;
      constants[8] = ~6144 & 7617;
      constants[9] = -(~26658 & 31331) & (~2048 & 16383);
      constants[10] = 21 + 73 - -23 + 15 ^ 0 + 106 - -26 + 52;
      constants[11] = 98 ^ 93;
      constants[12] = ~2576 & 3990;
      constants[13] = -(~16472 & 21081) & (~18496 & 32715);
      constants[14] = 84 ^ 104 ^ (182 ^ 184);
      constants[15] = 138 ^ 164;
      constants[16] = " ".length();
      constants[17] = -(~8672 & 31733) & (~8193 & 32639);
      constants[18] = ~4232 & 13822;
      constants[19] = ~8714 & 10223;
      constants[20] = -(~16730 & 18811) & (~4628 & 16383);
      constants[21] = -(~14898 & 31291) & (~4467 & 30719);
      constants[22] = ~6157 & 7613;
      constants[23] = -(~3321 & 3823) & (~20546 & 30711);
      constants[24] = "  ".length();
      constants[25] = 214 ^ 144;
      constants[26] = "   ".length();
      constants[27] = 170 ^ 129 ^ (111 ^ 64);
      constants[28] = 9 ^ 108 ^ (18 ^ 126);
      constants[29] = 195 ^ 198;
      constants[30] = 1 ^ 7;
      constants[31] = 56 ^ 63;
      constants[32] = 51 ^ 59;
      constants[33] = ~4156 & 14015;
      constants[34] = 83 ^ 89;
      constants[35] = 143 ^ 132;
      constants[36] = 143 + 46 - 144 + 141 ^ 8 + 62 - -44 + 68;
      constants[37] = 74 ^ 71;
      constants[38] = ~28672 & 30020;
      constants[39] = ~22536 & 32127;
      constants[40] = 42 + 88 - 23 + 31 ^ 109 + 41 - 124 + 106;
      constants[41] = 81 ^ 94;
      constants[42] = 21 ^ 5;
      constants[43] = 208 ^ 171 ^ (91 ^ 49);
      constants[44] = 101 ^ 123 ^ (89 ^ 85);
      constants[45] = -(~1137 & 32383) & (~0 & 32767);
      constants[46] = ~23040 & 32759;
      constants[47] = 107 ^ 120;
      constants[48] = 100 ^ 112;
      constants[49] = "  ".length() ^ 50 ^ (166 ^ 131);
      constants[50] = 126 ^ 104;
      constants[51] = 171 ^ 188;
      constants[52] = ~26752 & 28155;
      constants[53] = ~2065 & 11769;
      constants[54] = 85 ^ 15 ^ (60 ^ 126);
      constants[55] = 114 ^ 107;
      constants[56] = 87 ^ 77;
      constants[57] = 71 ^ 92;
      constants[58] = -(~896 & 5114) & (~16384 & 30459);
      constants[59] = 115 ^ 111;
      constants[60] = 78 ^ 45 ^ (236 ^ 146);
      constants[61] = 69 ^ 116 ^ (36 ^ 11);
      constants[62] = 180 ^ 144 ^ (179 ^ 136);
      constants[63] = 126 ^ 94;
      constants[64] = ~4256 & 5629;
      constants[65] = -(~1892 & 22399) & (~512 & 30687);
      constants[66] = 38 ^ 44 ^ (64 ^ 107);
      constants[67] = 36 + 125 - 135 + 163 ^ 89 + 32 - 48 + 86;
      constants[68] = 21 ^ 54;
      constants[69] = 120 + 69 - 174 + 125 ^ 130 + 69 - 67 + 36;
      constants[70] = 16 ^ 53;
      constants[71] = 113 ^ 87;
      constants[72] = 82 ^ 117;
      constants[73] = 6 + 170 - 68 + 66 ^ 61 + 56 - 95 + 112;
      constants[74] = 58 ^ 19;
      constants[75] = 112 ^ 90;
      constants[76] = 149 ^ 190;
      constants[77] = 60 ^ 109 ^ (38 ^ 91);
      constants[78] = 232 ^ 197;
      constants[79] = 14 + 110 - 26 + 61 ^ 88 + 27 - 1 + 62;
      constants[80] = 177 ^ 129;
      constants[81] = 67 ^ 91 ^ (79 ^ 102);
      constants[82] = 171 ^ 155 ^ "   ".length();
      constants[83] = 69 ^ 113;
      constants[84] = 42 ^ 124 ^ (117 ^ 21);
      constants[85] = 163 ^ 148;
      constants[86] = 31 ^ 40 ^ (91 ^ 84);
      constants[87] = 115 ^ 126 ^ (159 ^ 171);
      constants[88] = 253 ^ 199;
      constants[89] = 35 ^ 24;
      constants[90] = 116 ^ 73;
      constants[91] = 93 ^ 104 ^ (77 ^ 70);
      constants[92] = 183 ^ 144 ^ (213 ^ 178);
      constants[93] = 86 + 146 - 43 + 19 ^ 126 + 44 - 122 + 97;
   }

   private static boolean isGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static String decryptDefault(String encoded, String secret) {
      try {
         SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[24], key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
