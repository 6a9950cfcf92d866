package gg.normetro.moons;

import java.util.Map;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.equipment.EquipmentSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

/**
 * This group name must match the one PluginHarness.set writes under.
 */
@ConfigGroup("squiremoonsofperil")
public interface SquireMoonsOfPerilConfig extends Config
{
    @ConfigItem(keyName = "blueMoonGear", name = "Blue moon gear", description = "Gear worn for the blue moon")
    default EquipmentSelection blueMoonGear()
    {
        // An empty setup, so by default no slot is named.
        return new EquipmentSelection(new EquipmentSetup(Map.of()));
    }

    @ConfigItem(keyName = "eclipseGear", name = "Eclipse moon gear", description = "Gear worn for the eclipse moon")
    default EquipmentSelection eclipseGear()
    {
        return new EquipmentSelection(new EquipmentSetup(Map.of()));
    }

    @ConfigItem(keyName = "bloodMoonGear", name = "Blood moon gear", description = "Gear worn for the blood moon")
    default EquipmentSelection bloodMoonGear()
    {
        return new EquipmentSelection(new EquipmentSetup(Map.of()));
    }

    @ConfigItem(keyName = "minimumFood", name = "Minimum food", description = "Food to bring into the cave")
    default int minimumFood()
    {
        return 10;
    }

    @ConfigItem(keyName = "minimumBlueMoonFood", name = "Minimum blue moon food", description = "Food to start the blue moon with")
    default int minimumBlueMoonFood()
    {
        return 4;
    }

    @ConfigItem(keyName = "minimumBloodMoonFood", name = "Minimum blood moon food", description = "Food to start the blood moon with")
    default int minimumBloodMoonFood()
    {
        return 4;
    }

    @ConfigItem(keyName = "minimumEclipseMoonFood", name = "Minimum eclipse moon food", description = "Food to start the eclipse moon with")
    default int minimumEclipseMoonFood()
    {
        return 4;
    }

    @ConfigItem(keyName = "eatAtHpPercent", name = "Eat at HP %", description = "Eat below this share of hitpoints")
    default int eatAtHpPercent()
    {
        // Compared with boosted over real hitpoints as a percentage. At 50, hitpoints of 40/100
        // act and 60/100 do not; at 70, 60/100 acts.
        return 50;
    }

    @ConfigItem(keyName = "makeXPotions", name = "Potions to make", description = "Potions to make while preparing supplies")
    default int makeXPotions()
    {
        return 3;
    }
}
