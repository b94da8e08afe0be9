/*
 * Runs one named mod class through side setup, field injection and the three load phases, then
 * main prints what it registered; FML's loader instead finds mods itself and is not run from a
 * command line.
 */
package cpw.mods.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;

import unnamed.amq;
import unnamed.up;
import unnamed.ur;

/**
 * Stand-in for FML's Loader: does FML's part for one @Mod class on a fresh start (the side, the config folder,
 * the @Mod.Instance and @SidedProxy fields, the @PreInit, @Init and @PostInit methods); main prints what it registered.
 * Usage: java cpw.mods.fml.common.Loader <mod class> <server|client> <config folder>
 */
public class Loader
{
	public static Object load(Class modClass, Side side, File configDir) throws Exception
	{
		FMLCommonHandler.instance().setSide(side);
		configDir.mkdirs();
		// These are emptied on each load, so a second load lists only its own registrations.
		GameRegistry.blocks.clear();
		GameRegistry.items.clear();
		GameRegistry.tileEntities.clear();
		GameRegistry.recipes.clear();
		LanguageRegistry.names.clear();

		Object mod = modClass.newInstance();
		for (Field field : modClass.getDeclaredFields())
		{
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (field.isAnnotationPresent(Mod.Instance.class))
				field.set(mod, mod);
			else if (proxy != null)
				field.set(mod, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
		}
		call(mod, Mod.PreInit.class, new FMLPreInitializationEvent(configDir));
		call(mod, Mod.Init.class, new FMLInitializationEvent());
		call(mod, Mod.PostInit.class, new FMLPostInitializationEvent());
		return mod;
	}

	private static void call(Object mod, Class annotation, Object event) throws Exception
	{
		for (Method method : mod.getClass().getMethods())
			if (method.isAnnotationPresent(annotation))
				method.invoke(mod, event);
	}

	public static void main(String[] args) throws Exception
	{
		Class modClass = Class.forName(args[0]);
		Mod mod = (Mod)modClass.getAnnotation(Mod.class);
		File configDir = new File(args[2]);
		load(modClass, Side.valueOf(args[1].toUpperCase()), configDir);

		System.out.println("Loaded " + mod.modid() + " (" + mod.name() + " " + mod.version() + ") on side " + FMLCommonHandler.instance().getEffectiveSide());
		for (Map.Entry<String, amq> block : GameRegistry.blocks.entrySet())
			System.out.println("Block " + block.getValue().cm + ": " + block.getKey() + " \"" + LanguageRegistry.names.get(block.getValue()) + "\" " + block.getValue().getClass().getName());
		for (Map.Entry<String, up> item : GameRegistry.items.entrySet())
			System.out.println("Item " + item.getValue() + ": " + item.getKey() + " \"" + LanguageRegistry.names.get(item.getValue()) + "\" " + item.getValue().getClass().getName());
		for (Map.Entry<String, Class> tile : GameRegistry.tileEntities.entrySet())
			System.out.println("Tile entity " + tile.getKey() + ": " + tile.getValue().getName());
		for (Map.Entry<ur, Object[]> recipe : GameRegistry.recipes.entrySet())
			System.out.println("Recipe " + recipe.getKey() + " <- " + Arrays.toString(recipe.getValue()));
		for (File file : configDir.listFiles())
		{
			System.out.println("Config file " + file + ":");
			System.out.println(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		}
	}
}
