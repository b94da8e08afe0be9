package cpw.mods.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

/** Stand-in for FML's GameRegistry: keeps the registered blocks, items, tile entity classes and recipes for the host to list. */
public class GameRegistry
{
	public static final Map<String, amq> blocks = new LinkedHashMap<String, amq>();
	public static final Map<String, up> items = new LinkedHashMap<String, up>();
	public static final Map<String, Class> tileEntities = new LinkedHashMap<String, Class>();
	public static final Map<ur, Object[]> recipes = new LinkedHashMap<ur, Object[]>();

	public static void registerBlock(amq block, String name)
	{
		blocks.put(name, block);
	}

	public static void registerItem(up item, String name)
	{
		items.put(name, item);
	}

	public static void registerTileEntity(Class tileClass, String id)
	{
		tileEntities.put(id, tileClass);
	}

	public static void addRecipe(ur output, Object... recipe)
	{
		recipes.put(output, recipe);
	}
}
