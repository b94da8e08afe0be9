package unnamed;

/** Stand-in for Minecraft 1.4.7's map chunk packet (dr); nothing is sent. */
public class dr
{
	public dr(zz chunk, boolean full, int sectionMask)
	{
	}
}
