package unnamed;

/** Stand-in for Minecraft 1.4.7's axis-aligned box (aoe): min x y z in a b c, max x y z in d e f. */
public class aoe
{
	public double a;
	public double b;
	public double c;
	public double d;
	public double e;
	public double f;

	private aoe(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		b(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public static aoe a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		return new aoe(minX, minY, minZ, maxX, maxY, maxZ);
	}

	public aoe c()
	{
		return a(this.a, this.b, this.c, this.d, this.e, this.f);
	}

	public aoe b(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		this.a = minX;
		this.b = minY;
		this.c = minZ;
		this.d = maxX;
		this.e = maxY;
		this.f = maxZ;
		return this;
	}

	public String toString()
	{
		return "box[" + this.a + ", " + this.b + ", " + this.c + " -> " + this.d + ", " + this.e + ", " + this.f + "]";
	}
}
