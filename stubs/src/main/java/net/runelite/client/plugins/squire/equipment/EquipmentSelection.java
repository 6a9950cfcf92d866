// Stand-in of the maker's equipment pieces (see README): the gear setup that a config item holds.
package net.runelite.client.plugins.squire.equipment;

public class EquipmentSelection
{
	private final EquipmentSetup setup;

	public EquipmentSelection(EquipmentSetup setup)
	{
		this.setup = setup;
	}

	public <T> T selected(Class<T> type)
	{
		return type.cast(setup);
	}
}
