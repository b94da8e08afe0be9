package unnamed;

/** Stand-in for Minecraft 1.4.7's EntityPlayerMP (iq): its connection moves the player and drops the packets it is sent. */
public class iq extends qx
{
	public class Connection
	{
		public void a(double x, double y, double z, float yaw, float pitch)
		{
			iq.this.b(x, y, z);
			iq.this.z = yaw;
			iq.this.A = pitch;
		}

		public void b(dr packet)
		{
		}
	}

	public final Connection a = new Connection();

	public iq(yc world, String name)
	{
		super(world, name);
	}
}
