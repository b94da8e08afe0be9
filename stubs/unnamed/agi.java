package unnamed;

/** Stand-in for Minecraft 1.4.7's block material (agi): only the material the mod's blocks use. */
public class agi
{
	public static final agi f = new agi();
}
