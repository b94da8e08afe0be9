package unnamed;

/** Stand-in for Minecraft 1.4.7's creative tab (tj): the two tabs the mod uses. */
public class tj
{
	public static final tj b = new tj();
	public static final tj i = new tj();
}
