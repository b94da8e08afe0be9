package unnamed;

/** Stand-in for Minecraft 1.4.7's damage source (lh): the one source the mod deals damage with. */
public class lh
{
	public static final lh j = new lh();
}
