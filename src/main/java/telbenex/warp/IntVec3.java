/*
 * Public, mutable integer x, y, z triple that only its one constructor fills in.
 */
package telbenex.warp;

public class IntVec3
{
	public int x;
	public int y;
	public int z;

	public IntVec3(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
