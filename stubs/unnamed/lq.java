package unnamed;

/** Stand-in for Minecraft 1.4.7's Entity (lq): its world, position, yaw and pitch, and the chunk it was added to. */
public class lq
{
	public yc p;
	public double t;
	public double u;
	public double v;
	public float z;
	public float A;
	public boolean ah;
	public int ai;
	public int aj;
	public int ak;

	public lq(yc world)
	{
		this.p = world;
	}

	public void b(double x, double y, double z)
	{
		this.t = x;
		this.u = y;
		this.v = z;
	}
}
