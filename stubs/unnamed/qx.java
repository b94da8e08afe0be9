package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft 1.4.7's EntityPlayer (qx): a name, sneaking, health lowered by damage, and the chat lines it was sent. */
public class qx extends lq
{
	public String bR;
	public boolean sneaking = false;
	public int health = 20;
	public final List<String> chat = new ArrayList<String>();

	public qx(yc world, String name)
	{
		super(world);
		this.bR = name;
	}

	public boolean ah()
	{
		return this.sneaking;
	}

	public boolean a(lh source, int damage)
	{
		// Always hits here; Minecraft can refuse damage, e.g. hurt cooldown.
		this.health -= damage;
		return true;
	}

	public void a(String line)
	{
		this.chat.add(line);
	}
}
