package net.minecraftforge.client;

import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/** Stand-in for Forge's MinecraftForgeClient: preloading a texture reads the image from the class path, and fails where there is none. */
public class MinecraftForgeClient
{
	public static void preloadTexture(String texture)
	{
		URL url = MinecraftForgeClient.class.getResource(texture);
		try
		{
			if (url == null || ImageIO.read(url) == null)
				throw new IllegalStateException("Texture not found: " + texture);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Texture not readable: " + texture, e);
		}
	}
}
