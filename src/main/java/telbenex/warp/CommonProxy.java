/*
 * Holds a texture file name and an empty render-registration hook.
 */
package telbenex.warp;

public class CommonProxy {
	public static final String ITEMS_PNG = "some.png";
	
	public void registerRenderThings() {
	}
}
