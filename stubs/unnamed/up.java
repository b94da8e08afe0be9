package unnamed;

/** Stand-in for Minecraft 1.4.7's Item (up) with Forge's hooks; n and bn are the two vanilla items of the marker recipe. */
public class up
{
	public static final up n = new up(9);
	public static final up bn = new up(75);
	private final int id;
	private String name;

	public up(int id)
	{
		this.id = id;
	}

	public up b(String name)
	{
		this.name = name;
		return this;
	}

	public String a()
	{
		return "item." + this.name;
	}

	public up d(int maxStackSize)
	{
		return this;
	}

	public up c(int iconIndex)
	{
		return this;
	}

	public up a(tj tab)
	{
		return this;
	}

	public boolean a(ur stack, qx player, yc world, int x, int y, int z, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public boolean onBlockStartBreak(ur stack, int x, int y, int z, qx player)
	{
		return false;
	}

	public String getTextureFile()
	{
		return "/gui/items.png";
	}

	public String toString()
	{
		return "item " + this.id;
	}
}
