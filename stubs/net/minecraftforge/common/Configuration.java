/*
 * Keeps only integer I: entries in flat categories; Forge's Configuration also handles other value
 * types and comments.
 */
package net.minecraftforge.common;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Forge's Configuration: a real config file of categories holding "I:key=value" lines.
 * Values in the file are read; missing ones take their default and are written by save().
 */
public class Configuration
{
	private final File file;
	private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();

	public Configuration(File file)
	{
		this.file = file;
	}

	public void load()
	{
		try
		{
			Map<String, Property> category = null;
			for (String line : Files.readAllLines(this.file.toPath(), StandardCharsets.UTF_8))
			{
				line = line.trim();
				if (line.endsWith("{"))
					category = category(line.substring(0, line.length() - 1).trim());
				else if (line.equals("}"))
					category = null;
				else if (category != null && line.startsWith("I:") && line.contains("="))
					category.put(line.substring(2, line.indexOf('=')), new Property(line.substring(line.indexOf('=') + 1)));
			}
		}
		catch (IOException e)
		{
			// A missing file also fails here, whereas Forge's load creates it.
			throw new RuntimeException("Failed to read " + this.file, e);
		}
	}

	private Map<String, Property> category(String name)
	{
		if (!this.categories.containsKey(name))
			this.categories.put(name, new TreeMap<String, Property>());
		return this.categories.get(name);
	}

	public Property get(String category, String key, int defaultValue)
	{
		Map<String, Property> properties = category(category);
		if (!properties.containsKey(key))
			properties.put(key, new Property(Integer.toString(defaultValue)));
		return properties.get(key);
	}

	public void save()
	{
		try (PrintWriter out = new PrintWriter(this.file, "UTF-8"))
		{
			out.println("# Configuration file");
			for (Map.Entry<String, Map<String, Property>> category : this.categories.entrySet())
			{
				out.println();
				out.println(category.getKey() + " {");
				for (Map.Entry<String, Property> property : category.getValue().entrySet())
					out.println("    I:" + property.getKey() + "=" + property.getValue().value);
				out.println("}");
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException("Failed to write " + this.file, e);
		}
	}
}
